/*
 * Wraps a native MqaInfo record. Every getter and setter reads or writes that record through JNI
 * using the stored pointer, and clear() is also a native call, so this class holds no field values
 * of its own. The public constructor allocates a new record that the wrapper owns, while the
 * protected one wraps a pointer with whatever ownership the caller states.
 */
package com.valnovia.remotebrowser;

public class MqaInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MqaInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, which gives the JNI calls a zero pointer in that case.
   */
  protected static long getCPtr(MqaInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only if owned, then zeroes the pointer so a second call, such as the
   * one from finalize(), does nothing. Getters and setters used after this pass 0 to JNI.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_MqaInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_outputSampleRate(int value) {
    RemoteBrowserWrapperJNI.MqaInfo__outputSampleRate_set(swigCPtr, this, value);
  }

  public int get_outputSampleRate() {
    return RemoteBrowserWrapperJNI.MqaInfo__outputSampleRate_get(swigCPtr, this);
  }

  public void set_originalSampleRate(int value) {
    RemoteBrowserWrapperJNI.MqaInfo__originalSampleRate_set(swigCPtr, this, value);
  }

  public int get_originalSampleRate() {
    return RemoteBrowserWrapperJNI.MqaInfo__originalSampleRate_get(swigCPtr, this);
  }

  public void set_customRateUsed(boolean value) {
    RemoteBrowserWrapperJNI.MqaInfo__customRateUsed_set(swigCPtr, this, value);
  }

  public boolean get_customRateUsed() {
    return RemoteBrowserWrapperJNI.MqaInfo__customRateUsed_get(swigCPtr, this);
  }

  public void set_originalSampleRateCustom(String value) {
    RemoteBrowserWrapperJNI.MqaInfo__originalSampleRateCustom_set(swigCPtr, this, value);
  }

  public String get_originalSampleRateCustom() {
    return RemoteBrowserWrapperJNI.MqaInfo__originalSampleRateCustom_get(swigCPtr, this);
  }

  public void set_creatorId(int value) {
    RemoteBrowserWrapperJNI.MqaInfo__creatorId_set(swigCPtr, this, value);
  }

  public int get_creatorId() {
    return RemoteBrowserWrapperJNI.MqaInfo__creatorId_get(swigCPtr, this);
  }

  public void set_state(String value) {
    RemoteBrowserWrapperJNI.MqaInfo__state_set(swigCPtr, this, value);
  }

  public String get_state() {
    return RemoteBrowserWrapperJNI.MqaInfo__state_get(swigCPtr, this);
  }

  public void set_fullStringMqaInfo(String value) {
    RemoteBrowserWrapperJNI.MqaInfo__fullStringMqaInfo_set(swigCPtr, this, value);
  }

  public String get_fullStringMqaInfo() {
    return RemoteBrowserWrapperJNI.MqaInfo__fullStringMqaInfo_get(swigCPtr, this);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.MqaInfo_clear(swigCPtr, this);
  }

  /**
   * Allocates the native record and takes ownership, so delete() or finalize() will free it.
   */
  public MqaInfo() {
    this(RemoteBrowserWrapperJNI.new_MqaInfo(), true);
  }

}
