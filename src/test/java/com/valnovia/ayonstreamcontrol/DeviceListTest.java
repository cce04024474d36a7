/*
 * Drives the device overview list under Robolectric against devices written as text blocks:
 * opening a device, per-row volume and mute, muting all, refreshing, the playing mark and a device
 * lost to a network error. show writes the blocks, enters touch mode and builds the list through a
 * controller kept in a field, so tests can pause, resume and destroy it. row, bar and mute reach
 * the views of a row by adapter position, and dm finds a device's manager by the name on its row.
 * Tests rewrite the devices with writeDevices mid-test to make a device vanish, refuse or accept.
 */
package com.valnovia.ayonstreamcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valnovia.ayonstreamcontrol.discovery.Discovery;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseActivity;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;
import com.valnovia.remotebrowser.StandbyState;
import com.valnovia.streamupnpbrowserobserver.StreamUPnPBrowserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The device list's jobs except the row menu and multiroom (MultiroomTest). */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends AppFixture {
    /**
     * Kept so a test can drive the list's lifecycle, such as pausing and resuming around a
     * returned result or destroying it mid-reconnect.
     */
    private ActivityController<DeviceOverviewActivity> controller;
    private DeviceOverviewActivity activity;
    private ListView list;

    private void show(int devices, String... blocks) {
        writeDevices(blocks);
        // A user touches the screen: no row is selected as it would be with keys.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        controller = deviceListController(devices);
        activity = controller.get();
        list = deviceList(activity);
    }

    /**
     * Walks DeviceContainer's devices and returns the first whose row name matches, or null once
     * the device was removed; MultiroomTest uses it too.
     */
    static DeviceManager dm(String name) {
        for (DeviceManager dm : DeviceContainer.instance().getAll())
            if (dm.getDeviceRowEntry().getName().equals(name))
                return dm;
        return null;
    }

    private View row(int position) {
        idle();
        // The list has child views only for visible rows, so the adapter position is made relative
        // to the first visible one; idle first lets pending updates reach the layout.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private SeekBar bar(int position) {
        return row(position).findViewById(R.id.device_row_volume_bar);
    }

    private View mute(int position) {
        return row(position).findViewById(R.id.device_row_mute_button);
    }

    private void tap(int position) {
        // The position also serves as the item id.
        list.performItemClick(row(position), position, position);
    }

    @Test
    public void openDevice() {
        String hall = device("Hall", "127.0.0.31", "hall", true), shut = device("Shut", "127.0.0.32", "shut", true);
        // Three devices, with Shut refusing connections; rows go by name, so Gone is 0, Hall 1 and
        // Shut 2.
        show(3, device("Gone", "127.0.0.30", "gone", true), hall, shut + "\n  refuse yes");
        ShadowActivity screen = shadowOf(activity);

        // A device that no longer answers is removed with a toast.
        writeDevices(hall, shut + "\n  refuse yes");
        // Gone is no longer written, so tapping it fails and the list drops it; Hall and Shut move
        // up to positions 0 and 1.
        tap(0);
        waitFor(() -> "The device is not reachable any more.".equals(ShadowToast.getTextOfLatestToast())
                && list.getCount() == 2 && dm("Gone") == null, "Gone removed");

        // A device that refuses: the loading dialog, then "Connection failed"; Retry once it accepts opens it.
        tap(1);
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        assertEquals("Loading…", shadowOf((ProgressDialog) loading).getMessage().toString());
        // The failure shows as a new dialog rather than a change to the loading one, so the test
        // waits until the latest dialog differs.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != loading, "Connection failed");
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection failed", shadowOf(failed).getTitle().toString());
        assertEquals("Could not connect to the device (Shut)", shadowOf(failed).getMessage().toString());
        assertFalse(loading.isShowing());
        // Shut is written again without refuse, so the attempt that Retry starts succeeds.
        writeDevices(hall, shut);
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.peekNextStartedActivityForResult() != null, "the device opened");
        ShadowActivity.IntentForResult opened = screen.getNextStartedActivityForResult();
        assertEquals(ContentBrowseActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Shut", opened.intent.getStringExtra("title"));

        // Back on the list, Cancel on the loading dialog ends an attempt before the device answered.
        controller.pause();
        // Pausing, delivering RESULT_OK and resuming stands for returning from the opened device.
        screen.receiveResult(opened.intent, Activity.RESULT_OK, null);
        controller.resume();
        DeviceManager hallDevice = dm("Hall");
        synchronized (StreamUPnPBrowserManager.instance()) { // holds back the device's answer to the ping
            tap(0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertFalse(hallDevice.isConnected());
        }
        // Once the lock is released the held answer arrives and connects Hall, yet the null peek
        // below shows that the cancelled attempt opens no browsing screen.
        waitFor(hallDevice::isConnected, "the late answer handled");
        idle();
        assertNull(screen.peekNextStartedActivityForResult());
    }

    @Test
    public void volumeAndMute() throws Exception {
        // Den at 10, Hall at 30 and Loft muted at 20; grouping Den under Hall and making Hall a
        // speaker system gives row 0 the name "Hall & Den", while Loft stays at row 2.
        show(3, device("Den", "127.0.0.42", "den", true, "volume 10"),
                device("Hall", "127.0.0.41", "hall", true, "volume 30"),
                device("Loft", "127.0.0.43", "loft", true, "mute yes", "volume 20"));
        DeviceManager hall = dm("Hall"), den = dm("Den");
        Discovery.instance().group(den.getDeviceRowEntry(), hall.getDeviceRowEntry());
        hall.set_isSpeakerSystem(true);
        waitFor(() -> ((TextView) row(0).findViewById(R.id.device_name_friendly_text_view)).getText()
                .toString().equals("Hall & Den"), "Hall and Den a speaker system");
        assertEquals(30, bar(0).getProgress());
        assertFalse(mute(0).isSelected());
        assertTrue(mute(2).isSelected());
        // A muted row's bar reads 0 even though Loft's level is 20.
        assertEquals(0, bar(2).getProgress());

        // Changes on the device show on its row.
        hall.browser().setVolume(55);
        waitFor(() -> bar(0).getProgress() == 55, "volume 55 shown");
        hall.browser().setMute(true);
        waitFor(() -> mute(0).isSelected() && bar(0).getProgress() == 0, "mute shown");

        // The mute button unmutes and mutes the device of its row; unmuted, the bar shows its level.
        SeekBar shown = bar(0);
        mute(0).performClick();
        // Read at once, before the device answers: the click itself puts the level of 55 back on
        // the bar it was captured from.
        assertEquals(55, shown.getProgress());
        waitFor(() -> !hall.getMute() && !mute(0).isSelected() && bar(0).getProgress() == 55, "unmuted");
        // The bar touched and released without a move leaves the level as it is.
        SeekBar.OnSeekBarChangeListener held = shadowOf(bar(0)).getOnSeekBarChangeListener();
        held.onStartTrackingTouch(bar(0));
        held.onStopTrackingTouch(bar(0));
        // The pause gives any volume change the release might send time to reach the device before
        // the level is checked.
        Thread.sleep(300);
        assertEquals(55, hall.getCurrentVolume());
        mute(0).performClick();
        waitFor(() -> hall.getMute() && mute(0).isSelected(), "muted");

        // Moving the slider sets the volume of the device and of its speaker-system partner.
        SeekBar slider = bar(0);
        SeekBar.OnSeekBarChangeListener touch = shadowOf(slider).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(slider);
        // The value arrives as a user change between touch start and stop, the order a real drag
        // produces.
        touch.onProgressChanged(slider, 40, true);
        touch.onStopTrackingTouch(slider);
        // Only Hall's row was moved, yet Den, grouped under it as a speaker system, follows to 40
        // as well.
        waitFor(() -> hall.getCurrentVolume() == 40 && den.getCurrentVolume() == 40, "volume 40 on both");
    }

    @Test
    public void muteAll() {
        show(2, device("Den", "127.0.0.52", "den", true), device("Hall", "127.0.0.51", "hall", true));
        // The menu action runs directly, without opening the menu, and must mute both devices and
        // both rows' buttons.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_mute_all, 0);
        waitFor(() -> dm("Den").getMute() && dm("Hall").getMute() && mute(0).isSelected() && mute(1).isSelected(),
                "all muted");
    }

    @Test
    public void pullToRefresh() throws Exception {
        String hall = device("Hall", "127.0.0.61", "hall", true);
        String fresh = device("New", "127.0.0.63", "new", true);
        show(2, hall, device("Old", "127.0.0.62", "old", true));
        // The automatic round 2 s after resume sees Old gone; the next one comes 30 s later.
        controller.pause();
        writeDevices(hall);
        controller.resume();
        waitFor(() -> list.getCount() == 1, "the first refresh round");
        writeDevices(hall, fresh);
        // The listener a finished pull calls (Robolectric does not run the spinner's end animation).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.getSwipeRefreshLayout())).onRefresh();
        // New can only come in through the pull, since the next automatic round is 30 s away.
        waitFor(() -> list.getCount() == 2, "New listed after the pull");

        // Left while the reconnect that resume starts is under way; what it reports reaches no
        // closed list, and a list started again shows the devices.
        controller.pause();
        controller.resume();
        // Destroyed right after a resume, so the reconnect that resume started reports after the
        // list is gone; the 500 ms sleep and idle let it finish before a fresh list opens over the
        // same two devices.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        idle();
        show(2, hall, fresh);
    }

    @Test
    public void rowState() {
        show(1, device("Hall", "127.0.0.71", "hall", true, "menu", "  track Tide | artist=Shore"));
        DeviceManager hall = dm("Hall");
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.currently_playing).getVisibility());
        hall.browser().playItem(0);
        // Playing item 0 on the device shows the mark, and the metadata line puts the artist
        // before the title, "Shore – Tide".
        waitFor(() -> row(0).findViewById(R.id.currently_playing).getVisibility() == View.VISIBLE, "playing mark");
        TextView metadata = row(0).findViewById(R.id.metadata_scrolltext);
        assertEquals(View.VISIBLE, metadata.getVisibility());
        assertEquals("Shore – Tide", metadata.getText().toString());

        View before = row(0);
        hall.streamControlRemoteBrowserManager().onStandbyStateChanged(StandbyState.eStandbyStateNetworkStandby);
        // Network standby gives row 0 a new view object, so the test compares identity rather than
        // content.
        waitFor(() -> row(0) != before, "redrawn on standby");
    }

    @Test
    public void networkErrorResetsDevice() {
        show(1, device("Hall", "127.0.0.81", "hall", true, "volume 20"));
        DeviceManager hall = dm("Hall");
        // The list registers with the devices it knows when it resumes.
        controller.pause().resume();
        // The resume reconnects Hall, so the failure below starts from a connected device.
        waitFor(hall::isConnected, "Hall connected again");
        // With no devices written Hall no longer answers, so the request the mute click sends
        // fails; that failure disconnects Hall and leaves its volume below 0.
        writeDevices();
        mute(0).performClick();
        waitFor(() -> !hall.isConnected() && hall.getCurrentVolume() < 0, "Hall reset");
    }
}
