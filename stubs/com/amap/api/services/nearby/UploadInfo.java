// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.nearby;

import com.amap.api.services.core.LatLonPoint;

/**
 * One position report of a user for the nearby service.
 */
public class UploadInfo {

    private int coordType;
    private LatLonPoint point;
    private String userID;

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UploadInfo{user=" + userID + ", coordType=" + coordType
                + (point == null ? ", no point}" : ", " + point.getLatitude() + "," + point.getLongitude() + "}");
    }
}
