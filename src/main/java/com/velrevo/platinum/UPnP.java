package com.velrevo.platinum;

/**
 * UPnP device platform.
 *
 * Starts and stops the native Platinum UPnP instance.
 */
public class UPnP
{

	private final long cSelf;
	private static native long _init();
	private static native int _start(long _self);
	private static native int _stop(long _self);

	static {
		// Runs once at class load, so the native methods below resolve before any call.
		System.loadLibrary("platinum-jni");
	}

	public UPnP()
	{
		cSelf = _init();
	}

	public int start()
	{
		return _start(cSelf);
	}

	public int stop()
	{
		return _stop(cSelf);
	}
}
