package com.valnovia.ayonstreamcontrol.data;

/**
 * One discovered device as the device list shows it. Multiroom support is only known once the
 * device has been connected.
 */
public class DeviceRowEntry {
    private final String _name;
    private final String _ipAddress;
    private final String _uuid;
    private volatile boolean _multiroomSupported;

    public DeviceRowEntry(String name, String ipAddress, String uuid, boolean multiroomSupported) {
        _name = name;
        _ipAddress = ipAddress;
        _uuid = uuid;
        _multiroomSupported = multiroomSupported;
    }

    public String getName() {
        return _name;
    }

    public String getIpAddress() {
        return _ipAddress;
    }

    public String getUUID() {
        return _uuid;
    }

    public boolean getMultiroomSupported() {
        return _multiroomSupported;
    }

    public void setMultiroomSupported(boolean multiroomSupported) {
        _multiroomSupported = multiroomSupported;
    }
}
