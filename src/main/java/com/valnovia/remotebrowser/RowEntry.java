/*
 * Holds a pointer to one native list row: a name, boolean flags for header, disabled, playable,
 * browsable, invokable, query and editable state, an edit kind and edit data string, and nested
 * enum, slider and media records. Scalar fields pass straight through RemoteBrowserWrapperJNI.
 * Nested records come back as non-owning wrappers over memory inside this row.
 */
package com.valnovia.remotebrowser;

public class RowEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RowEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RowEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The owning flag is cleared before the native delete and the pointer is then zeroed, so
   * deleting twice releases the row once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_RowEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_name(String value) {
    RemoteBrowserWrapperJNI.RowEntry__name_set(swigCPtr, this, value);
  }

  public String get_name() {
    return RemoteBrowserWrapperJNI.RowEntry__name_get(swigCPtr, this);
  }

  public void set_header(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__header_set(swigCPtr, this, value);
  }

  public boolean get_header() {
    return RemoteBrowserWrapperJNI.RowEntry__header_get(swigCPtr, this);
  }

  public void set_disabled(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__disabled_set(swigCPtr, this, value);
  }

  public boolean get_disabled() {
    return RemoteBrowserWrapperJNI.RowEntry__disabled_get(swigCPtr, this);
  }

  public void set_playable(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__playable_set(swigCPtr, this, value);
  }

  public boolean get_playable() {
    return RemoteBrowserWrapperJNI.RowEntry__playable_get(swigCPtr, this);
  }

  public void set_browsable(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__browsable_set(swigCPtr, this, value);
  }

  public boolean get_browsable() {
    return RemoteBrowserWrapperJNI.RowEntry__browsable_get(swigCPtr, this);
  }

  public void set_invokable(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__invokable_set(swigCPtr, this, value);
  }

  public boolean get_invokable() {
    return RemoteBrowserWrapperJNI.RowEntry__invokable_get(swigCPtr, this);
  }

  public void set_query(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__query_set(swigCPtr, this, value);
  }

  public boolean get_query() {
    return RemoteBrowserWrapperJNI.RowEntry__query_get(swigCPtr, this);
  }

  public void set_editable(boolean value) {
    RemoteBrowserWrapperJNI.RowEntry__editable_set(swigCPtr, this, value);
  }

  public boolean get_editable() {
    return RemoteBrowserWrapperJNI.RowEntry__editable_get(swigCPtr, this);
  }

  /**
   * The kind is sent as its swigValue integer, so a null value throws NullPointerException in
   * Java.
   */
  public void set_editType(RowEditType value) {
    RemoteBrowserWrapperJNI.RowEntry__editType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer through RowEditType.swigToEnum, which throws
   * IllegalArgumentException for an integer that no constant holds.
   */
  public RowEditType get_editType() {
    return RowEditType.swigToEnum(RemoteBrowserWrapperJNI.RowEntry__editType_get(swigCPtr, this));
  }

  public void set_editData(String value) {
    RemoteBrowserWrapperJNI.RowEntry__editData_set(swigCPtr, this, value);
  }

  public String get_editData() {
    return RemoteBrowserWrapperJNI.RowEntry__editData_get(swigCPtr, this);
  }

  /**
   * Sends the record's pointer and object; a null value becomes pointer 0.
   */
  public void set_editEnum(EditEnum value) {
    RemoteBrowserWrapperJNI.RowEntry__editEnum_set(swigCPtr, this, EditEnum.getCPtr(value), value);
  }

  /**
   * Wraps with ownership false, so deleting the result never frees this row's native data. A 0
   * pointer gives null, and each call returns a new wrapper, so two results are never the same
   * object.
   */
  public EditEnum get_editEnum() {
    long cPtr = RemoteBrowserWrapperJNI.RowEntry__editEnum_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EditEnum(cPtr, false);
  }

  public void set_editSlider(EditSlider value) {
    RemoteBrowserWrapperJNI.RowEntry__editSlider_set(swigCPtr, this, EditSlider.getCPtr(value), value);
  }

  /**
   * Like get_editEnum, this returns null for pointer 0 and otherwise a fresh non-owning wrapper on
   * each call.
   */
  public EditSlider get_editSlider() {
    long cPtr = RemoteBrowserWrapperJNI.RowEntry__editSlider_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EditSlider(cPtr, false);
  }

  public void set_mediaData(RowMediaData value) {
    RemoteBrowserWrapperJNI.RowEntry__mediaData_set(swigCPtr, this, RowMediaData.getCPtr(value), value);
  }

  /**
   * Returns a non-owning view of the nested media record, or null when the native pointer is 0.
   */
  public RowMediaData get_mediaData() {
    long cPtr = RemoteBrowserWrapperJNI.RowEntry__mediaData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RowMediaData(cPtr, false);
  }

  public RowEntry() {
    this(RemoteBrowserWrapperJNI.new_RowEntry__SWIG_0(), true);
  }

  /**
   * Builds an owned native copy of other; a null other is passed as pointer 0.
   */
  public RowEntry(RowEntry other) {
    this(RemoteBrowserWrapperJNI.new_RowEntry__SWIG_1(RowEntry.getCPtr(other), other), true);
  }

}
