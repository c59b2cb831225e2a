// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/**
 * Route planning. There is no route data here: every search succeeds with no ways, reported on
 * the main thread.
 */
public class RouteSearch {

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
                l.onBusRouteSearched(new BusRouteResult(new ArrayList<BusPath>(), query.fromAndTo.from, query.fromAndTo.to),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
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
