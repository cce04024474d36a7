/*
 * Shows a context menu for the currently selected device as its own screen. onCreate reads the
 * title and item count from the launching intent, gets the device manager from DeviceContainer,
 * wires the back, background and close controls, and adds a ContextMenuFragment to the container.
 * Back navigation asks the device's browser for the current context menu depth: at depth zero the
 * menu is closed and the player is told, otherwise the parent level is requested through the
 * remote browser manager. Closing removes the fragment and finishes with RESULT_OK, while a
 * missing device manager finishes at once with RESULT_CANCELED.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing.contextmenubrowsing;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ImageCache;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.TransitionFragmentParent;

/**
 * Of the TransitionFragmentParent callbacks, only closeContextMenu does work here; item selection
 * and the progress dialog are ignored.
 */
public class ContextMenuActivity extends FragmentActivity implements TransitionFragmentParent.Callbacks{

    private static final String TAG = "ContextMenuActivity";
    /**
     * Fetched once in onCreate; goBack and closeContextMenu dereference it, so they rely on
     * onCreate having found a device.
     */
    private DeviceManager _currentDeviceManager;
    private ContextMenuFragment _browseFragment;
    private ImageCache _imageCache;
    private boolean _paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // disable action bar here!
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.context_menu);

        // change progress bar state
        setProgressBarIndeterminateVisibility(false);

        // screen will not turn off due to Sleep!
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns the app's memory limit in megabytes, so the cache size follows
        // what the device allows.
        _imageCache = new ImageCache(this, am.getMemoryClass());

        Intent myIntent = getIntent();
        String title = myIntent.getStringExtra("title");
        // Falls back to -1 when the launching intent carries no item count.
        int numItems = myIntent.getIntExtra("numItems", -1);
        myIntent.getIntExtra("depth", -1);

        _currentDeviceManager = DeviceContainer.instance().getCurrentDevice();

        TextView titleView = (TextView) findViewById(R.id.context_menu_title);
        titleView.setSelected(true); // for marquee of long texts
        titleView.setText(title);

        // Without a device manager, none of the listeners or the fragment are set up and the
        // activity ends with RESULT_CANCELED.
        if (_currentDeviceManager != null) {
            LinearLayout backButton = (LinearLayout) findViewById(R.id.context_menu_back_button);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });

            // One listener is shared, so a tap on the dimmed background acts exactly like the
            // close button.
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeContextMenu();
                }
            };

            LinearLayout background = (LinearLayout) findViewById(R.id.context_menu_backgroud);
            background.setOnClickListener(clickListener);

            Button closeButton = (Button) findViewById(R.id.context_menu_close_button);
            closeButton.setOnClickListener(clickListener);

            // create the fragment and add it to our view
            _browseFragment = new ContextMenuFragment();
            // Receivers are registered on the fragment before it is handed to the transaction.
            _browseFragment.registerReceivers();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container_context_menu, _browseFragment);
            transaction.commit();

            // commit only schedules the transaction, so the item count is set on a fragment that
            // may not be attached yet.
            _browseFragment.setNumItems(numItems);
        } else {
            // no device manager
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

    }

    @Override
    public void onBrowseItemSelected(BrowseRowEntry entry) {
        // not needed here
    }

    @Override
    public void onShowProgressDialog() {
        // not needed here
    }

    /**
     * The player is told first so its menu state is closed before the fragment is removed and the
     * activity finishes.
     */
    @Override
    public void closeContextMenu() {
        // tell the player that we're done...
        _currentDeviceManager.browser().closeContextMenu();

        // remove fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(_browseFragment);
        transaction.commit();

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Log.d(TAG, "TEST ContentBrowseActivity onPostCreate");

        super.onPostCreate(savedInstanceState);

        // Runs after onCreate and onStart have completed, so the fragment is told its view has
        // changed once setup is done.
        _browseFragment.onContextMenuViewChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // interrupt pending image caching
        _imageCache.interruptCaching();
    }

    @Override
    public void onPause() {
        super.onPause();

         _paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // _paused is set in onPause and cleared here on the next resume.
        if (_paused) {

         _paused = false;
        }
    }

    @Override
    public void onBackPressed() {

        // The hardware back key follows the same depth check as the on-screen back button.
        goBack();
    }

    private void goBack() {
        // Depth is read from the player's browser: at depth 0 the whole menu closes, at depth 2
        // only the parent level (depth 1) is requested.
        if (_currentDeviceManager.browser().getCurrentContextMenuDepth() == 0)
            closeContextMenu();
        else {
            if (_browseFragment != null) {
                // Progress is requested before the asynchronous parent browse is sent to the
                // player.
                toggleActionBarProgress(true);
                _currentDeviceManager.streamControlRemoteBrowserManager().browseContextMenuParent();
            }
        }
    }

    /**
     * Hands the load to the activity's ImageCache, so fragments share one cache.
     */
    public void loadBitmap(String url, ImageCache.CacheImageCallback callback) {
        _imageCache.loadBitmap(url, callback);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return _imageCache.getBitmapFromMemCache(key);
    }

    /**
     * Posts to the UI thread, so callers may invoke it from any thread.
     */
    public void toggleActionBarProgress(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
