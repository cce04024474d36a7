/*
 * Maps three repeat settings to integers fetched from RemoteBrowserWrapperJNI as the enum
 * initialises; RemoteBrowserObserver.onRepeatChanged sends the swigValue to native code.
 */
package com.valnovia.remotebrowser;

public enum RepeatMode {
  eRepeatOff(RemoteBrowserWrapperJNI.eRepeatOff_get()),
  eRepeatOne(RemoteBrowserWrapperJNI.eRepeatOne_get()),
  eRepeatAll(RemoteBrowserWrapperJNI.eRepeatAll_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A direct array index is tried when the constant at that position holds the same value, then
   * every constant is scanned; values outside all three throw IllegalArgumentException.
   */
  public static RepeatMode swigToEnum(int swigValue) {
    RepeatMode[] swigValues = RepeatMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RepeatMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RepeatMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RepeatMode() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the native value and sets SwigNext.next to one past it for any following no-argument
   * constant.
   */
  @SuppressWarnings("unused")
  private RepeatMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RepeatMode(RepeatMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

