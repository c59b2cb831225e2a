// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/**
 * A camera move: a new target and/or zoom level (null or NaN keep the current one).
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
