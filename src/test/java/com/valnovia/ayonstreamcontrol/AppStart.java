/*
 * Runs the device list screen under Robolectric with native graphics, waits for rows, prints each
 * row's name and address and writes the drawn window to a PNG file.
 */
package com.valnovia.ayonstreamcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovia.ayonstreamcontrol.ui.devicebrowsing.DeviceOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part. Robolectric creates AyonStreamControlApp and launches the
 * launcher activity on the stand-in devices (STREAM_DEVICES_FILE), the main looper runs until
 * discovery has listed them (at most 20 s), then the rows are printed and the screen is saved as
 * a PNG (system property screenshot, default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        ActivityController<DeviceOverviewActivity> controller =
                Robolectric.buildActivity(DeviceOverviewActivity.class).setup();
        DeviceOverviewActivity activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        long end = System.currentTimeMillis() + 20000;
        // Polls for at most 20 s: each round runs queued main-looper work, sleeps 100 ms and looks
        // the list up again. It stops once the list exists with at least one row, and carries on
        // to the screenshot if the time runs out.
        while (System.currentTimeMillis() < end && (list == null || list.getCount() == 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            list = activity.findViewById(android.R.id.list);
        }
        // A further 500 ms followed by an idle lets results posted in the meantime reach the
        // screen before it is laid out and drawn.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Measures and lays out the window at exactly 1080 by 1920 pixels, so the list gets a size
        // and its row children exist when they are read and drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Only rows laid out as children are printed; a row missing either text view prints an
        // empty part for it.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.device_name_friendly_text_view);
            TextView address = row.findViewById(R.id.device_name_text_view);
            System.out.println("device: " + (name == null ? "" : name.getText())
                    + (address == null ? "" : "  " + address.getText()));
        }
        // The bitmap has the layout's size, so the whole window fits; PNG is lossless and ignores
        // the quality argument 100.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
