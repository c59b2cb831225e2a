// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line drawn on the map.
 */
public class Polyline {

    private final List<LatLng> points;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.points = new ArrayList<>(options.points);
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
