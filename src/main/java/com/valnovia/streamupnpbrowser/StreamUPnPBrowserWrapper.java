/*
 * Declares an empty class with no fields, methods or state.
 */
package com.valnovia.streamupnpbrowser;

public class StreamUPnPBrowserWrapper {
}
