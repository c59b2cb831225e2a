/*
 * Turns text into a square QR-code bitmap with ZXing: the text is encoded into a bit matrix at the
 * requested side length, and each module is copied into an ARGB pixel array, set modules black and
 * the rest white.
 */
package com.pelvinia.meikejob_common.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片（ZXing），在调用线程上同步执行。
 */
public class QRCodeEncoder {

    /**
     * @param size 图片边长（像素）
     * @return 黑码白底的正方形图片，内容为空或生成失败时为 null
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // With the UTF-8 hint, non-ASCII text such as Chinese is encoded as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the strongest QR error correction, with about 30% recovery, and it gives a
        // denser matrix.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are stored row by row, so (x, y) sits at y * size + x; with size 200, point
            // (3, 1) lands at 203.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any encoder or bitmap failure ends here, including a zero or negative size, which
            // the bitmap cannot be created with.
            return null;
        }
    }
}
