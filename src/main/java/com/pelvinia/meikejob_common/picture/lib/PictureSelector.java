/*
 * Entry point that binds an activity and hands out PictureSelectionModel instances. Afterwards it
 * unpacks the media list that PictureSelectorActivity puts under EXTRA_RESULT. Each model factory
 * here resets the shared selection config.
 */
package com.pelvinia.meikejob_common.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择入口：create(activity).openGallery(类型) 或 openCamera(类型)，链式设置后 forResult(请求码)；
 * 页面在 onActivityResult 里用 obtainMultipleResult 取出选中的文件。themeStyle(...).openExternalUrlPreview 预览网络图片。
 */
public final class PictureSelector {

    /**
     * Key shared by PictureSelectorActivity, which writes the list, and obtainMultipleResult,
     * which reads it.
     */
    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * Builds an image-type model with a fresh config only to carry the theme into
     * openExternalUrlPreview.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, PictureMimeType.ofImage(), false).themeStyle(themeStyleId);
    }

    /**
     * @return 选中的文件；取消或没有结果时为空列表
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A cancelled pick has either no Intent or no extra; both cases return a new empty list
        // rather than null.
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
