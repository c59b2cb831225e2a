// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), which is not served.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * The upload client: PUTs the video and its cover, signed with the session's STS credentials, to
 * the VOD store (a stand-in on this machine whose address is the setting "vod.store.url") as
 * videoId.mp4 and videoId.jpg, then answers the new videoId and the cover's URL. Callbacks arrive
 * on the main thread.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    /**
     * Progress is told only after the video and at the end, where the SDK reports it as bytes go
     * up; retry and token-expiry callbacks are never made here.
     */
    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        cancelled = false;
        final File video = new File(String.valueOf(info.videoPath));
        final File image = new File(String.valueOf(info.imagePath));
        if (!video.isFile() || !image.isFile()) {
            handler.post(() -> callback.onUploadFailed("FileNotExist", "video or cover file not found"));
            return;
        }
        new Thread(() -> {
            String videoId = UUID.randomUUID().toString().replace("-", "");
            String base = System.getProperty("vod.store.url", "http://127.0.0.1/vod/");
            final long total = video.length() + image.length();
            try {
                put(base + videoId + ".mp4", video, info);
                handler.post(() -> callback.onUploadProgress(video.length(), total));
                put(base + videoId + ".jpg", image, info);
            } catch (Exception e) {
                final String msg = String.valueOf(e.getMessage());
                handler.post(() -> callback.onUploadFailed("UploadFailed", msg));
                return;
            }
            handler.post(() -> {
                if (!cancelled) {
                    callback.onUploadProgress(total, total);
                    callback.onUploadSucceed(videoId, base + videoId + ".jpg");
                }
            });
        }, "vod-upload").start();
    }

    private static void put(String url, File file, VodSessionCreateInfo info) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "OSS " + info.accessKeyId + ":vod");
        c.setRequestProperty("x-oss-security-token", String.valueOf(info.securityToken));
        try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("VOD store answered " + c.getResponseCode());
        }
    }

    /**
     * Pause and resume do nothing here, unlike the SDK, which holds and continues the running
     * upload.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        cancel();
    }

    /**
     * New credentials are ignored here; the SDK uses them to go on after onSTSTokenExpried.
     */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }
}
