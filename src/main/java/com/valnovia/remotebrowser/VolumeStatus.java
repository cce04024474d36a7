/*
 * Wraps one native volume record through RemoteBrowserWrapperJNI: each getter and setter passes
 * the held native address to the JNI call for one field (min, max, step, current or mute). The
 * values live on the native side only, and the Java object keeps none of them. Objects made with
 * the public constructor own their record, and delete, or else finalize, releases it.
 */
package com.valnovia.remotebrowser;

public class VolumeStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * The ownership flag decides whether delete frees the native record; a wrapper made with
   * cMemoryOwn false only borrows it.
   */
  protected VolumeStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VolumeStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owner flag before the JNI delete and zeroing the address after it make every
   * later call a no-op, so the record is freed at most once; accessors called after this pass
   * address 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_VolumeStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_min(int value) {
    RemoteBrowserWrapperJNI.VolumeStatus__min_set(swigCPtr, this, value);
  }

  public int get_min() {
    return RemoteBrowserWrapperJNI.VolumeStatus__min_get(swigCPtr, this);
  }

  public void set_max(int value) {
    RemoteBrowserWrapperJNI.VolumeStatus__max_set(swigCPtr, this, value);
  }

  public int get_max() {
    return RemoteBrowserWrapperJNI.VolumeStatus__max_get(swigCPtr, this);
  }

  public void set_step(int value) {
    RemoteBrowserWrapperJNI.VolumeStatus__step_set(swigCPtr, this, value);
  }

  public int get_step() {
    return RemoteBrowserWrapperJNI.VolumeStatus__step_get(swigCPtr, this);
  }

  public void set_current(int value) {
    RemoteBrowserWrapperJNI.VolumeStatus__current_set(swigCPtr, this, value);
  }

  public int get_current() {
    return RemoteBrowserWrapperJNI.VolumeStatus__current_get(swigCPtr, this);
  }

  public void set_mute(boolean value) {
    RemoteBrowserWrapperJNI.VolumeStatus__mute_set(swigCPtr, this, value);
  }

  public boolean get_mute() {
    return RemoteBrowserWrapperJNI.VolumeStatus__mute_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it.
   */
  public VolumeStatus() {
    this(RemoteBrowserWrapperJNI.new_VolumeStatus(), true);
  }

}
