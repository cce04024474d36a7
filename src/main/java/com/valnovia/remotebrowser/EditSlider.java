/*
 * Holds a pointer to a native slider description with double min, max and step fields, each read
 * or written by a single RemoteBrowserWrapperJNI call on the pointer. The public constructor
 * creates an owned record that delete or finalize releases.
 */
package com.valnovia.remotebrowser;

public class EditSlider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EditSlider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EditSlider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native delete and the pointer is zeroed after it, so later
   * calls find 0 and skip the release; accessors then pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_EditSlider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_min(double value) {
    RemoteBrowserWrapperJNI.EditSlider__min_set(swigCPtr, this, value);
  }

  public double get_min() {
    return RemoteBrowserWrapperJNI.EditSlider__min_get(swigCPtr, this);
  }

  public void set_max(double value) {
    RemoteBrowserWrapperJNI.EditSlider__max_set(swigCPtr, this, value);
  }

  public double get_max() {
    return RemoteBrowserWrapperJNI.EditSlider__max_get(swigCPtr, this);
  }

  public void set_step(double value) {
    RemoteBrowserWrapperJNI.EditSlider__step_set(swigCPtr, this, value);
  }

  public double get_step() {
    return RemoteBrowserWrapperJNI.EditSlider__step_get(swigCPtr, this);
  }

  public EditSlider() {
    this(RemoteBrowserWrapperJNI.new_EditSlider(), true);
  }

}
