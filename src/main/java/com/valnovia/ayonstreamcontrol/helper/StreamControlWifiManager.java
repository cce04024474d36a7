/*
 * Turns Wi-Fi broadcasts into a single connected flag and notifies subscribers whenever that flag
 * flips. One shared instance is created lazily. onReceive starts from the current flag, overwrites
 * it from whichever of two Wi-Fi actions arrived, and calls every subscriber only when the result
 * differs. Subscribers sit in a copy-on-write list, so adding or removing one during a
 * notification leaves the running loop unaffected.
 */
package com.valnovia.ayonstreamcontrol.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the system's Wi-Fi broadcasts and tells its subscribers when the connection comes or
 * goes. It is made before the app has a context and needs none. Until a broadcast says otherwise
 * Wi-Fi counts as connected.
 */
public class StreamControlWifiManager extends BroadcastReceiver {
    public interface StreamControlWifiManagerCallback {
        void onWifiStateChanged(boolean connected);
    }

    private static StreamControlWifiManager _instance;

    private final List<StreamControlWifiManagerCallback> _callbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the broadcast thread writes it and other threads read it through
     * isConnected.
     */
    private volatile boolean _connected = true;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized StreamControlWifiManager instance() {
        if (_instance == null)
            _instance = new StreamControlWifiManager();
        return _instance;
    }

    public boolean isConnected() {
        return _connected;
    }

    /**
     * A callback already in the list is not added again, so it is called once per change.
     */
    public void subscribeCallback(StreamControlWifiManagerCallback callback) {
        if (!_callbacks.contains(callback))
            _callbacks.add(callback);
    }

    public void unsubscribeCallback(StreamControlWifiManagerCallback callback) {
        _callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starting from the current value means any other action, or a broadcast without
        // NetworkInfo, yields no change and no callbacks.
        boolean connected = _connected;
        if (WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(intent.getAction())) {
            // If the extra is missing, the default false counts as disconnected.
            connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null)
                connected = info.isConnected();
        }
        // Only a change is reported.
        if (connected != _connected) {
            _connected = connected;
            // Iterates over a snapshot of the list, so a callback that unsubscribes itself here
            // causes no error.
            for (StreamControlWifiManagerCallback callback : _callbacks)
                callback.onWifiStateChanged(connected);
        }
    }
}
