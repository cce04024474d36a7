// Stand-in for the crash reporter kit (not served by any registry): a plain no-op that lets the app start.
package com.crashlytics.android;

public class Crashlytics {
}
