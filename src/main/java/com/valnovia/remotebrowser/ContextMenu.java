/*
 * Holds a pointer to a native context menu record and exposes its title, depth and item count,
 * each through one RemoteBrowserWrapperJNI call that takes the pointer and this. Wrappers built by
 * the public constructors own their record, which delete or finalize releases once.
 */
package com.valnovia.remotebrowser;

public class ContextMenu {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ContextMenu(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ContextMenu obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag drops to false before the native delete and the pointer is then zeroed, so repeated
   * calls to this synchronized method release the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_ContextMenu(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void set_title(String value) {
    RemoteBrowserWrapperJNI.ContextMenu__title_set(swigCPtr, this, value);
  }

  public String get_title() {
    return RemoteBrowserWrapperJNI.ContextMenu__title_get(swigCPtr, this);
  }

  public void set_depth(int value) {
    RemoteBrowserWrapperJNI.ContextMenu__depth_set(swigCPtr, this, value);
  }

  public int get_depth() {
    return RemoteBrowserWrapperJNI.ContextMenu__depth_get(swigCPtr, this);
  }

  public void set_numItems(int value) {
    RemoteBrowserWrapperJNI.ContextMenu__numItems_set(swigCPtr, this, value);
  }

  public int get_numItems() {
    return RemoteBrowserWrapperJNI.ContextMenu__numItems_get(swigCPtr, this);
  }

  public ContextMenu() {
    this(RemoteBrowserWrapperJNI.new_ContextMenu__SWIG_0(), true);
  }

  /**
   * Builds an owned native copy of other; a null other reaches the native call as pointer 0.
   */
  public ContextMenu(ContextMenu other) {
    this(RemoteBrowserWrapperJNI.new_ContextMenu__SWIG_1(ContextMenu.getCPtr(other), other), true);
  }

}
