/*
 * cleanApplicationData runs deleteFiles over five app folders in turn; each pass removes only the
 * plain files that sit directly in one folder.
 */
package com.zallenex.zallenex.basic;

import android.content.Context;

import java.io.File;

/**
 * Removes the app's local data: caches, databases, shared preferences and files.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteFiles(context.getCacheDir());
        // The external cache can be null when external storage is unavailable; deleteFiles returns
        // quietly on null.
        deleteFiles(context.getExternalCacheDir());
        deleteFiles(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteFiles(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
        deleteFiles(context.getFilesDir());
    }

    /** Deletes the files directly inside the folder; sub-folders stay. */
    private static void deleteFiles(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        // listFiles also gives null for a missing folder or a read error, so those cases are
        // skipped too.
        if (files == null) {
            return;
        }
        for (File item : files) {
            item.delete();
        }
    }
}
