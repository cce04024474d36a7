/*
 * Tests how discovery fills and empties the device overview: name order and row text, the
 * empty-state text, refresh and ping rounds, and the reaction to Wi-Fi loss and return. Devices
 * are written as text blocks, Wi-Fi changes go out as system broadcasts through sendWifi, and rows
 * reads what the list shows. Because Wi-Fi state is held by the StreamControlWifiManager
 * singleton, the @After method broadcasts a reconnect whenever a test leaves it disconnected.
 */
package com.valnovia.ayonstreamcontrol.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.AppFixture;
import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.StreamControlWifiManager;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewFragment;
import com.valnovia.streamupnpbrowserobserver.StreamUPnPBrowserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends AppFixture {
    @After
    public void wifiBack() {
        if (!StreamControlWifiManager.instance().isConnected())
            sendWifi(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
    }

    @Test
    public void listsDevicesByNameWithAddressAndVersion() {
        // Written out of order; the list shows them by name, Attic, Kitchen, Study, each followed
        // by its address.
        writeDevices(device("Study", "127.0.0.33", "study", false), device("Attic", "127.0.0.31", "attic", true),
                device("Kitchen", "127.0.0.32", "kitchen", false));
        DeviceOverviewActivity activity = startDeviceList(3);
        assertEquals(Arrays.asList("Attic 127.0.0.31", "Kitchen 127.0.0.32", "Study 127.0.0.33"), rows(activity));
        TextView version = activity.findViewById(R.id.version);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(View.VISIBLE, version.getVisibility());
        // The footer is shown and carries the version as "V1.0".
        assertEquals("V1.0", version.getText().toString());
    }

    @Test
    public void refreshRoundAddsAndPingRoundRemovesDevices() {
        writeDevices();
        // No devices are written, so the list opens empty and its empty view shows the scanning
        // message.
        DeviceOverviewActivity activity = start(DeviceOverviewActivity.class);
        idle();
        TextView empty = activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.device_scanning), empty.getText().toString());

        String hall = device("Hall", "127.0.0.34", "hall", false);
        writeDevices(hall, device("Den", "127.0.0.35", "den", false));
        // Pull-to-refresh: a round at once instead of the first one 2 s after resume.
        ((DeviceOverviewFragment) activity.getFragmentManager().findFragmentById(R.id.deviceoverview_fragment)).refreshDeviceList(0);
        waitFor(() -> rows(activity).equals(Arrays.asList("Den 127.0.0.35", "Hall 127.0.0.34")), "Den and Hall listed");
        // Once rows exist, the empty view is hidden as GONE.
        assertEquals(View.GONE, empty.getVisibility());

        writeDevices(hall);
        // The refresh task's ping round, without its discovery part (which also drops unlisted devices).
        DeviceContainer.instance().pingAll();
        // The ping round removes Den, which no longer answers, and keeps Hall.
        waitFor(() -> rows(activity).equals(Arrays.asList("Hall 127.0.0.34")), "Den gone");
    }

    @Test
    public void wifiLossEmptiesTheListAndReconnectBringsTheDevicesBack() throws Exception {
        writeDevices(device("Porch", "127.0.0.36", "porch", false), device("Cellar", "127.0.0.37", "cellar", false));
        ActivityController<DeviceOverviewActivity> screen = deviceListController(2);
        DeviceOverviewActivity activity = screen.get();
        // The fragment's private executor for the scheduled refresh, read by reflection to check
        // whether it is shut down.
        Field refresh = DeviceOverviewFragment.class.getDeclaredField("_scheduledRefresh");
        refresh.setAccessible(true);
        Object fragment = activity.getFragmentManager().findFragmentById(R.id.deviceoverview_fragment);
        // Holds back a discovery round still under way, which would list the devices again.
        synchronized (StreamUPnPBrowserManager.instance()) {
            // A disconnected network-state broadcast; while discovery is held back it must already
            // empty both the list and DeviceContainer.
            sendWifi(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                            true, NetworkInfo.State.DISCONNECTED)));
            assertEquals(0, deviceList(activity).getCount());
            assertTrue(DeviceContainer.instance().getAll().isEmpty());
        }
        // Losing Wi-Fi also shuts down the scheduled refresh and shows the Wi-Fi error dialog.
        assertTrue(((ExecutorService) refresh.get(fragment)).isShutdown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.title_wifi_error), shadowOf(dialog).getTitle().toString());

        sendWifi(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
        // The first round after a reconnect restarts discovery (stopped since the list resumed).
        waitFor(() -> Discovery.instance().isRunning()
                && rows(activity).equals(Arrays.asList("Cellar 127.0.0.37", "Porch 127.0.0.36")), "devices back");

        // A closed list no longer hears Wi-Fi changes: the reconnect starts no refresh for it.
        screen.pause().stop().destroy();
        sendWifi(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
        sendWifi(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
        // After the off-and-on broadcasts the field still holds the shut-down executor, the check
        // that no refresh was started for the destroyed list.
        assertTrue(((ExecutorService) refresh.get(fragment)).isShutdown());
    }

    private static void sendWifi(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // idle lets the registered receivers handle the broadcast before the caller checks the
        // result.
        idle();
    }

    /** Each shown row's name and address. */
    private static List<String> rows(Activity activity) {
        ListView list = deviceList(activity);
        List<String> rows = new ArrayList<>();
        // Reads child views, so only rows laid out on screen are included.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.device_name_friendly_text_view)).getText() + " "
                    + ((TextView) row.findViewById(R.id.device_name_text_view)).getText());
        }
        return rows;
    }
}
