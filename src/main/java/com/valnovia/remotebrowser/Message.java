/*
 * Holds a pointer to a native message record with id, caption and body text strings;
 * RemoteBrowserObserver.onMessage receives one of these. Wrappers made by the public constructors
 * own their record, and delete or finalize releases it.
 */
package com.valnovia.remotebrowser;

public class Message {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Message(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Message obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The owning flag is cleared before the native delete and the pointer zeroed after, so a repeat
   * call or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_Message(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_messageId(String value) {
    RemoteBrowserWrapperJNI.Message__messageId_set(swigCPtr, this, value);
  }

  public String get_messageId() {
    return RemoteBrowserWrapperJNI.Message__messageId_get(swigCPtr, this);
  }

  public void set_captionText(String value) {
    RemoteBrowserWrapperJNI.Message__captionText_set(swigCPtr, this, value);
  }

  public String get_captionText() {
    return RemoteBrowserWrapperJNI.Message__captionText_get(swigCPtr, this);
  }

  public void set_messageText(String value) {
    RemoteBrowserWrapperJNI.Message__messageText_set(swigCPtr, this, value);
  }

  public String get_messageText() {
    return RemoteBrowserWrapperJNI.Message__messageText_get(swigCPtr, this);
  }

  public Message() {
    this(RemoteBrowserWrapperJNI.new_Message__SWIG_0(), true);
  }

  /**
   * Creates an owned native copy of other; a null other is sent as pointer 0 through getCPtr.
   */
  public Message(Message other) {
    this(RemoteBrowserWrapperJNI.new_Message__SWIG_1(Message.getCPtr(other), other), true);
  }

}
