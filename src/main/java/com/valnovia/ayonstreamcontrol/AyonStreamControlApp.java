/*
 * Sets up crash reporting, stores the application context in a static field, and registers the
 * shared wifi receiver for supplicant-connection and network-state broadcasts, subscribing itself
 * so connects and disconnects get logged. The static helpers read screen size, orientation and a
 * manufacturer string array through that stored context, so they work only after onCreate has run.
 */
package com.valnovia.ayonstreamcontrol;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.valnovia.ayonstreamcontrol.helper.StreamControlWifiManager;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

/**
 * Application for the package
 *
 */
public class AyonStreamControlApp extends Application implements StreamControlWifiManager.StreamControlWifiManagerCallback
{
    private static final String TAG = "AyonStreamControlApp";

    /**
     * Assigned in onCreate; the static helpers throw NullPointerException if called before then.
     */
    private static Context _context;
    private StreamControlWifiManager _wifiReceiver;

    public AyonStreamControlApp()
    {
        super();
        // Only fetches the shared receiver here; it is registered for broadcasts later in
        // onCreate.
        _wifiReceiver = StreamControlWifiManager.instance();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        _context = getApplicationContext();
        _wifiReceiver.subscribeCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(_wifiReceiver, filter);
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return _context;
    }

    public static boolean isTabletMode()
    {
        // The masked size bits count LARGE and XLARGE screens as tablets, while SMALL and NORMAL
        // screens do not.
        return (_context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static List<String> getAcceptedClientManufacturers()
    {
        // Arrays.asList returns a fixed-size list, so adding or removing elements throws
        // UnsupportedOperationException.
        return Arrays.asList(_context.getResources().getStringArray(R.array.manufacturers));
    }

    public static int getOrientation()
    {
        return getAppContext().getResources().getConfiguration().orientation;
    }

    @Override
    public void onWifiStateChanged(boolean connected)
    {
        if (connected)
        {
            Log.d(TAG, "wifi connected.");
        }
        else
        {
            Log.d(TAG, "wifi disconnected.");
        }
    }
}
