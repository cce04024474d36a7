/*
 * Lists item icon kinds whose int codes come purely from declaration order. The 26 constants take
 * codes 0 through 25, and swigToEnum turns a code back into its constant.
 */
package com.valnovia.streamupnpbrowser;

public enum ItemIcon {
  eItemIconNone,
  eItemIconFavorites,
  eItemIconIRadio,
  eItemIconFMRadio,
  eItemIconUSB,
  eItemIconIPod,
  eItemIconUPNP,
  eItemIconSamba,
  eItemIconTuneIn,
  eItemIconSirius,
  eItemIconPandora,
  eItemIconRhapsody,
  eItemIconNapster,
  eItemIconFlickr,
  eItemIconLineIn,
  eItemIconSetup,
  eItemIconHome,
  eItemIconFolder,
  eItemIconAudio,
  eItemIconVideo,
  eItemIconPicture,
  eItemIconHourglass,
  eItemIconCheckbox,
  eItemIconCount,
  eItemIconBluetooth,
  eItemIconAirPlay;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every code from 0 to 25 takes the index fast path; for example, 17 returns eItemIconFolder.
   * The fallback scan finds nothing more, so any other code throws IllegalArgumentException.
   */
  public static ItemIcon swigToEnum(int swigValue) {
    ItemIcon[] swigValues = ItemIcon.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ItemIcon swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ItemIcon.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ItemIcon() {
    // Each constant takes the next counter value. The counter lives in SwigNext because an enum
    // constructor may not read the enum's own non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ItemIcon(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ItemIcon(ItemIcon swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
