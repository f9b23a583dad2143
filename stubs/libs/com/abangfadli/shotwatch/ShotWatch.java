package com.abangfadli.shotwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Stand-in for ShotWatch (com.abangfadli.shotwatch:shotwatch, not served by any registry), written
 * from the app's calls. While registered it observes MediaStore.Images and reports each image added
 * since register() whose file name or path contains "screenshot" (any case), once per image, on the
 * main thread.
 */
public class ShotWatch {
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
    };

    public interface Listener {
        void onScreenShotTaken(ScreenshotData screenshotData);
    }

    private final ContentResolver contentResolver;
    private final Listener listener;
    private final ContentObserver observer;
    private long registeredAtSeconds;
    private long lastReportedId = -1;

    public ShotWatch(ContentResolver contentResolver, Listener listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
    }

    public void register() {
        registeredAtSeconds = System.currentTimeMillis() / 1000;
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        contentResolver.unregisterContentObserver(observer);
    }

    private void checkLatestImage() {
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.DATE_ADDED + " >= ?", new String[] {String.valueOf(registeredAtSeconds)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            String fileName = cursor.getString(1);
            String path = cursor.getString(2);
            if (id != lastReportedId && (isScreenshot(fileName) || isScreenshot(path))) {
                lastReportedId = id;
                listener.onScreenShotTaken(new ScreenshotData(id, fileName, path));
            }
        } finally {
            cursor.close();
        }
    }

    private static boolean isScreenshot(String text) {
        return text != null && text.toLowerCase(Locale.ROOT).contains("screenshot");
    }
}
