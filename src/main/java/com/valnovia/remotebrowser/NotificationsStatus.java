/*
 * Java handle on a native notifications status record whose path, caption and list of text lines
 * live in native memory, with every accessor passing the stored pointer to
 * RemoteBrowserWrapperJNI. The ownership flag set at construction decides whether delete, or
 * finalization, releases the native object.
 */
package com.valnovia.remotebrowser;

public class NotificationsStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NotificationsStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NotificationsStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing, because the pointer is zeroed after the first call. Only an owning
   * handle calls the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_NotificationsStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_path(String value) {
    RemoteBrowserWrapperJNI.NotificationsStatus__path_set(swigCPtr, this, value);
  }

  public String get_path() {
    return RemoteBrowserWrapperJNI.NotificationsStatus__path_get(swigCPtr, this);
  }

  public void set_caption(String value) {
    RemoteBrowserWrapperJNI.NotificationsStatus__caption_set(swigCPtr, this, value);
  }

  public String get_caption() {
    return RemoteBrowserWrapperJNI.NotificationsStatus__caption_get(swigCPtr, this);
  }

  public void set_text(StringVector value) {
    RemoteBrowserWrapperJNI.NotificationsStatus__text_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  /**
   * A zero pointer from native code becomes null. Otherwise the wrapper is built with ownership
   * false, so deleting it never frees the list.
   */
  public StringVector get_text() {
    long cPtr = RemoteBrowserWrapperJNI.NotificationsStatus__text_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public NotificationsStatus() {
    this(RemoteBrowserWrapperJNI.new_NotificationsStatus(), true);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.NotificationsStatus_clear(swigCPtr, this);
  }

}
