// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A bus or metro line taken on a leg: its name and shape.
 */
public class RouteBusLineItem {

    private String busLineName;
    private final List<LatLonPoint> polyline = new ArrayList<>();

    public String getBusLineName() {
        return busLineName;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
