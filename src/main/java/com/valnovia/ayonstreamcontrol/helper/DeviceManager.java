/*
 * Represents one device: it connects to it, keeps what it reports and relays its events. The
 * StreamControlRemoteBrowserManager made in the constructor calls the Observer methods. These
 * store volume, mute, play state and metadata in volatile fields first, then post to the
 * registered browser, player or utils callbacks, and for some events send a local broadcast.
 * connect, disconnect, joinGroup and leaveGroup are synchronized, so one connection change runs at
 * a time. Group membership is kept as the source's uuid and resolved against DeviceContainer when
 * the parent or children are asked for.
 */
package com.valnovia.ayonstreamcontrol.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.valnovia.ayonstreamcontrol.AyonStreamControlApp;
import com.valnovia.ayonstreamcontrol.data.DeviceRowEntry;
import com.valnovia.observer.RemoteBrowserManager;
import com.valnovia.remotebrowser.Alert;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.IntVector;
import com.valnovia.remotebrowser.Message;
import com.valnovia.remotebrowser.PlayState;
import com.valnovia.remotebrowser.PlayStatus;
import com.valnovia.remotebrowser.RandomMode;
import com.valnovia.remotebrowser.RemoteBrowser;
import com.valnovia.remotebrowser.RepeatMode;
import com.valnovia.remotebrowser.StandbyState;
import com.valnovia.remotebrowser.ViewType;
import com.valnovia.remotebrowser.VolumeStatus;
import com.valnovia.streamupnpbrowserobserver.StreamUPnPBrowserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * One device: its connection through a StreamControlRemoteBrowserManager, whose Observer it is,
 * what the device reports and the callbacks registered with it. Device callbacks arrive on the
 * thread that made the request; each is posted to the main thread before it is handed on.
 */
public class DeviceManager implements RemoteBrowserManager.Observer {
    private static final String TAG = "DeviceManager";

    public interface DeviceManagerUtilsCallback {
        void onAlert(DeviceManager senderDevice, Alert alert);
        void onMessage(DeviceManager senderDevice, Message message);
        void onCloseMessage(DeviceManager senderDevice);
        void onContextMenu(DeviceManager senderDevice, ContextMenu menu);
        void onContextMenuViewChanged();
        void onClientDisconnected();
        void onShutdown();
    }

    public interface DeviceManagerBrowserCallback {
        void onViewChanged();
        void onNumItemsChanged(int numItems);
        void onViewTypeChanged(ViewType viewType);
    }

    public interface DeviceManagerPlayerCallback {
        void onPlayStatusChanged(PlayStatus status);
        void onPlayTimeChanged(int time);
        void onVolumeChanged(int volume);
        void onMuteChanged(boolean muted);
        void onRepeatChanged(RepeatMode mode);
        void onShuffleChanged(RandomMode mode);
    }

    public interface DeviceManagerConnectionCallback {
        void onConnectionAvailable();
        void onConnectionNotAvailable();
        void onConnectSuccess();
        void onConnectFailed();
        void onDisconnectSuccess();
        void onDisconnectFailed();
    }

    /**
     * Every callback and broadcast is posted through this handler, so listeners always run on the
     * main thread.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    private final DeviceRowEntry _deviceRowEntry;
    private final StreamControlRemoteBrowserManager _manager;
    /**
     * Copy-on-write, so the main thread can iterate while callbacks are added or removed from
     * other threads; addIfAbsent means a callback registered twice is called once.
     */
    private final CopyOnWriteArrayList<DeviceManagerUtilsCallback> _utilsCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<DeviceManagerBrowserCallback> _browserCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<DeviceManagerPlayerCallback> _playerCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Only one connection callback is kept; setting a new one replaces the old, and null drops
     * later results.
     */
    private volatile DeviceManagerConnectionCallback _connectionCallback;

    private volatile boolean _connected = false;
    /**
     * Written only by ping.
     */
    private volatile boolean _dead = false;
    private volatile boolean _isSpeakerSystem = false;
    private volatile boolean _newPlaybackSelected = false;
    // uuid of the group source this device receives from, "" when it is in no group
    private volatile String _parentUUID = "";
    // A negative volume means "not known yet" and keeps the device list's slider disabled.
    private volatile int _minVolume = 0, _maxVolume = 100, _volumeStep = 1, _currentVolume = -1;
    private volatile boolean _mute = false;
    private volatile PlayState _playState;
    private volatile String _metadata = "";

