/*
 * Callback for loading a bitmap: success delivers the bitmap, its EXIF data, the input path and an
 * optional output path, while failure delivers the exception.
 */
package com.pelvinia.meikejob_common.picture.ucrop.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvinia.meikejob_common.picture.ucrop.model.ExifInfo;

public interface BitmapLoadCallback {

    void onBitmapLoaded(@NonNull Bitmap bitmap,@NonNull ExifInfo exifInfo, @NonNull String imageInputPath, @Nullable String imageOutputPath);

    void onFailure(@NonNull Exception bitmapWorkerException);

}
