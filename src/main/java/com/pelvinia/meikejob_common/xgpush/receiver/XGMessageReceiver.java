/*
 * Receives callbacks from the Tencent XG push SDK. Each shown notification is re-posted as a local
 * notification that opens the splash activity. Registration, unregistration and tag results are
 * logged as success, or as failure with the error code. Pass-through messages are logged along
 * with the value under "key" in their custom JSON.
 */
package com.pelvinia.meikejob_common.xgpush.receiver;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XGMessageReceiver extends XGPushBaseReceiver {

    // 可以自己设置日志tag 便于查找错误
    public static final String LogTag = "TPushReceiver";


    //通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null)
            return;
        XGLocalMessage msg = new XGLocalMessage();
        // Each local copy gets the fixed id 1 and opens the activity named by the string below,
        // which must be the activity's full class name.
        msg.setMsgId(1);
        msg.setTitle(notifiShowedRlt.getTitle());
        msg.setContent(notifiShowedRlt.getContent());
        msg.setActivity("com.pelvinia.jianke.launch.SplashActivity");
        XGPushManager.addLocalNotification(context, msg);

    }

    //反注册的回调
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // SUCCESS is the SDK's success code; any other value is logged with the raw code appended.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    //tag设置
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The tag name is logged inside quotes, so tag vip logs "vip" followed by the success
            // text.
            text = "\"" + tagName + "\"" + "设置成功";
        } else {
            text = "\"" + tagName + "\"" + "设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    //tag删除
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"" + "删除成功";
        } else {
            text = "\"" + tagName + "\"" + "删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
    }

    //注册回调
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        // Nothing is logged when the context or the result is null.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // message is joined through its toString, so the log shows the SDK's text for the
            // registration result.
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    //消息的透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        //获取自定义key-value
        String customContent = message.getCustomContent();
        // A null or empty custom payload skips parsing.
        if (customContent != null && customContent.length() != 0) {
            try {
                // For custom content {"key":"abc"} this logs get custom value:abc; a missing or
                // JSON-null key logs nothing.
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                // A malformed payload is only printed, so the two log lines below still run.
                e.printStackTrace();
            }
        }
        Log.d("TPush", "++++++++++++++++透传消息");
        Log.d(LogTag, text);
    }
}
