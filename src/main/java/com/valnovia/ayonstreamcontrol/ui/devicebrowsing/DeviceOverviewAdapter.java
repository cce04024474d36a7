/*
 * Binds a list of DeviceManager objects to list rows and picks each row's layout from its grouping
 * role: source, receiver or ungrouped. It also wires each row's volume bar, mute button, popup
 * menu and drag-and-drop grouping. Each row's position is stored as a string tag on
 * device_image_button, and startDrag and GroupingDeviceDragListener read that tag back to find the
 * device. A drag carries the DeviceManager as local state, and the one shared grouping listener
 * tracks the dragged, hovered and dropped devices until drag end, when it calls
 * Discovery.instance().group or ungroup or refreshes the list. A separate drag listener on the
 * list records start and end y positions, which decide whether a drop on empty space ungroups.
 * _volume, _mute, the y fields and the static userAction flag are shared by all rows.
 */
package com.valnovia.ayonstreamcontrol.ui.devicebrowsing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.DeviceRowEntry;
import com.valnovia.ayonstreamcontrol.discovery.Discovery;
import com.valnovia.ayonstreamcontrol.helper.CurrentTaskExecutor;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.remotebrowser.PlayState;

import java.util.ArrayList;
import java.util.List;

/**
 * getView inflates a new row on every call and never reuses convertView, so every binding below
 * runs again on each refresh.
 */
public class DeviceOverviewAdapter extends ArrayAdapter<DeviceManager> {
    /**
     * Holds the same list reference that is passed to super and to the grouping listener, so all
     * three read the same entries in the same order.
     */
    private List<DeviceManager> _adapterDevices = new ArrayList<>();
    private Context _context;
    /**
     * Log tag used by GroupingDeviceDragListener.
     */
    private static final String TAG = "DeviceAdapter";
    private GroupingDeviceDragListener _groupingDragListener;
    /**
     * Static, so isUserAction reports a grouping drag for any instance: it is set true at
     * ACTION_DRAG_STARTED and false at ACTION_DRAG_ENDED.
     */
    private static boolean userAction = false;
    /**
     * Receivers are unregistered while the volume bar is being dragged and registered again after
     * the final volume has been sent.
     */
    private  RegisterReceiverCallback registerRecievers;

    /**
     * Shared by every row: it holds the mute state of whichever row was bound or toggled last.
     */
    private boolean _mute;
    /**
     * Device volume in device units, not bar steps, shared by every row; it holds the last level
     * read or sent.
     */
    private int _volume;

    /**
     * Creates the single grouping drag listener that every row is given in getView.
     */
    public DeviceOverviewAdapter(Context context, int textViewResourceId, List<DeviceManager> objects,RegisterReceiverCallback _registerRecievers) {
        super(context, textViewResourceId, objects);
        this._context = context;
        _adapterDevices = objects;
        _groupingDragListener = new GroupingDeviceDragListener(_context, this, _adapterDevices);
        registerRecievers =_registerRecievers;

    }

    /**
     * The view type values must stay within 0 to TYPE_MAX_COUNT - 1, because getViewTypeCount
     * returns that count.
     */
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RECEIVER = 1;
    public static final int TYPE_UNGROUPED = 2;

    /**
     * Gives 3 types, the count returned by getViewTypeCount.
     */
    public static final int TYPE_MAX_COUNT = TYPE_UNGROUPED+1;

