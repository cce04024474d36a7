/*
 * Enumerates codec kinds whose int codes equal their declaration position, from eCodec_None as 0
 * to eCodec_M3U as 13, so codecs can cross to and from the wrapper as plain ints.
 */
package com.valnovia.streamupnpbrowser;

public enum CodecType {
  eCodec_None,
  eCodec_Unknown,
  eCodec_Mp3,
  eCodec_Flac,
  eCodec_Wma,
  eCodec_Pcm,
  eCodec_Aac,
  eCodec_Mp4,
  eCodec_Ogg,
  eCodec_Wav,
  eCodec_Aiff,
  eCodec_Alac,
  eCodec_Cnt,
  eCodec_M3U;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 13 resolve by direct index; for example, 2 gives eCodec_Mp3. Any other code fails
   * both lookups and throws IllegalArgumentException.
   */
  public static CodecType swigToEnum(int swigValue) {
    CodecType[] swigValues = CodecType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CodecType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CodecType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CodecType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CodecType(int swigValue) {
    // Moves the counter to one past an explicit code, so any later no-argument constant continues
    // from there; no constant here uses this form.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CodecType(CodecType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