    public DeviceManager(DeviceRowEntry deviceRowEntry) {
        _deviceRowEntry = deviceRowEntry;
        // Creating the manager loads the native library that the remotebrowser enums need.
        _manager = new StreamControlRemoteBrowserManager(this);
        _playState = PlayState.ePlayStateStop;
    }

    public RemoteBrowser browser() {
        return _manager.browser();
    }

    public StreamControlRemoteBrowserManager streamControlRemoteBrowserManager() {
        return _manager;
    }

    public DeviceRowEntry getDeviceRowEntry() {
        return _deviceRowEntry;
    }

    /*--- connection ---*/

    public boolean isConnected() {
        return _connected;
    }

    public boolean isDead() {
        return _dead;
    }

    /**
     * Connects on the calling thread unless connected already, then reads the device's multiroom
     * support and group.
     */
    public synchronized boolean connect() {
        // An already connected device returns true without contacting it. A failed connect leaves
        // _connected false, and multiroom support and group are read only after a success. Because
        // the method is synchronized, a second caller waits and then sees _connected already true.
        if (!_connected && browser().connect(_deviceRowEntry.getIpAddress())) {
            _connected = true;
            _deviceRowEntry.setMultiroomSupported(browser().isMultiroomSupported());
            readGroup();
        }
        return _connected;
    }

