/*
 * Wraps a native row record held through the pointer in swigCPtr, and every accessor passes that
 * pointer and this object to StreamUPnPBrowserWrapperJNI. The swigCMemOwn flag decides whether
 * delete, called directly or from finalize, releases the native record. Because of that, the
 * wrappers that assign and get_mediaData hand out never release what they point at.
 */
package com.valnovia.streamupnpbrowser;

public class RowEntry {
  /**
   * True only when this wrapper must release the native record; it is cleared before the release
   * so the release happens at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RowEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so callers can pass null through to the native side as a zero
   * pointer.
   */
  protected static long getCPtr(RowEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing swigCPtr afterwards turns any repeat call into a no-op, including the later one from
    // finalize.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StreamUPnPBrowserWrapperJNI.delete_RowEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RowEntry() {
    this(StreamUPnPBrowserWrapperJNI.new_RowEntry__SWIG_0(), true);
  }

  public RowEntry(RowEntry other) {
    this(StreamUPnPBrowserWrapperJNI.new_RowEntry__SWIG_1(RowEntry.getCPtr(other), other), true);
  }

  public void clear() {
    StreamUPnPBrowserWrapperJNI.RowEntry_clear(swigCPtr, this);
  }

  public RowEntry assign(RowEntry x) {
    // The returned wrapper is built with ownership false, so deleting it leaves the native record
    // in place.
    return new RowEntry(StreamUPnPBrowserWrapperJNI.RowEntry_assign(swigCPtr, this, RowEntry.getCPtr(x), x), false);
  }

  public void set_name(String value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__name_set(swigCPtr, this, value);
  }

  public String get_name() {
    return StreamUPnPBrowserWrapperJNI.RowEntry__name_get(swigCPtr, this);
  }

  public void set_description(String value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__description_set(swigCPtr, this, value);
  }

  public String get_description() {
    return StreamUPnPBrowserWrapperJNI.RowEntry__description_get(swigCPtr, this);
  }

  public void set_objectID(String value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__objectID_set(swigCPtr, this, value);
  }

  public String get_objectID() {
    return StreamUPnPBrowserWrapperJNI.RowEntry__objectID_get(swigCPtr, this);
  }

  public void set_attrMask(long value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__attrMask_set(swigCPtr, this, value);
  }

  public long get_attrMask() {
    return StreamUPnPBrowserWrapperJNI.RowEntry__attrMask_get(swigCPtr, this);
  }

  public void set_itemIcon(ItemIcon value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__itemIcon_set(swigCPtr, this, value.swigValue());
  }

  public ItemIcon get_itemIcon() {
    return ItemIcon.swigToEnum(StreamUPnPBrowserWrapperJNI.RowEntry__itemIcon_get(swigCPtr, this));
  }

  public void set_mediaData(MediaData value) {
    StreamUPnPBrowserWrapperJNI.RowEntry__mediaData_set(swigCPtr, this, MediaData.getCPtr(value), value);
  }

  public MediaData get_mediaData() {
    long cPtr = StreamUPnPBrowserWrapperJNI.RowEntry__mediaData_get(swigCPtr, this);
    // A zero pointer maps to null; otherwise the MediaData wrapper does not own its native object.
    return (cPtr == 0) ? null : new MediaData(cPtr, false);
  }

}
