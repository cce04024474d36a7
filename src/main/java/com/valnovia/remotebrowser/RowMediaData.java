/*
 * Wraps one native media-row record reached through RemoteBrowserWrapperJNI: the Java object holds
 * only the native address and an ownership flag, and the album-art URI accessors read and write
 * the native field through that address.
 */
package com.valnovia.remotebrowser;

public class RowMediaData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RowMediaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RowMediaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record at most once: ownership is dropped before the JNI delete and the
   * address is zeroed after it, so a second call, or the one from finalize, does nothing; a
   * borrowed wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_RowMediaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_albumArtUri(String value) {
    RemoteBrowserWrapperJNI.RowMediaData__albumArtUri_set(swigCPtr, this, value);
  }

  public String get_albumArtUri() {
    return RemoteBrowserWrapperJNI.RowMediaData__albumArtUri_get(swigCPtr, this);
  }

  public RowMediaData() {
    this(RemoteBrowserWrapperJNI.new_RowMediaData(), true);
  }

}
