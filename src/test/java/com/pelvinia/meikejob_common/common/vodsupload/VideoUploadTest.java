/*
 * Tests VodUpload against the video store of the test backend. upload builds a VodUpload for local
 * files, registers a listener that records either "videoId imageUrl" or "fail message", and feeds
 * STS credentials through STSTokenInterface. The security token is passed in apart from the rest,
 * so a test can forge it. The method then polls until the listener answers. The test fetches real
 * STS credentials as a logged-in person, uploads small files, checks the cover URL and the stored
 * video bytes, then repeats with a forged token and expects the 403 failure.
 */
package com.pelvinia.meikejob_common.common.vodsupload;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.model.OssSTSMode;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Uploads as the video CV screen does: STS from the server, then VodUpload; answers the result. */
    private String upload(OssSTSMode.StsBean sts, String securityToken, File video, File cover) {
        // The listener is called off the test thread; the AtomicReference carries its answer back
        // to the polling thread.
        AtomicReference<String> result = new AtomicReference<>();
        new VodUpload().fromLocal("我的视频", "", 1).setVideoUploadListenner(new VodUpload.VideoUploadListenner() {
            @Override
            public void uploadIng(int progress) {
            }

            @Override
            public void uploadSucess(String videoId, String imageUrl) {
                result.set(videoId + " " + imageUrl);
            }

            @Override
            public void uploadFail(String message) {
                // The "fail " prefix lets the last assertion compare the whole string.
                result.set("fail " + message);
            }

            @Override
            public void retrySucess() {
            }

            @Override
            public void retry(String message) {
            }
        }).upload(cover.getPath(), video.getPath(), new VodUpload.STSTokenInterface() {
            public String getAccessKeyId() {
                return sts.getAccessKeyId();
            }

            public String getAccessKeySecret() {
                return sts.getAccessKeySecret();
            }

            public String getSecurityToken() {
                // Comes from the parameter, not from sts, which is how the last call sends a
                // forged token with otherwise real credentials.
                return securityToken;
            }

            public String getExpriedTime() {
                return sts.getExpiration();
            }
        });
        // Only the success and failure callbacks end the wait; the progress and retry callbacks
        // record nothing.
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void videoAndCoverAreStoredUnderTheNewVideoId() throws Exception {
        Accounts.person(backend);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "cv.mp4");
        File cover = new File(dir, "cv.jpg");
        // A few bytes are enough, since the test only compares what is stored with what was
        // written.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Files.write(cover.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        // A blocking call to the real API, made after the person login, gives the STS bean.
        OssSTSMode.StsBean sts = ApiFactory.INSTANCE.getApiService().getOssSTSToken().toBlocking().first().getSts();
        String[] answer = upload(sts, sts.getSecurityToken(), video, cover).split(" ");
        // The cover URL must be the "vod.store.url" property plus the new video id plus ".jpg".
        assertEquals(System.getProperty("vod.store.url") + answer[0] + ".jpg", answer[1]);
        synchronized (backend.store) {
            // The video is stored under "/vod/<videoId>.mp4"; get(0) throws when no row matches.
            List<Map<String, Object>> stored = backend.store.where("ossObjects", "path", "/vod/" + answer[0] + ".mp4");
            assertArrayEquals(Files.readAllBytes(video.toPath()), (byte[]) stored.get(0).get("bytes"));
        }

        // Same credentials with a forged token: the store refuses with 403 and uploadFail reports
        // it.
        assertEquals("fail VOD store answered 403", upload(sts, "forged", video, cover));
    }
}
