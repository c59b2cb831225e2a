/*
 * Notified with the new crop aspect ratio whenever it changes.
 */
package com.pelvinia.meikejob_common.picture.ucrop.callback;

public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float cropRatio);
}
