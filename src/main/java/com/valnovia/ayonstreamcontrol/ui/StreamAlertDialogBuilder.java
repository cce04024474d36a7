package com.valnovia.ayonstreamcontrol.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

/**
 * AlertDialog.Builder that can show a single text field as the dialog's view.
 */
public class StreamAlertDialogBuilder extends AlertDialog.Builder {
    private EditText _editText;

    public StreamAlertDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Puts an EditText holding text into the dialog; getEditTextValue reads it back.
     */
    public StreamAlertDialogBuilder setEditText(String text) {
        _editText = new EditText(getContext());
        _editText.setSingleLine(true);
        _editText.setText(text);
        setView(_editText);
        return this;
    }

    public Editable getEditTextValue() {
        return _editText.getText();
    }
}
