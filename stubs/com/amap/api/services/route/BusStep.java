// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a public-transport way: the walk to the stop and the lines that can be taken.
 */
public class BusStep {

    RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines = new ArrayList<>();

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }
}
