package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;

import java.util.List;

/**
 * The top browse level as a grid. The parent removes the headers from its items; its device calls
 * map grid positions back to the device's through rootBrowsingOffset.
 */
public class ContentBrowseGridFragment extends ContentBrowseListFragment {

    public ContentBrowseGridFragment(TransitionFragmentParent parent, List<BrowseRowEntry> items) {
        super(parent, items);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_browse_grid;
    }

    @Override
    protected int getRowLayout() {
        return R.layout.row_browse_grid;
    }
}
