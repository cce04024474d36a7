package com.valnovia.ayonstreamcontrol.ui.contentbrowsing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Album art in memory, keyed by URI. Images are decoded off the UI thread; the callback then runs
 * on the main thread.
 */
public class ImageCache {
    private static final String TAG = "ImageCache";

    public interface CacheImageCallback {
        void onCacheImageFinished();
    }

    private final Context _context;
    private final LruCache<String, Bitmap> _memoryCache;
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> _pending = Collections.synchronizedSet(new HashSet<String>());
    private ExecutorService _executor = Executors.newSingleThreadExecutor();

    /**
     * Uses an eighth of the app's memory class (in megabytes), counted in kilobytes.
     */
    public ImageCache(Context context, int memoryClassMb) {
        _context = context.getApplicationContext();
        _memoryCache = new LruCache<String, Bitmap>(memoryClassMb * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Loads a file:, content: or http(s) URI into the cache unless it is there or on its way.
     */
    public void loadBitmap(final String url, final CacheImageCallback callback) {
        if (getBitmapFromMemCache(url) != null || !_pending.add(url)) {
            return;
        }
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = url.startsWith("content:")
                        ? _context.getContentResolver().openInputStream(Uri.parse(url))
                        : new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e(TAG, "cannot load " + url + ": " + e);
                }
                _pending.remove(url);
                if (bitmap == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                _memoryCache.put(url, bitmap);
                _mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheImageFinished();
                    }
                });
            }
        });
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return _memoryCache.get(key);
    }

    /**
     * Drops the loads not finished yet.
     */
    public void interruptCaching() {
        _executor.shutdownNow();
        _pending.clear();
        _executor = Executors.newSingleThreadExecutor();
    }
}
