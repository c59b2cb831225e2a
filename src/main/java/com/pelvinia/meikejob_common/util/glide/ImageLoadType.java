/*
 * Four display modes for a local image preview before upload.
 */
package com.pelvinia.meikejob_common.util.glide;

/**
 * 上传图片时本地预览的显示方式。
 */
public enum ImageLoadType {
    NORMAL, CIRCLECROP, CENTERCROP, ROUNDCORNER
}