    /**
     * Connects on a background thread; the result reaches the connection callback through
     * onConnectSuccess or onConnectFailed.
     */
    public void connectAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // connect runs on the new thread; only the outcome is posted to the main thread.
                postConnection(connect() ? DeviceManagerConnectionCallback::onConnectSuccess
                        : DeviceManagerConnectionCallback::onConnectFailed);
            }
        }).start();
    }

    public synchronized void disconnect() {
        if (_connected) {
            // The flag is cleared before the browser call, so a reentrant disconnect does nothing.
            _connected = false;
            browser().disconnect();
            postConnection(DeviceManagerConnectionCallback::onDisconnectSuccess);
        }
    }

    /**
     * Disconnects (when asked to) and forgets the volume and play state the device reported.
     */
    public void reset(boolean disconnect) {
        if (disconnect)
            disconnect();
        // Cleared even when no disconnect was asked for, so the next connect really reconnects;
        // the volume of -1 disables the list's slider again.
        _connected = false;
        _currentVolume = -1;
        _mute = false;
        _playState = PlayState.ePlayStateStop;
        _metadata = "";
        _newPlaybackSelected = false;
    }

    /**
     * Pings the device on a background thread; the answer reaches the connection callback through
     * onConnectionAvailable or onConnectionNotAvailable.
     */
    public void isAvailableForConnect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                postConnection(ping() ? DeviceManagerConnectionCallback::onConnectionAvailable
                        : DeviceManagerConnectionCallback::onConnectionNotAvailable);
            }
        }).start();
    }

    /**
     * Asks the UPnP browser whether the device still answers; one that does not is dead.
     */
    boolean ping() {
        StreamUPnPBrowserManager upnp = StreamUPnPBrowserManager.instance();
        // Discovery.update locks the same object, so a ping never runs during a server listing.
        synchronized (upnp) {
            _dead = !upnp.browser().ping(_deviceRowEntry.getUUID());
        }
        return !_dead;
    }

    public void setConnectionCallback(DeviceManagerConnectionCallback callback) {
        _connectionCallback = callback;
    }

    /*--- multiroom group ---*/

    private void readGroup() {
        String source = browser().getGroupSource();
        // A null source means no group, so hasParent turns false.
        _parentUUID = (source == null) ? "" : source;
    }

    public synchronized boolean joinGroup(String sourceUUID) {
        // Connects first if needed; a failed connect returns false without trying to join.
        if (!connect())
            return false;
        boolean done = browser().joinGroup(sourceUUID);
        // Read back whether or not the join worked, so _parentUUID follows what the device
        // reports.
        readGroup();
        return done;
    }

    public synchronized boolean leaveGroup() {
        if (!connect())
            return false;
        boolean done = browser().leaveGroup();
        readGroup();
        return done;
    }

    public String getParentUUID() {
        return _parentUUID;
    }

    public boolean hasParent() {
        return !_parentUUID.isEmpty();
    }

    /**
     * The device itself when it receives from no group; null when its group source is not among
     * the known devices.
     */
    public DeviceManager getParent() {
        // Example: a device with parent uuid "" returns itself; one whose uuid names a known
        // device returns that device; one naming an unknown uuid returns null.
        return hasParent() ? DeviceContainer.instance().get(_parentUUID) : this;
    }

    /**
     * The known devices that receive from this one, by name.
     */
    public List<DeviceManager> getChildList() {
        List<DeviceManager> children = new ArrayList<>();
        for (DeviceManager dm : DeviceContainer.instance().getAll()) {
            // Compares with the other device's field directly; skipping this device keeps it out
            // of its own children.
            if (dm != this && _deviceRowEntry.getUUID().equals(dm._parentUUID))
                children.add(dm);
        }
        children.sort(DeviceContainer.BY_NAME);
        return children;
    }

    public boolean hasChild() {
        // Builds the whole child list on each call, walking every known device.
        return !getChildList().isEmpty();
    }

    public boolean is_isSpeakerSystem() {
        return _isSpeakerSystem;
    }

    public void set_isSpeakerSystem(boolean isSpeakerSystem) {
        _isSpeakerSystem = isSpeakerSystem;
    }

    /*--- reported state ---*/

    public int getMinVolume() {
        return _minVolume;
    }

    public int getMaxVolume() {
        return _maxVolume;
    }

    public int getVolumeStep() {
        return _volumeStep;
    }

    public int getCurrentVolume() {
        return _currentVolume;
    }

    public boolean getMute() {
        return _mute;
    }

    public PlayState getPlayState() {
        return _playState;
    }

    /**
     * "artist – title" of what plays, or just the title when there is no artist.
     */
    public String getMetadataString() {
        return _metadata;
    }

    public void setNewPlaybackSelected(boolean newPlaybackSelected) {
        _newPlaybackSelected = newPlaybackSelected;
    }

    public boolean movePlaylistItems(int[] toMoveIds, int targetId) {
        // The ids are wrapped in an IntVector for the browser, whose answer is returned.
        return browser().movePlaylistItems(new IntVector(toMoveIds), targetId);
    }

    /*--- registered callbacks ---*/

    public void addManagerUtilsCallback(DeviceManagerUtilsCallback callback) {
        _utilsCallbacks.addIfAbsent(callback);
    }

    public void removeManagerUtilsCallback(DeviceManagerUtilsCallback callback) {
        _utilsCallbacks.remove(callback);
    }

    public void addManagerBrowserCallback(DeviceManagerBrowserCallback callback) {
        _browserCallbacks.addIfAbsent(callback);
    }

    public void removeManagerBrowserCallback(DeviceManagerBrowserCallback callback) {
        _browserCallbacks.remove(callback);
    }

    public void addManagerPlayerCallback(DeviceManagerPlayerCallback callback) {
        _playerCallbacks.addIfAbsent(callback);
    }

    public void removeManagerPlayerCallback(DeviceManagerPlayerCallback callback) {
        _playerCallbacks.remove(callback);
    }

    public void showSubscribers() {
        Log.d(TAG, _deviceRowEntry.getName() + ": utils " + _utilsCallbacks.size() + ", browser "
                + _browserCallbacks.size() + ", player " + _playerCallbacks.size()
                + ", connection " + (_connectionCallback != null));
    }

    private <T> void post(final List<T> callbacks, final Consumer<T> call) {
        _mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs over the list as it stands when the runnable runs, not when it was posted,
                // so a callback removed in between is not called.
                for (T callback : callbacks)
                    call.accept(callback);
            }
        });
    }

    private void postConnection(final Consumer<DeviceManagerConnectionCallback> call) {
        _mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs; with no callback set, the result is dropped.
                DeviceManagerConnectionCallback callback = _connectionCallback;
                if (callback != null)
                    call.accept(callback);
            }
        });
    }

    private void broadcast(final String action) {
        _mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The intent carries only the action; the new values are already in this object's
                // fields, set before the broadcast is posted.
                LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).sendBroadcast(new Intent(action));
            }
        });
    }

    /*--- RemoteBrowserManager.Observer: the values are copied here, the native objects are reused ---*/

    @Override
    public void onNumItemsChanged(final int nitems) {
        post(_browserCallbacks, cb -> cb.onNumItemsChanged(nitems));
    }

    @Override
    public void onViewChanged() {
        post(_browserCallbacks, DeviceManagerBrowserCallback::onViewChanged);
    }

    @Override
    public void onViewTypeChanged(final ViewType viewType) {
        post(_browserCallbacks, cb -> cb.onViewTypeChanged(viewType));
    }

    @Override
    public void onPlayTimeChanged(final int playTimeMs) {
        post(_playerCallbacks, cb -> cb.onPlayTimeChanged(playTimeMs));
    }

    @Override
    public void onPlayStatusChanged(PlayStatus playStatus) {
        // Only play state, title and artist are copied; every other field of the copy keeps the
        // value a new PlayStatus has.
        final PlayStatus status = new PlayStatus();
        status.set_playState(playStatus.get_playState());
        status.set_title(playStatus.get_title());
        status.set_metaArtist(playStatus.get_metaArtist());
        // Stored before posting, so a callback that calls getPlayState sees the new state.
        _playState = status.get_playState();
        // Example: artist "X" and title "Y" give "X – Y"; an empty artist gives just "Y".
        _metadata = status.get_metaArtist().isEmpty() ? status.get_title()
                : status.get_metaArtist() + " – " + status.get_title();
        post(_playerCallbacks, cb -> cb.onPlayStatusChanged(status));
        broadcast("play_status_changed");
    }

    @Override
    public void onVolumeStatusChanged(VolumeStatus volumeStatus) {
        _minVolume = volumeStatus.get_min();
        _maxVolume = volumeStatus.get_max();
        // The device list divides by the step, so it is never zero.
        _volumeStep = Math.max(1, volumeStatus.get_step());
        _mute = volumeStatus.get_mute();
        // Copied to a final local so the lambda delivers the value from this report.
        final int volume = volumeStatus.get_current();
        _currentVolume = volume;
        post(_playerCallbacks, cb -> cb.onVolumeChanged(volume));
        broadcast("volumeStatus_changed");
    }

    @Override
    public void onMuteChanged(final boolean isMuted) {
        _mute = isMuted;
        post(_playerCallbacks, cb -> cb.onMuteChanged(isMuted));
        broadcast("mute_changed");
    }

    @Override
    public void onStandbyStateChanged(StandbyState state) {
        // The standby state is not stored; listeners only get the broadcast.
        broadcast("standbyState_changed");
    }

    @Override
    public void onShuffleChanged(final RandomMode randomMode) {
        post(_playerCallbacks, cb -> cb.onShuffleChanged(randomMode));
    }

    @Override
    public void onRepeatChanged(final RepeatMode repeatMode) {
        post(_playerCallbacks, cb -> cb.onRepeatChanged(repeatMode));
    }

    @Override
    public void onClientDisconnected() {
        // Only the flag is cleared and browser().disconnect is not called, so a later connect
        // reconnects; the connection callback is not told.
        _connected = false;
        post(_utilsCallbacks, DeviceManagerUtilsCallback::onClientDisconnected);
    }

    @Override
    public void onContextMenu() {
        // The menu is fetched on the reporting thread, while the menu depth is checked later, on
        // the main thread, at delivery.
        final ContextMenu menu = _manager.getContextMenu();
        _mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A menu closed in the meantime is not handed on.
                if (browser().getCurrentContextMenuDepth() >= 0) {
                    // Iterated here rather than through post, because the depth check must run on
                    // the main thread just before delivery.
                    for (DeviceManagerUtilsCallback callback : _utilsCallbacks)
                        callback.onContextMenu(DeviceManager.this, menu);
                }
            }
        });
    }

    @Override
    public void onMessage() {
        // Fetched at once on the reporting thread; only delivery is posted.
        final Message message = _manager.getMessage();
        post(_utilsCallbacks, cb -> cb.onMessage(this, message));
    }

    @Override
    public void onAlert() {
        final Alert alert = _manager.getAlert();
        post(_utilsCallbacks, cb -> cb.onAlert(this, alert));
    }

    @Override
    public void onShutdown() {
        post(_utilsCallbacks, DeviceManagerUtilsCallback::onShutdown);
    }

    @Override
    public void onOpenApp(String appId) {
        // Both requests are only logged.
        Log.d(TAG, "onOpenApp " + appId);
    }

    @Override
    public void openLinkOnController(String url) {
        Log.d(TAG, "openLinkOnController " + url);
    }
}
