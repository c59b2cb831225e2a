/*
 * One shared instance whose single method clears Glide's memory and disk caches, choosing threads
 * by whether it is called on the main thread.
 */
package com.pelvinia.meikejob_common.util.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * 清除 Glide 的内存缓存与磁盘缓存。
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 内存缓存只能在主线程清，磁盘缓存不能在主线程清，所以磁盘部分另起线程。
     */
    public void clearImageAllCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            // Off the main thread only the disk cache is cleared; the memory cache is left as it
            // is.
            Glide.get(context).clearDiskCache();
        }
    }
}
