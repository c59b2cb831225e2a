/*
 * Callback for a crop job: success gives the output Uri with the crop's offset and size, and
 * failure gives the throwable.
 */
package com.pelvinia.meikejob_common.picture.ucrop.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);

}
