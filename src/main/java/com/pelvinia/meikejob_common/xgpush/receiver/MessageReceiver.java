/*
 * Receives Tencent XG push callbacks and only logs them under the TPushReceiver tag. It covers
 * notifications shown and clicked, register and unregister results, tag set and delete results,
 * and pass-through text messages. Result callbacks compare errorCode with the SUCCESS constant
 * inherited from XGPushBaseReceiver and log either a success text or a failure text with the code.
 * Text messages also have their custom content parsed as JSON so that a "key" value can be logged.
 */
package com.pelvinia.meikejob_common.xgpush.receiver;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    public MessageReceiver() {
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // A null result is skipped without logging.
        if (notifiShowedRlt == null) {
            return;
        }
        Log.d(LogTag, "onNotifactionShowedResult: " + notifiShowedRlt.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // The unregister and tag callbacks return early on a null context, so nothing is logged in
        // that case.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        String text = "点击" + message.toString();
        Log.d(LogTag, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        String text = "";
        // Both context and message must be non-null; if either is null, nothing is logged.
        if (context == null || message == null) {
            return;
        }
        if (errorCode == SUCCESS) {
            // The message's string form is placed before the status text.
            text = message + "注册成功";
            message.getToken();
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();

        String customContent = message.getCustomContent();
        // Null or empty custom content skips JSON parsing, and the message is still logged below.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both when "key" is absent and when it holds JSON null, so only a
                // real value is read.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, "++++++++++++++++透传消息");
        Log.d(LogTag, text);

    }

}
