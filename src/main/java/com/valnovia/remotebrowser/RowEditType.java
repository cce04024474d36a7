/*
 * Maps eight row editing kinds to integers read from RemoteBrowserWrapperJNI when the enum
 * initialises. RowEntry stores the kind as swigValue and reads it back through swigToEnum, so the
 * Java list must cover every integer the native side can return.
 */
package com.valnovia.remotebrowser;

public enum RowEditType {
  eEditTypeNone(RemoteBrowserWrapperJNI.eEditTypeNone_get()),
  eEditTypeCheckBox(RemoteBrowserWrapperJNI.eEditTypeCheckBox_get()),
  eEditTypeRadioBox(RemoteBrowserWrapperJNI.eEditTypeRadioBox_get()),
  eEditTypeNumber(RemoteBrowserWrapperJNI.eEditTypeNumber_get()),
  eEditTypePassword(RemoteBrowserWrapperJNI.eEditTypePassword_get()),
  eEditTypeSlider(RemoteBrowserWrapperJNI.eEditTypeSlider_get()),
  eEditTypeIPAddress(RemoteBrowserWrapperJNI.eEditTypeIPAddress_get()),
  eEditTypeString(RemoteBrowserWrapperJNI.eEditTypeString_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * If constants held 0 to 7 in order, an input of 5 would index element 5 directly. Otherwise the
   * loop scans all eight, and a value matching none throws IllegalArgumentException.
   */
  public static RowEditType swigToEnum(int swigValue) {
    RowEditType[] swigValues = RowEditType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RowEditType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RowEditType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RowEditType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the native integer and sets SwigNext.next to value+1, so a no-argument constant after
   * it would get the next number.
   */
  @SuppressWarnings("unused")
  private RowEditType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RowEditType(RowEditType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}

