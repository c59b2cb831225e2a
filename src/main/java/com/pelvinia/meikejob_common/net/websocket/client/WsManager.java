/*
 * Keeps one STOMP websocket session alive. A lazily created singleton wraps StompClient and
 * handles its lifecycle events on the main thread. OPENED subscribes the device event topic, marks
 * the link up and cancels pending retries. ERROR marks it down and, unless the close was manual,
 * posts reConnect to a main-looper Handler with a delay that grows 2 s per counted failure,
 * stopping after 20. The listener hears reconnect outcomes and lost network.
 */
package com.pelvinia.meikejob_common.net.websocket.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.net.websocket.IWebSocketListenner;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 重连，websocket管理类
 */

public class WsManager {

    private static final int RECONNECT_INTERVAL = 1000 * 2;    //重连自增步长 2s
    private static final long RECONNECT_MAX_TIME = 2 * 60 * 1000;   //最大重连间隔时间 2m
    private static final int MAX_RECONNET_TIME = 20;         //最大重连次数


    /**
     * Counted reconnect failures. Only an ERROR after connect(true) raises it, and OPENED resets
     * it to 0.
     */
    private volatile int currentReconnect = 0;
    public static volatile  WsManager instance = null;
    /**
     * True while the pending attempt came from connect(true). The lifecycle handlers read it and
     * then clear it.
     */
    private boolean reConnecting =false;
    private StompClient mStompClient;
    private IWebSocketListenner iWebSocketListenner;
    private boolean isNeedReconnect = true;//是否需要断线自动重连
    /**
     * Set by manualCloseConnect and cleared by connect(false). While set, errors schedule no
     * retry.
     */
    private boolean isManualClose = false;//是否为手动关闭websocket连接
    private boolean mConnectedWebSocket = false; // 是否已经建立了websocket连接


    /**
     * websocket初始化
     */
    private WsManager() {
        initWebSocket();
    }

    /**
     * 初始化websocket
     */
    private void initWebSocket() {
        mStompClient = StompClient.getInstance();
        mStompClient.lifecycle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((lifecycleEvent) -> {
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            topicEvent();
                            mConnectedWebSocket =true;
                            if (reConnecting&&iWebSocketListenner!=null){
                                // Sends count+1 because currentReconnect still holds the earlier
                                // failures: after two failures the listener gets 3.
                                iWebSocketListenner.reconnect(currentReconnect+1,true);
                            }
                            cancelReconnect();
                            reConnecting =false;
                            break;
                        case ERROR:
                            // Scheduled before the count is raised: with 2 counted failures this
                            // error waits 4000 ms, then is reported as failure 3.
                            tryConnect();
                            mConnectedWebSocket =false;
                            if (reConnecting) currentReconnect++;
                            if (reConnecting&&iWebSocketListenner!=null){
                                iWebSocketListenner.reconnect(currentReconnect,false);
                            }
                            reConnecting =false;
                            break;
                        case CLOSED:
                            mConnectedWebSocket =false;
                            // Only ERROR, not CLOSED, schedules a retry.
                            reConnecting =false;
                            break;
                        default:
                            break;
                    }
                });
    }

    public static WsManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (StompClient.class) {
                if (instance == null) {
                    instance = new WsManager();
                }
            }
        }
        return instance;
    }


    public void topicEvent() {
        mStompClient.topicStomp("/user/" + AppSPUtils.getDeviceCode() + "/event");
    }

    public void setSocketListenner(IWebSocketListenner iWebSocketListenner) {
        this.iWebSocketListenner = iWebSocketListenner;
        mStompClient.setSocketListenner(iWebSocketListenner);
    }

    public void connect() {
        connect(false);
    }

    /**
     * 断开后重新连接
     */
    public void reConnect(){
        Log.d("重新连接","webso重连");
        connect(true);
    }

    public void resetConnectTime(){
        currentReconnect = 0;
    }

    public void connect(boolean reConnecting) {
        this.reConnecting =reConnecting;
        if (!reConnecting) isManualClose = false;
        // disconnect clears mConnectedWebSocket, so a reconnect always reaches
        // mStompClient.connect() below.
        if (reConnecting)disconnect();
        if (!isConnectedWebSocket())
            mStompClient.connect();
    }

    private void tryConnect() {
        if (!isNeedReconnect | isManualClose) {
            return;
        }
        // With no network, a listener that is set is told, and nothing is scheduled.
        if (!NetworkUtils.isConnected(MkApplication.app)||!(NetworkStateService.networkStatus!=0)) {
            if (iWebSocketListenner!=null){
                iWebSocketListenner.noNetwork();
                return;
            }
        }
        // Linear backoff: count 0 retries at once, count 5 waits 10000 ms.
        long delay = currentReconnect * RECONNECT_INTERVAL;
        if (currentReconnect < MAX_RECONNET_TIME) {
            wsMainHandler.postDelayed(reconnectRunnable, delay > RECONNECT_MAX_TIME ? RECONNECT_MAX_TIME : delay);
        }
    }

    private Handler wsMainHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance, so cancelReconnect can remove it with removeCallbacks.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            reConnect();
        }
    };

    private void cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable);
        currentReconnect = 0;

    }

    public void disconnect() {
        mConnectedWebSocket =false;
        mStompClient.disconnect();
    }

    public void manualCloseConnect() {
        // Set before disconnecting, so a later ERROR starts no retry.
        isManualClose = true;
        disconnect();
    }

    public StompClient getmStompClient() {
        return mStompClient;
    }

    /**
     * websocket是否已经连接
     */
    public boolean isConnectedWebSocket() {
        // Needs both the OPENED flag and a non-null client socket.
        return mConnectedWebSocket&&mStompClient.getWebSocket()!=null;
    }

}
