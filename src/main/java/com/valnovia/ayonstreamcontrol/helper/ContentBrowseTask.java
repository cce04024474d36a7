package com.valnovia.ayonstreamcontrol.helper;

import android.os.AsyncTask;

import com.valnovia.remotebrowser.RemoteBrowser;
import com.valnovia.remotebrowser.RowEntryVector;

/**
 * Waits off the UI thread until the current device's browser has finished its request, reads the
 * first rows of the view and hands them, with the caller's userId, to the callback on the UI
 * thread. After about 10 s of waiting it gives up through onBrowseTimedOut.
 */
public class ContentBrowseTask extends AsyncTask<Void, Void, RowEntryVector> {
    public interface BrowseCallback {
        void onBrowseFinished(RowEntryVector rows, int userId);
        void onBrowseTimedOut();
    }

    private static final int POLL_MS = 50;
    private static final int TIMEOUT_MS = 10000;
    private static final int FIRST_ROWS = 15;

    private final BrowseCallback _callback;
    private final int _userId;

    /**
     * The third argument is accepted for the callers and not used.
     */
    public ContentBrowseTask(BrowseCallback callback, int userId, boolean unused) {
        _callback = callback;
        _userId = userId;
    }

    @Override
    protected RowEntryVector doInBackground(Void... params) {
        DeviceManager device = DeviceContainer.instance().getCurrentDevice();
        if (device == null)
            return null;
        RemoteBrowser browser = device.browser();
        try {
            for (int waited = 0; browser.isProcessing(); waited += POLL_MS) {
                if (waited >= TIMEOUT_MS)
                    return null;
                Thread.sleep(POLL_MS);
            }
        } catch (InterruptedException e) {
            return null;
        }
        return browser.getItems(0, FIRST_ROWS);
    }

    @Override
    protected void onPostExecute(RowEntryVector rows) {
        if (rows == null)
            _callback.onBrowseTimedOut();
        else
            _callback.onBrowseFinished(rows, _userId);
    }
}
