// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * One walking stretch and its shape.
 */
public class WalkStep {

    private final List<LatLonPoint> polyline = new ArrayList<>();

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
