// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's results and messages: the PUSH_MESSAGE broadcast that
 * XGPushManager.deliver sends, with extra "type" ("showed" for a notification the service showed,
 * "text" for a pass-through message), "title", "content" and "custom_content".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final int SUCCESS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("showed".equals(intent.getStringExtra("type"))) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if ("text".equals(intent.getStringExtra("type"))) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
