/*
 * Holds media metadata behind a long handle: mime type, codec, play URI, title, artist, album and
 * album art URI. Each property is read or written through a StreamUPnPBrowserWrapperJNI getter or
 * setter on swigCPtr. The codec crosses as an int and is converted with CodecType.swigValue and
 * CodecType.swigToEnum. delete, called directly or from finalize, frees the storage only when
 * swigCMemOwn is set.
 */
package com.valnovia.streamupnpbrowser;

public class MediaData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MediaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MediaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and finalize cannot both free the storage; after the first call
   * swigCPtr is 0 and later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_MediaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MediaData() {
    this(StreamUPnPBrowserWrapperJNI.new_MediaData__SWIG_0(), true);
  }

  public MediaData(MediaData other) {
    // A null other reaches the copy call as handle 0 through getCPtr.
    this(StreamUPnPBrowserWrapperJNI.new_MediaData__SWIG_1(MediaData.getCPtr(other), other), true);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.MediaData_clear(swigCPtr, this);
  }

  public MediaData assign(MediaData rhs) {
    // Wraps the returned handle with false as the ownership flag, so calling delete on the result
    // only zeroes that wrapper's handle.
    return new MediaData(StreamUPnPBrowserWrapperJNI.MediaData_assign(swigCPtr, this, MediaData.getCPtr(rhs), rhs), false);
  }

  public void set_mimeType(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__mimeType_set(swigCPtr, this, value);
  }

  public String get_mimeType() {
    return StreamUPnPBrowserWrapperJNI.MediaData__mimeType_get(swigCPtr, this);
  }

  public void set_codec(CodecType value) {
    // A null value throws NullPointerException at swigValue() before the wrapper is called.
    StreamUPnPBrowserWrapperJNI.MediaData__codec_set(swigCPtr, this, value.swigValue());
  }

  public CodecType get_codec() {
    // A stored code outside 0 to 13 makes swigToEnum throw IllegalArgumentException.
    return CodecType.swigToEnum(StreamUPnPBrowserWrapperJNI.MediaData__codec_get(swigCPtr, this));
  }

  public void set_playUri(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__playUri_set(swigCPtr, this, value);
  }

  public String get_playUri() {
    return StreamUPnPBrowserWrapperJNI.MediaData__playUri_get(swigCPtr, this);
  }

  public void set_title(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__title_set(swigCPtr, this, value);
  }

  public String get_title() {
    return StreamUPnPBrowserWrapperJNI.MediaData__title_get(swigCPtr, this);
  }

  public void set_artist(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__artist_set(swigCPtr, this, value);
  }

  public String get_artist() {
    return StreamUPnPBrowserWrapperJNI.MediaData__artist_get(swigCPtr, this);
  }

  public void set_album(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__album_set(swigCPtr, this, value);
  }

  public String get_album() {
    return StreamUPnPBrowserWrapperJNI.MediaData__album_get(swigCPtr, this);
  }

  public void set_albumArtUri(String value) {
    StreamUPnPBrowserWrapperJNI.MediaData__albumArtUri_set(swigCPtr, this, value);
  }

  public String get_albumArtUri() {
    return StreamUPnPBrowserWrapperJNI.MediaData__albumArtUri_get(swigCPtr, this);
  }

}
