// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d;

import android.location.Location;

/**
 * Supplies the device position to a map that shows it.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Takes each new device position.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
