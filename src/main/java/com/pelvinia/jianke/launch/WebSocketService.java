/*
 * Keeps a WebSocket connection through the WsManager singleton for as long as the service lives.
 * Each incoming STOMP message is rebroadcast through LocalBroadcastManager under WSS_ACTION.
 * mReceiver, registered in onCreate before connecting and unregistered in onDestroy after
 * disconnecting, parses the body as WebSocketMsgModel JSON. It reacts to LOGOUT with a logout
 * dialog, REFRESHACCESSTOKEN by storing the token, and NEWJOBS with a dialog shown to logged-in
 * PERSON users on the current activity.
 */
package com.pelvinia.jianke.launch;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.WebSocketMsgModel;
import com.pelvinia.meikejob_common.net.websocket.IWebSocketListenner;
import com.pelvinia.meikejob_common.net.websocket.WssEvent;
import com.pelvinia.meikejob_common.net.websocket.client.WsManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.LogoutDialog;

import java.util.Date;

/**
 * 长连接
 */

public class WebSocketService extends Service {
    private String TAG = "WebSocketService";
    private WsManager wsManager;
    /**
     * The same action is used by the sender in receiveStompMessage and by the receiver's filter,
     * so both must stay equal.
     */
    private String WSS_ACTION = "com.wss.event";
    /**
     * Overwritten on every broadcast and set to null when parsing fails, so a stale message is
     * never handled twice.
     */
    private WebSocketMsgModel webSocketMsgModel;
    /**
     * Kept in a field so the dialog's own button callbacks can destroy it.
     */
    private CommonDialog appCommonDialog;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播接收者，用来处理stomp推送的消息。只收本应用进程内的广播。
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WSS_ACTION);
        // Registered before initWebSocket connects so the receiver already exists when the first
        // message is broadcast; local broadcasts with no receiver are dropped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, mFilter);
        initWebSocket();
    }

    private void initWebSocket() {
        wsManager = WsManager.getInstance();
        wsManager.setSocketListenner(new IWebSocketListenner() {
            @Override
            public void receiveMessage(String msg) {
            }

            @Override
            public void receiveStompMessage(String url, String body) {
                // URL and body go into extras that onReceive reads under the same keys.
                Intent recIntent = new Intent(WSS_ACTION);
                recIntent.putExtra("stomp_url", url);
                recIntent.putExtra("stomp_msg", body);
                recIntent.setPackage(getPackageName());
                LocalBroadcastManager.getInstance(WebSocketService.this).sendBroadcast(recIntent);
                Log.d(TAG, "被订阅的地址" + url + "回调的订阅消息 " + body);
            }

            @Override
            public void reconnect(int closeCode, boolean reconnect) {
                Log.d(TAG, " 重连： 第" + closeCode + "次 " +
                        "   连接状态：" + (reconnect ? "重连成功" : "连接失败") + "  当前在线状态" + wsManager.isConnectedWebSocket());
            }

            @Override
            public void noNetwork() {
                Log.d(TAG, " 断网啦~~~~~~   等待网络恢复重连");
            }
        });
        wsManager.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "关闭服务~~");
        // wsManager is null only if initWebSocket never ran.
        if (wsManager != null) {
            wsManager.disconnect();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    //广播接受者，处理stomp推送的消息
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // When the extras are missing, msg is null and the message is ignored.
            String url = intent.getStringExtra("stomp_url");
            String msg = intent.getStringExtra("stomp_msg");
            Log.d(TAG, "消息 " + msg);
            if (msg != null) {
                try {
                    Gson gson = new Gson();
                    // Any exception from Gson, such as malformed JSON, leaves the model null and
                    // the message is skipped.
                    webSocketMsgModel = gson.fromJson(msg, WebSocketMsgModel.class);
                } catch (Exception e) {
                    webSocketMsgModel = null;
                }
                if (webSocketMsgModel != null) {
                    Log.d("...", "......" + WssEvent.LOGOUT.getEvent());
                    // This can be null when no activity is tracked; each branch that shows a
                    // dialog checks for that.
                    Activity currenActivity = ActivityManager.getInstance().currentActivity();
                    if (webSocketMsgModel.getEvent().equals(WssEvent.LOGOUT.getEvent())) { //注销
                        try {
                            // The dialog shows only with a current activity and when
                            // TimeUtils.continuousClick accepts the current timestamp.
                            if (currenActivity != null && TimeUtils.continuousClick(new Date().getTime())) {
                                new LogoutDialog(currenActivity, webSocketMsgModel.getMessage()).show();
                            }
                        } catch (Exception e) {
                            // Any exception while building or showing the dialog falls back to the
                            // login page.
                            RouterManager.goLoginPage(currenActivity);
                        }
                    } else if (webSocketMsgModel.getEvent().equals(WssEvent.REFRESHACCESSTOKEN.getEvent())) { //刷新 Token
                        // The message's data field is stored as the new access token.
                        AppSPUtils.saveAccessToken(webSocketMsgModel.getData());
                    } else if (webSocketMsgModel.getEvent().equals(WssEvent.NEWJOBS.getEvent())) {

                        // The job dialog appears only when a saved account exists, its type is
                        // PERSON, and an activity is available.
                        if (AppSPUtils.isExitAccountInfo()) {  //是否存在用户登录后的账号
                            if (currenActivity != null && AppSPUtils.getUType() == EIdentityType.PERSON.getType()) {   //是个人身份
                                appCommonDialog = new CommonDialog(currenActivity)     //全局弹出框
                                        .getDialogBuilder()
                                        .setDialogContent(webSocketMsgModel.getMessage())   //提示内容
                                        .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {  //显示为两个按钮
                                            @Override
                                            public void clickLeft() {
                                                // Both buttons destroy the dialog; only the right
                                                // one also opens the invite record page.
                                                appCommonDialog.destory();
                                            }

                                            @Override
                                            public void clickRight() {
                                                appCommonDialog.destory();
                                                RouterManager.goInviteRecordPage(true);  //跳转到邀请详情
                                            }
                                        })
                                        .setDoubleButtonText("取消 ", "立即查看")
                                        .setCanCancle(false);

                                appCommonDialog.show();
                            }
                        }
                    }

                }
            }
        }

    };


}
