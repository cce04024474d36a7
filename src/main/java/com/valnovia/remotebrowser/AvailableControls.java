/*
 * Maps native control constants to a Java enum. Each constant takes its int from a JNI getter when
 * the enum initializes, swigValue() hands that int back, and swigToEnum turns an int from native
 * code into the matching constant.
 */
package com.valnovia.remotebrowser;

public enum AvailableControls {
  /**
   * no controls available
   */
  eControlNone(RemoteBrowserWrapperJNI.eControlNone_get()),
  /**
   * pause/resume available
   */
  eControlPause(RemoteBrowserWrapperJNI.eControlPause_get()),
  /**
   * next track available
   */
  eControlNext(RemoteBrowserWrapperJNI.eControlNext_get()),
  /**
   * previous track available
   */
  eControlPrevious(RemoteBrowserWrapperJNI.eControlPrevious_get()),
  /**
   * seek to time pos available
   */
  eControlSeekTime(RemoteBrowserWrapperJNI.eControlSeekTime_get()),
  /**
   * seek to track available
   */
  eControlSeekTrack(RemoteBrowserWrapperJNI.eControlSeekTrack_get()),
  /**
   * 'like' function available
   */
  eControlLike(RemoteBrowserWrapperJNI.eControlLike_get()),
  /**
   * 'dislike' function available
   */
  eControlDislike(RemoteBrowserWrapperJNI.eControlDislike_get()),
  /**
   * shuffle songs
   */
  eControlShuffle(RemoteBrowserWrapperJNI.eControlShuffle_get()),
  /**
   * repeat current song
   */
  eControlRepeatOne(RemoteBrowserWrapperJNI.eControlRepeatOne_get()),
  /**
   * repeat all songs
   */
  eControlRepeatAll(RemoteBrowserWrapperJNI.eControlRepeatAll_get()),
  /**
   * repeat all songs shuffle
   */
  eControlShuffleRepeatAll(RemoteBrowserWrapperJNI.eControlShuffleRepeatAll_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an index first and accepts it only if the constant at that position carries
   * the same value, then falls back to a linear scan. For example, a value of 5 held by the
   * constant at index 2 fails the index check and is found by the loop. A value no constant holds
   * throws IllegalArgumentException.
   */
  public static AvailableControls swigToEnum(int swigValue) {
    AvailableControls[] swigValues = AvailableControls.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AvailableControls swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AvailableControls.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AvailableControls() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AvailableControls(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AvailableControls(AvailableControls swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read or write the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
