/*
 * Immutable holder for an image's EXIF orientation value, its rotation in degrees and its
 * mirroring factor; the fields are set once and read directly.
 */
package com.pelvinia.meikejob_common.picture.ucrop.model;

/**
 * 图片的 EXIF 方向信息：原始方向值、需要旋转的角度、是否需要镜像（1 或 -1）。
 */
public class ExifInfo {

    public final int exifOrientation;
    public final int exifDegrees;
    public final int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }
}
