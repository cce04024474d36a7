/*
 * Drives ContentBrowseActivity against the device Den. Each test describes a menu as indented
 * lines (headers, folders, tracks, queries, settings, a playlist) that go into the devices file.
 * It then taps, scrolls, drags or answers dialogs, and checks the rows shown, the device's browser
 * and play state, and the dialogs raised. Small private helpers build numbered entries, write PNG
 * files for album art, and send drag events to the window.
 */
package com.valnovia.ayonstreamcontrol;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseActivity;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;
import com.valnovia.remotebrowser.PlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ContentBrowseTest extends BrowseFixture {
    @Test
    public void browsesGridAndFoldersAndGoesBack() {
        // Written directly instead of through open, so Den reaches the screen through discovery
        // and the device list rather than through addDen.
        writeDevices(device("Den", ADDRESS, "den", false, "menu", "  header Sources", "  folder Albums",
                "    track Tide", "  folder Radio", "    track Jazz"));
        DeviceOverviewActivity devices = startDeviceList(1);
        ListView deviceRows = deviceList(devices);
        // Tapping Den starts browsing for a result; the started intent is taken from the shadow
        // and run with browse, so the screen gets the intent the list built.
        deviceRows.performItemClick(deviceRows.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(devices).peekNextStartedActivityForResult() != null, "browsing started");
        ContentBrowseActivity screen = browse(shadowOf(devices).getNextStartedActivityForResult().intent);
        assertEquals("Den", screen.getTitle().toString());
        // The header Sources is not expected among the top rows, and the two folders show in a
        // grid.
        waitRows(screen, "Albums", "Radio");
        assertTrue(list(screen) instanceof GridView);
        // A configuration change that the screen takes without a restart keeps the grid.
        screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
        waitRows(screen, "Albums", "Radio");
        assertTrue(list(screen) instanceof GridView);

        // A folder of tracks switches the screen to a plain list, with the folder's name as the
        // subtitle.
        tap(screen, "Radio");
        waitRows(screen, "Jazz");
        assertTrue(list(screen) instanceof ListView);
        assertEquals("Radio", screen.getActionBar().getSubtitle().toString());

        // Back from a folder returns to the top grid; back at the top finishes the screen with
        // RESULT_OK.
        back(screen);
        waitRows(screen, "Albums", "Radio");
        assertTrue(list(screen) instanceof GridView);
        back(screen);
        assertTrue(screen.isFinishing());
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void screenOpenedBeforeTheDeviceConnectedCanBeLeftAndShowsTheMenuWhenBack() {
        addDen("menu", "  track Tide");
        // The screen starts before Den connects; once connected, a pause and resume must bring in
        // the menu.
        _browse = track(Robolectric.buildActivity(ContentBrowseActivity.class, new Intent().putExtra("title", "Den")))
                .setup();
        waitFor(_device::isConnected, "connected");
        _browse.pause().resume();
        waitRows(_browse.get(), "Tide");
    }

    @Test
    public void longListFillsAsItScrolls() {
        // A folder Many holding tracks T0 to T59.
        ContentBrowseActivity screen = open(many("  folder Many", 60, "    track T"));
        tap(screen, "Many");
        waitFor(() -> rows(screen).contains("T0"), "folder shown");
        AbsListView list = list(screen);
        assertEquals(60, list.getCount());
        assertTrue(list.isFastScrollEnabled() && list.isFastScrollAlwaysVisible());
        // Right after opening, entry 15 is still a placeholder, so not all 60 entries are filled
        // at once.
        assertTrue(placeholder(list, 15));

        // Scrolls to 30, then 45, then back to 15; each time the first visible position and the
        // names shown, T<first> onward, must match.
        for (int first : new int[] {30, 45, 15}) {
            list.setSelection(first);
            waitFor(() -> list.getFirstVisiblePosition() == first && rows(screen).equals(names(first, list.getChildCount())),
                    "rows from " + first);
            // After scrolling to 30, entry 44 is filled while 29 and 45 are not, so that fill
            // covered exactly 30 to 44, fifteen entries from the first shown row.
            if (first == 30) {
                assertFalse(placeholder(list, 44));
                assertTrue(placeholder(list, 29) && placeholder(list, 45));
            }
        }
        // The fills 0 to 14 at opening, then 30 to 44, 45 to 59 and 15 to 29 from the three
        // scrolls cover all 60 entries, so no placeholder remains.
        for (int i = 0; i < 60; i++) {
            assertFalse(placeholder(list, i));
        }
    }

    /** The top menu: the head line, then count entries named prefix + number. */
    private static String[] many(String head, int count, String prefix) {
        // Two extra slots hold the menu line and the head line; many("  folder Many", 3, "
        // track T") gives menu, the folder, then track T0 to T2.
        String[] lines = new String[count + 2];
        lines[0] = "menu";
        lines[1] = head;
        for (int i = 0; i < count; i++) {
            lines[i + 2] = prefix + i;
        }
        return lines;
    }

    @Test
    public void longTopMenuFillsWithHeadersLeftOut() {
        ContentBrowseActivity screen = open(many("  header Sources", 30, "  folder F"));
        // Counts 30 entries, the folders F0 to F29, with the header left out.
        assertEquals(30, list(screen).getCount());
        // Selecting 16 scrolls past the first entries shown; tapping F16 must then open it, which
        // shows as the subtitle.
        list(screen).setSelection(16);
        waitFor(() -> rows(screen).contains("F16"), "later entries shown");
        tap(screen, "F16");
        waitFor(() -> "F16".equals(String.valueOf(screen.getActionBar().getSubtitle())), "F16 opened");
    }

    private static boolean placeholder(AbsListView list, int position) {
        // An entry counts as a placeholder while its dirty flag is set.
        return ((BrowseRowEntry) list.getItemAtPosition(position)).get_dirty();
    }

    private static List<String> names(int first, int count) {
        // names(30, 4) gives T30, T31, T32, T33.
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = "T" + (first + i);
        }
        return Arrays.asList(names);
    }

    @Test
    public void albumArtShowsOnceLoaded() throws Exception {
        // A 7 by 5 image, so the drawn bitmap is recognised by its size.
        ContentBrowseActivity screen = open("menu", "  track Cover | art=" + art(7, 5));
        waitFor(() -> shows(screen, "Cover", 7, 5), "album art shown");
    }

    @Test
    public void albumArtOfRowsLoadedWhileScrollingShows() throws Exception {
        String[] lines = many("  folder Many", 30, "    track T");
        // Index 18 is track T16, since entries start at index 2 after the menu and head lines; its
        // art can show only after scrolling reaches it.
        lines[18] += " | art=" + art(3, 4);
        ContentBrowseActivity screen = open(lines);
        tap(screen, "Many");
        waitFor(() -> rows(screen).contains("T0"), "folder shown");
        list(screen).setSelection(16);
        waitFor(() -> rows(screen).contains("T16") && shows(screen, "T16", 3, 4), "album art shown");
    }

    /** A file: URI of a PNG of the given size. */
    private static String art(int width, int height) throws Exception {
        File png = File.createTempFile("art", ".png");
        // The file is removed when the JVM exits.
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toURI().toString();
    }

    private static boolean shows(ContentBrowseActivity screen, String name, int width, int height) {
        Drawable art = ((ImageView) row(screen, name).findViewById(R.id.browse_album_art)).getDrawable();
        // Any drawable other than a BitmapDrawable counts as no art shown.
        Bitmap shown = art instanceof BitmapDrawable ? ((BitmapDrawable) art).getBitmap() : null;
        return shown != null && shown.getWidth() == width && shown.getHeight() == height;
    }

    @Test
    public void tappingATrackPlaysIt() {
        ContentBrowseActivity screen = open("menu", "  header Now", "  track Exit", "  track Tide", "  query Seek",
                "    track Wave");
        tap(screen, "Tide");
        // The tap must start playback on the device, with the track's name as its metadata.
        waitFor(() -> _device.getPlayState() == PlayState.ePlayStatePlay, "playing");
        assertEquals("Tide", _device.getMetadataString());
        waitFor(() -> row(screen, "Tide").findViewById(R.id.browse_play_state).getVisibility() == View.VISIBLE,
                "play state shown");
        // Only the playing track's row shows the play-state mark.
        assertEquals(View.GONE, row(screen, "Exit").findViewById(R.id.browse_play_state).getVisibility());

        // A query tapped and cancelled leaves the mark on the track.
        tap(screen, "Seek");
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        ((BaseAdapter) list(screen).getAdapter()).notifyDataSetChanged();
        idle();
        assertEquals(View.VISIBLE, row(screen, "Tide").findViewById(R.id.browse_play_state).getVisibility());
        assertEquals(View.GONE, row(screen, "Seek").findViewById(R.id.browse_play_state).getVisibility());
    }

    @Test
    public void queryAsksForTextAndShowsResults() {
        ContentBrowseActivity screen = open("menu", "  header Find", "  query Search", "    track Alpha One",
                "    track Beta", "    track Alpha Two");
        tap(screen, "Search");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        // Cancelling leaves the browser at depth 0 with the top menu unchanged.
        assertEquals(0, _device.browser().getCurrentDepth());
        assertEquals(Arrays.asList("Search"), rows(screen));

        tap(screen, "Search");
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("alpha");
        ask.getButton(BUTTON_POSITIVE).performClick();
        waitRows(screen, "Alpha One", "Alpha Two");
    }

    @Test
    public void disabledWarnsAndHeaderDoesNothing() {
        ContentBrowseActivity screen = open("menu", "  folder Odd", "    header Now", "    disabled Gone");
        tap(screen, "Odd");
        waitRows(screen, "Now", "Gone");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(screen, "Now");
        // Tapping a header raises no dialog, and the browser stays at depth 1 inside Odd.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, _device.browser().getCurrentDepth());
        assertEquals(Arrays.asList("Now", "Gone"), rows(screen));

        tap(screen, "Gone");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        // A disabled entry raises a dialog with the track_unavailable message.
        assertEquals(screen.getString(R.string.track_unavailable), shadowOf(warning).getMessage().toString());
    }

    @Test
    public void settingsTakeTheNewValues() {
        ContentBrowseActivity screen = open("menu", "  folder Setup", "    checkbox Loud | value=false",
                "    choice Out | value=opt", "      option Optical | value=opt", "      option Coax | value=coax",
                "    slider Bal | value=0 | min=-10 | max=10 | step=0.5", "    string Name | value=Den",
                "    number Timer | value=30", "    password Key | value=pw", "    ipaddress Ip | value=127.0.0.9");
        tap(screen, "Setup");
        // Setting rows show their name and value, except the checkbox, which shows only its name.
        waitRows(screen, "Loud", "Out: Optical", "Bal: 0", "Name: Den", "Timer: 30", "Key: pw", "Ip: 127.0.0.9");

        tap(screen, "Loud");
        // getItems(0, 1).get(0) is Loud, the first entry of the current level; its edit data must
        // turn to true.
        waitFor(() -> "true".equals(_device.browser().getItems(0, 1).get(0).get_editData()), "box set");
        waitFor(() -> ((CheckBox) row(screen, "Loud").findViewById(R.id.browse_checkbox)).isChecked(), "box shown");

        tap(screen, "Out: Optical");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The choice dialog lists the two options in order, so item 1 picks Coax.
        assertEquals(2, choice.getListView().getAdapter().getCount());
        assertEquals("Coax", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice).clickOnItem(1);
        waitFor(() -> rows(screen).contains("Out: Coax"), "choice shown");

        tap(screen, "Bal: 0");
        AlertDialog slider = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) slider.findViewById(R.id.alert_seekbar_slider)).setProgress(25); // 25 steps of 0.5 from -10
        slider.getButton(BUTTON_POSITIVE).performClick();
        // From min -10, 25 steps of 0.5 give -10 + 12.5 = 2.5.
        waitFor(() -> rows(screen).contains("Bal: 2.5"), "slider value shown");

        String[][] typed = {{"Name: Den", "Attic"}, {"Timer: 30", "45"}, {"Key: pw", "xyz"}, {"Ip: 127.0.0.9", "10.0.0.7"}};
        for (String[] entry : typed) {
            tap(screen, entry[0]);
            AlertDialog text = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(text).getView()).setText(entry[1]);
            text.getButton(BUTTON_POSITIVE).performClick();
            // The expected row keeps the label up to and including the colon and space, then the
            // typed text: Name: Den with Attic gives Name: Attic.
            String shown = entry[0].substring(0, entry[0].indexOf(':') + 2) + entry[1];
            waitFor(() -> rows(screen).contains(shown), shown);
        }
    }

    @Test
    public void lostDeviceEndsTheLoading() {
        ContentBrowseActivity screen = open("menu", "  folder Albums", "    track Tide");
        // Rewriting the file without Den happens before the tap, and the folder load must then end
        // with the rows unchanged.
        writeDevices(device("Other", "127.0.0.32", "other", false));
        tap(screen, "Albums");
        View loading = screen.findViewById(R.id.browse_action_progress);
        waitFor(() -> loading.getVisibility() == View.GONE, "loading ended");
        assertEquals(Arrays.asList("Albums"), rows(screen));
    }

    @Test
    public void playlistEntryDropsOnAnotherPosition() {
        ContentBrowseActivity screen = open("menu", "  playlist Queue", "    track One", "    track Two",
                "    track Three", "contextmenu", "  action Play now | do=play");
        tap(screen, "Queue");
        waitRows(screen, "One", "Two", "Three");
        // With drag-and-drop on, a long-press starts a drag instead of opening the context menu.
        row(screen, "Three").performLongClick();
        idle();
        assertEquals(-1, _device.browser().getCurrentContextMenuDepth());

        // Dragging Three from position 2 onto One puts it first.
        dragOnto(screen, 2, "One");
        waitRows(screen, "Three", "One", "Two");
        // Dropped downward, onto the last row, the entry ends last.
        dragOnto(screen, 0, "Two");
        waitRows(screen, "One", "Two", "Three");
    }

    /** Drags the row at position from, where a long-press started it, and drops it on the named row. */
    private static void dragOnto(Activity screen, int from, String name) {
        View window = screen.getWindow().getDecorView();
        // The local state carries the start position; the started and ended events carry no
        // location.
        window.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, from, 0, 0));
        View target = row(screen, name);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The drop point lies one pixel inside the target's left edge and at half its height, in
        // window coordinates, so it falls on that row.
        window.dispatchDragEvent(drag(DragEvent.ACTION_DROP, from, at[0] + 1, at[1] + target.getHeight() / 2));
        window.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, from, 0, 0));
    }

    private static DragEvent drag(int action, int from, float x, float y) {
        // setLocalState(from) boxes the position as an Integer for the receiving view.
        return DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(from).build();
    }
}
