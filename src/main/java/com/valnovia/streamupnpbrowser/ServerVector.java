/*
 * Exposes a native list of Server records through the java.util List interface. The methods get,
 * set, add, remove, removeRange and size forward through private do* helpers to
 * StreamUPnPBrowserWrapperJNI, and AbstractList builds iteration, contains and indexOf on top of
 * them. StreamUPnPBrowser.listServers returns one of these as an owning wrapper, so its delete
 * releases the native list.
 */
package com.valnovia.streamupnpbrowser;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ServerVector extends AbstractList<Server> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ServerVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ServerVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_ServerVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ServerVector(Server[] initialElements) {
    // Delegating to the no-argument constructor first sets swigCPtr before reserve and add use it.
    this();
    // Capacity is reserved before the loop so the native list grows once for the whole array.
    reserve(initialElements.length);

    for (Server element : initialElements) {
      add(element);
    }
  }

  public ServerVector(Iterable<Server> initialElements) {
    this();
    for (Server element : initialElements) {
      add(element);
    }
  }

  public Server get(int index) {
    return doGet(index);
  }

  public Server set(int index, Server e) {
    return doSet(index, e);
  }

  public boolean add(Server e) {
    // modCount counts structural changes for AbstractList's fail-fast iterators; doAdd appends at
    // the end.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Server e) {
    modCount++;
    doAdd(index, e);
  }

  public Server remove(int index) {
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

  public ServerVector() {
    this(StreamUPnPBrowserWrapperJNI.new_ServerVector__SWIG_0(), true);
  }

  public ServerVector(ServerVector other) {
    this(StreamUPnPBrowserWrapperJNI.new_ServerVector__SWIG_1(ServerVector.getCPtr(other), other), true);
  }

  public long capacity() {
    return StreamUPnPBrowserWrapperJNI.ServerVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    StreamUPnPBrowserWrapperJNI.ServerVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return StreamUPnPBrowserWrapperJNI.ServerVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.ServerVector_clear(swigCPtr, this);
  }

  public ServerVector(int count, Server value) {
    this(StreamUPnPBrowserWrapperJNI.new_ServerVector__SWIG_2(count, Server.getCPtr(value), value), true);
  }

  private int doSize() {
    return StreamUPnPBrowserWrapperJNI.ServerVector_doSize(swigCPtr, this);
  }

  private void doAdd(Server x) {
    StreamUPnPBrowserWrapperJNI.ServerVector_doAdd__SWIG_0(swigCPtr, this, Server.getCPtr(x), x);
  }

  private void doAdd(int index, Server x) {
    StreamUPnPBrowserWrapperJNI.ServerVector_doAdd__SWIG_1(swigCPtr, this, index, Server.getCPtr(x), x);
  }

  private Server doRemove(int index) {
    // Removal hands back an owning wrapper, so the caller is responsible for releasing that
    // record.
    return new Server(StreamUPnPBrowserWrapperJNI.ServerVector_doRemove(swigCPtr, this, index), true);
  }

  private Server doGet(int index) {
    // Elements read by get are non-owning views, so deleting one releases nothing native.
    return new Server(StreamUPnPBrowserWrapperJNI.ServerVector_doGet(swigCPtr, this, index), false);
  }

  private Server doSet(int index, Server val) {
    // The wrapper returned by set owns its record, unlike the one returned by get.
    return new Server(StreamUPnPBrowserWrapperJNI.ServerVector_doSet(swigCPtr, this, index, Server.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    StreamUPnPBrowserWrapperJNI.ServerVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
