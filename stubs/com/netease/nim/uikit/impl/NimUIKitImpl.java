// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * UIKit state shared by its screens: the logged-in IM account, and the requests to the IM server
 * (a stand-in on this machine whose address is the setting "im.server.url"; the Easemob stand-in
 * uses it too).
 */
public final class NimUIKitImpl {

    private static final SessionCustomization COMMON_P2P = new SessionCustomization();
    private static String session;
    private static String account;
    private static String token;

    private NimUIKitImpl() {
    }

    /**
     * The set-up used for one-to-one chats.
     */
    public static SessionCustomization getCommonP2PSessionCustomization() {
        return COMMON_P2P;
    }

    /**
     * Keeps the chat session id that the app's server created.
     */
    public static void setSession(String session) {
        NimUIKitImpl.session = session;
    }

    public static String getAccount() {
        return account;
    }

    public static String getToken() {
        return token;
    }

    public static void setAccount(String account, String token) {
        NimUIKitImpl.account = account;
        NimUIKitImpl.token = token;
    }

    /** Told the IM server's answer: status 0 is success, -1 means the server could not be reached. */
    public interface Answer {
        void onAnswer(int status, JSONObject answer);
    }

    /** Posts the fields (name, value, ...) to the IM server path on a worker thread; answers on the main thread. */
    public static void request(final String path, final Answer answer, final String... fields) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                int status;
                try {
                    StringBuilder form = new StringBuilder();
                    for (int i = 0; i + 1 < fields.length; i += 2) {
                        form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                                .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("im.server.url", "http://127.0.0.1/im/") + path).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = c.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    json = new JSONObject(body.toString("UTF-8"));
                    status = json.optInt("status", -1);
                } catch (Exception e) {
                    json = new JSONObject();
                    status = -1;
                }
                final JSONObject a = json;
                final int s = status;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(s, a);
                    }
                });
            }
        }, "im-request").start();
    }
}
