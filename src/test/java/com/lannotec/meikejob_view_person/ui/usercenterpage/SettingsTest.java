/*
 * Robolectric tests of settings, the suggestion box and the video CV: clearing the cache and
 * logging out, feedback with an email check, uploading a life photo, recording, previewing and
 * playing videos. Files are made playable by registering them with Robolectric's ShadowMediaPlayer
 * and ShadowMediaMetadataRetriever through playable, and a camera is made available through
 * ShadowCamera. Results between screens are handed on by hand with receiveResult. Uploads are
 * checked in the backend's store under its lock. Some steps read the screens' private fields
 * dataBean and appAlertDialog by reflection, so renaming those fields breaks these tests.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.setting.PSettingActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.suggest.PSuggestActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoIndexActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoPreviewActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoPreviewOnlineSeekBarActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoPreviewSeekBarActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoRecordActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostCreateUploadVideoInfoModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.view.camera.app.FolderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, log out), the suggestion box and the video CV's photos. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends CentreBase {

    @Test
    public void settingsClearTheCacheAndLogOut() throws IOException {
        Accounts.person(backend);
        // 2048 zero bytes in the app cache directory make the shown size 2048 / 1024 = 2.00KB;
        // after clearing, it reads 0B.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp"))) {
            out.write(new byte[2048]);
        }
        Activity settings = open(mine(), R.id.tv_setting);
        assertTrue(settings instanceof PSettingActivity);
        has(settings, R.id.tv_set_cachesize, "2.00KB");
        click(settings, R.id.re_set_wipe_cache);
        AppDriver.pass(1700);
        toast("成功清除缓存");
        has(settings, R.id.tv_set_cachesize, "0B");
        click(settings, R.id.bt_set_logout);
        dialog("确定");
        // Confirming logout leads to the login screen, and the saved account info is gone
        // afterwards.
        assertTrue(await() instanceof MasterLoginActivity);
        assertFalse(AppSPUtils.isExitAccountInfo());
    }

    @Test
    public void suggestionNeedsAnEmailAndIsSaved() {
        Store.Account person = Accounts.person(backend);
        Activity suggest = open(mine(), R.id.tv_feed_back);
        assertTrue(suggest instanceof PSuggestActivity);
        // The type picker must be opened and the complaint option chosen before the content and
        // email are filled in.
        click(suggest, R.id.choose_type);
        click(suggest, R.id.rb_complain_advice);
        shows(suggest, "投诉建议");
        type(suggest, R.id.et_feed_content, "希望多些周末兼职");
        type(suggest, R.id.et_email, "wm-example");
        click(suggest, R.id.bt_submit);
        // A malformed email blocks the submission; the same content is sent again once the email
        // is corrected.
        toast("请输入正确的邮箱地址");
        type(suggest, R.id.et_email, "wm@example.com");
        click(suggest, R.id.bt_submit);
        toast("您的反馈已提交成功！");
        synchronized (backend.store) {
            // The content is looked for anywhere in the suggestions table's text, not in a
            // particular column.
            assertTrue(backend.store.table("suggestions").toString().contains("希望多些周末兼职"));
        }
    }

    @Test
    public void videoCvPhotoIsStoredAndRecordingNeedsACamera() throws IOException {
        Store.Account person = Accounts.person(backend);
        Activity index = open(open(mine(), R.id.rl_user), R.id.ll_no_cover);
        assertTrue(index instanceof PVideoIndexActivity);
        click(index, R.id.rl_add_photo);
        // The album option of the photo dialog is clicked by the view id that PhotoDialogUtils
        // gives for it.
        ShadowDialog.getLatestDialog().findViewById(PhotoDialogUtils.getPhotoAlbumViewId()).performClick();
        // peek leaves the intent queued so the selector can still be launched, and it is kept to
        // route the selector's result back into the index screen.
        Intent toSelector = shadowOf(index).peekNextStartedActivity();
        Activity selector = AppDriver.next();
        // The selector in turn asks the gallery for a result; the intent of that request is needed
        // to answer it.
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "life.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 320x200 JPEG at quality 90 is written so the chosen picture can be decoded
            // and uploaded.
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric does not pass results between activities, so the gallery answer carrying the
        // file's URI goes to the selector, and then the selector's result code and intent go on to
        // the index screen.
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(index).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        toast("更新生活照成功");
        synchronized (backend.store) {
            List<?> photos = (List<?>) backend.store.where("resumes", "consumerId", person.id).get(0).get("photoPath");
            // The first photo path is an http URL, so the picture was uploaded rather than kept as
            // a local path.
            assertTrue(String.valueOf(photos.get(0)).startsWith("http"));
        }

        click(index, R.id.iv_vedio_cover);
        Activity record = await();
        assertTrue(record instanceof PVideoRecordActivity);
        // No camera info is registered in this test, so starting a recording ends in the
        // recording-error toast.
        click(record, R.id.iv_video_action);
        toast("录制异常，请尝试重新录制或者从本地上传");
    }

    @Test
    public void recordedVideoCvIsPreviewedAndUploaded() {
        Store.Account person = Accounts.person(backend);
        // Registering camera 0 is what lets the recording start here, unlike in the previous test.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity record = open(open(open(mine(), R.id.rl_user), R.id.ll_no_cover), R.id.iv_vedio_cover);
        click(record, R.id.iv_video_action);
        // 5500 ms of main looper time lets the recording run before its file is made playable and
        // confirmed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        File video = new File(FolderManager.getVideoFolder(), "user.mp4");
        playable(video.getPath());
        AppDriver.clearTapGuard();
        click(record, R.id.iv_video_confirm);
        Activity preview = await();
        assertTrue(preview instanceof PVideoPreviewActivity);
        // confirming uploads only once the upload settings have come
        AppDriver.waitUntil(() -> ReflectionHelpers.getField(preview, "dataBean") != null);
        click(preview, R.id.iv_video_confirm);
        Activity index = await();
        assertTrue(index instanceof PVideoIndexActivity);
        synchronized (backend.store) {
            Map<String, Object> resume = backend.store.where("resumes", "consumerId", person.id).get(0);
            Object file = backend.store.where("vodVideos", "videoId", resume.get("videoId")).get(0).get("fileName");
            // The bytes stored under the path "/" plus the video's file name match the local
            // recording's length, and the resume gets a cover URL.
            assertEquals(video.length(), ((byte[]) backend.store.where("ossObjects", "path", "/" + file).get(0).get("bytes")).length);
            assertTrue(String.valueOf(resume.get("videoPicPath")).startsWith("http"));
        }
        // the albums answer (the video's id, which the cover's tap needs) fills the photo grid
        AppDriver.waitUntil(() -> index.findViewById(R.id.rl_add_photo) != null);
        click(index, R.id.iv_vedio_cover);
        dialog("播放");
        // The playback controls are a dialog held in the player's appAlertDialog field, read by
        // reflection.
        Dialog controls = ReflectionHelpers.getField(await(), "appAlertDialog");
        AppDriver.waitUntil(() -> "00:05".contentEquals(((TextView) controls.findViewById(R.id.tv_totalDuration)).getText()));
    }

    @Test
    public void seekBarPreviewPlaysWhatItIsHanded() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // An empty file is enough, because playable makes the player report it as 6 s long.
        new FileOutputStream(video).close();
        playable(video.getPath());
        Bundle data = new Bundle();
        data.putString("playAddress", video.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PVideoPreviewSeekBarActivity.class).putExtra("data", data);
        // no screen of the app opens it: it is opened directly
        Activity player = Robolectric.buildActivity(PVideoPreviewSeekBarActivity.class, intent).setup().get();
        // After 2500 ms of main looper time, the position reads 00:02 against the 6000 ms total
        // shown as 00:06.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        has(player, R.id.tv_totalDuration, "00:06");
        has(player, R.id.tv_currentPosition, "00:02");
    }

    /** The device's media player and frame reader know the file as a 6 s clip. */
    private static void playable(String path) {
        // MediaInfo(6000, 0) gives a 6000 ms duration with no preparation delay, and the frame
        // registered at time 1 lets a 72x128 cover be taken.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(6000, 0));
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void uploadedVideoCvIsPlayedFromItsIndex() throws IOException {
        Accounts.person(backend);
        // The upload info supplies the video id, access key id and security token that the PUT
        // below uses.
        PostCreateUploadVideoInfoModel.DataBean info = api().postCreateUploadVideoInfo().toBlocking().first().getData();
        // the 6 s clip (an mp4 movie header) goes to the VOD store by the upload stand-in's PUT
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty("vod.store.url") + info.getVideoId() + ".mp4").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // OSS-style authorization: the access key id from the upload info, followed by a fixed
        // signature part.
        put.setRequestProperty("Authorization", "OSS " + info.getAccessKeyId() + ":vod");
        put.setRequestProperty("x-oss-security-token", info.getSecurityToken());
        // A 28-byte mp4 mvhd box: size 28, type mvhd, version and flags 0, creation and
        // modification times 0, timescale 1000 and duration 6000, so 6000 / 1000 = 6 s.
        put.getOutputStream().write(ByteBuffer.allocate(28).putInt(28).put("mvhd".getBytes()).putInt(0).putLong(0).putInt(1000).putInt(6000).array());
        assertEquals(200, put.getResponseCode());
        // The video is registered only after its bytes are stored; the index screen is opened
        // after that.
        api().postUploadVideo(info.getVideoId()).toBlocking().first();
        Activity index = open(open(mine(), R.id.rl_user), R.id.ll_no_cover);
        // the albums answer (the video's id, which the cover's tap needs) fills the photo grid
        AppDriver.waitUntil(() -> index.findViewById(R.id.rl_add_photo) != null);
        click(index, R.id.iv_vedio_cover);
        dialog("播放");
        Activity player = await();
        assertTrue(player instanceof PVideoPreviewOnlineSeekBarActivity);
        Dialog controls = ReflectionHelpers.getField(player, "appAlertDialog");
        // The total of 00:06 comes from the duration in the mvhd header written above.
        AppDriver.waitUntil(() -> "00:06".contentEquals(((TextView) controls.findViewById(R.id.tv_totalDuration)).getText()));
        // not on Wi-Fi: the play button starts it; a second tap pauses it, which only a started player does
        controls.findViewById(R.id.iv_play_video).performClick();
        AppDriver.idle();
        controls.findViewById(R.id.iv_play_video).performClick();
        // After the pausing tap, the play button is visible again.
        assertEquals(View.VISIBLE, controls.findViewById(R.id.iv_play_video).getVisibility());
    }
}
