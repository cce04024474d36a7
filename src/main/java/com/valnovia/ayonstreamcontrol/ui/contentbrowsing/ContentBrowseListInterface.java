package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.widget.AbsListView;

import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;

import java.util.List;

/**
 * What the browse fragments offer: their own item list, its adapter and the view showing it
 * (null until the fragment's view exists).
 */
public interface ContentBrowseListInterface {
    List<BrowseRowEntry> getItemList();

    ContentBrowseAdapter getBrowseAdapter();

    AbsListView getListView();
}
