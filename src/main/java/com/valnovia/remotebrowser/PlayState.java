/*
 * Maps three playback states to integers read from RemoteBrowserWrapperJNI when the enum
 * initialises. swigValue gives the integer for native calls, and swigToEnum maps a native integer
 * back to a constant.
 */
package com.valnovia.remotebrowser;

public enum PlayState {
  ePlayStateStop(RemoteBrowserWrapperJNI.ePlayStateStop_get()),
  ePlayStatePlay(RemoteBrowserWrapperJNI.ePlayStatePlay_get()),
  ePlayStatePause(RemoteBrowserWrapperJNI.ePlayStatePause_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Uses the integer as an array index only if that constant holds the same value, then falls back
   * to a scan. For example, values 0, 1, 2 let 2 index directly. Unknown values throw
   * IllegalArgumentException.
   */
  public static PlayState swigToEnum(int swigValue) {
    PlayState[] swigValues = PlayState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PlayState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PlayState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PlayState() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets SwigNext.next to value+1, so a later constant declared without arguments would take the
   * next integer.
   */
  @SuppressWarnings("unused")
  private PlayState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PlayState(PlayState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

