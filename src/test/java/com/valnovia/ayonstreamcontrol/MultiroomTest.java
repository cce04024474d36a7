/*
 * Covers the row's popup menu and multiroom grouping in the device list. show writes the devices
 * and starts the list in touch mode, and names reads the row names in order, with "-" for a row
 * that has no name view. menu opens a row's popup and runs one item, and drag long-presses a row
 * and sends started, location, drop and ended drag events at window points. Groups are formed with
 * Discovery.group or a drop, and undone from the info dialog or a drop outside the list; each test
 * reads the result from the row order and the DeviceManager parent.
 */
package com.valnovia.ayonstreamcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valnovia.ayonstreamcontrol.discovery.Discovery;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The row menu and multiroom grouping. A drag runs as on a device: the long-press starts it
 * through View.startDrag, and its events go to the window's ViewRootImpl, which hands them to the
 * views and adds the enter/exit events and the local state.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiroomTest extends AppFixture {
    private DeviceOverviewActivity activity;
    private ListView list;

    private void show(int devices, String... blocks) {
        writeDevices(blocks);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        activity = startDeviceList(devices);
        list = deviceList(activity);
    }

    private View row(int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            TextView name = row(i).findViewById(R.id.device_name_friendly_text_view);
            // The separator is left off after the last row, so two rows read "Hall, Den".
            names.append(name == null ? "-" : name.getText()).append(i + 1 < list.getCount() ? ", " : "");
        }
        return names.toString();
    }

    /** Opens the row's menu and picks the item; returns the item's title. */
    private CharSequence menu(int position, int item) {
        row(position).findViewById(R.id.context_menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The title is read before the action runs, so it is the label the item had before the
        // choice, e.g. "Speaker system" while Hall is still a single speaker.
        CharSequence title = popup.getMenu().findItem(item).getTitle();
        popup.getMenu().performIdentifierAction(item, 0);
        idle();
        return title;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rowMenu() {
        show(2, device("Den", "127.0.0.92", "den", true), device("Hall", "127.0.0.91", "hall", true));
        DeviceManager den = DeviceListTest.dm("Den"), hall = DeviceListTest.dm("Hall");
        Discovery.instance().group(den.getDeviceRowEntry(), hall.getDeviceRowEntry());
        // A receiving device is listed right after its source, so Den moves behind Hall.
        waitFor(() -> names().equals("Hall, Den"), "Den receiving from Hall");

        assertEquals("Speaker system", menu(0, R.id.popup_change_to_speakersystem));
        assertTrue(hall.is_isSpeakerSystem());
        // As a speaker system the two merge into "Hall & Den", and the second row has no name
        // view, read as "-".
        assertEquals("Hall & Den, -", names());
        assertEquals("Single speaker", menu(0, R.id.popup_change_to_speakersystem));
        assertEquals("Hall, Den", names());

        menu(0, R.id.device_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Hall", text(info, R.id.device_name_friendly_text_view_left));
        assertEquals("127.0.0.91", text(info, R.id.device_ip_text_view_left));
        assertEquals("Den", text(info, R.id.device_name_friendly_text_view_right));
        assertEquals("127.0.0.92", text(info, R.id.device_ip_text_view_right));
        info.findViewById(R.id.device_icon_right).performClick();
        // Tapping the right-hand icon ungroups Den; the rows return to name order, "Den, Hall",
        // and the dialog's right-hand name clears.
        waitFor(() -> !den.hasParent() && names().equals("Den, Hall"), "Den ungrouped");
        assertEquals("", text(info, R.id.device_name_friendly_text_view_right));
    }

    private static int[] point(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The horizontal centre, 20 px below the row's top edge, so the point falls inside the
        // row.
        return new int[] {at[0] + row.getWidth() / 2, at[1] + 20};
    }

    private void send(int action, int[] at) {
        // Going through the ViewRootImpl rather than the list gives the views the enter and exit
        // events a device would; idle then lets the handlers run.
        list.getViewRootImpl().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                .setX(at[0]).setY(at[1]).setResult(true).build());
        idle();
    }

    /**
     * Long-presses the row at from, drags it over the row at to (-1: out of the list, up to the title
     * bar) and drops it there. Returns whether the row under the drag was highlighted.
     */
    private boolean drag(int from, int to) {
        View source = row(from);
        // The listener must return true, or no drag was started.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, source, from, from));
        // For -1 the point 160, 20 lies up in the title bar, outside the list.
        int[] target = to < 0 ? new int[] {160, 20} : point(row(to));
        send(DragEvent.ACTION_DRAG_STARTED, point(source));
        send(DragEvent.ACTION_DRAG_LOCATION, target);
        // Read after the location event and before the drop, while the drag is over the target
        // row.
        boolean lit = to >= 0 && row(to).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row(to).getBackground()).getColor() == activity.getColor(R.color.sue_green);
        send(DragEvent.ACTION_DROP, target);
        send(DragEvent.ACTION_DRAG_ENDED, new int[] {0, 0});
        return lit;
    }

    @Test
    public void dragAndDrop() {
        show(3, device("Attic", "127.0.0.95", "attic", true), device("Hall", "127.0.0.96", "hall", true),
                device("Nook", "127.0.0.97", "nook", false));
        DeviceManager attic = DeviceListTest.dm("Attic");

        // Nook refuses multiroom, so dropping Attic on it shows the toast and leaves grouping and
        // order as they were.
        drag(0, 2);
        waitFor(() -> "This device does not support multiroom.".equals(ShadowToast.getTextOfLatestToast()),
                "no multiroom toast");
        assertFalse(attic.hasParent());
        assertEquals("Attic, Hall, Nook", names());

        // Dropping Attic on Hall makes Attic receive from Hall, so it is listed after Hall.
        boolean lit = drag(0, 1);
        waitFor(() -> attic.hasParent() && names().equals("Hall, Attic, Nook"), "Attic receiving from Hall");
        assertEquals(DeviceListTest.dm("Hall"), attic.getParent());

        // Attic is now row 1; dropping it outside the list ungroups it and name order returns.
        drag(1, -1);
        waitFor(() -> !attic.hasParent() && names().equals("Attic, Hall, Nook"), "Attic ungrouped");
        assertTrue("the target's row is highlighted while the drag is over it", lit);
    }
}
