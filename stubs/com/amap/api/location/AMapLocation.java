// Stand-in for the AMap location SDK (com.amap.api.location), which is not served.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * A location result: a position with its address parts, or an error code with its reason
 * (errorCode 0 means success). Address parts are empty when unknown.
 */
public class AMapLocation extends Location {

    /** No location permission. */
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No position available from any source. */
    static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(Address a) {
        province = a.getAdminArea() == null ? "" : a.getAdminArea();
        city = a.getLocality() == null ? "" : a.getLocality();
        district = a.getSubLocality() == null ? "" : a.getSubLocality();
        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** Indoor building id; there is no indoor positioning here. */
    public String getBuildingId() {
        return "";
    }

    /** Name of the place at the position; there is no place data here. */
    public String getPoiName() {
        return "";
    }
}
