/*
 * Loads network images into ImageViews through Glide, either plain with optional placeholder and
 * error drawables or cropped to a circle with caching switchable. The eager singleton holds no
 * state, so any screen can share it.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 显示网络图片。
 */
public class ImageManagerUtils {

    private static final ImageManagerUtils INSTANCE = new ImageManagerUtils();

    private ImageManagerUtils() {
    }

    public static ImageManagerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * placeholder、error 为 0 时不设。
     */
    public void displayImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        // Glide.with(context) ties the request to that context's lifecycle, so with an Activity
        // the load stops when the page is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形显示；useCache 为 false 时不读写缓存。
     */
    public void displayCircleTransfrom(Context context, String url, ImageView imageView, boolean useCache) {
        // Turning off both the memory and the disk cache makes every call fetch the URL again, so
        // a replaced image at an unchanged address shows up.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .skipMemoryCache(!useCache)
                        .diskCacheStrategy(useCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
