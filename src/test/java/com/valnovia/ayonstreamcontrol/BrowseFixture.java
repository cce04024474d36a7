/*
 * Builds on AppFixture for the browsing tests. addDen writes the device Den to the devices file
 * and registers a DeviceManager for it as the current device; open also connects it and starts
 * ContentBrowseActivity. The row helpers find whichever list view is visible and address rows by
 * the names they show. Rows are read from child views, so only rows on screen are seen, never the
 * adapter's full contents.
 */
package com.valnovia.ayonstreamcontrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.data.DeviceRowEntry;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opens the stand-in device Den in the browsing screen; reads and taps the rows a screen shows. */
abstract class BrowseFixture extends AppFixture {
    /**
     * Used both in the devices file and in the DeviceRowEntry, so the manager and the file
     * describe the same device.
     */
    protected static final String ADDRESS = "127.0.0.31";
    protected DeviceManager _device;
    /**
     * Tracked through AppFixture, so the screen is closed after each test.
     */
    protected ActivityController<ContentBrowseActivity> _browse;

    /** Writes Den with the given lines, makes it the connected current device and browses its top menu. */
    protected ContentBrowseActivity open(String... lines) {
        addDen(lines);
        // The test fails here unless the connection succeeds before the screen starts.
        assertTrue(_device.connect());
        return browse(new Intent().putExtra("title", "Den"));
    }

    /** Writes Den with the given lines and makes it the current device, not yet connected. */
    protected void addDen(String... lines) {
        writeDevices(device("Den", ADDRESS, "den", false, lines));
        // uid("den") equals the uuid that device() wrote, so the manager matches this test run's
        // file entry.
        _device = new DeviceManager(new DeviceRowEntry("Den", ADDRESS, uid("den"), false));
        DeviceContainer.instance().add(_device);
        DeviceContainer.instance().setCurrentDevice(_device);
    }

    protected ContentBrowseActivity browse(Intent intent) {
        _browse = track(Robolectric.buildActivity(ContentBrowseActivity.class, intent)).setup();
        // Returns only once at least one row is shown, so callers start from a drawn top menu.
        waitFor(() -> !rows(_browse.get()).isEmpty(), "top menu shown");
        return _browse.get();
    }

    /** The list or grid the screen shows; the other one is hidden. */
    protected static AbsListView list(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first AbsListView that is shown; a hidden one is passed over, and
     * null comes back when none is shown.
     */
    private static AbsListView shown(View view) {
        if (view instanceof AbsListView && view.isShown()) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = shown(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names on the rows shown. */
    protected static List<String> rows(Activity screen) {
        List<String> names = new ArrayList<>();
        AbsListView list = list(screen);
        // Reads name_text_view from each child, so a row without that view throws; the result
        // holds only laid-out children, in screen order.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_text_view)).getText().toString());
        }
        return names;
    }

    protected static void waitRows(Activity screen, String... names) {
        waitFor(() -> rows(screen).equals(Arrays.asList(names)), "rows " + Arrays.toString(names));
    }

    protected static View row(Activity screen, String name) {
        // The index in rows() equals the child index, since both walk the same children in order;
        // a missing name fails with the names that were shown.
        int at = rows(screen).indexOf(name);
        assertTrue("no row " + name + " in " + rows(screen), at >= 0);
        return list(screen).getChildAt(at);
    }

    protected static void tap(Activity screen, String name) {
        View row = row(screen, name);
        AbsListView list = list(screen);
        // The adapter position differs from the child index once the list has scrolled, so the
        // click is given the row view's own position, which is also passed as the id.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        idle();
    }

    /** The Back key, pressed and released. */
    protected static void back(Activity screen) {
        // Sends a full press, down then up, then runs the looper so the screen has reacted before
        // the caller checks.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
