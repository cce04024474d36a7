/*
 * Presents a sequence of Strings, held behind a long handle, as a java.util.List, with each
 * operation forwarded to a RemoteBrowserWrapperJNI call on swigCPtr. Strings are passed and
 * returned as they are, with no per-element wrapper or ownership flag. add and remove bump
 * modCount for AbstractList's fail-fast iterators. delete, called directly or from finalize,
 * zeroes the handle.
 */
package com.valnovia.remotebrowser;

public class StringVector extends java.util.AbstractList<String> implements java.util.RandomAccess {
  /**
   * Decides whether delete also frees the storage behind swigCPtr.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and safe to repeat: the first call frees owned storage and zeroes swigCPtr, and
   * later calls see 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector(String[] initialElements) {
    this();
    // Sizes the storage once from the array length; a null array throws NullPointerException.
    reserve(initialElements.length);

    for (String element : initialElements) {
      add(element);
    }
  }

  /**
   * Adds one element at a time without reserving, because an Iterable has no known length.
   */
  public StringVector(Iterable<String> initialElements) {
    this();
    for (String element : initialElements) {
      add(element);
    }
  }

  public String get(int index)
  {
    return doGet(index);
  }

  public String set(int index, String e) {
    return doSet(index, e);
  }

  public boolean add(String e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, String e) {
    modCount++;
    doAdd(index, e);
  }

  public String remove(int index) {
    // Bumps modCount before removing so iterators over this list detect the change.
    modCount++;
    return doRemove(index);
  }

  /**
   * Lets subList(a, b).clear() remove the whole range in one wrapper call instead of one remove
   * per element.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public StringVector() {
    this(RemoteBrowserWrapperJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(StringVector other) {
    // getCPtr turns a null other into handle 0 before the copy call.
    this(RemoteBrowserWrapperJNI.new_StringVector__SWIG_1(StringVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return RemoteBrowserWrapperJNI.StringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    RemoteBrowserWrapperJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return RemoteBrowserWrapperJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.StringVector_clear(swigCPtr, this);
  }

  public StringVector(int count, String value) {
    this(RemoteBrowserWrapperJNI.new_StringVector__SWIG_2(count, value), true);
  }

  private int doSize() {
    return RemoteBrowserWrapperJNI.StringVector_doSize(swigCPtr, this);
  }

  private void doAdd(String x) {
    RemoteBrowserWrapperJNI.StringVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, String x) {
    RemoteBrowserWrapperJNI.StringVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private String doRemove(int index) {
    return RemoteBrowserWrapperJNI.StringVector_doRemove(swigCPtr, this, index);
  }

  private String doGet(int index) {
    return RemoteBrowserWrapperJNI.StringVector_doGet(swigCPtr, this, index);
  }

  private String doSet(int index, String val) {
    return RemoteBrowserWrapperJNI.StringVector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    RemoteBrowserWrapperJNI.StringVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
