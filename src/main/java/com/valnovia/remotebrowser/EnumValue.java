/*
 * Holds a pointer to a native enum entry with three string fields: a title, a value, and a JSON
 * form of the value. Each getter and setter is one RemoteBrowserWrapperJNI call that takes the
 * pointer and this, and the public constructor creates an owned record.
 */
package com.valnovia.remotebrowser;

public class EnumValue {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EnumValue(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EnumValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the owning flag before the native delete so the record is released once, then zeroes
   * the pointer even for non-owning wrappers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_EnumValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_title(String value) {
    RemoteBrowserWrapperJNI.EnumValue__title_set(swigCPtr, this, value);
  }

  public String get_title() {
    return RemoteBrowserWrapperJNI.EnumValue__title_get(swigCPtr, this);
  }

  public void set_value(String value) {
    RemoteBrowserWrapperJNI.EnumValue__value_set(swigCPtr, this, value);
  }

  public String get_value() {
    return RemoteBrowserWrapperJNI.EnumValue__value_get(swigCPtr, this);
  }

  public void set_valueJson(String value) {
    RemoteBrowserWrapperJNI.EnumValue__valueJson_set(swigCPtr, this, value);
  }

  public String get_valueJson() {
    return RemoteBrowserWrapperJNI.EnumValue__valueJson_get(swigCPtr, this);
  }

  public EnumValue() {
    this(RemoteBrowserWrapperJNI.new_EnumValue(), true);
  }

}
