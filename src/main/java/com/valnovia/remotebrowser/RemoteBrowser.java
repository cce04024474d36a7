/*
 * Java handle to a native browser session. The static factory creates it with an observer, and
 * instance calls then drive connection, hierarchical browsing by row position, context menu
 * navigation, playlist moves, volume, mute and multiroom grouping. Every call hands the native
 * pointer plus this to RemoteBrowserWrapperJNI. Events come back through the observer passed at
 * creation.
 */
package com.valnovia.remotebrowser;

public class RemoteBrowser {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RemoteBrowser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RemoteBrowser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native delete and zeroes the pointer after, so calls made after
   * delete pass pointer 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_RemoteBrowser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The observer is passed both as its native pointer and as the Java object, and a null observer
   * becomes pointer 0. A 0 result gives null; otherwise the new wrapper owns the native browser.
   */
  public static RemoteBrowser createRemoteBrowser(RemoteBrowserObserver observer) {
    long cPtr = RemoteBrowserWrapperJNI.RemoteBrowser_createRemoteBrowser(RemoteBrowserObserver.getCPtr(observer), observer);
    return (cPtr == 0) ? null : new RemoteBrowser(cPtr, true);
  }

  /**
   * Returns the native result of connecting to the given address string; disconnect has no result.
   */
  public boolean connect(String address) {
    return RemoteBrowserWrapperJNI.RemoteBrowser_connect(swigCPtr, this, address);
  }

  public void disconnect() {
    RemoteBrowserWrapperJNI.RemoteBrowser_disconnect(swigCPtr, this);
  }

  public boolean isProcessing() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_isProcessing(swigCPtr, this);
  }

  /**
   * Requests count rows starting at position from. Unlike the field getters on RowEntry, the
   * returned RowEntryVector is created as owner of its native memory, so deleting it releases that
   * memory.
   */
  public RowEntryVector getItems(int from, int count) {
    return new RowEntryVector(RemoteBrowserWrapperJNI.RemoteBrowser_getItems(swigCPtr, this, from, count), true);
  }

  public void setItem(int pos, String value) {
    RemoteBrowserWrapperJNI.RemoteBrowser_setItem(swigCPtr, this, pos, value);
  }

  public int getCurrentDepth() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_getCurrentDepth(swigCPtr, this);
  }

  public String getCurrentTitle() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_getCurrentTitle(swigCPtr, this);
  }

  public void refresh() {
    RemoteBrowserWrapperJNI.RemoteBrowser_refresh(swigCPtr, this);
  }

  public void browseItem(int pos) {
    RemoteBrowserWrapperJNI.RemoteBrowser_browseItem(swigCPtr, this, pos);
  }

  public void browseParent() {
    RemoteBrowserWrapperJNI.RemoteBrowser_browseParent(swigCPtr, this);
  }

  public void playItem(int pos) {
    RemoteBrowserWrapperJNI.RemoteBrowser_playItem(swigCPtr, this, pos);
  }

  public void invokeQuery(int pos, String query) {
    RemoteBrowserWrapperJNI.RemoteBrowser_invokeQuery(swigCPtr, this, pos, query);
  }

  public void browseIntoContextMenu(int pos) {
    RemoteBrowserWrapperJNI.RemoteBrowser_browseIntoContextMenu(swigCPtr, this, pos);
  }

  public void browseContextMenuParent() {
    RemoteBrowserWrapperJNI.RemoteBrowser_browseContextMenuParent(swigCPtr, this);
  }

  public void closeContextMenu() {
    RemoteBrowserWrapperJNI.RemoteBrowser_closeContextMenu(swigCPtr, this);
  }

  public int getCurrentContextMenuDepth() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_getCurrentContextMenuDepth(swigCPtr, this);
  }

  /**
   * The ids travel as an IntVector pointer, with null sent as 0, and target is a plain int; the
   * boolean is the native result.
   */
  public boolean movePlaylistItems(IntVector ids, int target) {
    return RemoteBrowserWrapperJNI.RemoteBrowser_movePlaylistItems(swigCPtr, this, IntVector.getCPtr(ids), ids, target);
  }

  public void setVolume(int volume) {
    RemoteBrowserWrapperJNI.RemoteBrowser_setVolume(swigCPtr, this, volume);
  }

  public void setMute(boolean mute) {
    RemoteBrowserWrapperJNI.RemoteBrowser_setMute(swigCPtr, this, mute);
  }

  public boolean isMultiroomSupported() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_isMultiroomSupported(swigCPtr, this);
  }

  public String getGroupSource() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_getGroupSource(swigCPtr, this);
  }

  /**
   * Takes a source identifier string; getGroupSource returns a string and leaveGroup takes none,
   * with both joining calls returning the native result.
   */
  public boolean joinGroup(String sourceUuid) {
    return RemoteBrowserWrapperJNI.RemoteBrowser_joinGroup(swigCPtr, this, sourceUuid);
  }

  public boolean leaveGroup() {
    return RemoteBrowserWrapperJNI.RemoteBrowser_leaveGroup(swigCPtr, this);
  }

}
