/*
 * Lets Java code receive browser events. The constructor creates a native observer and links it to
 * this Java object through director_connect. As a result, overriding onClientDisconnected,
 * onViewChanged, onNumItemsChanged or onServerListChanged in a subclass changes what the native
 * side invokes.
 */
package com.valnovia.streamupnpbrowser;

public class StreamUPnPBrowserObserver {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StreamUPnPBrowserObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StreamUPnPBrowserObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_StreamUPnPBrowserObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means the delete that follows only zeroes the pointer and makes no
    // native delete call.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The ownership flag and the native side are changed together so that Java and native agree on
    // which side releases the object.
    swigCMemOwn = false;
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_change_ownership(this, swigCPtr, true);
  }

  public StreamUPnPBrowserObserver() {
    this(StreamUPnPBrowserWrapperJNI.new_StreamUPnPBrowserObserver(), true);
    // This must run after this(...) has stored swigCPtr, because the link uses that pointer.
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_director_connect(this, swigCPtr, true, true);
  }

  public void onClientDisconnected() {
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_onClientDisconnected(swigCPtr, this);
  }

  public void onViewChanged() {
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_onViewChanged(swigCPtr, this);
  }

  public void onNumItemsChanged(int numItems) {
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_onNumItemsChanged(swigCPtr, this, numItems);
  }

  public void onServerListChanged() {
    StreamUPnPBrowserWrapperJNI.StreamUPnPBrowserObserver_onServerListChanged(swigCPtr, this);
  }

}
