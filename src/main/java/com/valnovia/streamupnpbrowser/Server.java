/*
 * Wraps a native server description with key, path and name string fields, each read and written
 * through StreamUPnPBrowserWrapperJNI using the pointer in swigCPtr. Ownership works as in
 * RowEntry: delete releases the native object only when swigCMemOwn is set and then zeroes the
 * pointer. The wrapper returned by assign never owns its target.
 */
package com.valnovia.streamupnpbrowser;

public class Server {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Server(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Server obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_Server(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Server() {
    this(StreamUPnPBrowserWrapperJNI.new_Server__SWIG_0(), true);
  }

  public Server(Server other) {
    // Passes other's pointer, or 0 when other is null, to the native constructor; the resulting
    // native object is owned by this wrapper.
    this(StreamUPnPBrowserWrapperJNI.new_Server__SWIG_1(Server.getCPtr(other), other), true);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.Server_clear(swigCPtr, this);
  }

  public Server assign(Server x) {
    return new Server(StreamUPnPBrowserWrapperJNI.Server_assign(swigCPtr, this, Server.getCPtr(x), x), false);
  }

  public void set_key(String value) {
    StreamUPnPBrowserWrapperJNI.Server__key_set(swigCPtr, this, value);
  }

  public String get_key() {
    return StreamUPnPBrowserWrapperJNI.Server__key_get(swigCPtr, this);
  }

  public void set_path(String value) {
    StreamUPnPBrowserWrapperJNI.Server__path_set(swigCPtr, this, value);
  }

  public String get_path() {
    return StreamUPnPBrowserWrapperJNI.Server__path_get(swigCPtr, this);
  }

  public void set_name(String value) {
    StreamUPnPBrowserWrapperJNI.Server__name_set(swigCPtr, this, value);
  }

  public String get_name() {
    return StreamUPnPBrowserWrapperJNI.Server__name_get(swigCPtr, this);
  }

}
