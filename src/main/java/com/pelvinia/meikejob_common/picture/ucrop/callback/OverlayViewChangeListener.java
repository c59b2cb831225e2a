/*
 * Notified with the updated crop rectangle from the overlay.
 */
package com.pelvinia.meikejob_common.picture.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
