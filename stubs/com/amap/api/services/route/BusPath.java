// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One public-transport way from start to destination.
 */
public class BusPath implements Parcelable {

    private final List<BusStep> steps = new ArrayList<>();
    private long duration;
    private float distance;
    private float walkDistance;

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            return new BusPath();
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
