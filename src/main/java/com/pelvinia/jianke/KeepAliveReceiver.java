/*
 * Turns Wi-Fi and network-change broadcasts into short toast messages. A private helper compares
 * the intent action with three system actions and shows a toast for each state it recognises. The
 * receive callback itself has an empty body, so a broadcast delivered to this receiver shows
 * nothing.
 */
package com.pelvinia.jianke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.widget.Toast;

public class KeepAliveReceiver extends BroadcastReceiver {

    private static final String TAG = "AliveBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    /**
     * The three action checks are separate ifs, not else-ifs, but an intent has only one action,
     * so at most one branch runs.
     */
    private void getNetworkBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {//监听WiFi状态有没有开启
            // This defaults to 0 when the extra is missing. Any state other than enabled or
            // disabled passes through the switch with no toast.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    Toast.makeText(context, "wifi开启", Toast.LENGTH_SHORT).show();
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Toast.makeText(context, "wifi关闭", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {//监听有没有连接到一个有效的WiFi路由器

            // The null check comes before the cast, so a broadcast without network info is
            // ignored.
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;//当连接到一个有效的WiFi路由器，就是一个已经连接的状态
                if (isConnected) {
                    Toast.makeText(context, "设备连接到一个有效WIFI路由器", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//监听网络连接状态切换
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprs.isConnected()) {
                Toast.makeText(context, "移动网络打开", Toast.LENGTH_SHORT).show();
            } else {//正在连接或者关闭移动网络
                Toast.makeText(context, "移动网络关闭", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
