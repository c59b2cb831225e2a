// Stand-in for the AMap location SDK (com.amap.api.location), which is not served.
package com.amap.api.location;

/**
 * How a location client locates; this stand-in uses only whether an address is wanted, and each
 * start reports once.
 */
public class AMapLocationClientOption {

    /** Which sources a location may come from. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public void setWifiActiveScan(boolean scan) {
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
