// Stand-in for the AMap location SDK (com.amap.api.location), which is not served.
package com.amap.api.location;

/**
 * Told each location result, successful or not.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
