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
    long duration;
    float distance;
    float walkDistance;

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
        // Only the duration and the two distances are written, so a path read back from a parcel
        // has an empty step list, unlike the AMap class, which parcels its steps too.
        dest.writeLong(duration);
        dest.writeFloat(distance);
        dest.writeFloat(walkDistance);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            BusPath path = new BusPath();
            path.duration = source.readLong();
            path.distance = source.readFloat();
            path.walkDistance = source.readFloat();
            return path;
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
