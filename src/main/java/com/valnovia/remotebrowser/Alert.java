/*
 * Holds a pointer to a native alert record and reads or writes its alert id and caption text
 * through RemoteBrowserWrapperJNI, passing this along with the pointer on every call. The
 * swigCMemOwn flag set at construction decides whether delete, run directly or from finalize,
 * releases that record.
 */
package com.valnovia.remotebrowser;

public class Alert {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Alert(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The owning flag is cleared before the native delete and the pointer is zeroed afterwards, so a
   * second call finds 0 and releases nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_Alert(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_alertId(String value) {
    RemoteBrowserWrapperJNI.Alert__alertId_set(swigCPtr, this, value);
  }

  public String get_alertId() {
    return RemoteBrowserWrapperJNI.Alert__alertId_get(swigCPtr, this);
  }

  public void set_captionText(String value) {
    RemoteBrowserWrapperJNI.Alert__captionText_set(swigCPtr, this, value);
  }

  public String get_captionText() {
    return RemoteBrowserWrapperJNI.Alert__captionText_get(swigCPtr, this);
  }

  public Alert() {
    this(RemoteBrowserWrapperJNI.new_Alert__SWIG_0(), true);
  }

  /**
   * Makes an owned native copy of other; getCPtr passes a null other as pointer 0.
   */
  public Alert(Alert other) {
    this(RemoteBrowserWrapperJNI.new_Alert__SWIG_1(Alert.getCPtr(other), other), true);
  }

}
