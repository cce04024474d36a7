package com.valnovia.streamsdkconlib;

/**
 * Wrapper class that holds all resources.
 *
 */
public final class R
{
  /**
   * Strings.
   */
  public static final class string
  {
    /**
     * Resource for app name.
     */
    public final static int app_name = 0x7f090004;
  }

  /**
   * Styles.
   */
  public static final class style
  {
    public final static int AppBaseTheme = 0x7f0a0003;
    public final static int AppTheme = 0x7f0a0004;
  }
}
