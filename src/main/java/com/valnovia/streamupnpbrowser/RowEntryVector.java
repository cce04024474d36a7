/*
 * Presents a native sequence of RowEntry records as a java.util List. AbstractList supplies
 * iteration and searching on top of get, set, add, remove, removeRange and size, and each of these
 * forwards to a private do* helper that calls StreamUPnPBrowserWrapperJNI. The swigCPtr and
 * swigCMemOwn pair follows the same release rule as RowEntry, and the public constructors all
 * produce owning wrappers.
 */
package com.valnovia.streamupnpbrowser;

import java.util.AbstractList;
import java.util.RandomAccess;

public class RowEntryVector extends AbstractList<RowEntry> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RowEntryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RowEntryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_RowEntryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RowEntryVector(RowEntry[] initialElements) {
    this();
    // Reserving the array length first lets the native vector grow once instead of on each add;
    // the Iterable constructor cannot know the length in advance and skips this step.
    reserve(initialElements.length);

    for (RowEntry element : initialElements) {
      add(element);
    }
  }

  public RowEntryVector(Iterable<RowEntry> initialElements) {
    this();
    for (RowEntry element : initialElements) {
      add(element);
    }
  }

  public RowEntry get(int index) {
    return doGet(index);
  }

  public RowEntry set(int index, RowEntry e) {
    return doSet(index, e);
  }

  public boolean add(RowEntry e) {
    // Bumping modCount lets AbstractList iterators fail fast when the list changes size during
    // iteration; set leaves modCount alone because it does not change the size.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, RowEntry e) {
    modCount++;
    doAdd(index, e);
  }

  public RowEntry remove(int index) {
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

  public RowEntryVector() {
    this(StreamUPnPBrowserWrapperJNI.new_RowEntryVector__SWIG_0(), true);
  }

  public RowEntryVector(RowEntryVector other) {
    this(StreamUPnPBrowserWrapperJNI.new_RowEntryVector__SWIG_1(RowEntryVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return StreamUPnPBrowserWrapperJNI.RowEntryVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    StreamUPnPBrowserWrapperJNI.RowEntryVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return StreamUPnPBrowserWrapperJNI.RowEntryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.RowEntryVector_clear(swigCPtr, this);
  }

  public RowEntryVector(int count, RowEntry value) {
    this(StreamUPnPBrowserWrapperJNI.new_RowEntryVector__SWIG_2(count, RowEntry.getCPtr(value), value), true);
  }

  private int doSize() {
    return StreamUPnPBrowserWrapperJNI.RowEntryVector_doSize(swigCPtr, this);
  }

  private void doAdd(RowEntry x) {
    StreamUPnPBrowserWrapperJNI.RowEntryVector_doAdd__SWIG_0(swigCPtr, this, RowEntry.getCPtr(x), x);
  }

  private void doAdd(int index, RowEntry x) {
    StreamUPnPBrowserWrapperJNI.RowEntryVector_doAdd__SWIG_1(swigCPtr, this, index, RowEntry.getCPtr(x), x);
  }

  private RowEntry doRemove(int index) {
    // The removed record comes back as an owning wrapper, so releasing it falls to the caller.
    return new RowEntry(StreamUPnPBrowserWrapperJNI.RowEntryVector_doRemove(swigCPtr, this, index), true);
  }

  private RowEntry doGet(int index) {
    // The wrapper does not own the record it points at, so deleting it releases nothing native.
    return new RowEntry(StreamUPnPBrowserWrapperJNI.RowEntryVector_doGet(swigCPtr, this, index), false);
  }

  private RowEntry doSet(int index, RowEntry val) {
    // Unlike doGet, this result is built as owning, so deleting it releases the native record it
    // refers to.
    return new RowEntry(StreamUPnPBrowserWrapperJNI.RowEntryVector_doSet(swigCPtr, this, index, RowEntry.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    StreamUPnPBrowserWrapperJNI.RowEntryVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
