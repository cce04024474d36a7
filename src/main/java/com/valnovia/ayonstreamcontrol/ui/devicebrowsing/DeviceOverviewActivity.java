package com.valnovia.ayonstreamcontrol.ui.devicebrowsing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valnovia.ayonstreamcontrol.R;

/**
 * Launcher: shows the DeviceOverviewFragment inside a SwipeRefreshLayout.
 */
public class DeviceOverviewActivity extends Activity {
    private SwipeRefreshLayout _swipeRefreshLayout;
    private DeviceOverviewFragment _deviceOverviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_overview);

        _deviceOverviewFragment = (DeviceOverviewFragment) getFragmentManager().findFragmentById(R.id.deviceoverview_fragment);
        _swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The fragment's list sits inside its own layout, so the layout asks the list whether it
        // can still scroll up before a pull starts a refresh.
        _swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return _deviceOverviewFragment.getListView().canScrollVertically(-1);
            }
        });
        _swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs a refresh round (discovery and pings) at once; the list follows its results.
                _deviceOverviewFragment.refreshDeviceList(0);
                _swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_overview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mute_all) {
            _deviceOverviewFragment.muteAllDevices();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return _swipeRefreshLayout;
    }
}
