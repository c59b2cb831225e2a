package com.pelvinia.meikejob_common.net.websocket.client;

import android.util.Log;

import com.pelvinia.meikejob_common.net.websocket.IWebSocketListenner;
import com.pelvinia.meikejob_common.net.websocket.LifecycleEvent;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 基于 OkHttp WebSocket 的简易 STOMP 客户端（单例）：连接、订阅、发送，
 * 连接状态经 {@link #lifecycle()} 发出，订阅到的消息交给 {@link IWebSocketListenner}。
 */
public class StompClient {

    private static final String TAG = "StompClient";
    /** 地址是设置项：系统属性 "ws.url"，没有时用 WS_URL */
    private static final String WS_URL = "wss://ws.jobsite.example/websocket";

    private static volatile StompClient instance;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    /** 当前连接上已订阅的地址 */
    private final Set<String> topics = new HashSet<>();
    private WebSocket webSocket;
    private volatile boolean connected;
    private IWebSocketListenner listener;
    private int subscriptionId;

    private StompClient() {
    }

    public static StompClient getInstance() {
        if (instance == null) {
            synchronized (StompClient.class) {
                if (instance == null) {
                    instance = new StompClient();
                }
            }
        }
        return instance;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public void setSocketListenner(IWebSocketListenner listener) {
        this.listener = listener;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 已有连接（或正在连接）时不重复连接。
     */
    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(System.getProperty("ws.url", WS_URL)).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                ws.send(frame(StompCommand.CONNECT, headers("accept-version", "1.1,1.2", "heart-beat", "0,0"), null));
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                handleFrame(ws, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (reset(ws)) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Log.e(TAG, "websocket 连接失败", t);
                if (reset(ws)) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR));
                }
            }
        });
    }

    public synchronized void disconnect() {
        if (webSocket != null) {
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
        connected = false;
        topics.clear();
    }

    /**
     * 订阅 destination；未连接时不做，连接建立（OPENED）后再订阅。
     */
    public synchronized void topicStomp(String destination) {
        if (connected && webSocket != null && topics.add(destination)) {
            webSocket.send(frame(StompCommand.SUBSCRIBE, headers("id", "sub-" + (subscriptionId++), "destination", destination), null));
        }
    }

    /**
     * 发送到 destination；未连接或发送失败时以错误结束。
     */
    public Flowable<Void> send(final String destination, final String body) {
        return Flowable.create(emitter -> {
            WebSocket ws = webSocket;
            if (connected && ws != null && ws.send(frame(StompCommand.SEND,
                    headers("destination", destination, "content-type", "application/json;charset=UTF-8"), body))) {
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("STOMP 未连接"));
            }
        }, BackpressureStrategy.BUFFER);
    }

    private void handleFrame(WebSocket ws, String text) {
        int headerEnd = text.indexOf("\n\n");
        String head = headerEnd < 0 ? text : text.substring(0, headerEnd);
        String[] lines = head.split("\n");
        String command = lines[0].trim();
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        String body = headerEnd < 0 ? "" : text.substring(headerEnd + 2).replace("\u0000", "");
        if (StompCommand.CONNECTED.equals(command)) {
            synchronized (this) {
                if (ws != webSocket) {
                    return;
                }
                connected = true;
            }
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
        } else if (StompCommand.MESSAGE.equals(command)) {
            if (listener != null) {
                listener.receiveStompMessage(headers.get("destination"), body);
            }
        } else if (listener != null && command.length() > 0) {
            listener.receiveMessage(text);
        }
    }

    /**
     * 当前连接结束时清空状态；返回 false 表示这是已被替换或断开的旧连接。
     */
    private synchronized boolean reset(WebSocket ws) {
        if (ws != webSocket) {
            return false;
        }
        webSocket = null;
        connected = false;
        topics.clear();
        return true;
    }

    private static Map<String, String> headers(String... keyValues) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            headers.put(keyValues[i], keyValues[i + 1]);
        }
        return headers;
    }

    private static String frame(String command, Map<String, String> headers, String body) {
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            sb.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        sb.append('\n');
        if (body != null) {
            sb.append(body);
        }
        return sb.append('\u0000').toString();
    }
}
