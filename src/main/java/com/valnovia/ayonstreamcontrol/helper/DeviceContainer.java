package com.valnovia.ayonstreamcontrol.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The known devices and the one currently opened. Its observer hears onDeviceListChanged on the
 * main thread.
 */
public class DeviceContainer {
    public interface DeviceEvents {
        void onDeviceListChanged();
    }

    static final Comparator<DeviceManager> BY_NAME = new Comparator<DeviceManager>() {
        @Override
        public int compare(DeviceManager a, DeviceManager b) {
            return a.getDeviceRowEntry().getName().compareToIgnoreCase(b.getDeviceRowEntry().getName());
        }
    };

    private static DeviceContainer _instance;

    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    // Copied on write, so the lists handed out can be iterated while discovery changes them.
    private final List<DeviceManager> _devices = new CopyOnWriteArrayList<>();
    private volatile DeviceManager _currentDevice;
    private volatile DeviceEvents _observer;

    public static synchronized DeviceContainer instance() {
        if (_instance == null)
            _instance = new DeviceContainer();
        return _instance;
    }

    public DeviceManager getCurrentDevice() {
        return _currentDevice;
    }

    public void setCurrentDevice(DeviceManager device) {
        _currentDevice = device;
    }

    public void setObserver(DeviceEvents observer) {
        _observer = observer;
    }

    public List<DeviceManager> getAll() {
        return _devices;
    }

    public DeviceManager get(String uuid) {
        for (DeviceManager dm : _devices) {
            if (dm.getDeviceRowEntry().getUUID().equals(uuid))
                return dm;
        }
        return null;
    }

    public void add(DeviceManager device) {
        _devices.add(device);
    }

    /**
     * Drops the device and its connection, and tells the observer.
     */
    public void remove(DeviceManager device) {
        _devices.remove(device);
        if (_currentDevice == device)
            _currentDevice = null;
        device.disconnect();
        notifyDeviceListChanged();
    }

    public void clearAll() {
        for (DeviceManager dm : _devices)
            dm.disconnect();
        _devices.clear();
        _currentDevice = null;
    }

    /**
     * Pings every device on the calling thread; a device that no longer answers is dead and is
     * removed.
     */
    public void pingAll() {
        for (DeviceManager dm : _devices) {
            if (!dm.ping())
                remove(dm);
        }
    }

    /**
     * Connects the devices on a background thread without reporting to their connection
     * callbacks; the list is told afterwards, since groups are known only once connected.
     */
    public void connectAll() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DeviceManager dm : _devices)
                    dm.connect();
                notifyDeviceListChanged();
            }
        }).start();
    }

    public void disconnectAll() {
        for (DeviceManager dm : _devices)
            dm.disconnect();
    }

    /**
     * The devices by name, each group's source followed by its receivers. A receiver whose source
     * is unknown stands on its own.
     */
    public List<DeviceManager> toSortedGroupedList() {
        List<DeviceManager> sorted = new ArrayList<>(_devices);
        sorted.sort(BY_NAME);
        List<DeviceManager> grouped = new ArrayList<>();
        for (DeviceManager dm : sorted) {
            if (dm.getParent() == null || dm.getParent() == dm) {
                grouped.add(dm);
                grouped.addAll(dm.getChildList());
            }
        }
        // Receivers of receivers are not nested further; they follow at the end.
        for (DeviceManager dm : sorted) {
            if (!grouped.contains(dm))
                grouped.add(dm);
        }
        return grouped;
    }

    public void notifyDeviceListChanged() {
        _mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceEvents observer = _observer;
                if (observer != null)
                    observer.onDeviceListChanged();
            }
        });
    }
}
