/*
 * Shows a remote device's browse view as two child fragments in one container: a grid at browse
 * depth 0 and a list at any deeper depth, with only one visible at a time. The fragment registers
 * itself as the browser, player and utils callback of the current device manager. onViewChanged
 * runs a ContentBrowseTask, fills _items, strips header rows for the grid while recording where
 * they sat in _offsetTable, and hands the rows to the visible child. runRefreshList then fills
 * dirty rows in the visible window, up to 15 per pass, and requests album art. Every position sent
 * back to the device passes through rootBrowsingOffset, so grid positions count the removed
 * headers again. The children are created in onResume, removed in onPause and rebuilt on a
 * configuration change.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.helper.ContentBrowseTask;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.helper.StreamControlWifiManager;
import com.valnovia.remotebrowser.Alert;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.Message;
import com.valnovia.remotebrowser.PlayState;
import com.valnovia.remotebrowser.PlayStatus;
import com.valnovia.remotebrowser.RandomMode;
import com.valnovia.remotebrowser.RepeatMode;
import com.valnovia.remotebrowser.RowEntryVector;
import com.valnovia.remotebrowser.ViewType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class ContentBrowseTransitionFragment extends TransitionFragmentParent implements
        DeviceManager.DeviceManagerBrowserCallback, DeviceManager.DeviceManagerPlayerCallback {

    private final String TAG = "ContentBrowseTransitionFragment";

    private ContentBrowseListFragment _listBrowseFragment;
    private ContentBrowseGridFragment _gridBrowseFragment;

    /**
     * Positions at which header rows were removed from _items at grid depth, in ascending order.
     * Each entry is the index the header had after the earlier headers were already removed, which
     * is the form rootBrowsingOffset expects.
     */
    private ArrayList<Integer> _offsetTable;

    /**
     * Last visible position for which album art was requested; -1 makes the next runRefreshList
     * pass request art again.
     */
    private int _checkLastIndex = 0;
    private Menu _menu;
    private ProgressDialog progressDialog;

    public ContentBrowseTransitionFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The device is captured once at creation; every callback registration and browse request
        // in this fragment goes to this manager.
        _currentDeviceManager = DeviceContainer.instance().getCurrentDevice();
        _items = new ArrayList<>();
        _offsetTable = new ArrayList<Integer>();
    }

    @Override
    public void onPause() {
        super.onPause();

        // onResume reads _paused to decide whether to restart the scheduler, and
        // onConfigurationChanged skips its rebuild while it is set.
        _paused = true;
        // Cleared first so that the copy below replaces the content instead of appending to it.
        _items.clear();

        unregisterReceivers();
        shutdownScheduler();

        // The visible fragment's items are copied into _items before the child fragments are
        // removed, so onResume can rebuild them with the same content. A resume that only
        // started a reconnect created none.
        if (_currentDeviceManager != null && getFragment() != null) {
            _items.addAll(getFragment().getItemList());
            getChildFragmentManager().beginTransaction()
                    .remove(_gridBrowseFragment)
                    .remove(_listBrowseFragment)
                    .commit();
        }

        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Children are built only when both the Wi-Fi link and the device are connected; otherwise
        // only a reconnect is started and no children are created in this call.
        if (StreamControlWifiManager.instance().isConnected() && _currentDeviceManager.isConnected()) {
            // Both children are constructed from the same _items that onPause filled.
            _listBrowseFragment = new ContentBrowseListFragment(this,
                    _items);

            _gridBrowseFragment = new ContentBrowseGridFragment(this,
                    _items);

            // Both children share one container; showCurrentFragment then hides whichever one does
            // not match the current depth.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.browse_fragment_container, _gridBrowseFragment)
                    .add(R.id.browse_fragment_container, _listBrowseFragment)
                    .commit();

            showCurrentFragment(_items.isEmpty());
            setHasOptionsMenu(true);
            setRetainInstance(true);

            registerReceivers();

            // When returning from an open context menu the refresh is skipped; the flag is cleared
            // at the end of this method, in both branches.
            if(!((ContentBrowseActivity)getActivity()).isContextOpen()) {
                _currentDeviceManager.streamControlRemoteBrowserManager().refresh();
            }

            // The scheduler is restarted here only after a pause; onViewChanged also restarts it
            // after each finished browse.
            if (_paused) {
                startScheduler();
            }
        } else {
            Log.d(TAG, "onResume(): not connected to selected device, reconnecting...");
            _currentDeviceManager.connectAsync();
        }
        dismissProgressDialog();
        ((ContentBrowseActivity)getActivity()).setContextOpen(false);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_transition, container, false);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        _menu = menu;

        // The menu is cleared before inflating, so repeated calls do not stack duplicate items.
        _menu.clear();
        inflater.inflate(R.menu.browse_menu, _menu);
        menu.setGroupVisible(R.id.streamapi_action_group, true);
        menu.setGroupVisible(R.id.netapi_action_group, false);

        super.onCreateOptionsMenu(_menu, inflater);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // While paused nothing is rebuilt, because onResume will create new children anyway.
        if (!_paused) {
            // Callbacks are detached during the swap so that no browser event reaches children
            // that are being replaced.
            unregisterReceivers();

            // New children take over the old children's item lists so their content survives the
            // change; if either child is missing they are built from _items.
            if (_listBrowseFragment != null && _gridBrowseFragment != null) {
                Log.v(TAG, "onConfigurationChanged _listBrowseFragment or _gridBrowseFragment" +
                        " is null");
                _listBrowseFragment = new ContentBrowseListFragment(this,
                        _listBrowseFragment.getItemList());

                _gridBrowseFragment = new ContentBrowseGridFragment(this,
                        _gridBrowseFragment.getItemList());
            } else {
                Log.v(TAG, "onConfigurationChanged _listBrowseFragment or _gridBrowseFragment" +
                        " is NOT ull");
                _listBrowseFragment = new ContentBrowseListFragment(this,
                        _items);

                _gridBrowseFragment = new ContentBrowseGridFragment(this,
                        _items);
            }

            // replace removes every fragment in the container and adds the grid, then the list is
            // added beside it. commitAllowingStateLoss lets the commit go through even after the
            // activity has saved its state.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.browse_fragment_container, _gridBrowseFragment)
                    .add(R.id.browse_fragment_container, _listBrowseFragment)
                    .commitAllowingStateLoss();

            showCurrentFragment(_items.isEmpty());

            registerReceivers();
        }
    }

    @Override
    public void onAlert(DeviceManager senderDevice, Alert alert) {}

    @Override
    public void registerReceivers() {
        // Callbacks are removed before being added, so each call starts from the same registration
        // state.
        unregisterReceivers();

        if (_currentDeviceManager != null) {
            _currentDeviceManager.addManagerBrowserCallback(this);
            _currentDeviceManager.addManagerPlayerCallback(this);
            _currentDeviceManager.addManagerUtilsCallback(this);
        }
    }

    @Override
    public void unregisterReceivers() {
        if (_currentDeviceManager != null) {
            _currentDeviceManager.removeManagerBrowserCallback(this);
            _currentDeviceManager.removeManagerPlayerCallback(this);
            _currentDeviceManager.removeManagerUtilsCallback(this);
        }
    }

    @Override
    protected void runRefreshList() {
        boolean dirty = false;

        final ContentBrowseListInterface currFrag = getFragment();
        AbsListView currentListView = currFrag.getListView();

        // The scan covers the visible window; first starts at its top and moves to the first dirty
        // row if one is found.
        int index = currentListView.getFirstVisiblePosition();
        int last = currentListView.getLastVisiblePosition();
        int first = index;

        // AbsListView reports -1 when no row is visible; nothing is scanned or loaded then.
        if (last != -1) {
            /* check if dirty items are inside this */
            for (int i = index; i < last + 1; i++) {
                if (currFrag.getItemList().get(i).get_dirty()) {
                    first = i;
                    dirty = true;
                    break;
                }
            }

            // Art is requested only when the bottom of the window moves. Scrolling from rows 0..9
            // to 5..14 sets last to 14 and requests art for rows first..14.
            if (last != _checkLastIndex) {
                _checkLastIndex = last;

                // Load images
                for (int i = first; i < last + 1; i++) {
                    BrowseRowEntry entry = currFrag.getItemList().get(i);
                    if (entry.get_mediaData().get_albumArtUri() != null && !entry.get_mediaData().get_albumArtUri().isEmpty()) {
                        ((ContentBrowseActivity) getActivity()).loadBitmap(entry.get_mediaData().get_albumArtUri(),
                                new ImageCache.CacheImageCallback() {

                                    @Override
                                    public void onCacheImageFinished() {
                                        // Each finished image repaints the adapter of the child
                                        // that was visible when the request was made.
                                        if (currFrag != null) {
                                            currFrag.getBrowseAdapter().notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            }

            /* Item(s) are dirty, so we load them */
            if (dirty && !_currentDeviceManager.browser().isProcessing() && _initialBrowseFinished) {
                int maxLoadedPerCursor = 15;

                // The count is capped both at 15 and at the rows left on the device. With
                // _numItems 100 and a device offset of 92 for first, min(15, 8) gives 8 rows.
                int diffToLoad = Math.min(maxLoadedPerCursor, _numItems - rootBrowsingOffset(first));
                // load values
                RowEntryVector rows = _currentDeviceManager.browser().getItems(rootBrowsingOffset(first), diffToLoad);

                // _numItems changed already
                if (rows.size() != diffToLoad) {
                    return;
                }

                // Add to own browse items
                addItems(currFrag.getItemList(), rows, first);
                // Their images were skipped as placeholders; the next pass requests them.
                _checkLastIndex = -1;

                // Repaint ListView
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        currFrag.getBrowseAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Only needed by grid view
     * Steps through the offset table and checks if the kept position lays within the current
     * browsed area. Otherwise calculates an offset which is added to the kept position.
     */
    protected int rootBrowsingOffset(int pos) {
        // Example: the rows [H, a, b, c, d, e, H, f] become [a, b, c, d, e, f] with table [0, 5].
        // Position 5 (f) matches entry 1 and becomes 7, its original index; position 3 (d) matches
        // entry 0 and becomes 4. A position below the first entry, or any position at list depth,
        // is returned unchanged.
        if (showGridviewForDepth(_currDepth)) {
            for (int i = _offsetTable.size() - 1; i >= 0; i--) {
                if (_offsetTable.get(i) <= pos) {
                    pos += (i + 1);
                    return pos;
                }
            }
        }

        return pos;
    }

    public boolean isInitialBrowseFinished() {
        return _initialBrowseFinished;
    }

    public void setInitialBrowseFinished(boolean _initialBrowseFinished) {
        this._initialBrowseFinished = _initialBrowseFinished;
    }

    /**
     * The play state is forwarded only when both children and both adapters exist; otherwise it is
     * dropped.
     */
    public void setPlayState(PlayState newPlayState) {
        if (_listBrowseFragment != null && _gridBrowseFragment != null &&
                _listBrowseFragment.getBrowseAdapter() != null &&
                _gridBrowseFragment.getBrowseAdapter() != null) {

            _listBrowseFragment.getBrowseAdapter().setPlayState(newPlayState);
            _gridBrowseFragment.getBrowseAdapter().setPlayState(newPlayState);
        }
    }

    /**
     * Depth 0 (the root) uses the grid; every deeper depth uses the list.
     */
    private boolean showGridviewForDepth(int depth) {
        return depth < 1;
    }

    /**
     * Only the list child receives the empty flag; the grid child is shown as is.
     */
    protected void showCurrentFragment(boolean isEmpty) {

        if (showGridviewForDepth(_currDepth)) {
            getChildFragmentManager().beginTransaction()
                    .show(_gridBrowseFragment)
                    .hide(_listBrowseFragment)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .show(_listBrowseFragment)
                    .hide(_gridBrowseFragment)
                    .commit();

            _listBrowseFragment.setShowEmpty(isEmpty);
        }
    }

    /**
     * Returns the child that matches the current depth; it is null until onResume has created the
     * children.
     */
    @Override
    protected ContentBrowseListInterface getFragment() {

        if (showGridviewForDepth(_currDepth)) {
            return _gridBrowseFragment;
        } else {
            return _listBrowseFragment;
        }
    }

    @Override
    protected void hideItemProgressBar() {
        if (_gridBrowseFragment != null && _gridBrowseFragment.getBrowseAdapter() != null) {
            _gridBrowseFragment.getBrowseAdapter().setProgressBarVisibility(View.GONE);
        }
        if (_listBrowseFragment != null && _listBrowseFragment.getBrowseAdapter() != null) {
            _listBrowseFragment.getBrowseAdapter().setProgressBarVisibility(View.GONE);
        }
    }

    @Override
    public void onContextMenu(DeviceManager senderDevice, ContextMenu menu) {
        ((ContentBrowseActivity) getActivity()).startContextMenu(menu);
    }

    @Override
    public void onContextMenuViewChanged() {}

    /**
     * Incrementing _browserUpdateNr makes any browse task started earlier fail the userId check,
     * so only the newest result is applied.
     */
    @Override
    public void onViewChanged() {
        Log.d(TAG, "onViewChanged callback");
        ++_browserUpdateNr;
        _checkLastIndex = -1;
        Log.d(TAG, " isProcessing: " + _currentDeviceManager.browser().isProcessing());
        // _items stays empty until the task's result arrives.
        _items.clear();

        new ContentBrowseTask(new ContentBrowseTask.BrowseCallback() {
            @Override
            public void onBrowseFinished(RowEntryVector rows, final int userId) {
                Log.d(TAG, " remote_view_changed onBrowseFinished");

                // Progress indicators are hidden for every finished task, including stale ones.
                if (getActivity() != null) {
                    ((ContentBrowseActivity) getActivity()).toggleActionBarProgress(false);
                    hideItemProgressBar();
                    ((ContentBrowseActivity) getActivity()).hideProgressDialog();
                }

                try {

                    // userId is the _browserUpdateNr passed when the task was created; results
                    // from older tasks, or results arriving while detached from the activity, are
                    // ignored.
                    if (userId == _browserUpdateNr && getActivity() != null) {

                        // Get current browser depth for current host
                        _currDepth = DeviceContainer.instance().getCurrentDevice().browser().getCurrentDepth();

                        if (rows.size() > 0) {
                            ((ContentBrowseActivity) getActivity()).updateSearchBar();
                        }
                        ((ContentBrowseActivity) getActivity()).updateDescription();

                        final ContentBrowseListInterface currFrag = getFragment();

                        addItems(_items, rows, 0);


                        // Remove all header items
                        if (showGridviewForDepth(_currDepth)) {
                            _offsetTable.clear();

                            for (int i = 0; i < _items.size(); i++) {
                                if (_items.get(i).isHeader()) {
                                    _items.remove(i);
                                    _offsetTable.add(i);
                                    // remove at same position once more
                                    i--;
                                }
                            }
                        }

                        _initialBrowseFinished = true;
                        // The visible child's list is replaced with the stripped rows.
                        currFrag.getItemList().clear();
                        currFrag.getItemList().addAll(_items);

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                currFrag.getBrowseAdapter().notifyDataSetChanged();

                                getActivity().setProgressBarIndeterminateVisibility(false);
                            }
                        });

                        showCurrentFragment(_items.isEmpty());

                        Log.d(TAG, " remote_view_changed fragments replaced");

                        // The scheduler is restarted after every applied browse, so refresh passes
                        // run for the new view.
                        shutdownScheduler();
                        startScheduler();

                        try {
                            // The view is scrolled back to the top; an IllegalStateException from
                            // the list view is logged, not thrown.
                            currFrag.getListView().setSelection(0);

                            showFastScrollBar();

                        } catch (IllegalStateException isEx) {
                            Log.e(TAG, "IllegalStateException: " + isEx.getMessage());
                        }
                    }
                } catch (Exception ex) {
                    StringWriter errors = new StringWriter();
                    ex.printStackTrace(new PrintWriter(errors));
                    Log.e("Error", errors.toString());
                }
            }

            @Override
            public void onBrowseTimedOut() {
                // A timeout tears down the activity after hiding its progress indicators.
                if (getActivity() != null) {
                    ((ContentBrowseActivity) getActivity()).toggleActionBarProgress(false);
                    hideItemProgressBar();
                    ((ContentBrowseActivity) getActivity()).tearDown(true);
                }
            }
        }, _browserUpdateNr, false).execute();
    }

    @Override
    public void onNumItemsChanged(int numItems) {
        // addDirtyItems is called with the new count while _numItems still holds the previous one.
        addDirtyItems(_items, numItems);
        _numItems = numItems;
    }

    @Override
    public void onViewTypeChanged(ViewType viewType) {
        Log.d(TAG, "onViewTypeChanged: " + viewType.toString());
        // Drag and drop is enabled only for playlist views and disabled for every other view type.
        setEnableDragNDrop(viewType == ViewType.eViewTypePlaylist);
    }

    @Override
    public void onMessage(DeviceManager senderDevice, Message message) {
        Log.d(TAG, "onMessage");

        // Any device message ends the waiting state started by an item action.
        hideItemProgressBar();
        ((ContentBrowseActivity) getActivity()).hideProgressDialog();
    }

    @Override
    public void onCloseMessage(DeviceManager senderDevice) {}

    @Override
    public void onClientDisconnected() {}

    @Override
    public void onShutdown() {}

    @Override
    public void onPlayStatusChanged(PlayStatus status) {
        Log.d(TAG, "onPlayStatusChanged");
        // A play status change ends the item progress bar shown while a play request was pending.
        hideItemProgressBar();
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

    @Override
    protected boolean movePlaylistItems(int[] toMoveIds, int targetId) {
        return _currentDeviceManager.movePlaylistItems(toMoveIds, targetId);
    }

    /**
     * Each child that exists receives the flag; a missing child is skipped.
     */
    public void setEnableDragNDrop(boolean enable) {
        if (_listBrowseFragment != null) {
            _listBrowseFragment.setEnableDragNDrop(enable);
        }

        if (_gridBrowseFragment != null) {
            _gridBrowseFragment.setEnableDragNDrop(enable);
        }
    }

    private void showProgressDialog(final String text) {
        // An earlier dialog is dismissed before the new one is created on the UI thread as an
        // indeterminate dialog.
        dismissProgressDialog();

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressDialog = ProgressDialog.show(getActivity(), "", text, true);
            }
        });
    }

    private void dismissProgressDialog() {
        // Only a dialog that is currently showing is dismissed, and the dismissal runs on the UI
        // thread.
        if (progressDialog != null && progressDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });

        }
    }

    private void showFastScrollBar() {
        if (getFragment() != null && getFragment().getListView() != null) {
            // We have a fast scroll bar if more than 50 items
            if (_numItems > 50) {
                getFragment().getListView().setFastScrollEnabled(true);
                getFragment().getListView().setFastScrollAlwaysVisible(true);

            } else {
                getFragment().getListView().setFastScrollEnabled(false);
                getFragment().getListView().setFastScrollAlwaysVisible(false);
            }
        }
    }


    @Override
    protected void openContextMenuForItem(int pos) {
        // The dialog is dismissed by the next onPause or onResume.
        showProgressDialog("Loading...");
        // Positions from the grid include the header rows again after rootBrowsingOffset, so the
        // device receives its own indexes.
        _currentDeviceManager.streamControlRemoteBrowserManager().browseIntoContextMenu(rootBrowsingOffset(pos));
    }

    @Override
    protected void playItem(int pos) {
        _currentDeviceManager.streamControlRemoteBrowserManager().playItem(rootBrowsingOffset(pos));
    }

    @Override
    protected void browseItem(int pos) {
        _currentDeviceManager.streamControlRemoteBrowserManager().browseItem(rootBrowsingOffset(pos));
    }

    @Override
    protected void setItem(int pos, String value) {
        _currentDeviceManager.browser().setItem(rootBrowsingOffset(pos), value);
    }
}
