// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

/**
 * The cycling ways found between two points.
 */
public class RideRouteResult {
}
