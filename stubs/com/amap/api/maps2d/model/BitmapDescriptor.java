// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d.model;

/**
 * An image for a marker or the location dot: a bitmap, or a drawable resource id.
 */
public class BitmapDescriptor {

    final Object image;

    BitmapDescriptor(Object image) {
        this.image = image;
    }
}
