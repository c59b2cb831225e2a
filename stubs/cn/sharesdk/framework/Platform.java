// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in and share platform. Sharing reports onError on the main thread, as on a device without
 * the platform's app. Sign-in completes with the user that the setting "sharesdk.NAME.user"
 * ("userId|userName|userIcon", NAME e.g. Wechat) names as signed in to that app on this device,
 * and reports onError when there is none.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String user = System.getProperty("sharesdk." + getName() + ".user");
        if (user == null || listener == null) {
            fail(ACTION_AUTHORIZING);
            return;
        }
        final String[] f = (user + "||").split("\\|", -1);
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                db.userId = f[0];
                db.userName = f[1];
                db.userIcon = f[2];
                l.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
            }
        });
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(getName() + " 客户端未安装"));
            }
        });
    }

    /**
     * What to share: title, text, links, images and the WeChat mini program fields.
     */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setWxMiniProgramType(int type) {
            params.put("wxMiniProgramType", type);
        }

        public void setWxPath(String path) {
            params.put("wxPath", path);
        }

        public void setWxUserName(String userName) {
            params.put("wxUserName", userName);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            params.put("wxWithShareTicket", withShareTicket);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
