package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.setting.PSettingActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.suggest.PSuggestActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoIndexActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoPreviewOnlineSeekBarActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoRecordActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, log out), the suggestion box and the video CV's photos. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends CentreBase {

    @Test
    public void settingsClearTheCacheAndLogOut() throws IOException {
        Accounts.person(backend);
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
        assertTrue(await() instanceof MasterLoginActivity);
        assertFalse(AppSPUtils.isExitAccountInfo());
    }

    @Test
    public void suggestionNeedsAnEmailAndIsSaved() {
        Store.Account person = Accounts.person(backend);
        Activity suggest = open(mine(), R.id.tv_feed_back);
        assertTrue(suggest instanceof PSuggestActivity);
        click(suggest, R.id.choose_type);
        click(suggest, R.id.rb_complain_advice);
        shows(suggest, "投诉建议");
        type(suggest, R.id.et_feed_content, "希望多些周末兼职");
        type(suggest, R.id.et_email, "wm-example");
        click(suggest, R.id.bt_submit);
        toast("请输入正确的邮箱地址");
        type(suggest, R.id.et_email, "wm@example.com");
        click(suggest, R.id.bt_submit);
        toast("您的反馈已提交成功！");
        synchronized (backend.store) {
            assertTrue(backend.store.table("suggestions").toString().contains("希望多些周末兼职"));
        }
    }

    @Test
    public void videoCvPhotoIsStoredAndRecordingNeedsTheCameraEncoder() throws IOException {
        Store.Account person = Accounts.person(backend);
        Activity index = open(open(mine(), R.id.rl_user), R.id.ll_no_cover);
        assertTrue(index instanceof PVideoIndexActivity);
        click(index, R.id.rl_add_photo);
        ShadowDialog.getLatestDialog().findViewById(PhotoDialogUtils.getPhotoAlbumViewId()).performClick();
        Intent toSelector = shadowOf(index).peekNextStartedActivity();
        Activity selector = AppDriver.next();
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "life.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(index).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        toast("更新生活照成功");
        synchronized (backend.store) {
            List<?> photos = (List<?>) backend.store.where("resumes", "consumerId", person.id).get(0).get("photoPath");
            assertTrue(String.valueOf(photos.get(0)).startsWith("http"));
        }

        click(index, R.id.iv_vedio_cover);
        Activity record = await();
        assertTrue(record instanceof PVideoRecordActivity);
        click(record, R.id.iv_video_action);
        toast("录制异常，请尝试重新录制或者从本地上传");
    }

    @Test
    public void uploadedVideoCvIsPlayedFromItsIndex() {
        Accounts.person(backend);
        String videoId = api().postCreateUploadVideoInfo().toBlocking().first().getData().getVideoId();
        api().postUploadVideo(videoId).toBlocking().first();
        Activity index = open(open(mine(), R.id.rl_user), R.id.ll_no_cover);
        AppDriver.pass(500);
        click(index, R.id.iv_vedio_cover);
        dialog("播放");
        Activity player = await();
        assertTrue(player instanceof PVideoPreviewOnlineSeekBarActivity);
        toast("播放出错:请求错误");
    }
}
