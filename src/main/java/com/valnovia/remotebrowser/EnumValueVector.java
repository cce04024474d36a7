/*
 * Presents a native vector of EnumValue as a java.util.List. Every operation passes the native
 * pointer and this wrapper to a JNI call, so no elements are stored on the Java side. The
 * ownership flag decides whether delete(), called directly or from finalize(), frees the native
 * vector. AbstractList builds iteration and the other List methods on get, set, add, remove and
 * size.
 */
package com.valnovia.remotebrowser;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EnumValueVector extends AbstractList<EnumValue> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected EnumValueVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EnumValueVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the pointer, so later calls,
   * including the one from finalize(), do nothing. It is synchronized so two threads cannot both
   * pass the check and free the same vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_EnumValueVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EnumValueVector(EnumValue[] initialElements) {
    this();
    // Reserving the full length first lets the native storage be sized once before the adds. A
    // null array throws NullPointerException here.
    reserve(initialElements.length);

    for (EnumValue element : initialElements) {
      add(element);
    }
  }

  public EnumValueVector(Iterable<EnumValue> initialElements) {
    this();
    for (EnumValue element : initialElements) {
      add(element);
    }
  }

  public EnumValue get(int index) {
    return doGet(index);
  }

  public EnumValue set(int index, EnumValue e) {
    return doSet(index, e);
  }

  public boolean add(EnumValue e) {
    // Structural changes bump modCount, so AbstractList iterators opened earlier fail fast with
    // ConcurrentModificationException.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, EnumValue e) {
    modCount++;
    doAdd(index, e);
  }

  public EnumValue remove(int index) {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public EnumValueVector() {
    this(RemoteBrowserWrapperJNI.new_EnumValueVector__SWIG_0(), true);
  }

  public EnumValueVector(EnumValueVector other) {
    this(RemoteBrowserWrapperJNI.new_EnumValueVector__SWIG_1(EnumValueVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return RemoteBrowserWrapperJNI.EnumValueVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    RemoteBrowserWrapperJNI.EnumValueVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return RemoteBrowserWrapperJNI.EnumValueVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.EnumValueVector_clear(swigCPtr, this);
  }

  public EnumValueVector(int count, EnumValue value) {
    this(RemoteBrowserWrapperJNI.new_EnumValueVector__SWIG_2(count, EnumValue.getCPtr(value), value), true);
  }

  private int doSize() {
    return RemoteBrowserWrapperJNI.EnumValueVector_doSize(swigCPtr, this);
  }

  private void doAdd(EnumValue x) {
    RemoteBrowserWrapperJNI.EnumValueVector_doAdd__SWIG_0(swigCPtr, this, EnumValue.getCPtr(x), x);
  }

  private void doAdd(int index, EnumValue x) {
    RemoteBrowserWrapperJNI.EnumValueVector_doAdd__SWIG_1(swigCPtr, this, index, EnumValue.getCPtr(x), x);
  }

  private EnumValue doRemove(int index) {
    // Removed and replaced elements come back as owning wrappers, so their native memory is freed
    // when that wrapper is deleted or finalized.
    return new EnumValue(RemoteBrowserWrapperJNI.EnumValueVector_doRemove(swigCPtr, this, index), true);
  }

  private EnumValue doGet(int index) {
    // The wrapper is marked non-owning, so deleting it frees nothing; the element memory stays
    // with the vector.
    return new EnumValue(RemoteBrowserWrapperJNI.EnumValueVector_doGet(swigCPtr, this, index), false);
  }

  private EnumValue doSet(int index, EnumValue val) {
    return new EnumValue(RemoteBrowserWrapperJNI.EnumValueVector_doSet(swigCPtr, this, index, EnumValue.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    RemoteBrowserWrapperJNI.EnumValueVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
