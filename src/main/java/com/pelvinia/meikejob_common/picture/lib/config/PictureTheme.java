/*
 * Maps the picker's one theme constant to its style resource, whose id can be passed to
 * themeStyle.
 */
package com.pelvinia.meikejob_common.picture.lib.config;

import com.pelvinia.meikejob_common.R;

/**
 * 选择器界面主题。
 */
public enum PictureTheme {
    DEFAULT(R.style.picture_default_style);

    private final int theme;

    PictureTheme(int theme) {
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
