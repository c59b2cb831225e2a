/*
 * Sends tracking events over the STOMP session held by WsManager. Clicks, job actions and chat
 * events each go to their own destination, and each model is serialised to JSON with Gson. Every
 * method reads the user id and device code from AppSPUtils and sends only when the StompClient
 * reports connected. Otherwise it resets the backoff counter, forces a reconnect and drops the
 * event. Send results are only logged on the main thread, and exceptions from building or sending
 * do not reach the caller.
 */
package com.pelvinia.meikejob_common.net.websocket.trigger;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.model.trigger.ActionJobTriggerModel;
import com.pelvinia.meikejob_common.model.trigger.ActionParams;
import com.pelvinia.meikejob_common.model.trigger.ActionTriggerModel;
import com.pelvinia.meikejob_common.model.trigger.ClickTriggerMicrospotModel;
import com.pelvinia.meikejob_common.model.trigger.ImTriggerMicrospotModel;
import com.pelvinia.meikejob_common.model.trigger.JobActionParams;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.client.WsManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 埋点事件发送的工具类 ，工具类只能在已经await login登录后才进行使用
 */
public class WebSocketTrigger {

    private final String TAG = "WebSocketTrigger";

    /**
     * STOMP send destinations: this one for clicks, the next for job actions, the last for chat
     * events.
     */
    private final String TRIGGER_MICROSPOT = "/api/triggerMicrospot";
    private final String TRIGGER_JOB_MICROSPOT = "/api/jobMicrospot";
    private final String TRIGGER_IM_MICROSPOT = "/api/imMicrospot";


    private WebSocketTrigger() {

    }

    private static class SingletonHolder {
        private static final WebSocketTrigger instance = new WebSocketTrigger();
    }

    public static WebSocketTrigger getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 触点点击触发事件
     *
     * @param triggerClickAction 触发的枚举对象值
     */

    public void triggerClickData(TriggerClickAction triggerClickAction) {
        // Sends with no value and no order, so both fields go to the model as null.
        triggerClickData(triggerClickAction, null, null);
    }

    /**
     * 触点点击触发事件
     *
     * @param triggerClickAction 触发的枚举对象值
     * @param microspotValue     触点值
     */
    public void triggerClickData(TriggerClickAction triggerClickAction, String microspotValue) {
        // Same as the three-argument form with no click order.
        triggerClickData(triggerClickAction, microspotValue, null);
    }

    /**
     * 触点点击触发事件
     *
     * @param triggerClickAction 触发的枚举对象值
     * @param microspotValue     触点值
     */

