/*
 * Maps the two shuffle settings to integers read from RemoteBrowserWrapperJNI at class
 * initialisation; RemoteBrowserObserver.onShuffleChanged sends swigValue to native code.
 */
package com.valnovia.remotebrowser;

public enum RandomMode {
  eRandomOff(RemoteBrowserWrapperJNI.eRandomOff_get()),
  eRandomOn(RemoteBrowserWrapperJNI.eRandomOn_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by array position first, when the constant there holds the same value, and otherwise
   * scans every constant; an unmatched integer throws IllegalArgumentException.
   */
  public static RandomMode swigToEnum(int swigValue) {
    RandomMode[] swigValues = RandomMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RandomMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RandomMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RandomMode() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Records the native integer and sets SwigNext.next past it, so a following no-argument constant
   * would continue the numbering.
   */
  @SuppressWarnings("unused")
  private RandomMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RandomMode(RandomMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