    /**
     * Classifies a row from its parent and child links. Example: a device whose parent is dead and
     * which has a child is a source, and the same device with no child is ungrouped. A position
     * past the end gives -1.
     */
    @Override
    public int getItemViewType(int position) {

        int type;

        if (position >= getCount())
            type = -1;
        else {
            DeviceManager _selected = getItem(position);

            if (_selected.hasParent()) {
                // A parent that is null or dead does not make the row a receiver; the type then
                // falls back to the device's own child status.
                if (_selected.getParent() != null && !_selected.getParent().isDead())
                    type = TYPE_RECEIVER;
                else
                    type = _selected.hasChild() ? TYPE_SOURCE : TYPE_UNGROUPED;
            } else {
                if (_selected.hasChild())
                    type = TYPE_SOURCE;
                else
                    type = TYPE_UNGROUPED;
            }
        }

        return type;

    }
    /**
     * Shows the selected device's name and IP on the left and its first child on the right.
     * Tapping the right icon ungroups that child. Children beyond the first are not shown.
     */
    public void showInfoDialog(final DeviceManager _selected){
        final Dialog dialog = new Dialog(_context, R.style.PopupDialogSueTheme);
        dialog.setContentView(R.layout.speakersystem_popupinfo);
        dialog.setTitle(_selected.getDeviceRowEntry().getName());

        ImageView left =(ImageView) dialog.findViewById(R.id.device_icon_left);
        left.setSelected(true);
        TextView deviceNameFriendlyLeft = (TextView) dialog.findViewById(R.id.device_name_friendly_text_view_left);
        TextView deviceIpLeft = (TextView) dialog.findViewById(R.id.device_ip_text_view_left);
        deviceNameFriendlyLeft.setText(_selected.getDeviceRowEntry().getName());
        deviceIpLeft.setText(_selected.getDeviceRowEntry().getIpAddress());


        List<DeviceManager> children = _selected.getChildList();
        // With no children, the right-side views keep their layout defaults and get no click
        // listener.
        if(children.size() >= 1) {
            final DeviceManager _selectedChild = children.get(0);
            final DeviceRowEntry deviceRowEntry = _selectedChild.getDeviceRowEntry();

            final ImageView right = (ImageView) dialog.findViewById(R.id.device_icon_right);
            right.setSelected(true);
            final  TextView deviceNameFriendlyRight = (TextView) dialog.findViewById(R.id.device_name_friendly_text_view_right);
            final TextView deviceIpRight = (TextView) dialog.findViewById(R.id.device_ip_text_view_right);
            deviceNameFriendlyRight.setText(_selectedChild.getDeviceRowEntry().getName());
            deviceIpRight.setText(_selectedChild.getDeviceRowEntry().getIpAddress());

            View.OnClickListener ungroupClickListener =  new  View.OnClickListener() {
                // Local to this listener, so only the first tap ungroups; later taps in the same
                // dialog do nothing.
                boolean pressed = false;
                @Override
                public void onClick(View v) {
                    if (!pressed){
                        // Ungroups the child's row entry, not the selected device.
                        Discovery.instance().ungroup(deviceRowEntry);
                        right.setSelected(false);
                        deviceNameFriendlyRight.setText("");
                        deviceIpRight.setText("");
                        pressed= true;
                    }

                }
            };
            right.setOnClickListener(ungroupClickListener);
        }

        Button dismiss = (Button) dialog.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * Returns null for a position past the end, and also when the device has no row entry, because
     * rowView stays null in that case. The other views are looked up by id, and some layouts lack
     * them, which is why several are null-checked.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (position >= _adapterDevices.size()) {
            return null;
        }

        final DeviceManager _selected = _adapterDevices.get(position);
        DeviceRowEntry deviceRowEntry = _selected.getDeviceRowEntry();

        View rowView = null;
        int type = getItemViewType(position);

        if (deviceRowEntry != null) {
            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            switch (type) {
                case TYPE_RECEIVER:
                    // A receiver whose parent is a speaker system gets its layout returned at
                    // once, without any of the bindings below: no name, volume, menu or drag
                    // listener.
                    if (_selected.getParent() != null && _selected.getParent().is_isSpeakerSystem())
                        return inflater.inflate(R.layout.row_device_speakersystem_reciever, null);
                    else
                        rowView = inflater.inflate(R.layout.row_device_receiver, null);
                    break;
                // Covers source and ungrouped rows; only the speaker-system flag picks between the
                // two layouts.
                default:
                    if (_selected.is_isSpeakerSystem())
                        rowView = inflater.inflate(R.layout.row_device_speakersystem, null);
                    else
                        rowView = inflater.inflate(R.layout.row_device, null);

                    break;
            }

            TextView deviceNameFriendly = (TextView) rowView.findViewById(R.id.device_name_friendly_text_view);
            TextView deviceName = (TextView) rowView.findViewById(R.id.device_name_text_view);
            ImageButton deviceButton = (ImageButton) rowView.findViewById(R.id.device_image_button);
            ImageButton deviceButtonSecondary = (ImageButton) rowView.findViewById(R.id.device_image_button_secondary);
            ImageButton _menuButton = (ImageButton) rowView.findViewById(R.id.context_menu_button);
            LinearLayout _volumeControl = (LinearLayout) rowView.findViewById(R.id.device_row_volume_layout);
            final SeekBar _volumeSeekBar = (SeekBar) rowView.findViewById(R.id.device_row_volume_bar);
            // The bar counts volume steps. Example: min 0, max 100, step 5 gives 21 positions, 0
            // to 20. A zero step would throw on the division here.
            _volumeSeekBar.setMax( (_selected.getMaxVolume() - _selected.getMinVolume()) / _selected.getVolumeStep());
            final ImageButton muteButton =(ImageButton) rowView.findViewById(R.id.device_row_mute_button);
            // The string position tag is parsed back into a list index by startDrag and the
            // grouping listener. It is rewritten on each bind, so it follows the current list
            // order.
            deviceButton.setTag(Integer.toString(position));

            ImageView currentlyPlaying = (ImageView) rowView.findViewById(R.id.currently_playing);
            TextView metadataScrollView = (TextView) rowView.findViewById(R.id.metadata_scrolltext);

            // For a speaker system the primary icon is always selected, and the secondary icon is
            // selected only when a paired child exists.
            if (_selected.is_isSpeakerSystem()) {
                deviceButton.setSelected(true);

                if(_selected.getChildList().size() != 0 ) {
                    deviceButtonSecondary.setSelected(true);
                }
                else {
                    deviceButtonSecondary.setSelected(false);
                }
            }
            // While playing, the indicator and metadata text are shown; otherwise the metadata
            // view is removed from layout and its text is cleared.
            if(_selected.getPlayState() == PlayState.ePlayStatePlay){
                if (currentlyPlaying != null) {
                    currentlyPlaying.setVisibility(View.VISIBLE);
                }
                if(metadataScrollView != null){
                    metadataScrollView.setVisibility(View.VISIBLE);
                    metadataScrollView.setSelected(true);
                    metadataScrollView.setText(_selected.getMetadataString());
                }
            }else{
                if (currentlyPlaying != null) {
                    currentlyPlaying.setVisibility(View.INVISIBLE);
                }
                if(metadataScrollView != null){
                    metadataScrollView.setVisibility(View.GONE);
                    metadataScrollView.setText("");
                }
            }

            // A speaker system with a child shows both names, for example "Left & Right".
            String deviceNameFriendlyText = deviceRowEntry.getName();
            if (_selected.is_isSpeakerSystem())
                if (_selected.getChildList().size()!=0)
                deviceNameFriendlyText += " & " + _selected.getChildList().get(0).getDeviceRowEntry().getName();

            deviceNameFriendly.setText(deviceNameFriendlyText);

            deviceNameFriendly.setSelected(true);
            if(deviceName!= null){
                deviceName.setText(deviceRowEntry.getIpAddress());
            }
            // Set on the ListView and replaced on every getView call, so only the last one is
            // active. It records start and end y, and the grouping listener compares them at drag
            // end to tell a drop on empty space. It returns true for every event so the list keeps
            // receiving the drag.
            parent.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    final int action = event.getAction();
                    int cord_y = (int) event.getY();
                    switch (action) {

                        case DragEvent.ACTION_DRAG_STARTED:
                            Log.d("listView","ACTION_DRAG_STARTED");
                            // Example: a drag starting at y 200 stores 305.
                            cord_start_y = cord_y + 105; // offset compensates for the reported y being too high
                            break;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            Log.d("listView","ACTION_DRAG_LOCATION");
                            break;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            Log.d("listView","ACTION_DRAG_ENTERED");
                            // ENTERED fills the start only while it is still -1; STARTED always
                            // overwrites it.
                            if (cord_start_y == -1) cord_start_y = cord_y + 105;
                            break;

                        case DragEvent.ACTION_DROP:
                            Log.d("listView","ACTION_DROP");
                            cord_end_y = cord_y + 103; // offset compensates for the reported y being too high
                            break;

                        case DragEvent.ACTION_DRAG_EXITED: // dragged obj leaves boundaries of view
                            cord_end_y = cord_y + 103;
                            Log.d("listView","ACTION_DRAG_EXITED  cord_y=" + cord_y + " cord_end_y=" + cord_end_y);

                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                            Log.d("listView","ACTION_DRAG_ENDED");

                            // ENDED fills the end only while it is still -1; DROP and EXITED
                            // always overwrite it.
                            if (cord_end_y == -1) cord_end_y = cord_y + 103;
                            break;

                        default:
                            break;
                    }

                        return true;
                }
            });


            // Volume controls are enabled only when the device reports a volume of zero or more;
            // otherwise they are disabled and drawn at half opacity.
            if (_volumeControl != null && _volumeSeekBar != null && _selected.getCurrentVolume() >= 0) {
                int max = (_selected.getMaxVolume() - _selected.getMinVolume()) / _selected.getVolumeStep();
                _volumeSeekBar.setMax(max);
                _mute = _selected.getMute();
               // While muted the bar shows 0; the device keeps the real level, which unmuting
               // restores on the bar.
               if(_mute){
                   _volumeSeekBar.setProgress(0);
                   // Stores the raw device level, not a bar position.
                   _volume = _selected.getCurrentVolume();
               }
               else{
                   // Example: level 40, min 10, step 5 gives position 6.
                   int vol = (_selected.getCurrentVolume() - _selected.getMinVolume())/ _selected.getVolumeStep();
                   _volumeSeekBar.setProgress(vol);
               }

                // Converts bar positions to device levels. During a touch, sends go through a
                // CurrentTaskExecutor, and the final value is sent on release.
                _volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {               private CurrentTaskExecutor executor = new CurrentTaskExecutor();
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Inverse of the bind formula. Example: progress 6, step 5, min 10 gives 40.
                    int realProgress = progress * _selected.getVolumeStep() + _selected.getMinVolume();
                    // Programmatic setProgress calls, from binding or muting, are not user changes
                    // and send nothing. Unchanged levels are skipped too.
                    if (fromUser && _volume != realProgress) {
                        _volume = realProgress;
                        // The task reads _volume when it runs, not when it is created, and it also
                        // sets a paired speaker system's first child.
                        executor.setCurrTask(new Runnable() {
                            @Override
                            public void run() {
                                _selected.browser().setVolume(_volume);
                                if (_selected.is_isSpeakerSystem() && _selected.getChildList().size() != 0)
                                        _selected.getChildList().get(0).browser().setVolume(_volume);
                            }
                        });
                        Log.d("DeviceOverviewVolumeSlider", "onProgressChanged(): current value is " + _volume);
                    }
                }

                // Casting getContext() requires the adapter's context to be a
                // DeviceOverviewActivity. Refresh is disabled here and enabled again on release,
                // so a drag on the bar does not start a refresh.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    ((DeviceOverviewActivity) getContext()).getSwipeRefreshLayout().setEnabled(false);
                    // _volume is shared with the other rows; a touch starts from this device's level.
                    _volume = _selected.getCurrentVolume();
                    Log.d("DeviceOverviewVolumeSlider", "onStartTrackingTouch(): current value is " + _volume);
                    // Paired with registerReceivers in onStopTrackingTouch. The executor is
                    // started with 50 here and stopped on release.
                    registerRecievers.unregisterReceivers();
                    executor.startExecution(50);
                }

                // Stops the executor and then sends the last _volume on a new thread; receivers
                // are re-registered only after that send returns.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ((DeviceOverviewActivity) getContext()).getSwipeRefreshLayout().setEnabled(true);
                    Log.d("DeviceOverviewVolumeSlider", "onStopTrackingTouch(): current value is " + _volume);
                    executor.stopExecution();
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    _selected.browser().setVolume(_volume);
                                    registerRecievers.registerReceivers();
                                }
                            }
                    ).start();
                }
            });
                // The button starts from _mute as read during this bind.
                muteButton.setSelected(_mute);
                muteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles from the device's reported mute, not from the shared _mute
                        // field.
                        _mute = !_selected.getMute();
                        muteButton.setSelected(_mute);
                        if(_mute){
                            _volumeSeekBar.setProgress(0);
                        }
                        else {
                            // Restores the bar from the device's kept level. Example: level 35,
                            // min 0, step 5 gives 7.
                            int vol = (_selected.getCurrentVolume() - _selected.getMinVolume()) / _selected.getVolumeStep();
                            _volumeSeekBar.setProgress(vol);
                        }
                        // Sent after the bar and button are updated; the bar's setProgress calls
                        // are not user changes, so they send no volume.
                        _selected.browser().setMute(_mute);

                    }
                });

                _volumeSeekBar.setEnabled(true);
                _volumeControl.setEnabled(true);
                _volumeControl.setAlpha(1.0f);
            } else {
                _volumeSeekBar.setEnabled(false);
                _volumeControl.setEnabled(false);
                _volumeControl.setAlpha(0.5f);
            }

            // Speaker systems get their own menu resource; both menus are handled by the same item
            // switch.
            if (_menuButton != null) {
                _menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(getContext(), v);
                        MenuInflater menuInflater = popupMenu.getMenuInflater();
                        if (_selected.is_isSpeakerSystem())
                            menuInflater.inflate(R.menu.device_popup_menu_speaker, popupMenu.getMenu());
                        else
                            menuInflater.inflate(R.menu.device_popup_menu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                Log.d("ContentBrowseAdapter","menuItem position: " + menuItem.getItemId());

                                switch (menuItem.getItemId()) {
                                    case R.id.device_info:
                                            showInfoDialog(_selected);
                                            break;
                                    // Flips the speaker-system flag and refreshes, so rows rebind
                                    // with the other layouts and names.
                                    case R.id.popup_change_to_speakersystem:
                                        _selected.set_isSpeakerSystem(!_selected.is_isSpeakerSystem());
                                        notifyDataSetChanged();
                                        break;
                                    default:
                                        break;

                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }

            // The overlay starts fully transparent.
            final RelativeLayout deviceShadow = (RelativeLayout) rowView.findViewById(R.id.row_device_shadow);
            deviceShadow.setAlpha(0f);
            // Every row shares one listener instance, so its fields carry a drag's state from
            // start to end across rows.
            rowView.setOnDragListener(_groupingDragListener);

        }

        return rowView;

    }

    /*
                override function to User defines DragShadowBuilder
             */
    class DeviceDragShadowBuilder extends View.DragShadowBuilder {


        public DeviceDragShadowBuilder(final View view) {
            super(view);
        }

        @Override
        public void onDrawShadow(final Canvas canvas) {
            super.onDrawShadow(canvas);
        }

        /**
         * The touch point is set to its own values, so size and touch point stay as the base class
         * computes them: the view's size and its centre.
         */
        @Override
        public void onProvideShadowMetrics(final Point shadowSize, final Point shadowTouchPoint) {
            super.onProvideShadowMetrics(shadowSize, shadowTouchPoint);

            shadowTouchPoint.set(shadowTouchPoint.x,
                    shadowTouchPoint.y);


        }


    }

    /**
     * Tracks one drag across rows: _startEntry is the dragged device, _dropEntry and
     * _dropEntryParent are the hovered row and its parent, _targetItemParent is that parent when
     * it differs, and _targetItem is the row dropped on. The highlighted parent row view is kept
     * so it can be cleared.
     */
    class GroupingDeviceDragListener implements View.OnDragListener {
        private DeviceManager _startEntry;
        private DeviceManager _targetItem;

        private DeviceManager _targetItemParent;
        private DeviceManager _dropEntry;
        private DeviceManager _dropEntryParent;
        private View _parentDeviceView = null;
        private Context _context;
        private List<DeviceManager> _listDevices;


        public GroupingDeviceDragListener(Context context, DeviceOverviewAdapter adapter, List<DeviceManager> listDevices) {
            _context = context;
            _listDevices = listDevices;
        }


        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean result = false;
            Log.d(TAG, "_listDevices size = " + _listDevices.size());

            // STARTED resets every per-drag field, so nothing from an earlier drag carries over.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED: {
                    Log.d(TAG, "ACTION_DRAG_STARTED");

                    userAction = true;
                    Log.d(TAG, "_refreshtask userAction set to: " + userAction);

                    // Expects the DeviceManager that startDrag passes. A null local state makes
                    // the later cases return false.
                    _startEntry = (DeviceManager) event.getLocalState();
                    _targetItem = null;
                    _targetItemParent = null;
                    _dropEntry = null;
                    _dropEntryParent = null;

                    result = true;
                    break;

                }
                case DragEvent.ACTION_DRAG_ENTERED: {
                    Log.d(TAG, "ACTION_DRAG_ENTERED");

                    if (_startEntry == null) {
                        result = false;
                        break;
                    }

                    DeviceManager _selected;

                    // Assumes each row is a direct child of the ListView.
                    ListView p = (ListView) v.getParent();
                    String tag = (String) v.findViewById(R.id.device_image_button).getTag();

                    _selected = _listDevices.get(Integer.parseInt(tag));

                    _dropEntry = _selected;

                    _dropEntryParent = _selected.getParent();

                    // Converts the parent's list index to a child index among visible views.
                    // Example: first visible 10, no headers, parent at 12 gives child 2. A parent
                    // not in the list gives a negative index and is rejected, as is one outside
                    // the visible rows.
                    int first = p.getFirstVisiblePosition() - p.getHeaderViewsCount();
                    int tagIdx = _listDevices.indexOf(_dropEntryParent) - first;

                    if ((tagIdx < 0) || (tagIdx >= p.getChildCount())) {
                        result = false;
                        break;
                    }

                    // Hovering a row that is its own parent clears the redirect; hovering a
                    // receiver records its parent so the drop goes to that group's source.
                    if (_dropEntry != null)
                        _targetItemParent = (_dropEntry == _dropEntryParent) ? null : _dropEntryParent;
                    _parentDeviceView = p.getChildAt(tagIdx);
                    // Highlights the hovered device's parent row, not necessarily the hovered row
                    // itself.
                    _parentDeviceView.setBackgroundColor(ContextCompat.getColor(_context, R.color.sue_green));

                    result = true;
                    break;
                }

                case DragEvent.ACTION_DRAG_LOCATION:
                    Log.d(TAG, "ACTION_DRAG_LOCATION");
                    break;


                case DragEvent.ACTION_DRAG_EXITED: {
                    Log.d(TAG, "ACTION_DRAG_EXITED");

                    if (_startEntry == null) {
                        result = false;
                        break;
                    }

                    if (_parentDeviceView != null) {
                        _parentDeviceView.setBackgroundColor(ContextCompat.getColor(_context, R.color.transparent));
                        _parentDeviceView = null;
                    }

                    // After leaving a row the hover parent falls back to the dragged device.
                    _dropEntryParent = _startEntry;

                    result = true;
                    break;
                }

                case DragEvent.ACTION_DROP: {
                    Log.d(TAG, "ACTION_DROP");

                    if (_startEntry == null) {
                        result = false;
                        break;
                    }

                    // Clears the drop row's background.
                    v.setBackgroundColor(ContextCompat.getColor(_context, R.color.transparent));

                    String tag = (String) v.findViewById(R.id.device_image_button).getTag();

                    DeviceManager _selected = _listDevices.get(Integer.parseInt(tag));

                    // Dropping on the dragged device itself leaves _targetItem null, which drag
                    // end treats like empty space.
                    if (_selected != null)
                        if (_selected != _startEntry)
                            _targetItem = _listDevices.get(Integer.parseInt(tag));

                    result = true;
                    break;
                }

                // Resets userAction before the null check, so the flag clears even for drags this
                // listener did not start.
                case DragEvent.ACTION_DRAG_ENDED: {
                    Log.d(TAG, "ACTION_DRAG_ENDED event.getResult() = " + event.getResult());

                    userAction = false;
                    Log.d(TAG, "_refreshtask userAction set to: " + userAction);

                    boolean groupingChanged = false;

                    if (_startEntry == null) {
                        result = false;
                        break;
                    }

                    if (_targetItem == null) {
                        Log.d(TAG, "ACTION_DRAG_ENDED _targetItem = null");

                        // Example: start 305 and end 403 differ by 98, which is more than 80, so a
                        // device whose parent UUID differs from its own is ungrouped. A smaller
                        // move changes nothing.
                        if (Math.abs(cord_end_y - cord_start_y) > 80) {
                            if (_startEntry.hasParent() && !TextUtils.equals(_startEntry.getDeviceRowEntry().getUUID(), _startEntry.getParentUUID())) {
                                Log.d(TAG, "ACTION_DRAG_ENDED g - ungroup - dropped on empty space");
                                Discovery.instance().ungroup(_startEntry.getDeviceRowEntry());
                                groupingChanged = true;
                            }
                        }

                    } else {
                        // A drop on a receiver is redirected to that group's source.
                        _targetItem = (_targetItemParent != null) ? _targetItemParent : _targetItem;
                        DeviceRowEntry _startEntryRow;
                        DeviceRowEntry _targetItemRow;

                        if (_targetItem.getDeviceRowEntry().getMultiroomSupported()) {

                            _startEntryRow = _startEntry.getDeviceRowEntry();
                            _targetItemRow = _targetItem.getDeviceRowEntry();

                            String _startEntryParentId = "";

                            if (_startEntry.getParent() != null && _startEntry.getParent().getDeviceRowEntry() != null) {
                                _startEntryParentId = _startEntry.getParent().getDeviceRowEntry().getUUID();
                            }

                            // Acts only when the target is not already the dragged device's
                            // parent. A device that has a parent is ungrouped rather than moved.
                            // Example: ungrouped A dropped on B calls group(A, B).
                            if (!TextUtils.equals(_startEntryParentId, _targetItem.getDeviceRowEntry().getUUID())) {
                                if (_startEntry.hasParent()) {
                                    Log.d(TAG, "ACTION_DRAG_ENDED g - ungroup");
                                    Discovery.instance().ungroup(_startEntry.getDeviceRowEntry());
                                } else {
                                    Log.d(TAG, "ACTION_DRAG_ENDED g - group with: " + _targetItem.getDeviceRowEntry().getName());
                                    Discovery.instance().group(_startEntryRow, _targetItemRow);
                                }
                                groupingChanged = true;
                            }

                        } else {

                            Log.e(TAG, "_targetItem (" + _targetItem.getDeviceRowEntry().getName() + ") doesnt suppoert multiroom");
                            notifyDataSetChanged();

                            // The toast is posted to the main looper, so it appears on the UI
                            // thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.info_nomultiroomsupport), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                    Log.d(TAG, "ACTION_DRAG_ENDED - groupingChanged: " + groupingChanged);

                    // Rows are rebuilt here only when no group or ungroup call was made.
                    if (!groupingChanged) {
                        notifyDataSetChanged();
                    }

                    Log.d(TAG, "ACTION_DRAG_ENDED - returning");

                    result = true;
                    break;
                }

                default:
                    break;
            }
            return result;
        }
    }

    /**
     * Starts dragging the device shown in row v, using deviceShadow as the drag shadow
     */
    public void startDrag(View v, View deviceShadow) {
        DeviceDragShadowBuilder devicedragShadowBuilder = new DeviceDragShadowBuilder(deviceShadow);

        // The device found from the row's tag becomes the drag's local state, which
        // ACTION_DRAG_STARTED reads back. The flags argument is 0.
        v.startDrag(null, devicedragShadowBuilder, _adapterDevices.get(Integer.parseInt((String) (v.findViewById(R.id.device_image_button).getTag()))), 0);
    }

    /**
     * True from drag start to drag end of a grouping drag.
     */
    public static boolean isUserAction() {
        return userAction;
    }

    /**
     * -1 marks a position as not yet recorded; the drag cases test for it before filling.
     */
    protected int cord_start_y = -1;
    protected int cord_end_y = -1;

    /**
     * Lets the host pause and resume its receivers around a volume-bar touch.
     */
    interface RegisterReceiverCallback{
        public void unregisterReceivers();
        public void registerReceivers();

    }
}
