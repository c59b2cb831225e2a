/*
 * Moves bitmaps between memory, Base64 text and JPEG files in the cache directory;
 * convertBitmapToString and convertStringToBitmap are inverses, so a bitmap can travel as text.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：Bitmap 与 Base64 字符串互转，Bitmap 存成文件。
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static String convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the round trip through text keeps
        // every pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 不是有效的图片数据时返回 null。
     */
    public static Bitmap convertStringToBitmap(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on bad Base64, and decodeByteArray
            // returns null for bytes that are not an image; both cases end as null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 以 JPEG 存到缓存目录，返回文件路径；bitmap 为 null 或写入失败时返回 null。
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Falls back to the internal cache directory when external storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
