/*
 * Presents a sequence of ints, held behind a long handle, as a java.util.List of Integer. Each
 * call unboxes Integer arguments and boxes results around a StreamUPnPBrowserWrapperJNI call on
 * swigCPtr. add, remove and removeRange bump modCount so AbstractList iterators fail fast. The
 * handle stays valid until delete runs, either called directly or from finalize.
 */
package com.valnovia.streamupnpbrowser;

public class IntVector extends java.util.AbstractList<Integer> implements java.util.RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to handle 0.
   */
  protected static long getCPtr(IntVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the storage only when swigCMemOwn is set, and zeroes swigCPtr in every case, so a repeat
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntVector(int[] initialElements) {
    this();
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(element);
    }
  }

  public IntVector(Iterable<Integer> initialElements) {
    this();
    // Each Integer is unboxed, so a null element throws NullPointerException during construction.
    for (int element : initialElements) {
      add(element);
    }
  }

  public Integer get(int index)
  {
    return doGet(index);
  }

  /**
   * e is unboxed to call doSet(int, int), so null throws NullPointerException before any wrapper
   * call.
   */
  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  /**
   * e is unboxed for doAdd(int), so adding null throws NullPointerException after modCount has
   * already been incremented.
   */
  public boolean add(Integer e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Lets subList(a, b).clear() remove the range in one wrapper call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public IntVector() {
    this(StreamUPnPBrowserWrapperJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(IntVector other) {
    this(StreamUPnPBrowserWrapperJNI.new_IntVector__SWIG_1(IntVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return StreamUPnPBrowserWrapperJNI.IntVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    StreamUPnPBrowserWrapperJNI.IntVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return StreamUPnPBrowserWrapperJNI.IntVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.IntVector_clear(swigCPtr, this);
  }

  /**
   * Builds count copies of value with a single wrapper call.
   */
  public IntVector(int count, int value) {
    this(StreamUPnPBrowserWrapperJNI.new_IntVector__SWIG_2(count, value), true);
  }

  private int doSize() {
    return StreamUPnPBrowserWrapperJNI.IntVector_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    StreamUPnPBrowserWrapperJNI.IntVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, int x) {
    StreamUPnPBrowserWrapperJNI.IntVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private int doRemove(int index) {
    return StreamUPnPBrowserWrapperJNI.IntVector_doRemove(swigCPtr, this, index);
  }

  private int doGet(int index) {
    return StreamUPnPBrowserWrapperJNI.IntVector_doGet(swigCPtr, this, index);
  }

  private int doSet(int index, int val) {
    return StreamUPnPBrowserWrapperJNI.IntVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    StreamUPnPBrowserWrapperJNI.IntVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
