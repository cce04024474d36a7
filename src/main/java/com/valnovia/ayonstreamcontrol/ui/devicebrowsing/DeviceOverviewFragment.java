/*
 * Shows the devices held by a shared device container as list rows, keeps that list fresh, and
 * opens a content browsing screen for a tapped device. onResume sets this fragment as the
 * container's observer, registers broadcast receivers and per-device callbacks, and starts a
 * scheduled refresh task. Each refresh round restarts or refreshes discovery and pings every known
 * device, unless the user is interacting or an open is in progress. Container changes arrive
 * through onDeviceListChanged, which rebuilds the adapter's list on the UI thread. A tap shows a
 * progress dialog, records the selected device and sets _openDeviceRunning; the connection
 * callbacks then either launch the browse screen or report the failure, and each outcome clears
 * that flag.
 */
package com.valnovia.ayonstreamcontrol.ui.devicebrowsing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovia.ayonstreamcontrol.AyonStreamControlApp;
import com.valnovia.ayonstreamcontrol.R;
import com.valnovia.ayonstreamcontrol.data.DeviceRowEntry;
import com.valnovia.ayonstreamcontrol.discovery.Discovery;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.helper.DeviceManager;
import com.valnovia.ayonstreamcontrol.helper.StreamControlWifiManager;
import com.valnovia.ayonstreamcontrol.ui.StreamAlertDialogBuilder;
import com.valnovia.ayonstreamcontrol.ui.contentbrowsing.ContentBrowseActivity;
import com.valnovia.remotebrowser.Alert;
import com.valnovia.remotebrowser.ContextMenu;
import com.valnovia.remotebrowser.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This fragment shows the detected devices from Discovery in a list.
 */
