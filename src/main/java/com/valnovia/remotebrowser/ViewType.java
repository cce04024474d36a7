/*
 * Maps the two view kinds to integer values read from native code when the enum loads, and
 * swigToEnum turns such an integer back into its constant.
 */
package com.valnovia.remotebrowser;

public enum ViewType {
  eViewTypeList(RemoteBrowserWrapperJNI.eViewTypeList_get()),
  eViewTypePlaylist(RemoteBrowserWrapperJNI.eViewTypePlaylist_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, which hits when the values run 0, 1 in declaration
   * order, then scans every constant; an unknown value throws IllegalArgumentException. With
   * values 0 and 1, an input of 1 returns eViewTypePlaylist at once.
   */
  public static ViewType swigToEnum(int swigValue) {
    ViewType[] swigValues = ViewType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ViewType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ViewType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ViewType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ViewType(int swigValue) {
    this.swigValue = swigValue;
    // SwigNext.next becomes value + 1, the value a later constant made with the no-argument
    // constructor would take.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ViewType(ViewType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

