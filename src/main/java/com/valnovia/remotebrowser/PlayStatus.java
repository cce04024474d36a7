/*
 * Java handle on a native playback status record, whose fields are read and written through
 * RemoteBrowserWrapperJNI using the stored pointer. These cover source, titles, play, repeat and
 * random modes, queue position, timing, audio format and metadata. Enum fields cross the boundary
 * as integers, converted with swigValue on write and swigToEnum on read. After delete, the pointer
 * handed to every accessor is zero. Whether delete frees native memory depends on the ownership
 * flag fixed at construction.
 */
package com.valnovia.remotebrowser;

public class PlayStatus {
  /**
   * True when this handle is responsible for freeing the native object. delete clears it before
   * freeing, so a second path cannot free the object twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native pointer. With cMemoryOwn false, freeing is left to another owner, the
   * same pattern get_mqaInfo applies to MqaInfo.
   */
  protected PlayStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this record to native calls, with a null handle mapping to pointer 0.
   */
  protected static long getCPtr(PlayStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when the garbage collector reclaims the handle. Calling delete directly frees
   * native memory without waiting for collection.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the pointer. The
   * ownership flag is cleared before the native delete and the pointer is zeroed afterwards, so
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_PlayStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native record and owns it, so delete frees it.
   */
  public PlayStatus() {
    this(RemoteBrowserWrapperJNI.new_PlayStatus(), true);
  }

  public void clear() {
    RemoteBrowserWrapperJNI.PlayStatus_clear(swigCPtr, this);
  }

  public void set_source(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__source_set(swigCPtr, this, value);
  }

  public String get_source() {
    return RemoteBrowserWrapperJNI.PlayStatus__source_get(swigCPtr, this);
  }

  public void set_serviceName(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__serviceName_set(swigCPtr, this, value);
  }

  public String get_serviceName() {
    return RemoteBrowserWrapperJNI.PlayStatus__serviceName_get(swigCPtr, this);
  }

  public void set_title(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__title_set(swigCPtr, this, value);
  }

  public String get_title() {
    return RemoteBrowserWrapperJNI.PlayStatus__title_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException at swigValue before any native call is made. The
   * other enum setters behave the same way.
   */
  public void set_mimeType(MimeType value) {
    RemoteBrowserWrapperJNI.PlayStatus__mimeType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * swigToEnum maps the integer read back to its enum constant. The repeat, play state and random
   * getters work the same way.
   */
  public MimeType get_mimeType() {
    return MimeType.swigToEnum(RemoteBrowserWrapperJNI.PlayStatus__mimeType_get(swigCPtr, this));
  }

  public void set_repeat(RepeatMode value) {
    RemoteBrowserWrapperJNI.PlayStatus__repeat_set(swigCPtr, this, value.swigValue());
  }

  public RepeatMode get_repeat() {
    return RepeatMode.swigToEnum(RemoteBrowserWrapperJNI.PlayStatus__repeat_get(swigCPtr, this));
  }

  public void set_playState(PlayState value) {
    RemoteBrowserWrapperJNI.PlayStatus__playState_set(swigCPtr, this, value.swigValue());
  }

  public PlayState get_playState() {
    return PlayState.swigToEnum(RemoteBrowserWrapperJNI.PlayStatus__playState_get(swigCPtr, this));
  }

  public void set_random(RandomMode value) {
    RemoteBrowserWrapperJNI.PlayStatus__random_set(swigCPtr, this, value.swigValue());
  }

  public RandomMode get_random() {
    return RandomMode.swigToEnum(RemoteBrowserWrapperJNI.PlayStatus__random_get(swigCPtr, this));
  }

  public void set_availableControls(long value) {
    RemoteBrowserWrapperJNI.PlayStatus__availableControls_set(swigCPtr, this, value);
  }

  public long get_availableControls() {
    return RemoteBrowserWrapperJNI.PlayStatus__availableControls_get(swigCPtr, this);
  }

  public void set_queueIndex(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__queueIndex_set(swigCPtr, this, value);
  }

  public int get_queueIndex() {
    return RemoteBrowserWrapperJNI.PlayStatus__queueIndex_get(swigCPtr, this);
  }

  public void set_queueLength(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__queueLength_set(swigCPtr, this, value);
  }

  public int get_queueLength() {
    return RemoteBrowserWrapperJNI.PlayStatus__queueLength_get(swigCPtr, this);
  }

  public void set_metaType(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__metaType_set(swigCPtr, this, value);
  }

  public String get_metaType() {
    return RemoteBrowserWrapperJNI.PlayStatus__metaType_get(swigCPtr, this);
  }

  public void set_metaAlbumartUrl(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__metaAlbumartUrl_set(swigCPtr, this, value);
  }

  public String get_metaAlbumartUrl() {
    return RemoteBrowserWrapperJNI.PlayStatus__metaAlbumartUrl_get(swigCPtr, this);
  }

  public void set_metaArtist(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__metaArtist_set(swigCPtr, this, value);
  }

  public String get_metaArtist() {
    return RemoteBrowserWrapperJNI.PlayStatus__metaArtist_get(swigCPtr, this);
  }

  public void set_metaAlbum(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__metaAlbum_set(swigCPtr, this, value);
  }

  public String get_metaAlbum() {
    return RemoteBrowserWrapperJNI.PlayStatus__metaAlbum_get(swigCPtr, this);
  }

  public void set_metaGenre(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__metaGenre_set(swigCPtr, this, value);
  }

  public String get_metaGenre() {
    return RemoteBrowserWrapperJNI.PlayStatus__metaGenre_get(swigCPtr, this);
  }

  public void set_contextPath(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__contextPath_set(swigCPtr, this, value);
  }

  public String get_contextPath() {
    return RemoteBrowserWrapperJNI.PlayStatus__contextPath_get(swigCPtr, this);
  }

  public void set_longDescription(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__longDescription_set(swigCPtr, this, value);
  }

  public String get_longDescription() {
    return RemoteBrowserWrapperJNI.PlayStatus__longDescription_get(swigCPtr, this);
  }

  public void set_liveStream(boolean value) {
    RemoteBrowserWrapperJNI.PlayStatus__liveStream_set(swigCPtr, this, value);
  }

  public boolean get_liveStream() {
    return RemoteBrowserWrapperJNI.PlayStatus__liveStream_get(swigCPtr, this);
  }

  public void set_playTime(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__playTime_set(swigCPtr, this, value);
  }

  public int get_playTime() {
    return RemoteBrowserWrapperJNI.PlayStatus__playTime_get(swigCPtr, this);
  }

  public void set_instance(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__instance_set(swigCPtr, this, value);
  }

  public int get_instance() {
    return RemoteBrowserWrapperJNI.PlayStatus__instance_get(swigCPtr, this);
  }

  public void set_trackTime(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__trackTime_set(swigCPtr, this, value);
  }

  public int get_trackTime() {
    return RemoteBrowserWrapperJNI.PlayStatus__trackTime_get(swigCPtr, this);
  }

  public void set_samplerate(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__samplerate_set(swigCPtr, this, value);
  }

  public int get_samplerate() {
    return RemoteBrowserWrapperJNI.PlayStatus__samplerate_get(swigCPtr, this);
  }

  public void set_bitrate(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__bitrate_set(swigCPtr, this, value);
  }

  public int get_bitrate() {
    return RemoteBrowserWrapperJNI.PlayStatus__bitrate_get(swigCPtr, this);
  }

  public void set_channels(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__channels_set(swigCPtr, this, value);
  }

  public int get_channels() {
    return RemoteBrowserWrapperJNI.PlayStatus__channels_get(swigCPtr, this);
  }

  public void set_bps(int value) {
    RemoteBrowserWrapperJNI.PlayStatus__bps_set(swigCPtr, this, value);
  }

  public int get_bps() {
    return RemoteBrowserWrapperJNI.PlayStatus__bps_get(swigCPtr, this);
  }

  public void set_codec(String value) {
    RemoteBrowserWrapperJNI.PlayStatus__codec_set(swigCPtr, this, value);
  }

  public String get_codec() {
    return RemoteBrowserWrapperJNI.PlayStatus__codec_get(swigCPtr, this);
  }

  /**
   * Passes the raw pointer of value, which is 0 when value is null, together with the wrapper
   * itself. Handing over the Java object keeps it reachable during the call, so its finalizer
   * cannot free the native memory while the call runs.
   */
  public void set_mqaInfo(MqaInfo value) {
    RemoteBrowserWrapperJNI.PlayStatus__mqaInfo_set(swigCPtr, this, MqaInfo.getCPtr(value), value);
  }

  /**
   * Zero from native code yields null. Otherwise the MqaInfo wrapper does not own its pointer, so
   * deleting or collecting it never frees the nested record.
   */
  public MqaInfo get_mqaInfo() {
    long cPtr = RemoteBrowserWrapperJNI.PlayStatus__mqaInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MqaInfo(cPtr, false);
  }

}
