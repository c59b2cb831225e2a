/*
 * Wraps the single preview style value 1, the kind of int that PictureSelectionModel.previewStyle
 * accepts.
 */
package com.pelvinia.meikejob_common.picture.lib.config;

/**
 * 选中项的预览方式：CUSTOM 表示由调用方（经 SelectFileIntercept）自己预览。
 */
public enum PreviewStyle {
    CUSTOM(1);

    private final int style;

    PreviewStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
