/*
 * Wraps an AMap location client so callers can get one position fix and hear back through a
 * success or failure callback. The constructor builds the client on the application context and
 * fills one shared option object. getOnceLocationOption and getRepeatLocationOption both change
 * and return that same object. startLocation either replays the client's last known fix, when a
 * window set in seconds by setRecentResult has not run out since the last live success, or
 * installs a new listener and starts the client. A live success records the time and clears the
 * window, so the window must be set again before each call that should use it.
 */
package com.pelvinia.meikejob_common.common.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;

public class GaoDeLocationHelper {


    /**
     * One option object shared by every request; the two getters below change its single-shot flag
     * in place rather than making copies.
     */
    private AMapLocationClientOption mLocationOption = null;

    private AMapLocationClient locationClient = null;
    private Context context;
    private long lastRequestTime = 0;//最近一次请求成功时的系统时间
    private int recentTime = 0;//最近一次请求时间的时间间隔

    public GaoDeLocationHelper() {
        // The application context is used, so the client is not tied to any Activity's lifetime.
        this.context = MkApplication.app;
        LogUtils.d("定位", ".............PostFindPayrollListModel");
        locationClient = new AMapLocationClient(context);
        initData();
    }


    public void initData() {
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // The interval is in milliseconds and matters for continuous location, where fixes repeat.
        mLocationOption.setInterval(100);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //设置本定位资源使用时优先使用本地缓存定位的返回结果
        mLocationOption.setLocationCacheEnable(true);

        // Asks the client to run active Wi-Fi scans, which feed the network-based part of the fix.
        mLocationOption.setWifiActiveScan(true);
    }


    /**
     * @param recentTime 单位为秒
     */
    public GaoDeLocationHelper setRecentResult(int recentTime) {
        // A value of 0 or less turns the replay off; the helper sets it back to 0 after the next
        // live success.
        this.recentTime = recentTime;
        return this;
    }

    /**
     * 设置单次定位
     */
    public AMapLocationClientOption getOnceLocationOption() {
        // This changes the shared object, so it undoes an earlier getRepeatLocationOption on the
        // same helper.
        mLocationOption.setOnceLocation(true);
        return mLocationOption;
    }


    /**
     * 设置连续定位
     */
    public AMapLocationClientOption getRepeatLocationOption() {
        mLocationOption.setOnceLocation(false);
        return mLocationOption;
    }


    public GaoDeLocationHelper startLocation(final ILocationResult iLocationResult) {
        // With no option given, the request is a single fix.
        startLocation(iLocationResult, getOnceLocationOption());
        return this;
    }


    public GaoDeLocationHelper startLocation(final ILocationResult iLocationResult, AMapLocationClientOption aMapLocationClientOption) {
        // Replay needs all four checks to pass. Example: recentTime 30 and a live success 12000 ms
        // ago give 12000 <= 30000, so the cached fix is returned and the client is not started.
        // The first call always goes live, because lastRequestTime is set only by a live success.
        if (recentTime > 0 && getLastLocation() != null && lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime <= recentTime*1000) {
            LogUtils.d("间隔", "s" + (System.currentTimeMillis() - lastRequestTime) + "      " + (recentTime * 1000));
            iLocationResult.locationSuccess(getLastLocation());
        } else {
            // The null check applies only on the live path; a replay never reads the option.
            if (aMapLocationClientOption == null) {
                iLocationResult.locationFail("请配置定位参数");
                return this;
            }
            locationClient.setLocationOption(aMapLocationClientOption);

            // Each call replaces the listener, so results go only to the latest callback; in
            // continuous mode this listener fires for every fix.
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation == null) {
                        iLocationResult.locationFail("未获取到定位信息，请到开阔地带重试！");
                    } else {
                        // An empty address counts as failure even when coordinates exist, since
                        // the address was requested through setNeedAddress(true).
                        if (EmptyUtils.isEmpty(aMapLocation.getAddress().trim())) {
                            // Codes 12 and 13 are passed to the caller as a permission problem.
                            if (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13) {
                                iLocationResult.locationFail("请检查您的定位权限是否打开");
                            } else {
                                // If neither GPS nor network location is on, the caller is told
                                // and the system location settings are opened.
                                if (!isOpenLocation()) {
                                    iLocationResult.locationFail("请检查您的定位服务是否打开");
                                    openGPS();
                                } else {
                                    // As a fallback, the client's last known fix is handed over if
                                    // it has an address. This path neither stamps lastRequestTime
                                    // nor clears recentTime.
                                    if (getLastLocation() == null) {
                                        iLocationResult.locationFail("定位失败,请重试！");
                                    } else {
                                        if (EmptyUtils.isEmpty(getLastLocation().getAddress().trim())) {
                                            iLocationResult.locationFail("定位失败,请重试！");
                                        } else {
                                            iLocationResult.locationSuccess(getLastLocation());
                                        }
                                    }
                                    LogUtils.e("定位", aMapLocation.getErrorCode() + "    " + aMapLocation.getErrorInfo());
                                }
                            }
                        } else {
                            // The time is stamped before the callback, so a replay window set
                            // afterwards counts from this success.
                            lastRequestTime = System.currentTimeMillis();
                            iLocationResult.locationSuccess(aMapLocation);
                            recentTime = 0;
                        }
                    }
                }
            });
            locationClient.startLocation();
        }
        return this;
    }


    public boolean isOpenLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS或网络定位是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either provider is enabled; network location alone is enough.
        return gps || network;
    }

    //打开GPS
    public void openGPS() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is needed because the context is the application, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If location settings cannot be opened, the general settings screen is tried; a
            // second failure is silently ignored.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    public void destoryLocation() {
        if (locationClient != null) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            // This frees the client; afterwards the reference is null, so locating again needs a
            // new helper.
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    public void stopLocation() {
        if (locationClient != null) {
            // This only stops updates; the client is kept and can be started again.
            locationClient.stopLocation();
        }
    }


    public interface ILocationResult {
        void locationFail(String msg);

        void locationSuccess(AMapLocation aMapLocation);
    }

    public AMapLocation getLastLocation() {
        // May return null; the callers above check for that before using it.
        return locationClient.getLastKnownLocation();
    }
}
