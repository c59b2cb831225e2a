// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpdesk chat client. The SDK starts locally, but there is no helpdesk server here: every
 * account request fails with the network error code on the main thread, and no login ever holds.
 */
public class ChatClient {

    /** Error code of a request that could not reach the server. */
    private static final int NETWORK_ERROR = 2;
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chat = new ChatManager();
    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private boolean debug;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void login(String userName, String password, Callback callback) {
        fail("login " + userName, callback);
    }

    public void createAccount(String userName, String password, Callback callback) {
        fail("createAccount " + userName, callback);
    }

    public boolean isLoggedInBefore() {
        return false;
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

    private void fail(String request, final Callback callback) {
        if (debug) {
            Log.d("ChatClient", request + ": no helpdesk server");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(NETWORK_ERROR, "helpdesk server not reachable");
            }
        });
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
