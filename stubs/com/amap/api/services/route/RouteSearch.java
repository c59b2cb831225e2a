// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * Route planning without route data: a search finds one way, walking the straight line from start
 * to destination at a fixed pace, reported on the main thread.
 */
public class RouteSearch {

    /** Walking pace, metres a second. */
    private static final double WALK_SPEED = 1.2;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final OnRouteSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
                WalkStep line = new WalkStep();
                line.getPolyline().add(from);
                line.getPolyline().add(to);
                BusStep step = new BusStep();
                step.walk = new RouteBusWalkItem();
                step.walk.getSteps().add(line);
                BusPath path = new BusPath();
                path.getSteps().add(step);
                path.distance = path.walkDistance = metres(from, to);
                path.duration = Math.round(path.distance / WALK_SPEED);
                ArrayList<BusPath> paths = new ArrayList<>();
                paths.add(path);
                l.onBusRouteSearched(new BusRouteResult(paths, from, to), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Great-circle distance on a sphere of the earth's mean radius. */
    private static float metres(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /**
     * Told the result of a route search.
     */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    /**
     * Start and destination of a route.
     */
    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * A public-transport search: the two points, the mode, the city and whether night lines count.
     */
    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }
}