public class DeviceOverviewFragment extends ListFragment implements DeviceContainer.DeviceEvents,
        DeviceManager.DeviceManagerConnectionCallback, DeviceManager.DeviceManagerUtilsCallback,
        StreamControlWifiManager.StreamControlWifiManagerCallback, DeviceOverviewAdapter.RegisterReceiverCallback, DialogInterface.OnDismissListener {

    private final static String TAG= "DeviceOverviewFragment";
    private final boolean activeGrouping = false;
    private DeviceOverviewAdapter _adapterDevices;
    /**
     * Backing list handed to the adapter in onCreate, so it is changed in place with clear and
     * addAll rather than replaced. It is rebuilt only on the UI thread, and the click listeners
     * index into it by row position.
     */
    private List<DeviceManager> _deviceManagers = new ArrayList<>();
    private Discovery _discovery;
    /**
     * Set when a list rebuild is queued and cleared when the rebuild has run on the UI thread;
     * while set, further rebuilds are skipped and long-click dragging is refused.
     */
    private boolean _mergeDevicesRunning = false;
    /**
     * True from a row tap until a connection callback or a dialog dismissal ends the open; it
     * blocks taps, long clicks and refresh rounds in the meantime.
     */
    private boolean _openDeviceRunning = false;
    /**
     * Set when the browse screen is launched, so the next onPause keeps the connections and the
     * next onResume does not reconnect everything.
     */
    private boolean _contentBrowseStarted = false;
    private TextView _emptyView;
    /**
     * Set on a Wi-Fi reconnect and consumed by the next refresh round, which then restarts
     * discovery instead of refreshing it.
     */
    private boolean _wifichanged = false;
    private AlertDialog.Builder _dialogBuilder;
    /**
     * Marks an open ended by the user dismissing the progress dialog, so onConnectionNotAvailable
     * shows no "no response" toast; it is cleared there.
     */
    private boolean _progressDialogCanceled = false;
    /**
     * Device of the last tapped row; the connection callbacks and the retry button in
     * onConnectFailed all act on it.
     */
    private DeviceManager _deviceSelected;
    /**
     * A new executor is created on each start; stopRefreshTask shuts it down.
     */
    private ScheduledExecutorService _scheduledRefresh;
    private ProgressDialog progressDialog;

    /**
     * Starts device refresh task with initial delay.
     * Device refresh task is responsible for:
     * <ul>
     * <li>starting/restarting discovery when screen is not touched by user</li>
     * <li>pinging all known devices</li>
     * </ul>
     *@param firstdelay initial delay in seconds
     */
    public void startRefreshTask(int firstdelay){
        // Without Wi-Fi no executor is created and no rounds run; onWifiStateChanged starts them
        // again when Wi-Fi returns.
        if (!StreamControlWifiManager.instance().isConnected())
            return;

        // A single-thread executor runs the rounds one at a time. refreshDeviceList stops the
        // previous executor first, so only one is active.
        _scheduledRefresh = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each round starts 30 s after the previous one ended. For firstdelay
        // 2 and rounds that take 1 s, they start at about 2 s, 33 s and 64 s.
        _scheduledRefresh.scheduleWithFixedDelay(_refreshTask, firstdelay, 30, TimeUnit.SECONDS);
    }

    /**
     * Stops device refresh tasks.
     */
    public void stopRefreshTask(){
        // shutdownNow also interrupts a round that is running. Discovery is stopped as well, so
        // the next round after a restart works on fresh discovery state.
        if(_scheduledRefresh != null) _scheduledRefresh.shutdownNow();
        if (_discovery.isRunning())
            _discovery.stopDiscovery();
    }

    // Refresh Runnable
    private Runnable _refreshTask = new Runnable() {
        @Override
        public void run() {
            // A round is skipped while the adapter reports a user action or an open is running, so
            // the list is not rebuilt under the user's finger. The next tick, 30 s later, tries
            // again.
            if (!DeviceOverviewAdapter.isUserAction() && !_openDeviceRunning){
                if(_wifichanged){
                    Log.d(TAG,"wifi state changed, restarting discovery...");
                    // The flag is cleared only after the restart, so a reconnect that falls on a
                    // skipped round is still handled by the next round that runs.
                    _discovery.restartDiscovery();
                    _wifichanged = false;
                }
                else{
                    _discovery.refreshDiscovery();
                }
                //ping all devices
                DeviceContainer.instance().pingAll();
            }
        }
    };

    private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The position is checked against the list because the list can be cleared or rebuilt
            // between drawing a row and clicking it. Taps made while an open is running are
            // ignored.
            if(_openDeviceRunning || position >= _deviceManagers.size()){
                Log.d(TAG, "onItemClick openDeviceRunning -> returning");
                return;
            }

            // receiver rows are not opened
            if(_adapterDevices.getItemViewType(position) != DeviceOverviewAdapter.TYPE_RECEIVER) {
                // The dialog is shown and the flag set before tryToConnect, because onDismiss and
                // onConnectSuccess only act while _openDeviceRunning is true.
                showProgressDialog(getResources().getString(R.string.info_loading));
                _deviceSelected = _deviceManagers.get(position);
                Log.d(TAG,"onItemClick IsConnected: "+_deviceSelected.isConnected());
                _openDeviceRunning = true;
                tryToConnect();
            }
        }
    };

    /**
     * A long press on a row starts a drag, which the adapter uses to group devices.
     */
    private AdapterView.OnItemLongClickListener _listItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning false leaves the press unconsumed and starts no drag.
            if (_mergeDevicesRunning || _openDeviceRunning || position >= _deviceManagers.size())
                return false;

            // Only rows whose layout has a drag container can be dragged; other rows fall through
            // to return false.
            View dragContainer = view.findViewById(R.id.drag_container);
            if (dragContainer != null)
            {
                DeviceManager entry = _deviceManagers.get(position);
                if (entry != null)
                {
                    for (DeviceManager dm : entry.getChildList())
                    {
                        Log.d(TAG,"onItemLongClick entry child: "+dm.getDeviceRowEntry().getName());
                    }

                    // Only a standalone device can be dragged: one with no children, multiroom
                    // support, and not a speaker system. A device that already has a child, for
                    // example, gets the toast instead.
                    if (!entry.hasChild() && entry.getDeviceRowEntry().getMultiroomSupported() && !entry.is_isSpeakerSystem()) {
                        // The row itself is hidden while the adapter moves its drag image.
                        view.setVisibility(View.INVISIBLE);
                        ((DeviceOverviewAdapter)getListAdapter()).startDrag(view, dragContainer);
                    }
                    else
                    {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.info_nomultiroomsupport), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // The press is consumed in both branches, so no click follows it.
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Each action is paired with a receiver in registerReceivers; mute changes reuse the volume
     * receiver.
     */
    private final IntentFilter _receiveVolumeStatusChangedFilter = new IntentFilter("volumeStatus_changed");
    private final IntentFilter _receiveMuteChangedFilter = new IntentFilter("mute_changed");
    private final IntentFilter _receiveStandbyStateChangedFilter = new IntentFilter("standbyState_changed");
    private final IntentFilter _receivePlayStateChangedFilter = new IntentFilter("play_status_changed");

    /**
     * The receivers ignore the intent's contents; they only make the adapter redraw its rows.
     */
    private final BroadcastReceiver _receiveVolumeStatusChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            _adapterDevices.notifyDataSetChanged();
        }
    };

    private final BroadcastReceiver _receiveStandbyStateChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            _adapterDevices.notifyDataSetChanged();
        }
    };

    private final BroadcastReceiver _receivePlayStateChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            _adapterDevices.notifyDataSetChanged();
        }
    };

    /**
     * Constructor
     */
    public DeviceOverviewFragment() {
        super();
        // Subscribed in the constructor, so Wi-Fi changes reach this instance even before
        // onCreate. The instance is retained across rotations, so this runs once per instance;
        // onDestroy unsubscribes.
        StreamControlWifiManager.instance().subscribeCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate");

        // Set app option menu flag
        setHasOptionsMenu(true);

        // Discovery is a shared singleton; this fragment starts, refreshes, restarts and stops it.
        _discovery = Discovery.instance();

        // The fragment is passed as the adapter's RegisterReceiverCallback, through which the
        // adapter can call registerReceivers and unregisterReceivers.
        _adapterDevices = new DeviceOverviewAdapter(getActivity(), R.id.deviceoverview_fragment, _deviceManagers, this);

        //Allow all operations on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The policy is set for the calling thread, so it affects all later work on the main
        // thread, not only this fragment.
        StrictMode.setThreadPolicy(policy);

        setListAdapter(_adapterDevices);

        // Discovery starts here, once per retained instance; the refresh rounds only start in
        // onResume.
        _discovery.startDiscovery();

        //Device View stays as is when rotating the display
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StreamControlWifiManager.instance().unsubscribeCallback(this);
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        // While the browse screen is open, connections stay up, since that screen works with the
        // current device.
        if(_contentBrowseStarted == false)
            DeviceContainer.instance().disconnectAll();
        // Teardown mirrors onResume. The observer is cleared so container changes while paused do
        // not trigger list rebuilds.
        stopRefreshTask();
        unregisterReceivers();
        unregisterDeviceEvents();
        DeviceContainer.instance().setObserver(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed here, so only the first resume after returning from the browse
        // screen skips connectAll.
        if(_contentBrowseStarted == false)
            DeviceContainer.instance().connectAll();
        _contentBrowseStarted = false;

        Log.d(TAG, "onResume");
        registerDeviceEvents();
        registerReceivers();
        // The first refresh round runs 2 s after resume.
        refreshDeviceList(2);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //the list layout with empty view and footer
        View view = inflater.inflate(R.layout.stream_list_view, container, false);

        // The empty view shows the scanning text until the list has rows.
        _emptyView = (TextView) view.findViewById(R.id.empty);
        // Phones get a smaller text size; tablet mode keeps the layout's size.
        if (!AyonStreamControlApp.isTabletMode())
            _emptyView.setTextSize(14);
        _emptyView.setText(R.string.device_scanning);

        // Email addresses in the empty view's text become tappable links.
        Linkify.addLinks(_emptyView, Linkify.EMAIL_ADDRESSES);

        //Footer Layout
        RelativeLayout footerView = (RelativeLayout) view.findViewById(R.id.footer);
        footerView.setVisibility(View.VISIBLE);

        //Version TextView
        TextView versionView = (TextView) view.findViewById(R.id.version);
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            if(version != null && !version.isEmpty()){
                // Only the part before the first '-' is shown. "2.1.0-rc2" becomes "V2.1.0" and
                // "1.3" becomes "V1.3"; a leading '-' gives index 0, so the full name is shown. A
                // null or empty name leaves the view as the layout defines it.
                int endIndex = version.indexOf('-');
                if (endIndex > 0) {
                    versionView.setText("V" + version.substring(0, endIndex));
                } else {
                    versionView.setText("V" + version);
                }
                versionView.setVisibility(View.VISIBLE);
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG,"App version not found.");
            versionView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list view shows or hides the empty view itself, depending on the adapter's row
        // count.
        getListView().setEmptyView(_emptyView);
        getListView().setEnabled(true);
        getListView().setHapticFeedbackEnabled(false);
        getListView().setFastScrollEnabled(false);
        // Listeners are set on every new view, because the retained fragment gets a new list view
        // after each rotation.
        getListView().setOnItemClickListener(_listItemClickListener);
        getListView().setOnItemLongClickListener(_listItemLongClickListener);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The open continues in this class's connection callbacks: onConnectionAvailable,
     * onConnectionNotAvailable, onConnectSuccess and onConnectFailed. The return value of the
     * availability call is not read.
     */
    public void tryToConnect(){
        _deviceSelected.setConnectionCallback(this);
        _deviceSelected.isAvailableForConnect();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs on return from the browse screen, started with request code 1, so any progress
        // dialog still open is closed.
        dismissProgressDialog();

        if(DeviceContainer.instance().getCurrentDevice() != null){
            DeviceContainer.instance().getCurrentDevice().showSubscribers();
        }

        // The list is rebuilt unless the browse screen returned RESULT_CANCELED.
        if(resultCode != Activity.RESULT_CANCELED){
            updateDeviceList();
        }
    }

    public void refreshDeviceList(int firstdelay){
        // The observer is set again here because onPause clears it.
        DeviceContainer.instance().setObserver(this);
        // Stopping first keeps a second executor from running alongside the old one.
        stopRefreshTask();
        startRefreshTask(firstdelay);
    }

    public void muteAllDevices(){
        // A copy taken on the UI thread, where the list is rebuilt.
        final List<DeviceManager> devices = new ArrayList<>(_deviceManagers);
        // The mute calls run on a background thread, one device at a time. The list is redrawn
        // after each device, so rows update as each mute completes.
        new Thread(new Runnable() {
            public void run() {
                for(int i = 0; i < devices.size(); i++){
                    devices.get(i).browser().setMute(true);
                    // The manager's own state is updated alongside the command sent to the device,
                    // so the redraw shows the new state.
                    devices.get(i).onMuteChanged(true);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _adapterDevices.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    private void showWifiDialog(){
        // The builder is kept in the shared _dialogBuilder field, which the connection-failed
        // dialog also uses.
        _dialogBuilder = new StreamAlertDialogBuilder(getActivity());
        _dialogBuilder.setTitle(R.string.title_wifi_error);
        _dialogBuilder.setMessage(getResources().getString(R.string.info_wifi_off)+"\n"+
                getResources().getString(R.string.info_turn_wifi_on));
        _dialogBuilder.setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        _dialogBuilder.setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });

        _dialogBuilder.show();
    }

    private void startContentBrowseActivity(DeviceRowEntry device){
        // The guard keeps the browse screen from being launched twice for the same open. The flag
        // is cleared again in onResume.
        if(_contentBrowseStarted == false) {
            _contentBrowseStarted = true;
            Intent newDeviceIntent = new Intent(getActivity().getApplicationContext(), ContentBrowseActivity.class);
            newDeviceIntent.putExtra("title", device.getName());
            // Request code 1; the result comes back through onActivityResult.
            startActivityForResult(newDeviceIntent, 1);
        }
    }

    private void connectToDevice(){
        Log.d(TAG,"connectToDevice, connected: "+_deviceSelected.isConnected());
        // A device that is already connected is opened at once. Otherwise connectAsync is called,
        // and the open finishes in onConnectSuccess or onConnectFailed.
        if(_deviceSelected.isConnected()){
            _openDeviceRunning = false;
            DeviceContainer.instance().setCurrentDevice(_deviceSelected);
            startContentBrowseActivity(_deviceSelected.getDeviceRowEntry());
        }
        else{
            _deviceSelected.connectAsync();
        }
    }

    private void showProgressDialog(final String text){
        // Any previous dialog is dismissed first, so at most one progress dialog belongs to this
        // fragment.
        dismissProgressDialog();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(text);
                // Back and outside touches cannot close the dialog, so its Cancel button is the
                // only way for the user to close it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // With the fragment as dismiss listener, every dismissal reaches onDismiss: a
                // Cancel press, or dismissProgressDialog.
                progressDialog.setOnDismissListener(DeviceOverviewFragment.this);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                progressDialog.show();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TAG,"ON DISMISS");
        // A dismissal while an open is still in progress counts as a cancel: the selected device is
        // reset and the open is ended through onConnectionNotAvailable. _progressDialogCanceled
        // suppresses the "no response" toast there.
        if(_openDeviceRunning && _deviceSelected != null){
            Log.d(TAG,"ON reseting connected device");
            _deviceSelected.reset(true);
            _openDeviceRunning = false;
            _progressDialogCanceled = true;
            onConnectionNotAvailable();
        }
    }

    private void dismissProgressDialog(){
        if(progressDialog != null) {
            // The dismissal is posted to the UI thread, so this method can be called from
            // connection callbacks on any thread.
            if( progressDialog.isShowing()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onConnectionAvailable() {
        Log.d(TAG, "device is alive");
        // The device answered the availability check, so the open moves on to connecting.
        connectToDevice();
    }

    @Override
    public void onConnectionNotAvailable() {
        dismissProgressDialog();
        Log.d(TAG, "onConnectionNotAvailable: device is not responding " + _deviceSelected.getDeviceRowEntry().getName());

        // A dead device is removed from the container and the list is not refreshed. A device that
        // is alive but not answering triggers an immediate refresh round instead.
        if(_deviceSelected.isDead()){
            Log.d(TAG, "onConnectionNotAvailable: device is dead");
            DeviceContainer.instance().remove(_deviceSelected);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.info_device_dead), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            if(_progressDialogCanceled == false) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.info_device_noresponse), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else{
                _progressDialogCanceled = false;
            }

            // A first delay of 0 runs a refresh round at once, so the list reflects the device
            // that did not answer.
            refreshDeviceList(0);
        }

        // The open ends on both branches, so taps and refresh rounds are allowed again.
        _openDeviceRunning = false;
    }

    @Override
    public void onConnectSuccess() {
        Log.d(TAG, "onConnectSuccess");
        // A success that arrives after the open was canceled, with the flag already false, does
        // not launch the browse screen.
        if(_openDeviceRunning == true){
            dismissProgressDialog();
            _openDeviceRunning = false;
            DeviceContainer.instance().setCurrentDevice(_deviceSelected);
            startContentBrowseActivity(_deviceSelected.getDeviceRowEntry());
        }
    }
    @Override
    public void onConnectFailed() {
        Log.d(TAG,"onConnectFailed");
        dismissProgressDialog();
        // The flag is cleared before the dialog appears, so taps and refresh rounds resume while
        // it is shown.
        _openDeviceRunning = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String deviceName = "";
                if(_deviceSelected != null){
                    deviceName = " ("+_deviceSelected.getDeviceRowEntry().getName()+")";
                }
                _dialogBuilder = new StreamAlertDialogBuilder(getActivity());
                _dialogBuilder.setTitle(R.string.title_connection_failed);
                _dialogBuilder.setMessage(getResources().getString(R.string.info_connection_failed)+deviceName);
                _dialogBuilder.setPositiveButton(getResources().getString(R.string.action_retry), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry sets the flag and checks availability again without showing a new
                        // progress dialog.
                        _openDeviceRunning = true;
                        tryToConnect();
                    }
                });
                _dialogBuilder.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing to do
                    }
                });

                _dialogBuilder.show();
            }
        });

        // Discovery is started again after a failed connect. Retry reruns the open of the same
        // _deviceSelected.
        _discovery.startDiscovery();
    }
    @Override
    public void onDisconnectSuccess() {}
    @Override
    public void onDisconnectFailed() {}

    private void updateDeviceList(){
        // Rebuilds are skipped while one is pending or the user is interacting. A skipped change
        // is not queued; the next container change or browse-screen result rebuilds the list
        // again.
        if(_mergeDevicesRunning == false && !DeviceOverviewAdapter.isUserAction()){
            _mergeDevicesRunning = true;
            // The sorted, grouped snapshot is taken on the calling thread. Only the swap into the
            // adapter list runs on the UI thread.
            final List<DeviceManager> sortedDevices = DeviceContainer.instance().toSortedGroupedList();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _deviceManagers.clear();
                    _deviceManagers.addAll(sortedDevices);
                    _adapterDevices.notifyDataSetChanged();
                    // The flag is cleared only after the swap, so rebuilds requested before then
                    // are dropped rather than run twice.
                    _mergeDevicesRunning = false;
                }
            });
        }
        else{
            Log.d(TAG,"mergeDevicesRunning, exiting");
        }
    }

    @Override
    public void registerReceivers(){
        // Unregistering first keeps repeated calls, from onResume and from the adapter, from
        // registering a receiver twice.
        unregisterReceivers();
        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).registerReceiver(
                _receiveVolumeStatusChanged,
                _receiveVolumeStatusChangedFilter);

        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).registerReceiver(
                _receiveStandbyStateChanged,
                _receiveStandbyStateChangedFilter);

        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).registerReceiver(
                _receivePlayStateChanged,
                _receivePlayStateChangedFilter);

        // Unregistering _receiveVolumeStatusChanged drops this filter too.
        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).registerReceiver(
                _receiveVolumeStatusChanged,
                _receiveMuteChangedFilter);
    }

    @Override
    public void unregisterReceivers(){
        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).unregisterReceiver(
                _receiveVolumeStatusChanged);

        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).unregisterReceiver(
                _receiveStandbyStateChanged);

        LocalBroadcastManager.getInstance(AyonStreamControlApp.getAppContext()).unregisterReceiver(
                _receivePlayStateChanged);
    }

    public void registerDeviceEvents(){
        // Only devices in the container at the time of the call get this callback; the matching
        // removal is done by unregisterDeviceEvents.
        for(DeviceManager dm : DeviceContainer.instance().getAll()){
            dm.addManagerUtilsCallback(this);
        }
    }

    public void unregisterDeviceEvents(){
        for(DeviceManager dm : DeviceContainer.instance().getAll()) {
            dm.removeManagerUtilsCallback(this);
        }
    }

    /*--- DeviceEvent interface methods-----*/
    @Override
    public void onDeviceListChanged(){
        Log.d(TAG,"onDeviceListChanged");
        // Container changes reach this callback only while the fragment is the observer, which is
        // from refreshDeviceList until onPause.
        updateDeviceList();
    }

    @Override
    public void onMessage(DeviceManager senderDevice, Message message) {

        Log.d(TAG, "onMessage() Sender: " + senderDevice.getDeviceRowEntry().getName());
        Log.d(TAG, "onMessage() Id: " + message.get_messageId());
        Log.d(TAG, "onMessage() Caption: " + message.get_captionText());
        Log.d(TAG, "onMessage() Message: " + message.get_messageText());

        // A "Network Error" message resets the device that sent it; all other messages are only
        // logged.
        if(message.get_messageId().equals("Network Error")){
            senderDevice.reset(true);
        }
    }
    @Override
    public void onCloseMessage(DeviceManager senderDevice) {}
    @Override
    public void onAlert(DeviceManager senderDevice, Alert alert) {
        Log.d(TAG, "onAlert() Sender: " + senderDevice.getDeviceRowEntry().getName());
        Log.d(TAG, "onAlert() Id: " + alert.get_alertId());
        Log.d(TAG, "onAlert() Caption: " + alert.get_captionText());
    }
    @Override
    public void onContextMenu(DeviceManager senderDevice, ContextMenu contextMenu) {
        Log.d(TAG, "onAlert() Sender: " + senderDevice.getDeviceRowEntry().getName());
        Log.d(TAG, "onAlert() Title: " + contextMenu.get_title());
        Log.d(TAG, "onAlert() Depth: " + contextMenu.get_depth());
        Log.d(TAG, "onAlert() numItems: " + contextMenu.get_numItems());
    }
    @Override
    public void onContextMenuViewChanged() {}
    @Override
    public void onClientDisconnected() {}
    @Override
    public void onShutdown() {}

    @Override
    public void onWifiStateChanged(boolean connected) {
        // On reconnect the flag makes the next refresh round restart discovery, 1 s from now. On
        // loss, refreshing stops, the list is emptied and the Wi-Fi dialog shows.
        if(connected == true){
            _wifichanged = true;
            refreshDeviceList(1);
        }
        else{
            stopRefreshTask();
            clearDeviceList();
            // The dialog is shown only while the fragment is attached to an activity, since it
            // needs one as context.
            if (isAdded())
                showWifiDialog();
        }
    }

    private void clearDeviceList(){
        // Receivers and device callbacks are dropped before the devices are cleared. Without an
        // attached activity, the container and list are left as they are.
        unregisterReceivers();
        unregisterDeviceEvents();
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The container and the adapter list are cleared together on the UI thread, so
                    // the rows and the container do not disagree.
                    DeviceContainer.instance().clearAll();
                    _deviceManagers.clear();
                    _adapterDevices.notifyDataSetChanged();
                }
            });
        }
    }
}
