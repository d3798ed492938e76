/*
 * Measures and empties the app's two cache directories, internal and external, through utilcode's
 * FileUtils and ConvertUtils.
 */
package com.gz.gmjkhlw.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

public class DataCleanManager {
    /**
     * The size of the app's internal and external caches, as readable text
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Both lengths are added as raw bytes first, and only the sum is turned into a size string
        // with a fitting unit.
        return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(context.getCacheDir())
                + FileUtils.getLength(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
