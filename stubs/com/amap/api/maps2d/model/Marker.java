// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d.model;

/**
 * A marker on the map.
 */
public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }
}
