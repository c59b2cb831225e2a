/*
 * Holds one pick's options in a single static instance. getCleanInstance replaces it with the
 * defaults (9 files, multi-select, a 100 KB compression floor), and getInstance returns whichever
 * instance is current. Writers and readers share the same object with no copying, so the last
 * reset wins.
 */
package com.pelvinia.meikejob_common.picture.lib.config;

/**
 * 一次选择的设置。设置里的拦截器可能引用页面，不能放进 Intent，所以当前这次的设置保存在静态实例里，
 * 由 PictureSelector 新建、PictureSelectorActivity 读取。
 */
public final class PictureSelectionConfig {

    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public int mimeType;
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    /** 1 单选，2 多选。 */
    public int selectionMode = 2;
    public boolean enableCrop;
    public int aspectRatioX, aspectRatioY;
    public boolean isCompress;
    /** 小于这个大小（KB）的图片不压缩。 */
    public int minimumCompressSize = 100;
    public SelectFileIntercept selectFileIntercept;

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }

    /**
     * 选中文件后、返回结果前的检查：先收到路径，isPass 为 false 的文件不计入结果。
     */
    public interface SelectFileIntercept {
        /**
         * Called once for each path, right before isPass is asked about that path.
         */
        void setSelectPath(String path);

        boolean isPass();
    }
}
