/*
 * Loads the native libraries, owns one native browser, and forwards its four callbacks to a single
 * optional Java listener. The constructor creates the browser with this manager as its observer,
 * and instance() hands out one shared manager that is created on first use.
 */
package com.valnovia.streamupnpbrowserobserver;

import com.valnovia.streamupnpbrowser.StreamUPnPBrowser;
import com.valnovia.streamupnpbrowser.StreamUPnPBrowserObserver;

public class StreamUPnPBrowserManager extends StreamUPnPBrowserObserver
{
    static
	{
    	// Loaded in dependency order before StreamUPnPLib. Only Neptune and Platinum failures are
    	// caught and printed, so other failures still throw.
    	System.loadLibrary("gnustl_shared");
		try {
			System.loadLibrary("Neptune");
		} catch(UnsatisfiedLinkError e) {
			System.out.println("Error while loading libNeptune.so - " + e);
		}
		try {
			System.loadLibrary("Platinum");
		} catch(UnsatisfiedLinkError e) {
			System.out.println("Error while loading libPlatinum.so - " + e);
		}
		
        System.loadLibrary("StreamUPnPLib");
	}

	public interface Observer
	{
		public void onViewChanged();
		public void onNumItemsChanged(int items);
		public void onServerListChanged();
		public void onClientDisconnected();
	}

	private static final String TAG = "StreamUPnPBrowserManager";

	private static StreamUPnPBrowserManager mInstance = null;

	protected StreamUPnPBrowser mBrowser;

	private Observer mObserver;

	protected StreamUPnPBrowserManager()
	{
		mBrowser = StreamUPnPBrowser.createBrowser(this);
	}

	/**
	 * Passing null is allowed, and callbacks are then dropped.
	 */
	public void setObserver(Observer observer)
	{
		mObserver = observer;
	}
	
	public static StreamUPnPBrowserManager instance()
	{
		if (null == mInstance)
			mInstance = new StreamUPnPBrowserManager();

		return mInstance;
	}

	public StreamUPnPBrowser browser()
	{
		return mBrowser;
	}

	/**
	 * Called from native code through the director; the null check silently drops events when no
	 * listener is set.
	 */
	public void onViewChanged()
	{
		if (null != mObserver)
			mObserver.onViewChanged();
	}

	public void onNumItemsChanged(int items)
	{
		if (null != mObserver)
			mObserver.onNumItemsChanged(items);
	}

	public void onServerListChanged()
	{
		if (null != mObserver)
			mObserver.onServerListChanged();
	}

	public void onClientDisconnected()
	{
		if (null != mObserver)
			mObserver.onClientDisconnected();
	}
}
