/*
 * Answers connectivity questions from the ConnectivityManager's active network. Every public
 * method goes through getActiveNetworkInfo, which gives null when the service or an active network
 * is missing, and each method treats null as offline.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态：是否连接、是否 WiFi、网络类型。
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * isAvailable can be true while isConnected is still false, for example while a link is being
     * set up, so the two checks can disagree.
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile network returns false here, so callers can tell WiFi apart from
        // mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * -1 无网络，1 WiFi，2 2G，3 3G，4 4G（其他移动网络也算 4G）。
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only a connected network counts, so a network that is still connecting returns -1, the
        // same as no network.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The subtype is read only after the WiFi case. Any non-WiFi network whose subtype is not
        // listed, including LTE, unknown and other network types, falls to the default and counts
        // as 4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            default:
                return 4;
        }
    }
}
