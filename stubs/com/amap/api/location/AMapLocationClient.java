// Stand-in for the AMap location SDK (com.amap.api.location), which is not served.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;

/**
 * Locates the device: at the point that the setting "location.fix" fixes
 * ("lat,lng,province,city,district,address", the address parts optional), else with the
 * platform's LocationManager (its newest last known fix) and, when asked, its Geocoder for the
 * address. The result of each start is reported once, on the main
 * thread; without permission or without any fix it is an error.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * This stub reports one result per start and then stops. The AMap SDK instead keeps reporting
     * at the option's interval unless once-location is set.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                started = false;
                AMapLocation location = locate();
                if (location.getErrorCode() == 0) {
                    lastKnown = location;
                }
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /**
     * The last successful result of this client, or null.
     */
    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    /**
     * This stub never runs AMap's own positioning. It takes the "location.fix" system property, or
     * else the platform's newest last known fix, with the platform Geocoder for the address.
     */
    private AMapLocation locate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        String fixed = System.getProperty("location.fix");
        if (fixed != null) {
            String[] p = (fixed + ",,,,,").split(",", -1);
            Location point = new Location("fixed");
            point.setLatitude(Double.parseDouble(p[0].trim()));
            point.setLongitude(Double.parseDouble(p[1].trim()));
            point.setTime(System.currentTimeMillis());
            Address address = new Address(java.util.Locale.CHINA);
            address.setAdminArea(p[2]);
            address.setLocality(p[3]);
            address.setSubLocality(p[4]);
            address.setAddressLine(0, p[5]);
            AMapLocation location = new AMapLocation(point);
            location.setAddress(address);
            return location;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有可用的定位信息");
        }
        AMapLocation location = new AMapLocation(best);
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.setAddress(addresses.get(0));
                }
            } catch (IOException e) {
                // no address service: the position comes without an address
            }
        }
        return location;
    }
}
