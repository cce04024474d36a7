package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.contextmenubrowsing.ContextMenuActivity;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.PlayStatus;
import com.valnovia.remotebrowser.RandomMode;
import com.valnovia.remotebrowser.RepeatMode;

/**
 * Browses the current device in a ContentBrowseTransitionFragment. The title is the device's
 * name, the subtitle the current view's title. Back goes one level up and closes the screen at the
 * top level; a context menu opened by the device is shown by ContextMenuActivity.
 */
public class ContentBrowseActivity extends FragmentActivity implements TransitionFragmentParent.Callbacks,
        DeviceManager.DeviceManagerPlayerCallback {

    private static final int REQUEST_CONTEXT_MENU = 2;
    private DeviceManager _currentDeviceManager;
    private ContentBrowseTransitionFragment _browseFragment;
    private ImageCache _imageCache;
    private ProgressDialog _progressDialog;
    private View _actionBarProgress;
    private boolean _contextOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_browse);
        setTitle(getIntent().getStringExtra("title"));
        _actionBarProgress = findViewById(R.id.browse_action_progress);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        _imageCache = new ImageCache(this, am.getMemoryClass());

        _currentDeviceManager = DeviceContainer.instance().getCurrentDevice();
        if (_currentDeviceManager == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        _browseFragment = (ContentBrowseTransitionFragment) getSupportFragmentManager().findFragmentById(R.id.content_browse_container);
        if (_browseFragment == null) {
            _browseFragment = new ContentBrowseTransitionFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_browse_container, _browseFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_currentDeviceManager != null) {
            _currentDeviceManager.addManagerPlayerCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (_currentDeviceManager != null) {
            _currentDeviceManager.removeManagerPlayerCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        _imageCache.interruptCaching();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (_currentDeviceManager.browser().getCurrentDepth() == 0) {
            tearDown(false);
        } else {
            toggleActionBarProgress(true);
            _currentDeviceManager.browser().browseParent();
        }
    }

    @Override
    public void onBrowseItemSelected(BrowseRowEntry selectedEntry) {
        // A query first asks for its text, so its progress starts with the browse it leads to.
        if (!selectedEntry.isQuery()) {
            toggleActionBarProgress(true);
        }
    }

    /**
     * Called from a timer thread one second after a click: shows the dialog if the browse is still
     * running then.
     */
    @Override
    public void onShowProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((_progressDialog == null || !_progressDialog.isShowing()) && !isFinishing() && _actionBarProgress.getVisibility() == View.VISIBLE) {
                    _progressDialog = ProgressDialog.show(ContentBrowseActivity.this, "",
                            getString(R.string.info_loading), true, true);
                }
            }
        });
    }

    /**
     * Also ends the action-bar progress, so a request that ends in a device message leaves no
     * progress behind.
     */
    public void hideProgressDialog() {
        toggleActionBarProgress(false);
        if (_progressDialog != null) {
            _progressDialog.dismiss();
            _progressDialog = null;
        }
    }

    public void toggleActionBarProgress(boolean show) {
        _actionBarProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateSearchBar() {
        // Nothing to update: this screen has no search bar; queries ask for their text in a dialog.
    }

    public void updateDescription() {
        if (getActionBar() != null) {
            getActionBar().setSubtitle(_currentDeviceManager.browser().getCurrentTitle());
        }
    }

    /**
     * Closes the screen; a timed-out browse returns RESULT_CANCELED, so the device list is not
     * rebuilt for it.
     */
    public void tearDown(boolean timedOut) {
        setResult(timedOut ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    public boolean isContextOpen() {
        return _contextOpen;
    }

    public void setContextOpen(boolean contextOpen) {
        _contextOpen = contextOpen;
    }

    /**
     * Shows the context menu the device has opened.
     */
    public void startContextMenu(ContextMenu menu) {
        setContextOpen(true);
        Intent intent = new Intent(this, ContextMenuActivity.class);
        intent.putExtra("title", menu.get_title());
        intent.putExtra("numItems", menu.get_numItems());
        intent.putExtra("depth", menu.get_depth());
        startActivityForResult(intent, REQUEST_CONTEXT_MENU);
    }

    public void loadBitmap(String url, ImageCache.CacheImageCallback callback) {
        _imageCache.loadBitmap(url, callback);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return _imageCache.getBitmapFromMemCache(key);
    }

    @Override
    public void onPlayStatusChanged(PlayStatus status) {
        _browseFragment.setPlayState(status.get_playState());
    }

    @Override
    public void onPlayTimeChanged(int time) {}

    @Override
    public void onVolumeChanged(int volume) {}

    @Override
    public void onMuteChanged(boolean muted) {}

    @Override
    public void onRepeatChanged(RepeatMode mode) {}

    @Override
    public void onShuffleChanged(RandomMode mode) {}
}
