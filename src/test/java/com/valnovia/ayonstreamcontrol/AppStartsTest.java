/*
 * Checks the app's start-up: the Application is AyonStreamControlApp, the launcher intent opens
 * DeviceOverviewActivity, and the one device written to the devices file shows as the row Hall.
 * The app's static settings are checked against their expected values.
 */
package com.valnovia.ayonstreamcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartsTest extends AppFixture {
    @Test
    public void appStartsAndShowsTheDeviceList() {
        // The file must be written before the list starts, because startDeviceList(1) waits for
        // exactly one row.
        writeDevices(device("Hall", "127.0.0.21", "hall", true));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AyonStreamControlApp);
        assertSame(app, AyonStreamControlApp.getAppContext());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DeviceOverviewActivity.class.getName(), launcher.getComponent().getClassName());
        DeviceOverviewActivity activity = startDeviceList(1);
        TextView name = deviceList(activity).getChildAt(0).findViewById(R.id.device_name_friendly_text_view);
        assertEquals("Hall", name.getText().toString());

        assertFalse(AyonStreamControlApp.getAcceptedClientManufacturers().isEmpty());
        // The stored orientation must equal the current configuration's orientation, and the test
        // expects tablet mode off.
        assertEquals(app.getResources().getConfiguration().orientation, AyonStreamControlApp.getOrientation());
        assertFalse(AyonStreamControlApp.isTabletMode());
    }
}
