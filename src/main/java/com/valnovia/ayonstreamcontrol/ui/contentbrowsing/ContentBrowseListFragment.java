/*
 * Displays a copied list of browse entries in an AbsListView and forwards what the user does to
 * the parent. Clicks go straight through. A long-press either opens the context menu or, while
 * drag-and-drop is enabled, starts a drag that carries the row's position. A drop either moves
 * that row or, if it lands on the same row, opens the menu. The layout and row layout are hooks,
 * so a subclass can show the same behaviour as a grid.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the browse entries as a list and hands clicks, long-presses and drops to the parent.
 */
public class ContentBrowseListFragment extends Fragment implements ContentBrowseListInterface {
    private final TransitionFragmentParent _parent;
    // An own copy: the parent clears its list and then adds it to this one.
    private final List<BrowseRowEntry> _items;
    /**
     * Typed as AbsListView so the same code drives both a ListView and a GridView layout.
     */
    private AbsListView _listView;
    private ContentBrowseAdapter _adapter;
    private View _emptyView;
    /**
     * Remembered because setShowEmpty may be called before the view exists; onCreateView applies
     * it.
     */
    private boolean _showEmpty = false;
    private boolean _dragNDrop = false;

    public ContentBrowseListFragment(TransitionFragmentParent parent, List<BrowseRowEntry> items) {
        _parent = parent;
        _items = new ArrayList<>(items);
    }

    /**
     * Overridden by the grid subclass; the layout must contain browse_empty_view and
     * browse_list_view.
     */
    protected int getLayout() {
        return R.layout.fragment_browse_list;
    }

    protected int getRowLayout() {
        return R.layout.row_browse_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        _emptyView = view.findViewById(R.id.browse_empty_view);
        _emptyView.setVisibility(_showEmpty ? View.VISIBLE : View.GONE);
        // The adapter wraps the same list that getItemList returns, so the parent's edits to it
        // show up after notifyDataSetChanged.
        _adapter = new ContentBrowseAdapter(getActivity(), _items, getRowLayout());
        _listView = (AbsListView) view.findViewById(R.id.browse_list_view);
        _listView.setAdapter(_adapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                _parent.onItemClick(_listView, view, position, id);
            }
        });
        // Long-press opens the entry's context menu; where drag-and-drop is on it starts a drag
        // instead, and a drop on the same entry opens the context menu.
        _listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (_dragNDrop) {
                    // The position is boxed into the drag's local state and unboxed again when the
                    // drop arrives.
                    view.startDrag(null, new View.DragShadowBuilder(view), position, 0);
                } else {
                    _parent.openContextMenuForItem(position);
                }
                // Returning true consumes the long-press, so no ordinary click follows it.
                return true;
            }
        });
        // The listener is registered on the list itself, so drop coordinates are relative to the
        // list and pointToPosition can turn them into a row.
        _listView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    int from = (Integer) event.getLocalState();
                    int to = _listView.pointToPosition((int) event.getX(), (int) event.getY());
                    // Dragging row 2 onto row 5 calls movePlaylistItems({2}, 6); dragging it onto
                    // row 0 calls ({2}, 0). A drop between or outside rows gives INVALID_POSITION
                    // and is ignored.
                    if (to == from) {
                        _parent.openContextMenuForItem(from);
                    } else if (to != AdapterView.INVALID_POSITION) {
                        // The device inserts before the given row, so a downward drop goes past its target.
                        _parent.movePlaylistItems(new int[]{from}, to > from ? to + 1 : to);
                    }
                }
                // Returning true, including for ACTION_DRAG_STARTED, keeps the view receiving the
                // drag's later events, ACTION_DROP among them.
                return true;
            }
        });
        return view;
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

    /**
     * Read at each long-press, so it takes effect immediately.
     */
    public void setEnableDragNDrop(boolean enable) {
        _dragNDrop = enable;
    }

    public void setShowEmpty(boolean showEmpty) {
        _showEmpty = showEmpty;
        // The view is null until onCreateView has run; the value is applied there instead.
        if (_emptyView != null) {
            _emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
    }
}