    public void triggerClickData(TriggerClickAction triggerClickAction, Object microspotValue, Integer clickOrder) {
        try {
            String microspotValueStr = null;
            if (microspotValue != null) {
                // Any object becomes text through string concatenation, e.g. Integer 12 gives
                // "12". A null value stays null rather than becoming "null".
                microspotValueStr = microspotValue + "";
            }
            // Read on each call, so a change of user takes effect on the next event.
            long consumerId = AppSPUtils.getUid();
            String triggerDevice = AppSPUtils.getDeviceCode();
            // When not connected, the event is dropped, not queued; the reconnect below only helps
            // later events.
            if (WsManager.getInstance().getmStompClient().isConnected()) {
                ClickTriggerMicrospotModel clickTriggerMicrospotModel = new ClickTriggerMicrospotModel(consumerId, triggerClickAction, microspotValueStr, clickOrder, triggerDevice);
                // applySchedulers runs the send on an io thread and the logging callbacks on the
                // main thread.
                WsManager.getInstance().getmStompClient().send(TRIGGER_MICROSPOT, new Gson().toJson(clickTriggerMicrospotModel))
                        .compose(applySchedulers())
                        .subscribe(
                                aVoid -> Log.d(TAG, "STOMP echo send successfully"),
                                throwable -> Log.e(TAG, "Error send STOMP echo", throwable));
            } else {
                // Resetting the counter first means a failing retry is rescheduled at once rather
                // than after a long backoff.
                WsManager.getInstance().resetConnectTime();
                WsManager.getInstance().reConnect();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 触发某个工作或者非工作事件，带来源和用户动作，发送触点数据（不带备注）
     *
     * @param triggerUserAction 用户操作行为触点
     */

    public void triggerData(TriggerUserAction triggerUserAction) {
        // Sends without a note; the note field is passed as null.
        triggerData(triggerUserAction, null);
    }

    /**
     * 触发某个工作或者非工作事件，带来源和用户动作，发送触点数据（带备注）
     *
     * @param triggerUserAction 用户操作行为触点
     * @param tirggerMsg        外置触点发送的动作备注 ，用于记录客户自己输入内容时的记录
     */
    public void triggerData(TriggerUserAction triggerUserAction, String tirggerMsg) {
        try {
            String triggerSourceNumber = null;
            String triggerSourceValue = null;

            // Null when no model was added for this action's group, and then both source fields
            // stay null.
            SourceTriggerModel sourceTriggerModel = TriggerRuntimeAction.getInstance().getTriggerSouceValue(triggerUserAction);
            if (sourceTriggerModel != null) {
                triggerSourceNumber = sourceTriggerModel.getSourceNumber();
                triggerSourceValue = sourceTriggerModel.getSourceValue();
                Log.d("WebSocketTrigger", "triggerData: 来源" + triggerSourceNumber + "  " + triggerSourceValue);
            } else {
                Log.d("WebSocketTrigger", "triggerData: 来源为null");
            }
            // The action code is sent as the trigger group and the result code as the action
            // value. The result code is null for actions that are neither shares nor complaints.
            String triggerGroup = triggerUserAction.getNumber();

            String triggerActionValue = triggerUserAction.getResultNumber();

            long consumerId = AppSPUtils.getUid();

            String triggerDevice = AppSPUtils.getDeviceCode();

            if (WsManager.getInstance().getmStompClient().isConnected()) {
                // 对应的是职位id，点进去之后的岗位id
                final ActionTriggerModel actionTriggerModel;
                ActionParams actionParams = triggerUserAction.getActionParams();
                // Only actions carrying JobActionParams are sent, tagged with their job id. Other
                // params, or none, end the method with nothing sent and no reconnect.
                if (actionParams != null && actionParams instanceof JobActionParams) {
                    actionTriggerModel = new ActionJobTriggerModel(consumerId, ((JobActionParams) actionParams).getJobId(), triggerSourceNumber, triggerSourceValue, triggerGroup, triggerActionValue, triggerDevice, tirggerMsg);
                } else {
                    actionTriggerModel = null;
                }
                if (actionTriggerModel == null) {
                    return;
                }

                WsManager.getInstance().getmStompClient().send(TRIGGER_JOB_MICROSPOT, new Gson().toJson(actionTriggerModel))
                        .compose(applySchedulers())
                        .subscribe(
                                aVoid -> Log.d(TAG, "STOMP echo send successfully"),
                                throwable -> Log.e(TAG, "Error send STOMP echo", throwable));
            } else {
                WsManager.getInstance().resetConnectTime();
                WsManager.getInstance().reConnect();
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param targetRongyunCode 被通信的人rongcloudCode
     */
    public void triggerImData(int type, String message, String targetRongyunCode) {
        try {
            long consumerId = AppSPUtils.getUid();
            String triggerDevice = AppSPUtils.getDeviceCode();
            if (WsManager.getInstance().getmStompClient().isConnected()) {

                // Besides the target code, message and type, the model carries the sender's id,
                // UType and WYCode read from AppSPUtils.
                final ImTriggerMicrospotModel mTriggerMicrospotModel = new ImTriggerMicrospotModel(AppSPUtils.getUid(), AppSPUtils.getUType(), targetRongyunCode, AppSPUtils.getWYCode(), message, type, AppSPUtils.getDeviceCode());
                WsManager.getInstance().getmStompClient().send(TRIGGER_IM_MICROSPOT, new Gson().toJson(mTriggerMicrospotModel))
                        .compose(applySchedulers())
                        .subscribe(
                                aVoid -> Log.d(TAG, "STOMP echo send successfully"),
                                throwable -> Log.e(TAG, "Error send STOMP echo", throwable));
            } else {
                WsManager.getInstance().resetConnectTime();
                WsManager.getInstance().reConnect();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Applied to every send: subscribe on an io thread, deliver to the main thread for the Log
     * callbacks, and dispose on a new thread.
     */
    protected <T> FlowableTransformer<T, T> applySchedulers() {
        return tFlowable -> tFlowable.unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
