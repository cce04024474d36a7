package com.valnovia.streamupnpbrowser;

/**
 * Wrapper class that holds all resources.
 *
 */
public final class R
{
  /**
   * Layouts.
   */
  public static final class layout
  {
    /**
     * Resource for main view.
     */
    public final static int main = 0x7f07000c;
  }

  /**
   * Strings.
   */
  public static final class string
  {
    /**
     * Resource for app name.
     */
    public final static int app_name = 0x7f090004;

    /**
     * Resource for hello string.
     */
    public final static int hello = 0x7f09000f;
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
