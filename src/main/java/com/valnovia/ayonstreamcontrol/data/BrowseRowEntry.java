package com.valnovia.ayonstreamcontrol.data;

import com.valnovia.remotebrowser.EditEnum;
import com.valnovia.remotebrowser.EditSlider;
import com.valnovia.remotebrowser.RowEditType;
import com.valnovia.remotebrowser.RowEntry;
import com.valnovia.remotebrowser.RowMediaData;

/**
 * One row of a browse view. It keeps its own copy of the device's row, because the rows handed
 * out by getItems belong to a vector that is freed with it.
 */
public class BrowseRowEntry {
    private final RowEntry _row;
    private boolean _dirty = false;

    /**
     * A placeholder for a row not loaded yet; the browse fragments recognise it by the name
     * "empty". Its media data is an empty record, never null.
     */
    public BrowseRowEntry() {
        _row = new RowEntry();
        _row.set_name("empty");
    }

    public BrowseRowEntry(RowEntry row) {
        _row = new RowEntry(row);
    }

    public void set_dirty(boolean dirty) {
        _dirty = dirty;
    }

    public boolean get_dirty() {
        return _dirty;
    }

    public String get_name() {
        return _row.get_name();
    }

    public boolean isHeader() {
        return _row.get_header();
    }

    public boolean isDisabled() {
        return _row.get_disabled();
    }

    public boolean isPlayable() {
        return _row.get_playable();
    }

    public boolean isBrowsable() {
        return _row.get_browsable();
    }

    public boolean isInvokable() {
        return _row.get_invokable();
    }

    public boolean isQuery() {
        return _row.get_query();
    }

    public boolean isEditable() {
        return _row.get_editable();
    }

    public RowEditType get_editType() {
        return _row.get_editType();
    }

    public String get_editData() {
        return _row.get_editData();
    }

    public EditEnum get_editEnum() {
        return _row.get_editEnum();
    }

    public EditSlider get_editSlider() {
        return _row.get_editSlider();
    }

    public RowMediaData get_mediaData() {
        return _row.get_mediaData();
    }
}
