/*
 * Loads images into ImageViews through Glide, either plain, cropped to a circle, with rounded
 * corners, or at the source's full size. One shared instance holds the placeholder and error
 * drawables. The asX and set methods change them and return the instance for chaining, and every
 * later load that takes a CacheType uses the last values set, from any caller. Each of those loads
 * turns its CacheType into Glide's memory-cache and disk-cache switches and falls back to App.app
 * for the Glide call when the Context is null.
 */
package com.pelvinia.meikejob_common.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.util.SizeUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AppImageLoad {

    /**
     * Created lazily by getInstance with a double-checked lock, so the placeholder state below is
     * shared by all callers.
     */
    private static AppImageLoad appImageLoad;
    /**
     * Preset resources that the asX methods copy into defaultImage and errorImage; defaultJobType
     * is the same resource as the initial defaults.
     */
    private int defaultHead = com.pelvinia.meikejob_common.R.mipmap.ic_default_head;
    private int defaultBanner = com.pelvinia.meikejob_common.R.mipmap.ic_default_for_banner;
    private int defaultBrand = com.pelvinia.meikejob_common.R.mipmap.icon_default_brand;
    private int defaultJobType = com.pelvinia.meikejob_common.R.mipmap.ic_default_for_job;

    /**
     * Placeholder shown while loading and drawable shown on failure; both start as the job-type
     * image and then keep whatever the last call chain set.
     */
    private int defaultImage = com.pelvinia.meikejob_common.R.mipmap.ic_default_for_job;
    private int errorImage = com.pelvinia.meikejob_common.R.mipmap.ic_default_for_job;

    private AppImageLoad() {

    }

    public static AppImageLoad getInstance() {
        if (appImageLoad == null) {
            synchronized (AppImageLoad.class) {
                if (appImageLoad == null) {
                    appImageLoad = new AppImageLoad();
                }
            }
        }
        return appImageLoad;
    }

    /**
     * Sets both placeholder and error image to the default avatar; the change stays on the shared
     * instance, so call the matching asX before each load whose defaults differ.
     */
    public AppImageLoad asUserHead() {
        defaultImage = defaultHead;
        errorImage = defaultHead;
        return this;
    }

    public AppImageLoad asBrand() {
        defaultImage = defaultBrand;
        errorImage = defaultBrand;
        return this;
    }

    public AppImageLoad asBanner() {
        defaultImage = defaultBanner;
        errorImage = defaultBanner;
        return this;
    }

    public AppImageLoad asJobType() {
        defaultImage = defaultJobType;
        errorImage = defaultJobType;
        return this;
    }

    /**
     * Sets placeholder and error image to one resource, unlike setDefaultImage and setErrorImage,
     * which each change only one of them.
     */
    public AppImageLoad setUnLoadSuccessImage(int defaultImage) {
        this.defaultImage = defaultImage;
        this.errorImage = defaultImage;
        return this;
    }

    public AppImageLoad setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
        return this;
    }

    public AppImageLoad setErrorImage(int errorImage) {
        this.errorImage = errorImage;
        return this;
    }

    /**
     * Crops to a circle. CacheType maps to two switches: ALL keeps both caches, MEMORYCACHE keeps
     * only the memory cache with disk caching off, DISKCACHE skips the memory cache but uses
     * automatic disk caching, and NONE disables both.
     */
    public void loadImageByCircle(Context context, String url, ImageView targetImage, CacheType model) {
        if (context == null) {
            context = App.app;
        }
        GlideApp.with(context).load(url)
                .circleCrop()
                .placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(targetImage);
    }

    /**
     * Rounds all four corners with no margin, using a radius converted from roundDpSize dp to
     * pixels by SizeUtils.dp2px; the placeholder and caching steps match the circle variant.
     */
    public void loadImageByRoundCorner(Context context, String url, ImageView targetImage, int roundDpSize, CacheType model) {
        GlideApp.with(context == null ? App.app : context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(context, roundDpSize), 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)

                .into(targetImage);
    }

    /**
     * Adds no transformation of its own, so sizing is left to Glide and the target view.
     */
    public void loadImageByDefault(Context context, String url, ImageView targetImage, CacheType model) {
        if (context == null) {
            context = App.app;
        }
        GlideApp.with(context)
                .load(url).placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(targetImage);
    }

    /**
     * Decodes a Bitmap into a custom target instead of the view itself; a SimpleTarget built
     * without a size asks Glide for the original dimensions, and only onResourceReady is
     * overridden, so the view receives just the finished bitmap.
     */
    public void loadRealSizeImage(Context context, String url, ImageView targetImage, CacheType model) {
        if (context == null) {
            context = App.app;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        targetImage.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Same as loadRealSizeImage but rounds the bitmap's corners before it reaches the target; url
     * is typed Object, so any model Glide accepts can be passed.
     */
    public void loadRealSizeImageByRoundCorner(Context context, Object url, final ImageView targetImage, int roundDpSize, CacheType model) {
        GlideApp.with(context == null ? App.app : context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(context, roundDpSize), 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        targetImage.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Loads a Drawable straight into the view and picks the bitmap transformation from targetType.
     * The scale step runs first and the corner rounding second, so corners are cut from the
     * already fitted or cropped image. Any other ScaleType adds no transformation, and the corners
     * are not rounded.
     */
    public void loadRealSizeImageByRoundCorner(Context context, Object url, final ImageView targetImage, int roundDpSize, CacheType model, ImageView.ScaleType targetType) {
        if (context == null) {
            context = App.app;
        }
        GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(errorImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (targetType == ImageView.ScaleType.FIT_CENTER) {
            //顶部，底部，左部，右部有一些空余。
            glideRequest.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCornersTransformation(SizeUtils.dp2px(context == null ? App.app : context, roundDpSize), 0, RoundedCornersTransformation.CornerType.ALL))));
        } else if (targetType == ImageView.ScaleType.CENTER_CROP) {//裁剪缩放，尽量保证图片按比例缩放填充image,  有裁剪
            glideRequest.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(context == null ? App.app : context, roundDpSize), 0, RoundedCornersTransformation.CornerType.ALL))));
        } else if (targetType == ImageView.ScaleType.CENTER_INSIDE) {//按比例缩放，完整显示在image内
            glideRequest.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterInside(), new RoundedCornersTransformation(SizeUtils.dp2px(context == null ? App.app : context, roundDpSize), 0, RoundedCornersTransformation.CornerType.ALL))));
        }
        glideRequest.into(targetImage);
    }

    /**
     * 按指定的 ScaleType 加载图片。
     */
    public void loadUserScalTypeImage(Context context, Object url, final ImageView targetImage, CacheType model, ImageView.ScaleType targetType) {

        if (context == null) {
            context = App.app;
        }
        // Bitmap request whose scaling follows targetType; unlike the method above, no corners are
        // rounded, and a ScaleType other than the three handled adds no scaling call.
        GlideRequest<Bitmap> glideRequest = GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(defaultImage)
                .skipMemoryCache(model == CacheType.ALL || model == CacheType.MEMORYCACHE ? false : true)
                .diskCacheStrategy(model == CacheType.ALL || model == CacheType.DISKCACHE ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .error(errorImage);

        if (targetType == ImageView.ScaleType.FIT_CENTER) {//顶部，底部，左部，右部有一些空余。
            glideRequest.fitCenter();
        } else if (targetType == ImageView.ScaleType.CENTER_CROP) {//裁剪缩放，尽量保证图片按比例缩放填充image,  有裁剪

            glideRequest.centerCrop();
        } else if (targetType == ImageView.ScaleType.CENTER_INSIDE) {//按比例缩放，完整显示在image内
            glideRequest.centerInside();
        }

        glideRequest.into(targetImage);
    }

    /**
     * Loads local data with both caches off, so the source is read again on every call; it uses
     * neither the shared placeholder nor the error image and passes context to Glide without the
     * App.app fallback.
     */
    public void loadLocalImage(Context context, Object localData, ImageView targetImageView) {
        GlideApp.with(context).load(localData).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(targetImageView);
    }

    /**
     * Circular version of loadLocalImage with the same cache settings.
     */
    public void loadLocalCircleImage(Context context, Object localData, ImageView targetImageView) {
        GlideApp.with(context).load(localData).circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(targetImageView);
    }


    /**
     * Converts dp to whole pixels by screen density, adding 0.5 to round: at density 2.75, 10 dp
     * gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clears the view's request through Glide, ending any pending load; nothing happens when
     * either argument is null.
     */
    public void cancleLoad(Context context, ImageView cancleView) {
        if (context != null && cancleView != null) {
            GlideApp.with(context).clear(cancleView);
        }
    }

}
