/*
 * Checks that a browse request started off the main thread delivers its view-change callbacks on
 * the main looper, in a fixed order. A single device is set up whose menu holds a folder with two
 * tracks. Browsing item 0 is expected to report a list view type, then a view change, then two
 * items.
 */
package com.valnovia.ayonstreamcontrol.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.valnovia.ayonstreamcontrol.AppFixture;
import com.valnovia.remotebrowser.ViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The hand-on of a view change; DeviceListTest covers play status, volume, mute and "Network Error". */
@RunWith(RobolectricTestRunner.class)
public class RemoteBrowserManagerTest extends AppFixture {
    @Test
    public void viewChangeOnARequestThreadReachesTheCallbacksOnTheMainThreadInOrder() throws InterruptedException {
        writeDevices(device("Loft", "127.0.0.42", "loft", false, "menu", "  folder Albums", "    track Dawn", "    track Dusk"));
        startDeviceList(1);
        DeviceManager dm = DeviceContainer.instance().getAll().get(0);
        // A concurrent list, because callbacks may add to it while the test thread polls its size.
        List<String> heard = new CopyOnWriteArrayList<>();
        // A one-element array lets the anonymous callback set a flag the test can read afterwards.
        boolean[] offMain = {false};
        dm.addManagerBrowserCallback(new DeviceManager.DeviceManagerBrowserCallback() {
            public void onViewChanged() { hear("view"); }
            public void onNumItemsChanged(int numItems) { hear("items " + numItems); }
            public void onViewTypeChanged(ViewType viewType) { hear(viewType.toString()); }

            private void hear(String what) {
                heard.add(what);
                // The OR keeps the flag set once any callback runs away from the main looper.
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        Thread request = new Thread(() -> dm.streamControlRemoteBrowserManager().browseItem(0));
        request.start();
        request.join();
        // The join only shows that the request has returned, so this waits until all three
        // callbacks have arrived.
        waitFor(() -> heard.size() == 3, "3 callbacks");
        assertEquals(Arrays.asList("eViewTypeList", "view", "items 2"), heard);
        assertFalse(offMain[0]);
    }
}
