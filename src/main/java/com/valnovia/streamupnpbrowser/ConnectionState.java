/*
 * Pairs the two connection states with int codes fetched from StreamUPnPBrowserWrapperJNI when the
 * enum loads, and converts in both directions with swigValue and swigToEnum.
 */
package com.valnovia.streamupnpbrowser;

public enum ConnectionState {
  eStateDisconnected(StreamUPnPBrowserWrapperJNI.eStateDisconnected_get()),
  eStateConnected(StreamUPnPBrowserWrapperJNI.eStateConnected_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A code is first tried as index 0 or 1 and accepted only if that constant holds the same code.
   * Otherwise both constants are scanned, and no match throws IllegalArgumentException.
   */
  public static ConnectionState swigToEnum(int swigValue) {
    ConnectionState[] swigValues = ConnectionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ConnectionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ConnectionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ConnectionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ConnectionState(int swigValue) {
    // Stores the fetched code and moves the shared counter past it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ConnectionState(ConnectionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
