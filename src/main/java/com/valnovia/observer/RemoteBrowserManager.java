/*
 * Loading this class loads two native libraries. Each instance creates one RemoteBrowser with
 * itself passed as the observer, and browser() returns it. The nested Observer interface lists the
 * callbacks a listener implements, covering list, view, playback, standby, shuffle, mute, repeat,
 * volume, disconnect, menu, message, alert, shutdown, open-app and open-link events.
 */
package com.valnovia.observer;

import com.valnovia.remotebrowser.PlayStatus;
import com.valnovia.remotebrowser.RandomMode;
import com.valnovia.remotebrowser.RemoteBrowser;
import com.valnovia.remotebrowser.RemoteBrowserObserver;
import com.valnovia.remotebrowser.RepeatMode;
import com.valnovia.remotebrowser.StandbyState;
import com.valnovia.remotebrowser.ViewType;
import com.valnovia.remotebrowser.VolumeStatus;

public class RemoteBrowserManager extends RemoteBrowserObserver {
    // Loads the native libraries when the class is initialized.
    static {
        // If either library cannot be found, loadLibrary throws UnsatisfiedLinkError, class
        // initialization fails, and the class cannot be used.
        System.loadLibrary("c++_shared");
        System.loadLibrary("StreamSDKConLib");
    }

    private static final String TAG = "RemoteBrowserManager";

    public interface Observer {
        void onNumItemsChanged(int nitems);

        void onViewChanged();

        void onPlayTimeChanged(int playTimeMs);

        void onPlayStatusChanged(PlayStatus playStatus);

        void onViewTypeChanged(ViewType viewType);

        void onStandbyStateChanged(StandbyState state);

        void onShuffleChanged(RandomMode randomMode);

        void onMuteChanged(boolean isMuted);

        void onRepeatChanged(RepeatMode repeatMode);

        void onVolumeStatusChanged(VolumeStatus volumeStatus);

        void onClientDisconnected();

        void onContextMenu();

        void onMessage();

        void onAlert();

        void onShutdown();

        void onOpenApp(String appId);

        void openLinkOnController(String url);
    }

    /**
     * This runs as a field initializer, before the body of any subclass constructor, so this is
     * handed to the native side while subclass fields still hold their defaults.
     */
    protected RemoteBrowser _browser = RemoteBrowser.createRemoteBrowser(this);

    protected RemoteBrowserManager() {
    }

    public RemoteBrowser browser() {
        return _browser;
    }
}
