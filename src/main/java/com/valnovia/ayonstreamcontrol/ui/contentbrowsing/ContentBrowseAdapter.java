/*
 * Binds BrowseRowEntry items to rows of a given layout, which lets the same adapter serve lists,
 * grids and context menus. getView sets every part of the row each time, because recycled rows
 * still hold the previous entry's state. changeProgressBar records the clicked row's entry and
 * makes it the active entry when it is playable. setPlayState then redraws all rows, so the play
 * or pause icon appears only on that entry. Album art is drawn only once the hosting activity's
 * cache holds it; until then a folder or track icon is shown.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.contextmenubrowsing.ContextMenuActivity;
import com.valnovia.remotebrowser.PlayState;
import com.valnovia.remotebrowser.RowEditType;

import java.util.List;

/**
 * Rows of the browse list, grid and context menu: name, album art (from the hosting activity's
 * image cache), check box of check-box settings, the clicked row's progress bar and the play state
 * of the entry clicked last.
 */
public class ContentBrowseAdapter extends BaseAdapter {
    private final Context _context;
    private final List<BrowseRowEntry> _items;
    private final int _rowLayout;
    private ProgressBar _progressBar;
    /**
     * Compared by identity with the row entries, so a list rebuilt with new entry objects no
     * longer matches it.
     */
    private Object _activeEntry;
    private PlayState _playState;

    public ContentBrowseAdapter(Context context, List<BrowseRowEntry> items, int rowLayout) {
        _context = context;
        _items = items;
        _rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Object getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one, so every view below must be set explicitly,
        // including resetting it.
        View row = convertView != null ? convertView : LayoutInflater.from(_context).inflate(_rowLayout, parent, false);
        BrowseRowEntry entry = _items.get(position);

        TextView name = (TextView) row.findViewById(R.id.name_text_view);
        // Placeholders show no text until their row is loaded.
        name.setText(entry.get_dirty() ? "" : entry.get_name());
        name.setEnabled(!entry.isDisabled());
        name.setTypeface(null, entry.isHeader() ? Typeface.BOLD : Typeface.NORMAL);
        // 0 removes the header colour from a recycled row that was a header before.
        row.setBackgroundResource(entry.isHeader() ? R.color.header_background : 0);

        CheckBox checkBox = (CheckBox) row.findViewById(R.id.browse_checkbox);
        // The check box appears only for editable check-box entries. Its state is true only when
        // editData parses as "true" (case-insensitive); anything else, null included, leaves it
        // unchecked.
        boolean isCheckBox = entry.isEditable() && entry.get_editType() == RowEditType.eEditTypeCheckBox;
        checkBox.setVisibility(isCheckBox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(isCheckBox && Boolean.parseBoolean(entry.get_editData()));

        // changeProgressBar reads the clicked row's entry from its progress bar.
        row.findViewById(R.id.browse_progress_bar).setTag(entry);

        ImageView albumArt = (ImageView) row.findViewById(R.id.browse_album_art);
        String uri = entry.get_mediaData().get_albumArtUri();
        // A null or empty URI skips the cache lookup and falls straight to the icons.
        Bitmap bitmap = (uri == null || uri.isEmpty()) ? null : getBitmapFromMemCache(uri);
        if (bitmap != null) {
            albumArt.setImageBitmap(bitmap);
        } else {
            // Browsable and invokable entries take precedence over playable ones; an entry that is
            // none of these gets resource 0, which clears the image.
            albumArt.setImageResource(entry.isBrowsable() || entry.isInvokable() ? R.drawable.ic_folder : entry.isPlayable() ? R.drawable.ic_track : 0);
        }

        ImageView playState = (ImageView) row.findViewById(R.id.browse_play_state);
        // The icon is shown only on the active entry, and only while the state is play or pause;
        // every other state, or null, hides it.
        boolean active = entry == _activeEntry && (_playState == PlayState.ePlayStatePlay || _playState == PlayState.ePlayStatePause);
        playState.setVisibility(active ? View.VISIBLE : View.GONE);
        // The image is set even when hidden, so a recycled row always carries the current one.
        playState.setImageResource(_playState == PlayState.ePlayStatePlay ? R.drawable.ic_play : R.drawable.ic_pause);
        return row;
    }

    /**
     * The cache belongs to the hosting activity, so the lookup depends on its type; any other
     * context returns null and the row shows an icon instead.
     */
    private Bitmap getBitmapFromMemCache(String uri) {
        if (_context instanceof ContentBrowseActivity) {
            return ((ContentBrowseActivity) _context).getBitmapFromMemCache(uri);
        } else if (_context instanceof ContextMenuActivity) {
            return ((ContextMenuActivity) _context).getBitmapFromMemCache(uri);
        }
        return null;
    }

    /**
     * Shows the progress bar of the clicked row and hides the one shown before. A playable entry
     * becomes the one that setPlayState marks.
     */
    public void changeProgressBar(ProgressBar progressBar) {
        // Hides the row clicked before, so that at most one progress bar remains visible.
        setProgressBarVisibility(View.GONE);
        _progressBar = progressBar;
        if (progressBar != null) {
            // The tag is the entry getView attached to this progress bar. Clicking a non-playable
            // entry leaves the earlier active entry in place.
            if (((BrowseRowEntry) progressBar.getTag()).isPlayable())
                _activeEntry = progressBar.getTag();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressBarVisibility(int visibility) {
        if (_progressBar != null) {
            _progressBar.setVisibility(visibility);
        }
    }

    /**
     * The state is shown on the playable entry clicked last.
     */
    public void setPlayState(PlayState playState) {
        _playState = playState;
        // Rebinds every visible row so the icon moves to the active entry.
        notifyDataSetChanged();
    }
}
