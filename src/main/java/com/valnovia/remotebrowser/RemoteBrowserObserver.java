/*
 * Callback base for native browser events. The public constructor creates an owned native observer
 * and connects it as a director, so native events can reach overriding Java methods. Each event
 * method either calls the native base handler or, from a subclass, its explicit variant. Struct
 * arguments go across as pointer plus object, and enum arguments as their swigValue integers. The
 * ownership methods keep the Java flag and the native side in step.
 */
package com.valnovia.remotebrowser;

public class RemoteBrowserObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer; cMemoryOwn decides whether delete later releases the native
   * observer.
   */
  protected RemoteBrowserObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RemoteBrowserObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the native observer only while it is owned, clearing the flag first so the release
   * happens once, then zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RemoteBrowserWrapperJNI.delete_RemoteBrowserObserver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before calling delete, so delete only zeroes the pointer and issues no native
   * delete.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and tells the native side in one step, so both agree that Java no longer
   * owns the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RemoteBrowserWrapperJNI.RemoteBrowserObserver_change_ownership(this, swigCPtr, false);
  }

  /**
   * Marks the wrapper as owner both locally and on the native side, so a later delete or finalize
   * releases the native observer.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RemoteBrowserWrapperJNI.RemoteBrowserObserver_change_ownership(this, swigCPtr, true);
  }

  /**
   * An exact RemoteBrowserObserver instance calls the ordinary native method. A subclass instance
   * calls the SwigExplicit variant, which in SWIG's director scheme runs the base handler directly
   * instead of dispatching back into Java, so an override that calls super does not loop. Every
   * event method below repeats this choice.
   */
  public void onNumItemsChanged(int numItems) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onNumItemsChanged(swigCPtr, this, numItems); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onNumItemsChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, numItems);
  }

  public void onViewChanged() {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onViewChanged(swigCPtr, this); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onViewChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this);
  }

  public void onPlayTimeChanged(int playTimeMs) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onPlayTimeChanged(swigCPtr, this, playTimeMs); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onPlayTimeChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, playTimeMs);
  }

  /**
   * The status crosses as its native pointer plus the Java object; a null playStatus is sent as
   * pointer 0.
   */
  public void onPlayStatusChanged(PlayStatus playStatus) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onPlayStatusChanged(swigCPtr, this, PlayStatus.getCPtr(playStatus), playStatus); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onPlayStatusChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, PlayStatus.getCPtr(playStatus), playStatus);
  }

  /**
   * The enum is reduced to its swigValue integer before the call, so a null viewType throws
   * NullPointerException in Java.
   */
  public void onViewTypeChanged(ViewType viewType) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onViewTypeChanged(swigCPtr, this, viewType.swigValue()); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onViewTypeChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, viewType.swigValue());
  }

  public void onStandbyStateChanged(StandbyState state) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onStandbyStateChanged(swigCPtr, this, state.swigValue()); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onStandbyStateChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, state.swigValue());
  }

  /**
   * RandomMode crosses as an integer; on the way back, RandomMode.swigToEnum would turn an unknown
   * integer into IllegalArgumentException.
   */
  public void onShuffleChanged(RandomMode randomMode) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onShuffleChanged(swigCPtr, this, randomMode.swigValue()); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onShuffleChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, randomMode.swigValue());
  }

  public void onMuteChanged(boolean mute) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onMuteChanged(swigCPtr, this, mute); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onMuteChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, mute);
  }

  public void onRepeatChanged(RepeatMode repeatMode) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onRepeatChanged(swigCPtr, this, repeatMode.swigValue()); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onRepeatChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, repeatMode.swigValue());
  }

  /**
   * Like the other struct arguments, volumeStatus goes as pointer plus object, and null becomes
   * pointer 0.
   */
  public void onVolumeStatusChanged(VolumeStatus volumeStatus) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onVolumeStatusChanged(swigCPtr, this, VolumeStatus.getCPtr(volumeStatus), volumeStatus); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onVolumeStatusChangedSwigExplicitRemoteBrowserObserver(swigCPtr, this, VolumeStatus.getCPtr(volumeStatus), volumeStatus);
  }

  public void onClientDisconnected() {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onClientDisconnected(swigCPtr, this); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onClientDisconnectedSwigExplicitRemoteBrowserObserver(swigCPtr, this);
  }

  /**
   * Passes the menu's pointer and object; a null contextMenu reaches native code as pointer 0.
   */
  public void onContextMenu(ContextMenu contextMenu) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onContextMenu(swigCPtr, this, ContextMenu.getCPtr(contextMenu), contextMenu); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onContextMenuSwigExplicitRemoteBrowserObserver(swigCPtr, this, ContextMenu.getCPtr(contextMenu), contextMenu);
  }

  public void onMessage(Message message) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onMessage(swigCPtr, this, Message.getCPtr(message), message); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onMessageSwigExplicitRemoteBrowserObserver(swigCPtr, this, Message.getCPtr(message), message);
  }

  /**
   * The alert is passed by pointer and object, and a null alert becomes pointer 0.
   */
  public void onAlert(Alert alert) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onAlert(swigCPtr, this, Alert.getCPtr(alert), alert); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onAlertSwigExplicitRemoteBrowserObserver(swigCPtr, this, Alert.getCPtr(alert), alert);
  }

  public void onShutdown() {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onShutdown(swigCPtr, this); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onShutdownSwigExplicitRemoteBrowserObserver(swigCPtr, this);
  }

  /**
   * String arguments such as appId, and url below, are passed straight to the native call without
   * conversion in Java.
   */
  public void onOpenApp(String appId) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_onOpenApp(swigCPtr, this, appId); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_onOpenAppSwigExplicitRemoteBrowserObserver(swigCPtr, this, appId);
  }

  public void openLinkOnController(String url) {
    if (getClass() == RemoteBrowserObserver.class) RemoteBrowserWrapperJNI.RemoteBrowserObserver_openLinkOnController(swigCPtr, this, url); else RemoteBrowserWrapperJNI.RemoteBrowserObserver_openLinkOnControllerSwigExplicitRemoteBrowserObserver(swigCPtr, this, url);
  }

  /**
   * Creates an owned native observer first, so swigCPtr is set before director_connect links it
   * back to this Java object with both flags true.
   */
  public RemoteBrowserObserver() {
    this(RemoteBrowserWrapperJNI.new_RemoteBrowserObserver(), true);
    RemoteBrowserWrapperJNI.RemoteBrowserObserver_director_connect(this, swigCPtr, true, true);
  }

}
