/*
 * Writes a JPEG into the cache "compress" folder from an image file. It first reads only the
 * bounds to choose a power-of-two sample size, then decodes at that size and reads the EXIF
 * rotation. A single createBitmap call then builds the rotated, optionally cropped bitmap. Errors
 * surface as IOException.
 */
package com.pelvinia.meikejob_common.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩：按 EXIF 方向摆正，长边缩到 1920 像素以内，可按宽高比居中裁剪，存成质量 80 的 JPEG 放在缓存目录。
 * 不裁剪且原图不超过 ignoreKb 时原样返回。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1920;

    public static File compress(Context context, File source, int ignoreKb, int aspectX, int aspectY) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("图片不存在");
        }
        boolean crop = aspectX > 0 && aspectY > 0;
        // 1024L keeps the product in long; with ignoreKb 100, any file up to 102400 bytes is
        // returned as is.
        if (!crop && source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        // Doubles until the long side fits: for a 4000x3000 photo, 4000 and then 2000 are too
        // large, so it stops at sample 4 and decodes about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + source.getName());
        }
        int orientation = new ExifInterface(source.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations are handled; every other orientation value gives 0
        // degrees.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int cropW = width, cropH = height;
        if (crop) {
            // The ratio is fitted in the upright orientation, then mapped back, because
            // createBitmap crops before it rotates. For example, a 1920x1080 bitmap with rotation
            // 90 is 1080x1920 upright. For 4:3, the upright height becomes 1080*3/4 = 810, so an
            // 810x1080 region is cut starting at x 555, and it rotates to 1080x810.
            int rotatedW = degrees % 180 == 0 ? width : height;
            int rotatedH = degrees % 180 == 0 ? height : width;
            // Cross-multiplying compares the two ratios without division, and the side that is too
            // long is trimmed. Integer division can leave the result a pixel off the exact ratio.
            if (rotatedW * aspectY > rotatedH * aspectX) {
                rotatedW = rotatedH * aspectX / aspectY;
            } else {
                rotatedH = rotatedW * aspectY / aspectX;
            }
            cropW = degrees % 180 == 0 ? rotatedW : rotatedH;
            cropH = degrees % 180 == 0 ? rotatedH : rotatedW;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, (width - cropW) / 2, (height - cropH) / 2, cropW, cropH, matrix, true);
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out;
    }
}
