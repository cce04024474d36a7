/*
 * Holds a pointer to a native record pairing a vector of enum values with a selected value string.
 * The values move as EnumValueVector wrappers, and the selection moves as a plain string.
 */
package com.valnovia.remotebrowser;

public class EditEnum {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EditEnum(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EditEnum obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_EditEnum(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the vector's own pointer plus the Java object; a null value is sent as pointer 0.
   */
  public void set_values(EnumValueVector value) {
    RemoteBrowserWrapperJNI.EditEnum__values_set(swigCPtr, this, EnumValueVector.getCPtr(value), value);
  }

  /**
   * The result is wrapped with ownership false, so deleting it never deletes the native vector. A
   * 0 pointer yields null, and each call builds a new Java wrapper.
   */
  public EnumValueVector get_values() {
    long cPtr = RemoteBrowserWrapperJNI.EditEnum__values_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EnumValueVector(cPtr, false);
  }

  public void set_selected(String value) {
    RemoteBrowserWrapperJNI.EditEnum__selected_set(swigCPtr, this, value);
  }

  public String get_selected() {
    return RemoteBrowserWrapperJNI.EditEnum__selected_get(swigCPtr, this);
  }

  public EditEnum() {
    this(RemoteBrowserWrapperJNI.new_EditEnum(), true);
  }

}
