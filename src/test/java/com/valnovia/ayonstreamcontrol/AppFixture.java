package com.valnovia.ayonstreamcontrol;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.valnovia.ayonstreamcontrol.discovery.Discovery;
import com.valnovia.ayonstreamcontrol.helper.DeviceContainer;
import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app tests: writes the devices file the stand-ins read (STREAM_DEVICES_FILE), starts
 * screens as the app does and runs the main looper until something shows. The app's singletons
 * live on between tests, so each test starts from an empty container, and the screens it started
 * are closed after it. Each test names its devices' uuids with uid(), so the stand-in devices start
 * from the file, not from an earlier test's state.
 */
public abstract class AppFixture {
    private static int _run = 0;
    private final List<ActivityController<?>> _controllers = new ArrayList<>();

    @Before
    public void resetApp() {
        ++_run;
        DeviceContainer.instance().clearAll();
    }

    @After
    public void closeScreens() {
        for (int i = _controllers.size() - 1; i >= 0; i--) {
            try {
                _controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        Discovery.instance().stopDiscovery();
        DeviceContainer.instance().clearAll();
        idle();
    }

    /** A uuid unique to this test. */
    protected static String uid(String base) {
        return base + "-" + _run;
    }

    /**
     * Writes the devices file; lines are joined with newlines. The file is replaced in one step, so
     * a discovery round that reads it meanwhile never sees it empty.
     */
    protected static void writeDevices(String... lines) {
        Path file = Paths.get(System.getenv("STREAM_DEVICES_FILE"));
        Path next = file.resolveSibling(file.getFileName() + ".next");
        try {
            Files.write(next, (String.join("\n", lines) + "\n").getBytes());
            Files.move(next, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A device block: name, address, uuid (made unique), multiroom, then further indented lines. */
    protected static String device(String name, String address, String uuid, boolean multiroom, String... lines) {
        StringBuilder text = new StringBuilder("device " + name + "\n  address " + address + "\n  uuid "
                + uid(uuid) + "\n  multiroom " + (multiroom ? "yes" : "no"));
        for (String line : lines) {
            text.append("\n  ").append(line);
        }
        return text.toString();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        _controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        _controllers.add(controller);
        return controller;
    }

    /** Starts the device list and waits until it shows the given number of devices. */
    protected DeviceOverviewActivity startDeviceList(int devices) {
        return deviceListController(devices).get();
    }

    /** Starts the device list as startDeviceList does and gives its controller. */
    protected ActivityController<DeviceOverviewActivity> deviceListController(int devices) {
        ActivityController<DeviceOverviewActivity> controller = track(Robolectric.buildActivity(DeviceOverviewActivity.class).setup());
        ListView list = deviceList(controller.get());
        waitFor(() -> list.getCount() == devices, devices + " devices listed");
        return controller;
    }

    protected static ListView deviceList(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
