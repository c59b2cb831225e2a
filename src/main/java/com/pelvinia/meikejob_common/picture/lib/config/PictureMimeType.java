/*
 * Integer codes for the media type to pick: 0 all, 1 image, 2 video, compared with == by the
 * picker.
 */
package com.pelvinia.meikejob_common.picture.lib.config;

/**
 * 选择器要选的媒体类型。
 */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
