/*
 * Measures the activity's cache directory recursively. When the total passes the limit, it deletes
 * every entry depth-first but keeps the directory itself. One lazily created instance serves all
 * callers.
 */
package pop.bubble.pocket.tools;

import java.io.File;

import pop.bubble.pocket.main.BubbleShooterOriginal;

/**
 * Empties the app's cache directory once it holds more than CACHE_SIZE_LIMIT bytes.
 */
public class DataCleaner {

    /**
     * The limit is 10 MiB, or 10,485,760 bytes: an 11 MiB file trips it and a 1 KiB file does not.
     */
    private static final long CACHE_SIZE_LIMIT = 10 * 1024 * 1024;

    private static DataCleaner instance;

    public static DataCleaner getInstance() {
        if (instance == null) {
            instance = new DataCleaner();
        }
        return instance;
    }

    /**
     * The cache directory itself stays; only what it holds is deleted.
     */
    public void checkCacheSize() {
        File cacheDir = BubbleShooterOriginal._activity.getCacheDir();
        if (sizeOf(cacheDir) > CACHE_SIZE_LIMIT) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private long sizeOf(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so the file's length counts. An empty directory
        // sums to 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private void delete(File file) {
        File[] files = file.listFiles();
        // Children go first because File.delete fails on a non-empty directory.
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
