/*
 * Displays the entries of the context-menu level currently open on the device. onContextMenu
 * records the new item count and starts a reload. The reload runs a ContentBrowseTask tagged with
 * an update number and ignores any result whose number is out of date. Each result rebuilds the
 * list from placeholders, reads any rows past the first batch directly from the browser, and
 * starts album-art loads that redraw the list when they finish. Clicks are handled by the
 * inherited onItemClick, which calls the playItem, browseItem and setItem hooks below; a browse
 * that times out closes the menu.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing.contextmenubrowsing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.helper.ContentBrowseTask;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseAdapter;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseListInterface;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ImageCache;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.TransitionFragmentParent;
import com.valnovia.remotebrowser.Alert;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.Message;
import com.valnovia.remotebrowser.RowEntryVector;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of the context menu level the device has open. A click browses into a level
 * or has the device carry out an action, after which the menu closes.
 */
public class ContextMenuFragment extends TransitionFragmentParent implements ContentBrowseListInterface {
    private AbsListView _listView;
    private ContentBrowseAdapter _adapter;

    public ContextMenuFragment() {
        super();
        // The adapter is built over this same list, so clearing and refilling it in
        // onBrowseFinished changes what the list shows.
        _items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_list, container, false);
        _adapter = new ContentBrowseAdapter(getActivity(), _items, R.layout.row_browse_list);
        _listView = (AbsListView) view.findViewById(R.id.browse_list_view);
        _listView.setAdapter(_adapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContextMenuFragment.this.onItemClick(_listView, view, position, id);
            }
        });
        return view;
    }

    /**
     * Must be set before a reload, because onBrowseFinished sizes the list from _numItems.
     */
    public void setNumItems(int numItems) {
        _numItems = numItems;
    }

    @Override
    public void onContextMenu(DeviceManager senderDevice, ContextMenu menu) {
        // The device has opened another level.
        setNumItems(menu.get_numItems());
        onContextMenuViewChanged();
    }

    @Override
    public void onContextMenuViewChanged() {
        // Each reload gets a higher number. If changes 3 and 4 overlap and task 3 finishes last,
        // its userId 3 no longer equals 4 and its result is dropped.
        ++_browserUpdateNr;
        new ContentBrowseTask(new ContentBrowseTask.BrowseCallback() {
            @Override
            public void onBrowseFinished(RowEntryVector rows, int userId) {
                // getActivity is null once the fragment is detached; the result is then thrown
                // away.
                if (userId != _browserUpdateNr || getActivity() == null) {
                    return;
                }
                hideItemProgressBar();
                _items.clear();
                // Placeholders first, so the list has its full length before the rows are filled
                // in.
                addDirtyItems(_items, Math.max(_numItems, rows.size()));
                addItems(_items, rows, 0);
                // The task reads the first rows only; the rest of a longer menu is read here.
                if (rows.size() < _numItems) {
                    // With _numItems 30 and 20 rows returned, this reads 10 rows starting at index
                    // 20 and places them from position 20.
                    addItems(_items, _currentDeviceManager.browser().getItems(rows.size(), _numItems - rows.size()), rows.size());
                }
                // Each entry with art starts a cache load; when it finishes, the callback redraws
                // so the row can show the bitmap.
                for (BrowseRowEntry entry : _items) {
                    String uri = entry.get_mediaData().get_albumArtUri();
                    if (uri != null && !uri.isEmpty()) {
                        ((ContextMenuActivity) getActivity()).loadBitmap(uri, new ImageCache.CacheImageCallback() {
                            @Override
                            public void onCacheImageFinished() {
                                _adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                // Redraws immediately with the text; images arrive later through the callbacks
                // above.
                _adapter.notifyDataSetChanged();
            }

            @Override
            public void onBrowseTimedOut() {
                // A menu that cannot be read is closed rather than left empty, unless the fragment
                // is already detached.
                if (getActivity() != null) {
                    ((ContextMenuActivity) getActivity()).closeContextMenu();
                }
            }
        }, _browserUpdateNr, false).execute();
    }

    @Override
    public void registerReceivers() {
        // Unregisters first so repeated calls never register this fragment twice.
        unregisterReceivers();
        if (_currentDeviceManager != null) {
            _currentDeviceManager.addManagerUtilsCallback(this);
        }
    }

    @Override
    public void unregisterReceivers() {
        if (_currentDeviceManager != null) {
            _currentDeviceManager.removeManagerUtilsCallback(this);
        }
    }

    @Override
    protected ContentBrowseListInterface getFragment() {
        // The fragment provides its own list, adapter and view, so the parent's shared logic works
        // on it directly.
        return this;
    }

    @Override
    public List<BrowseRowEntry> getItemList() {
        return _items;
    }

    @Override
    public ContentBrowseAdapter getBrowseAdapter() {
        return _adapter;
    }

    @Override
    public AbsListView getListView() {
        return _listView;
    }

    @Override
    protected void playItem(int itemIndex) {
        // An action: the device carries it out, then the menu is closed.
        _currentDeviceManager.streamControlRemoteBrowserManager().playItem(itemIndex);
        ((ContextMenuActivity) getActivity()).closeContextMenu();
    }

    @Override
    protected void browseItem(int itemIndex) {
        // Browsing into a sub-level keeps the menu open; the new level is shown once onContextMenu
        // or onContextMenuViewChanged fires.
        _currentDeviceManager.streamControlRemoteBrowserManager().browseItem(itemIndex);
    }

    @Override
    protected void setItem(int itemIndex, String itemData) {
        // Sends the edited value of an entry, such as a check box or text setting, to the device.
        _currentDeviceManager.browser().setItem(itemIndex, itemData);
    }

    @Override
    protected void hideItemProgressBar() {
        // The adapter is null until onCreateView, and a result can arrive before then.
        if (_adapter != null) {
            _adapter.setProgressBarVisibility(View.GONE);
        }
    }

    // A context menu has no context menus, no playlist order and no paged loading.
    @Override
    protected void openContextMenuForItem(int itemIndex) {}

    @Override
    protected boolean movePlaylistItems(int[] itemIndices, int position) {
        // false reports that nothing was moved.
        return false;
    }

    @Override
    protected void runRefreshList() {}

    /**
     * Alerts, messages and disconnects need no handling in this fragment.
     */
    @Override
    public void onAlert(DeviceManager senderDevice, Alert alert) {}

    @Override
    public void onMessage(DeviceManager senderDevice, Message message) {}

    @Override
    public void onCloseMessage(DeviceManager senderDevice) {}

    @Override
    public void onClientDisconnected() {}

    @Override
    public void onShutdown() {}
}
