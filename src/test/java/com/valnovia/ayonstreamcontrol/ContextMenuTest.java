/*
 * Checks the context menu that a long press opens on the browsing screen, under Robolectric. open
 * loads a list with two tracks whose context menu holds one action and a folder of two more. press
 * long-clicks a row and takes the intent the screen started for a result, and show builds the menu
 * activity from that intent behind a paused browsing screen. The tests follow that intent's
 * extras, the menu's levels and actions, four ways of closing it, and a menu started with no
 * device.
 */
package com.valnovia.ayonstreamcontrol;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseActivity;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.contextmenubrowsing.ContextMenuActivity;
import com.valnovia.remotebrowser.PlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest extends BrowseFixture {
    private ContentBrowseActivity _screen;

    private void open() {
        // The context menu's top level has two entries, Play now and the folder More, which is the
        // numItems of 2 that longPressOpensTheEntrysMenu expects; Play here and Queue it sit one
        // level deeper.
        _screen = open("menu", "  header Picks", "  track Exit", "  track Tide", "contextmenu", "  action Play now | do=play",
                "  folder More", "    action Play here | do=play", "    action Queue it | do=queue");
    }

    /** Long-presses an entry of the browsing screen; returns the intent it sent when the device opened the menu. */
    private Intent press(String entry) {
        waitFor(() -> rows(_screen).contains(entry), entry + " shown");
        row(_screen, entry).performLongClick();
        // getNextStartedActivityForResult removes the intent it returns, so each round of
        // backGoesUpAndClosesAtTheTop gets the intent of its own long press.
        waitFor(() -> shadowOf(_screen).peekNextStartedActivityForResult() != null, "context menu started");
        return shadowOf(_screen).getNextStartedActivityForResult().intent;
    }

    /** Shows the menu in front of the browsing screen, which pauses. */
    private ContextMenuActivity show(Intent intent) {
        // The caller resumes _browse afterwards, as backGoesUpAndClosesAtTheTop does at the end of
        // each round, so the next long press lands on a running screen.
        _browse.pause();
        ContextMenuActivity menu = track(Robolectric.buildActivity(ContextMenuActivity.class, intent)).setup().get();
        waitRows(menu, "Play now", "More");
        return menu;
    }

    @Test
    public void longPressOpensTheEntrysMenu() {
        open();
        Intent intent = press("Tide");
        assertEquals(ContextMenuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tide", intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("numItems", -1));
        assertEquals(0, intent.getIntExtra("depth", -1));
        ContextMenuActivity menu = show(intent);
        assertEquals("Tide", ((TextView) menu.findViewById(R.id.context_menu_title)).getText().toString());
    }

    @Test
    public void choosingOpensLevelsAndCarriesOutActions() {
        open();
        ContextMenuActivity menu = show(press("Tide"));
        tap(menu, "More");
        waitRows(menu, "Play here", "Queue it");
        tap(menu, "Play here");
        // Play here acts on the long-pressed entry, so the device plays Tide and not the first
        // track.
        waitFor(() -> _device.getPlayState() == PlayState.ePlayStatePlay, "playing");
        assertEquals("Tide", _device.getMetadataString());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backGoesUpAndClosesAtTheTop() {
        open();
        // 0: back button, 1: Back key, 2: close button, 3: background
        for (int way = 0; way < 4; way++) {
            ContextMenuActivity menu = show(press("Tide"));
            if (way < 2) {
                tap(menu, "More");
                waitRows(menu, "Play here", "Queue it");
                // Level 0 goes from More back to the top, which must list Play now and More again;
                // level 1 closes the menu from the top.
                for (int level = 0; level < 2; level++) {
                    if (way == 0) {
                        menu.findViewById(R.id.context_menu_back_button).performClick();
                    } else {
                        back(menu);
                    }
                    if (level == 0) {
                        waitRows(menu, "Play now", "More");
                    }
                }
            } else {
                menu.findViewById(way == 2 ? R.id.context_menu_close_button : R.id.context_menu_backgroud).performClick();
            }
            idle();
            assertTrue("way " + way, menu.isFinishing());
            // Every way of closing reports RESULT_OK, and a depth of -1 shows that no context menu
            // level is left open on the device.
            assertEquals(RESULT_OK, shadowOf(menu).getResultCode());
            assertEquals(-1, _device.browser().getCurrentContextMenuDepth());
            _browse.resume();
        }
    }

    @Test
    public void withoutDeviceFinishesAtOnce() {
        // An activity that finishes in onCreate gets no onStart or onPostCreate.
        ContextMenuActivity menu = track(Robolectric.buildActivity(ContextMenuActivity.class,
                new Intent().putExtra("title", "Tide"))).create().get();
        assertTrue(menu.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(menu).getResultCode());
    }
}
