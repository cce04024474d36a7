/*
 * Relays the remote browser's callbacks to one Observer and passes the app's browse commands on to
 * the browser the base class holds in _browser. Most callbacks are forwarded unchanged. Context
 * menus, messages and alerts are copied into volatile fields before the observer is told, so the
 * observer's no-argument callback can fetch them through the getters. The command methods use
 * _browser without a null check, so callers test isBrowserSet first.
 */
package com.valnovia.ayonstreamcontrol.helper;

import com.valnovia.observer.RemoteBrowserManager;
import com.valnovia.remotebrowser.Alert;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.Message;
import com.valnovia.remotebrowser.PlayStatus;
import com.valnovia.remotebrowser.RandomMode;
import com.valnovia.remotebrowser.RepeatMode;
import com.valnovia.remotebrowser.StandbyState;
import com.valnovia.remotebrowser.ViewType;
import com.valnovia.remotebrowser.VolumeStatus;

/**
 * Receives the remote browser's callbacks and hands each on to its Observer, on the thread the
 * browser called back on. Observer.onContextMenu, onMessage and onAlert take no argument, so the
 * last context menu, message and alert are kept as copies for the observer to read.
 */
public class StreamControlRemoteBrowserManager extends RemoteBrowserManager {
    private final Observer _observer;
    /**
     * Starts as an empty ContextMenu rather than null, so getContextMenu has something to return
     * before the first callback. The fields are volatile because they are written on the browser's
     * callback thread and may be read on another.
     */
    private volatile ContextMenu _contextMenu = new ContextMenu();
    private volatile Message _message = new Message();
    private volatile Alert _alert = new Alert();

    public StreamControlRemoteBrowserManager(Observer observer) {
        super();
        _observer = observer;
    }

    public ContextMenu getContextMenu() {
        return _contextMenu;
    }

    public Message getMessage() {
        return _message;
    }

    public Alert getAlert() {
        return _alert;
    }

    /**
     * _browser is inherited from RemoteBrowserManager; the command methods below need it set.
     */
    public boolean isBrowserSet() {
        return _browser != null;
    }

    public void refresh() {
        _browser.refresh();
    }

    public void playItem(int pos) {
        _browser.playItem(pos);
    }

    public void browseItem(int pos) {
        _browser.browseItem(pos);
    }

    /**
     * Passes the entry's position together with the text the user typed for it.
     */
    public void invokeQuery(int pos, String query) {
        _browser.invokeQuery(pos, query);
    }

    public void browseIntoContextMenu(int pos) {
        _browser.browseIntoContextMenu(pos);
    }

    public void browseContextMenuParent() {
        _browser.browseContextMenuParent();
    }

    @Override
    public void onNumItemsChanged(int numItems) {
        _observer.onNumItemsChanged(numItems);
    }

    @Override
    public void onViewChanged() {
        _observer.onViewChanged();
    }

    @Override
    public void onPlayTimeChanged(int playTimeMs) {
        _observer.onPlayTimeChanged(playTimeMs);
    }

    @Override
    public void onPlayStatusChanged(PlayStatus playStatus) {
        _observer.onPlayStatusChanged(playStatus);
    }

    @Override
    public void onViewTypeChanged(ViewType viewType) {
        _observer.onViewTypeChanged(viewType);
    }

    @Override
    public void onStandbyStateChanged(StandbyState state) {
        _observer.onStandbyStateChanged(state);
    }

    @Override
    public void onShuffleChanged(RandomMode randomMode) {
        _observer.onShuffleChanged(randomMode);
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        _observer.onMuteChanged(isMuted);
    }

    @Override
    public void onRepeatChanged(RepeatMode repeatMode) {
        _observer.onRepeatChanged(repeatMode);
    }

    @Override
    public void onVolumeStatusChanged(VolumeStatus volumeStatus) {
        _observer.onVolumeStatusChanged(volumeStatus);
    }

    @Override
    public void onClientDisconnected() {
        _observer.onClientDisconnected();
    }

    @Override
    public void onContextMenu(ContextMenu contextMenu) {
        // The field is replaced before the observer runs, because the observer reads the menu back
        // through getContextMenu. Reversing the two lines would hand it the previous menu.
        _contextMenu = new ContextMenu(contextMenu);
        _observer.onContextMenu();
    }

    @Override
    public void onMessage(Message message) {
        // As with the context menu, the copy must be stored before onMessage so getMessage returns
        // this message.
        _message = new Message(message);
        _observer.onMessage();
    }

    @Override
    public void onAlert(Alert alert) {
        // Stored before the notification for the same reason; getAlert returns this copy until the
        // next alert.
        _alert = new Alert(alert);
        _observer.onAlert();
    }

    @Override
    public void onShutdown() {
        _observer.onShutdown();
    }

    @Override
    public void onOpenApp(String appId) {
        _observer.onOpenApp(appId);
    }

    /**
     * The URL goes to the observer, which opens it on the controller side.
     */
    @Override
    public void openLinkOnController(String url) {
        _observer.openLinkOnController(url);
    }
}
