/*
 * Maps attribute constants read from StreamUPnPBrowserWrapperJNI to Java enum values, each
 * carrying its native integer in swigValue; swigToEnum turns an integer back into its constant.
 */
package com.valnovia.streamupnpbrowser;

public enum RowEntryAttributes {
  eAttrUnknown(StreamUPnPBrowserWrapperJNI.eAttrUnknown_get()),
  eAttrBrowsable(StreamUPnPBrowserWrapperJNI.eAttrBrowsable_get()),
  eAttrPlayable(StreamUPnPBrowserWrapperJNI.eAttrPlayable_get()),
  eAttrEditable(StreamUPnPBrowserWrapperJNI.eAttrEditable_get()),
  eAttrInvokable(StreamUPnPBrowserWrapperJNI.eAttrInvokable_get()),
  eAttrDisabled(StreamUPnPBrowserWrapperJNI.eAttrDisabled_get());

  public final int swigValue() {
    return swigValue;
  }

  public static RowEntryAttributes swigToEnum(int swigValue) {
    RowEntryAttributes[] swigValues = RowEntryAttributes.class.getEnumConstants();
    // Fast path: when a constant's value equals its position, the integer indexes the array
    // directly. Otherwise a linear scan follows, and an integer that no constant holds, such as
    // -1, ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RowEntryAttributes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RowEntryAttributes.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RowEntryAttributes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RowEntryAttributes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RowEntryAttributes(RowEntryAttributes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the value a constant without an explicit value would receive, which is one more than the
   * last value assigned.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
