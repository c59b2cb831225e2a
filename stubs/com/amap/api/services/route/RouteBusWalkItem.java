// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * The walking part of a bus leg.
 */
public class RouteBusWalkItem {

    private final List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() {
        return steps;
    }
}
