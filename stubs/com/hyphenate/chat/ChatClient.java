// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.helpdesk.callback.Callback;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpdesk chat client: its accounts and conversations live on the IM server stand-in (the one
 * the NetEase stand-in talks to). Answers arrive on the main thread; an unreachable server gives
 * the network error code.
 */
public class ChatClient {

    /** Error code of a request that could not reach the server. */
    private static final int NETWORK_ERROR = 2;
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chat = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private boolean debug;
    private String user;
    private String password;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        user = null;
        password = null;
        return true;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void login(final String userName, final String password, Callback callback) {
        request("login", userName, password, callback, new Runnable() {
            @Override
            public void run() {
                user = userName;
                ChatClient.this.password = password;
            }
        });
    }

    public void createAccount(String userName, String password, Callback callback) {
        request("register", userName, password, callback, null);
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    /** The logged-in user name, or null. */
    public String currentUserName() {
        return user;
    }

    public String currentPassword() {
        return password;
    }

    public ChatManager getChat() {
        return chat;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void request(final String path, final String userName, String password, final Callback callback, final Runnable onSuccess) {
        NimUIKitImpl.request(path, new NimUIKitImpl.Answer() {
            @Override
            public void onAnswer(int status, JSONObject answer) {
                if (debug) {
                    Log.d("ChatClient", path + " " + userName + ": " + status);
                }
                if (status == 0) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    callback.onSuccess();
                } else {
                    callback.onError(status < 0 ? NETWORK_ERROR : status, answer.optString("msg", "helpdesk server not reachable"));
                }
            }
        }, "account", userName, "token", password);
    }

    /**
     * App key and tenant of the helpdesk account.
     */
    public static class Options {
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }

    /**
     * Told when the connection to the server comes or goes.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorcode);
    }
}
