// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The public-transport ways found between two points.
 */
public class BusRouteResult implements Parcelable {

    private final List<BusPath> paths;
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    BusRouteResult(List<BusPath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
        this.paths = paths;
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(paths);
        dest.writeParcelable(startPos, flags);
        dest.writeParcelable(targetPos, flags);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel source) {
            List<BusPath> paths = new ArrayList<>();
            // Each path comes back through BusPath.CREATOR without its steps, so a result that is
            // passed through a parcel in this stub keeps only the totals of each way.
            source.readTypedList(paths, BusPath.CREATOR);
            ClassLoader loader = LatLonPoint.class.getClassLoader();
            return new BusRouteResult(paths, source.<LatLonPoint>readParcelable(loader), source.<LatLonPoint>readParcelable(loader));
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
