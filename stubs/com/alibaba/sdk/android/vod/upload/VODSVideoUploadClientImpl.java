// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), which is not served.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;

/**
 * The upload client. There is no VOD service here: an upload of existing files fails with a
 * network error, one of missing files with a file error, both on the main thread.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        final boolean filesExist = new File(String.valueOf(info.videoPath)).isFile()
                && new File(String.valueOf(info.imagePath)).isFile();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (filesExist) {
                    callback.onUploadFailed("NetworkError", "VOD upload service not reachable");
                } else {
                    callback.onUploadFailed("FileNotExist", "video or cover file not found");
                }
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }
}
