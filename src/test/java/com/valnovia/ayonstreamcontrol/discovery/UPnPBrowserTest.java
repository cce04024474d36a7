/*
 * Drives the UPnP browser directly on one written media server: list servers, connect, browse into
 * a folder and back, read a track's media data and disconnect, while an observer records what the
 * manager reports. The observer replaces Discovery for the test and is put back in finally, so
 * Discovery receives the manager's notices again even if an assertion fails.
 */
package com.valnovia.ayonstreamcontrol.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovia.ayonstreamcontrol.AppFixture;
import com.valnovia.streamupnpbrowser.CodecType;
import com.valnovia.streamupnpbrowser.ConnectionState;
import com.valnovia.streamupnpbrowser.MediaData;
import com.valnovia.streamupnpbrowser.StreamUPnPBrowser;
import com.valnovia.streamupnpbrowserobserver.StreamUPnPBrowserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UPnPBrowserTest extends AppFixture {
    @Test
    public void browsesAServersMediaAndTellsTheObserver() {
        writeDevices(device("Loft", "127.0.0.41", "loft", false, "media", "  folder Albums",
                "    track Dawn | artist=Ana | album=Early | art=http://127.0.0.1/early.png | uri=http://127.0.0.1/dawn.flac | mime=audio/flac | codec=flac",
                "  track Dusk"));
        // Each notice is stored as a string in arrival order and checked as a whole at the end.
        final List<String> heard = new ArrayList<>();
        StreamUPnPBrowserManager manager = StreamUPnPBrowserManager.instance();
        manager.setObserver(new StreamUPnPBrowserManager.Observer() {
            public void onViewChanged() { heard.add("view"); }
            public void onNumItemsChanged(int items) { heard.add("items " + items); }
            public void onServerListChanged() {}
            public void onClientDisconnected() { heard.add("disconnected"); }
        });
        StreamUPnPBrowser browser = manager.browser();
        // Discovery lists servers on its own thread under the same lock; connect indexes the last listing.
        synchronized (manager) {
            try {
                assertEquals(uid("loft"), browser.listServers().get(0).get_key());
                // connect(0) takes the first server of that listing, Loft.
                assertTrue(browser.connect(0));
                assertEquals(ConnectionState.eStateConnected, browser.getConnectionState());
                assertTrue(browser.browseItem(0));
                assertEquals("Albums", browser.getCurrentTitle());
                assertEquals("/Albums", browser.getCurrentPath());
                // The first 15 items from index 0; Albums holds only Dawn.
                MediaData track = browser.getItems(0, 15).get(0).get_mediaData();
                assertEquals(Arrays.asList("Dawn", "Ana", "Early", "http://127.0.0.1/early.png", "http://127.0.0.1/dawn.flac", "audio/flac"),
                        Arrays.asList(track.get_title(), track.get_artist(), track.get_album(), track.get_albumArtUri(), track.get_playUri(), track.get_mimeType()));
                assertEquals(CodecType.eCodec_Flac, track.get_codec());
                assertTrue(browser.browseParent());
                // Back at the top, Albums is item 0 and Dusk item 1.
                assertEquals("Dusk", browser.getItems(0, 15).get(1).get_name());
                assertTrue(browser.disconnect(false));
                assertEquals(ConnectionState.eStateDisconnected, browser.getConnectionState());
            } finally {
                manager.setObserver(Discovery.instance());
            }
        }
        // Connecting gives "view" and "items 2" (Albums, Dusk), entering Albums "view" and "items
        // 1", going back "view" and "items 2", and the disconnect its own notice.
        assertEquals(Arrays.asList("view", "items 2", "view", "items 1", "view", "items 2", "disconnected"), heard);
    }
}
