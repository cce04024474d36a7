/*
 * Keeps the device container in step with the servers the UPnP browser lists. Starting, stopping,
 * refreshing, grouping and ungrouping each queue a task on one worker thread, so they run one at a
 * time in the order they were asked for. update lists the servers under the browser manager's
 * lock, adds a DeviceManager for each unknown key, removes those no longer listed, then connects
 * the new ones and posts a list change. While discovery runs, a server-list change reported by the
 * browser queues another update.
 */
package com.valnovia.ayonstreamcontrol.discovery;

import android.util.Log;

import com.valnovia.ayonstreamcontrol.data.DeviceRowEntry;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.streamupnpbrowser.Server;
import com.valnovia.streamupnpbrowser.ServerVector;
import com.valnovia.streamupnpbrowserobserver.StreamUPnPBrowserManager;
import com.velrevo.platinum.UPnP;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the devices through the UPnP browser and keeps DeviceContainer in step with the servers it
 * lists. All work runs in order on one background thread; the container's observer hears every
 * listing and every group change through onDeviceListChanged.
 */
public class Discovery implements StreamUPnPBrowserManager.Observer {
    private static final String TAG = "Discovery";

    private static Discovery _instance;

    /**
     * _upnp and _upnpStarted are read and written only by tasks on this single thread, so they
     * need no volatile.
     */
    private final ExecutorService _worker = Executors.newSingleThreadExecutor();
    private UPnP _upnp;
    private boolean _upnpStarted = false;
    /**
     * Read by onServerListChanged, which can run on a thread other than the worker.
     */
    private volatile boolean _running = false;
    // Set while listServers runs: the list change it reports is merged by that same listing.
    private volatile boolean _listing = false;

    public static synchronized Discovery instance() {
        if (_instance == null)
            _instance = new Discovery();
        return _instance;
    }

    public boolean isRunning() {
        return _running;
    }

    /**
     * _running is set at once, so list changes already trigger refreshes before the queued start
     * has run.
     */
    public void startDiscovery() {
        _running = true;
        _worker.execute(new Runnable() {
            @Override
            public void run() {
                // The UPnP object is made and the observer registered on the first start only;
                // later starts reuse both.
                if (_upnp == null) {
                    _upnp = new UPnP();
                    StreamUPnPBrowserManager.instance().setObserver(Discovery.this);
                }
                // _upnpStarted becomes true only when start returns 0, so a failed start is tried
                // again on the next start; update runs either way.
                if (!_upnpStarted)
                    _upnpStarted = _upnp.start() == 0;
                update();
            }
        });
    }

    public void stopDiscovery() {
        _running = false;
        _worker.execute(new Runnable() {
            @Override
            public void run() {
                // A stop that returns non-zero leaves _upnpStarted true, so a later stop tries
                // again.
                if (_upnpStarted)
                    _upnpStarted = _upnp.stop() != 0;
            }
        });
    }

    /**
     * Both tasks go to the same single thread, so the stop has finished before the start runs.
     */
    public void restartDiscovery() {
        stopDiscovery();
        startDiscovery();
    }

    /**
     * Lists the servers again.
     */
    public void refreshDiscovery() {
        _worker.execute(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    /**
     * The dragged device joins the target's group.
     */
    public void group(final DeviceRowEntry dragged, final DeviceRowEntry target) {
        _worker.execute(new Runnable() {
            @Override
            public void run() {
                // A device the container does not know is skipped without a log, but the list is
                // still told.
                DeviceManager dm = DeviceContainer.instance().get(dragged.getUUID());
                if (dm != null && !dm.joinGroup(target.getUUID()))
                    Log.e(TAG, dragged.getName() + " could not join " + target.getName());
                // Posted even after a failed join, because joinGroup reads the group back from the
                // device either way.
                DeviceContainer.instance().notifyDeviceListChanged();
            }
        });
    }

    public void ungroup(final DeviceRowEntry device) {
        _worker.execute(new Runnable() {
            @Override
            public void run() {
                DeviceManager dm = DeviceContainer.instance().get(device.getUUID());
                if (dm != null && !dm.leaveGroup())
                    Log.e(TAG, device.getName() + " could not leave its group");
                DeviceContainer.instance().notifyDeviceListChanged();
            }
        });
    }

    @Override
    public void onServerListChanged() {
        // Skipped while discovery is stopped, and while a listing is running, so a listing does
        // not queue a second, redundant update.
        if (_running && !_listing)
            refreshDiscovery();
    }

    @Override
    public void onViewChanged() {}

    @Override
    public void onNumItemsChanged(int items) {}

    @Override
    public void onClientDisconnected() {}

    /**
     * Each listed server (key = uuid, name, path = address) that is new becomes a device in the
     * container and is connected, which tells its multiroom support and group; devices no longer
     * listed leave.
     */
    private void update() {
        DeviceContainer container = DeviceContainer.instance();
        StreamUPnPBrowserManager upnp = StreamUPnPBrowserManager.instance();
        Set<String> listed = new HashSet<>();
        List<DeviceManager> added = new ArrayList<>();
        // DeviceManager.ping takes the same lock, so a ping never overlaps this listing.
        synchronized (upnp) {
            _listing = true;
            ServerVector servers = upnp.browser().listServers();
            _listing = false;
            for (int i = 0; i < servers.size(); i++) {
                Server server = servers.get(i);
                listed.add(server.get_key());
                if (container.get(server.get_key()) == null) {
                    // Multiroom support starts as false; connect reads the real value.
                    DeviceManager dm = new DeviceManager(new DeviceRowEntry(server.get_name(), server.get_path(), server.get_key(), false));
                    container.add(dm);
                    added.add(dm);
                }
            }
        }
        // The container's list is copy-on-write, so removing while iterating is allowed; each
        // remove also disconnects the device and posts a list change. Example: known A and B,
        // listed B and C: C is added, A is removed, then C is connected.
        for (DeviceManager dm : container.getAll()) {
            if (!listed.contains(dm.getDeviceRowEntry().getUUID()))
                container.remove(dm);
        }
        // Connected after the lock is released, one after another on this worker, so slow connects
        // do not hold the browser lock.
        for (DeviceManager dm : added)
            dm.connect();
        // Posted after the connects, so the groups that connect has read are shown.
        container.notifyDeviceListChanged();
    }
}
