// Stand-in for the crash-reporting framework (not served by any registry): a plain no-op; nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics... kits) {
    }
}
