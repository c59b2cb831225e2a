/*
 * Adds up and empties the internal and external cache directories. Both walks recurse through
 * subfolders, and a null or missing directory counts as empty.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清除。
 */
public class ClearCacheUtil {

    private ClearCacheUtil() {
    }

    /**
     * 如 "0B"、"12.50KB"、"3.20MB"。
     */
    public static String getCacheSize(Context context) {
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 5000000
        // bytes becomes 4882.81 KB and then 4.77 MB, shown as "4.77MB", while 500 stays "500B"
        // with no decimals.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0]
                : new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                // Children are emptied first because a directory can only be deleted once it is
                // empty; the two cache roots themselves are kept.
                child.delete();
            }
        }
    }
}
