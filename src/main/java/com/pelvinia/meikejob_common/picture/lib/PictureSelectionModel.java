/*
 * Collects the options for one pick on the shared PictureSelectionConfig, then starts the picker
 * screen or the URL preview from the caller's activity. The constructor swaps in a fresh default
 * config, and each setter writes into it and returns this for chaining. forResult then starts
 * PictureSelectorActivity, which reads that same static instance when it is created. Because the
 * config is shared, building a second model before the first one calls forResult replaces the
 * first one's settings.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.pelvinia.meikejob_common.picture.lib.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次选择的链式设置。选图由系统相册/相机完成，其网格界面、预览和裁剪框的样式选项
 * （imageSpanCount、previewImage、previewVideo、isCamera、previewStyle、glideOverride、circleDimmedLayer、
 * freeStyleCropEnabled、showCropFrame、showCropGrid）没有对应界面，接受但不起作用；裁剪按 withAspectRatio 居中裁。
 */
public class PictureSelectionModel {

    /**
     * forResult starts the picker from this activity, so the picked result arrives in this
     * activity's onActivityResult.
     */
    private final Activity activity;
    private final PictureSelectionConfig config;

    /**
     * Package-private, so models come only from PictureSelector; resetting the config here keeps
     * settings from an earlier pick from carrying over.
     */
    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
        config.camera = camera;
    }

    /**
     * Zero means no theme, because the picker only calls setTheme for a non-zero id.
     */
    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return theme(themeStyleId);
    }

    /**
     * Only used in multi-select mode, where the picker caps results at max(1, maxSelectNum); a
     * value of 0 or below still allows one file.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * @param selectionMode 1 单选，2 多选
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    /**
     * The crop is done inside the compressor, so it only happens when compress(true) is also set.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    /**
     * Both values must be above zero for a crop to happen; for example 4 and 3 keep a centred 4:3
     * region.
     */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspectRatioX = x;
        config.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.isCompress = compress;
        return this;
    }

    /**
     * @param kb 小于该大小的图片不压缩
     */
    public PictureSelectionModel minimumCompressSize(int kb) {
        config.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel setSelectFileIntercept(PictureSelectionConfig.SelectFileIntercept intercept) {
        config.selectFileIntercept = intercept;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewStyle(int style) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enable) {
        return this;
    }

    /**
     * No options go into the Intent; all of them travel through the static config.
     */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
    }

    /**
     * 全屏左右滑动预览网络图片，从第 position 张开始。
     */
    public void openExternalUrlPreview(int position, List<String> urls) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        // The copy is needed because putStringArrayListExtra takes an ArrayList; urls must not be
        // null.
        intent.putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_URLS, new ArrayList<>(urls));
        // Passes the theme id from the shared config, which PictureSelector.themeStyle sets before
        // this call.
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_THEME, config.themeStyleId);
        activity.startActivity(intent);
    }
}
