/*
 * Presents a sequence of RowEntry values, held behind the long handle swigCPtr, as a
 * java.util.List. Each element read, write and size query is a RemoteBrowserWrapperJNI call that
 * passes swigCPtr. AbstractList builds iteration, subList, equals and hashCode on top of get, set,
 * add, remove and size. Structural changes bump modCount so AbstractList iterators fail fast. The
 * handle stays usable until delete runs, either called directly or from finalize.
 */
package com.valnovia.remotebrowser;

public class RowEntryVector extends java.util.AbstractList<RowEntry> implements java.util.RandomAccess {
  /**
   * True when delete must also free the storage behind swigCPtr; delete clears it before freeing,
   * so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RowEntryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing vector is passed to the wrapper as a zero handle.
   */
  protected static long getCPtr(RowEntryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and finalize cannot both free the storage. swigCPtr is zeroed
   * even when this object does not own it, so a non-owning wrapper is only detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_RowEntryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RowEntryVector(RowEntry[] initialElements) {
    this();
    // Reserves room for the whole array before the adds; a null array throws NullPointerException
    // here.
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

  public RowEntry get(int index)
  {
    return doGet(index);
  }

  public RowEntry set(int index, RowEntry e) {
    return doSet(index, e);
  }

  public boolean add(RowEntry e) {
    // Counts as a structural change, so an open AbstractList iterator throws
    // ConcurrentModificationException on its next step.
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

  /**
   * Replaces AbstractList's one-by-one removal, so subList(a, b).clear() becomes a single wrapper
   * call over fromIndex to toIndex.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public RowEntryVector() {
    this(RemoteBrowserWrapperJNI.new_RowEntryVector__SWIG_0(), true);
  }

  public RowEntryVector(RowEntryVector other) {
    // A null other reaches the wrapper as handle 0 through getCPtr.
    this(RemoteBrowserWrapperJNI.new_RowEntryVector__SWIG_1(RowEntryVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return RemoteBrowserWrapperJNI.RowEntryVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    RemoteBrowserWrapperJNI.RowEntryVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return RemoteBrowserWrapperJNI.RowEntryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.RowEntryVector_clear(swigCPtr, this);
  }

  public RowEntryVector(int count, RowEntry value) {
    this(RemoteBrowserWrapperJNI.new_RowEntryVector__SWIG_2(count, RowEntry.getCPtr(value), value), true);
  }

  private int doSize() {
    return RemoteBrowserWrapperJNI.RowEntryVector_doSize(swigCPtr, this);
  }

  private void doAdd(RowEntry x) {
    RemoteBrowserWrapperJNI.RowEntryVector_doAdd__SWIG_0(swigCPtr, this, RowEntry.getCPtr(x), x);
  }

  private void doAdd(int index, RowEntry x) {
    RemoteBrowserWrapperJNI.RowEntryVector_doAdd__SWIG_1(swigCPtr, this, index, RowEntry.getCPtr(x), x);
  }

  private RowEntry doRemove(int index) {
    return new RowEntry(RemoteBrowserWrapperJNI.RowEntryVector_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Passes false as the ownership flag, whereas doRemove and doSet pass true for the entry they
   * return. The element read here is still in the vector.
   */
  private RowEntry doGet(int index) {
    return new RowEntry(RemoteBrowserWrapperJNI.RowEntryVector_doGet(swigCPtr, this, index), false);
  }

  private RowEntry doSet(int index, RowEntry val) {
    return new RowEntry(RemoteBrowserWrapperJNI.RowEntryVector_doSet(swigCPtr, this, index, RowEntry.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    RemoteBrowserWrapperJNI.RowEntryVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
