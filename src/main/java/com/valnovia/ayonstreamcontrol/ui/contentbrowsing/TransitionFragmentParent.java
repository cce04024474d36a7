/*
 * Fragment base class for browsing a device's content rows as a list. It sizes a BrowseRowEntry
 * list with placeholders marked dirty, then fills it with rows copied from a RowEntryVector, and a
 * one-thread scheduler calls the subclass's runRefreshList every second while it runs. onItemClick
 * checks each tap against a busy browser and repeated clicks, then shows an edit dialog, plays,
 * browses or opens a query dialog; the actual device actions come from the abstract hooks. The
 * hosting activity must implement Callbacks; outside attachment a no-op instance stands in, so
 * callback calls never hit null.
 */
package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.BrowseRowEntry;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.ui.StreamAlertDialogBuilder;
import com.valnovia.remotebrowser.EnumValueVector;
import com.valnovia.remotebrowser.RowEditType;
import com.valnovia.remotebrowser.RowEntryVector;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Parent of fragments that build ListViews out of a RowEntryVector
 */
public abstract class TransitionFragmentParent extends Fragment implements DeviceManager.DeviceManagerUtilsCallback {
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void onBrowseItemSelected(BrowseRowEntry entry) {
            // do nothing
        }
        @Override
        public void onShowProgressDialog() {
            //do nothing
        };
    };

    /**
     * Created lazily by startScheduler and nulled by shutdownScheduler; with _scheduledFuture,
     * null means no refresh is running and a new start will build a fresh pool.
     */
    private ScheduledExecutorService _scheduler;
    private ScheduledFuture<?> _scheduledFuture;
    protected Callbacks _callbacks = sDummyCallbacks;
    /**
     * Read once from the DeviceContainer singleton when the fragment object is constructed, not on
     * attach or on each click.
     */
    protected DeviceManager _currentDeviceManager = DeviceContainer.instance().getCurrentDevice();
    protected List<BrowseRowEntry> _items;
    protected int _numItems;
    /**
     * Re-entrancy guard for onItemClick: set once a click passes the checks and cleared after the
     * click is dispatched, so a second tap in between is dropped.
     */
    protected boolean _itemClicked = false;
    protected boolean _paused = false;
    /**
     * Reset to false in onItemClick whenever a browse or invoke is started.
     */
    protected boolean _initialBrowseFinished = false;
    protected int _browserUpdateNr = 0;
    protected int _currDepth = 0;

    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */
    public interface Callbacks {

        /**
         * Callback for when the user starts to navigate through the songlist
         */
        void onBrowseItemSelected(BrowseRowEntry selectedEntry);

        /**
         * Callback for when the progressDialog should be displayed
         */
        void onShowProgressDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Enforces the host contract at attach time; a host without Callbacks fails with an
        // IllegalStateException carrying a localized message.
        if (!(activity instanceof Callbacks)) {
            throw new IllegalStateException(getResources().getString(R.string.ex_illegal_state));
        }
        _callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subclass receivers are released first, while the fragment is still in a usable state.
        unregisterReceivers();
        try {
            // Nulls the support Fragment's private mChildFragmentManager field by reflection, so
            // the detached fragment keeps no reference to its old child manager; if the support
            // library lacks that field, the checked exception is rethrown as a RuntimeException
            // from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        // Restored after detach so a pending timer task or refresh cannot call into the departed
        // activity.
        _callbacks = sDummyCallbacks;
    }

    /**
     * Idempotent: a second call neither creates a second pool nor schedules a second task. The
     * first refresh runs 1000 ms after start and then every 1000 ms at fixed rate on the pool's
     * worker thread, so view updates inside runRefreshList must be handed to the UI thread.
     */
    public void startScheduler() {
        if (_scheduler == null) {
            _scheduler = Executors.newScheduledThreadPool(1);
        }
        if (_scheduledFuture == null) {
            _scheduledFuture = _scheduler.scheduleAtFixedRate(_refreshList, 1000L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the future with interruption before shutting the pool down, then nulls both so
     * startScheduler can rebuild them; safe to call when nothing was started.
     */
    public void shutdownScheduler() {
        if (_scheduledFuture != null) {
            _scheduledFuture.cancel(true);
            _scheduledFuture = null;
        }
        if (_scheduler != null) {
            _scheduler.shutdownNow();
            _scheduler = null;
        }
    }
    /**
     * Receiver hooks; unregisterReceivers is called from onDetach in this class.
     */
    public abstract void registerReceivers();
    public abstract void unregisterReceivers();
    /**
     * Supplies the item list and adapter that onItemClick reads; the clicked index is checked
     * against this list's size.
     */
    protected abstract ContentBrowseListInterface getFragment();
    protected abstract void openContextMenuForItem(int itemIndex);
    protected abstract void playItem(int itemIndex);
    protected abstract void browseItem(int itemIndex);
    protected abstract boolean movePlaylistItems(int[] itemIndices, int position);
    protected abstract void runRefreshList();
    /**
     * Receives the row index and the new value as text: "true"/"false" for checkboxes, the
     * option's JSON value for radio boxes, the shown number for sliders, or the typed text.
     */
    protected abstract void setItem(int editItemPosition, String itemData);
    protected abstract void hideItemProgressBar();

    /**
     * The device's position of a shown entry; the top-level grid leaves headers out.
     */
    protected int rootBrowsingOffset(int pos) {
        // Identity by default; here it is applied only to the index sent with a query invocation.
        return pos;
    }


    /**
     * Copies source rows into destination from destPos on, replacing placeholders and marking each
     * copy not dirty; destination must already be sized, e.g. by addDirtyItems. Example: destPos
     * 20 and 10 rows give endPos 30; a 25-entry list logs the mismatch and copies nothing, a
     * 40-entry list gets indices 20 to 29 replaced. A null source is ignored.
     */
    protected void addItems(List<BrowseRowEntry> destination, RowEntryVector source, int destPos) {
        if (source == null) {
            return;
        }

        Log.d("BrowseTransitionFragment", "rows size: " + source.size());

        final int endPos = destPos + source.size();

        if (endPos > destination.size()) {
            Log.e("Error", "Size missmatch - expected at least: " + endPos + " found only: " + destination.size());

        } else {
            for (int i = destPos; i < endPos; ++i) {
                final BrowseRowEntry entry = new BrowseRowEntry(source.get(i - destPos));
                destination.set(i, entry);
                destination.get(i).set_dirty(false);
            }
        }
    }

    /**
     * Pads dest with default entries marked dirty until it holds nrElements; it never shrinks the
     * list. Example: size 5 and nrElements 8 add entries at 5, 6 and 7, while nrElements 3 adds
     * none.
     */
    protected void addDirtyItems(List<BrowseRowEntry> dest, int nrElements) {
        for (int i = dest.size(); i < nrElements; ++i) {
            final BrowseRowEntry dummy = new BrowseRowEntry();
            dest.add(dummy);
            dest.get(i).set_dirty(true);
        }
    }


    /**
     * Guards run in order: a click already in progress, no device manager, no browser set, browser
     * still processing, then an index past the item list; each simply returns.
     */
    public void onItemClick(AbsListView list, View view, final int index, long id) {

        if (_itemClicked) {
            return;
        }

        if (_currentDeviceManager == null) {
            Log.e("TransitionFragmentParent", "currentDeviceManager is null!");
            return;
        } else if (!_currentDeviceManager.streamControlRemoteBrowserManager().isBrowserSet()) {
            Log.e("TransitionFragmentParent", "browser is null!");
            return;
        } else if (_currentDeviceManager.browser().isProcessing()) {
            Log.e("TransitionFragmentParent", "browser is still in processing!");
            return;
        } else if (index >= getFragment().getItemList().size()) {
            return;
        }

        // Placeholders are recognised by the name "empty" together with the dirty flag and are not
        // acted on.
        BrowseRowEntry clickedEntry = getFragment().getItemList().get(index);

        //ignore clicks on dirty placeholder entries
        if (clickedEntry.get_name().equals("empty") && clickedEntry.get_dirty()) {
            return;
        }

        //handle click on header or disabled items
        if (clickedEntry.isDisabled() || clickedEntry.isHeader()) {
            // Headers and disabled rows trigger no action: the name view's selected state is
            // cleared and set again, and disabled rows also get a "track unavailable" message.
            TextView textView = (TextView) view.findViewById(R.id.name_text_view);
            if (textView != null) {
                textView.setSelected(false);
                textView.setSelected(true);
            }
            if (clickedEntry.isDisabled()) {
                StreamAlertDialogBuilder builder = new StreamAlertDialogBuilder(getActivity());
                builder.setMessage(R.string.track_unavailable);
                builder.setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            return;
        }

        // From here on the guard is held and each branch below releases it.
        _itemClicked = true;

        //show a progress bar for the currently clicked item
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.browse_progress_bar);
        // The adapter is handed this row's progress bar; hideItemProgressBar in the branches below
        // takes it down again.
        getFragment().getBrowseAdapter().changeProgressBar(progressBar);

        //display the progress dialog after 1 second
        final Timer timer = new Timer();
        // One-shot task 1000 ms after any click that passed the checks, edit rows included; it
        // runs on the Timer's own thread, and timer.cancel() inside run ends that thread after its
        // single use.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                _callbacks.onShowProgressDialog();
                timer.cancel();
            }
        }, 1 * 1000);

        //show an edit dialog for the currently clicked item
        if (clickedEntry.isEditable()) {
            switch (clickedEntry.get_editType()) {
                case eEditTypeCheckBox: {
                    // The checkbox is toggled in the view first, and its new state is sent as
                    // "true" or "false"; with no dialog, the guard and progress bar are cleared
                    // immediately.
                    CheckBox editCheckBox = (CheckBox) view.findViewById(R.id.browse_checkbox);
                    editCheckBox.setChecked(!editCheckBox.isChecked());
                    setItem(index, String.valueOf(editCheckBox.isChecked()));
                    _itemClicked = false;
                    hideItemProgressBar();
                    return;
                }

                case eEditTypeRadioBox: {
                    // Option titles fill the dialog, and the option whose value equals the
                    // selected value is preselected; if none matches, the first option is shown as
                    // selected.
                    final EnumValueVector editValues = clickedEntry.get_editEnum().get_values();
                    int nrEntries = editValues.size();
                    int selectedIndex = 0;
                    String[] entryArray = new String[nrEntries];
                    String selectedValue = clickedEntry.get_editEnum().get_selected();

                    for (int i = 0; i < nrEntries; ++i) {
                        entryArray[i] = editValues.get(i).get_title();
                        if (editValues.get(i).get_value().compareTo(selectedValue) == 0) {
                            selectedIndex = i;
                        }
                    }
                    StreamAlertDialogBuilder radioBoxAlertBuilder = new StreamAlertDialogBuilder(getActivity());
                    // Title drops everything from the last colon: "Mode: Auto" becomes "Mode"; a
                    // name with no colon, or whose only colon is at position 0, is kept whole.
                    String title = (clickedEntry.get_name().lastIndexOf(":") > 0) ? clickedEntry.get_name().substring(0, clickedEntry.get_name().lastIndexOf(":")) : clickedEntry.get_name();

                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int selectedItem) {
                            // Sends the chosen option's JSON value, not its displayed title.
                            setItem(index, editValues.get(selectedItem).get_valueJson());
                            dialog.dismiss();
                        }
                    };
                    ArrayAdapter<CharSequence> radioBoxAdapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.custom_single_checked_item, entryArray);
                    radioBoxAlertBuilder.setTitle(title).setSingleChoiceItems(radioBoxAdapter, selectedIndex, clickListener);
                    AlertDialog selectionDialog = radioBoxAlertBuilder.create();
                    selectionDialog.getListView().setVerticalScrollBarEnabled(false);
                    // Any close of the selection dialog, by choice or cancel, takes the row's
                    // progress bar down.
                    selectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            hideItemProgressBar();
                        }
                    });
                    selectionDialog.show();
                    // Dialogs don't block, so the guard is released as soon as the dialog is on
                    // screen.
                    _itemClicked = false;
                    return;
                }
                case eEditTypeNumber:
                case eEditTypePassword:
                case eEditTypeSlider:
                case eEditTypeIPAddress:
                case eEditTypeString: {
                    Log.e(getClass().getName(), "edit type: " + clickedEntry.get_editType().toString());
                    Log.e(getClass().getName(), "editData: " + clickedEntry.get_editData());
                    StreamAlertDialogBuilder alertDialogBuilder = new StreamAlertDialogBuilder(getActivity());
                    // Title removes ": " plus the current value from the name, e.g. "Volume: 40"
                    // with data "40" becomes "Volume".
                    String title = clickedEntry.get_name().replace(": " + clickedEntry.get_editData(), "");
                    alertDialogBuilder.setTitle(title);
                    alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            hideItemProgressBar();
                            dialog.cancel();
                        }
                    });

                    if (clickedEntry.get_editType() == RowEditType.eEditTypeSlider) {
                        double min = clickedEntry.get_editSlider().get_min();
                        double max = clickedEntry.get_editSlider().get_max();
                        double step = clickedEntry.get_editSlider().get_step();
                        // SeekBar only takes integers, so values are mapped to whole steps:
                        // progress = (value - min) / step. Example: min 0, max 10, step 0.5 give
                        // stepFactor 2 and a bar max of 20; current value 3.5 starts at progress
                        // 7, and progress 7 shows 7 / 2 + 0 = 3.5.
                        double currVal = Double.parseDouble(clickedEntry.get_editData());
                        final double stepFactor = 1.0d / step;
                        View layout = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_seekbar, (ViewGroup) getActivity().findViewById(R.id.layout_alert_seekbar_root));
                        final TextView seekvalue = (TextView) layout.findViewById(R.id.alert_seekbar_seekvalue);
                        SeekBar slider = (SeekBar) layout.findViewById(R.id.alert_seekbar_slider);
                        slider.setMax((int) ((max - min) * stepFactor));
                        slider.setProgress((int) ((currVal - min) * stepFactor));
                        seekvalue.setText(String.valueOf(currVal));
                        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Converts the integer progress back into a value with the same
                                // factor and offset, and shows it as the value to be sent.
                                seekvalue.setText(String.valueOf(progress / stepFactor + min));
                            }
                        });

                        alertDialogBuilder.setView(layout);
                        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The value sent is the text shown under the slider, i.e. the
                                // formatted double such as "3.5".
                                setItem(index, seekvalue.getText().toString());
                                hideItemProgressBar();
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                hideItemProgressBar();
                            }
                        });
                    } else {
                        // Number, password, IP address and string types are edited as free text
                        // prefilled with the current data.
                        alertDialogBuilder.setEditText(clickedEntry.get_editData());
                        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setItem(index, alertDialogBuilder.getEditTextValue().toString());
                                hideItemProgressBar();
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                hideItemProgressBar();
                            }
                        });
                    }
                    // show it
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    _itemClicked = false;
                    return;
                }
                default: {
                    // Editable rows of any other type fall through to the play and browse handling
                    // below.
                    break;
                }
            }
        }

        // handle playable elements like Tracks
        if (clickedEntry.isPlayable()) {
            // The device manager is flagged for a new playback before the subclass starts playing
            // the row.
            _currentDeviceManager.setNewPlaybackSelected(true);
            playItem(index);

            // handle browsable and invokable elements
        } else if (clickedEntry.isBrowsable() || clickedEntry.isInvokable()) {
            // The host hears of the selection before either the query dialog or the browse runs.
            _callbacks.onBrowseItemSelected(clickedEntry);

            if (clickedEntry.isQuery()) {
                StreamAlertDialogBuilder alertDialogBuilder = new StreamAlertDialogBuilder(getActivity());
                String title = clickedEntry.get_name();
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hideItemProgressBar();
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.setEditText("");
                alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The query goes to the device at its device position from
                        // rootBrowsingOffset, not at the list index, together with the typed text.
                        _currentDeviceManager.streamControlRemoteBrowserManager().invokeQuery(rootBrowsingOffset(index), alertDialogBuilder.getEditTextValue().toString());
                        hideItemProgressBar();
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        hideItemProgressBar();
                    }
                });
                alertDialog.show();
            } else {
                // Browsable rows that are not queries are handed straight to the subclass.
                browseItem(index);
            }
            _initialBrowseFinished = false;
        } else {
            // Rows that are neither playable, browsable nor invokable only have their progress bar
            // taken down.
            hideItemProgressBar();
        }
        // Guard released once the click has been dispatched.
        _itemClicked = false;
    }

    /**
     * Wraps the abstract runRefreshList so the scheduler has a single Runnable instance to run at
     * fixed rate.
     */
    private final Runnable _refreshList = new Runnable() {
        public void run() {
            runRefreshList();
        }
    };
}
