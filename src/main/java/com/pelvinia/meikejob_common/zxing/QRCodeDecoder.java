/*
 * Decodes a QR code from an image file with ZXing on the calling thread. The image is downsampled,
 * turned into luminance data, and tried with up to three decoding passes until one returns text.
 */
package com.pelvinia.meikejob_common.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 从图片文件识别二维码（ZXing），在调用线程上同步执行。
 */
public class QRCodeDecoder {

    /**
     * @return 二维码内容，图片读不出或没有二维码时为 null
     */
    public static String syncDecodeQRCode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(picturePath, options);
        int sample = 1;
        // Doubles the sample until the longest side is at most 800. A 3000x2000 image gives 1500,
        // then 750, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 800) {
            sample *= 2;
        }
        // Fresh options clear inJustDecodeBounds for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        // A null bitmap, from an unreadable or unsupported file, ends with null.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Hybrid binarization is tried first, then the global histogram one on the same source.
        String text = decode(new HybridBinarizer(source), hints);
        if (text == null) {
            text = decode(new GlobalHistogramBinarizer(source), hints);
        }
        if (text == null) {
            // 只有码本身的图片（保存下来的二维码）：规整的码有时找不到定位图案，按整图直接读
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            text = decode(new HybridBinarizer(source), hints);
        }
        return text;
    }

    private static String decode(Binarizer binarizer, Map<DecodeHintType, Object> hints) {
        try {
            // A new reader is made for each attempt, and any exception, such as no code found,
            // becomes null so the caller moves on to the next pass.
            return new MultiFormatReader().decode(new BinaryBitmap(binarizer), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
