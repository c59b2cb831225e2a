/*
 * Covers the brand show screens against the test backend. brandWithVideo seeds a released job, one
 * brand and one video, and logs a person in; vodPut stores a playable clip for that video; played
 * reads the play counter the backend keeps on the video row. The first test walks from the show
 * list through the brand to the video, likes and unlikes it, and plays it. The second starts the
 * two screens nothing opens directly and checks both the missing-clip and the stored-clip paths.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.MkShowActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.BrandDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VedioDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VedioSkinDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VideoDetailActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.OssSTSMode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The brand show: brands and their videos, a video with its brand's jobs, liking it. */
public class ShowTest extends JobsBase {

    @Test
    public void brandsAndVideosOpenAndAVideoIsLiked() throws IOException {
        brandWithVideo();
        // Stored before the screens open so that the video screen can prepare the clip and read
        // its duration.
        vodPut("v41");
        Activity show = open(home(), R.id.tv_brand_show);
        assertTrue(show instanceof MkShowActivity);
        tap(show, "好味食品");
        Activity brand = await();
        assertTrue(brand instanceof BrandDetailActivity);
        shows(brand, "点播");
        // The video entry sits below the fold on the brand screen, so it only shows after
        // scrolling.
        scrollDown(brand.getWindow().getDecorView());
        shows(brand, "试吃现场");

        tap(show, "点播");
        tap(show, "试吃现场");
        Activity video = await();
        assertTrue(video instanceof VideoDetailActivity);
        shows(video, "门店试吃活动");
        // The one recommended job is the job brandWithVideo released for the same company.
        rows(video, R.id.rv_recommend_job, 1);
        click(video, R.id.tv_nice_count);
        toast("点赞成功");
        // Each like adds a row to videoThumbUps and each unlike removes it, so the count goes 1
        // and then 0.
        assertEquals(1, backend.store.table("videoThumbUps").size());
        click(video, R.id.tv_nice_count);
        toast("取消点赞成功");
        assertEquals(0, backend.store.table("videoThumbUps").size());

        // the stored 6 s clip is prepared; play starts it (its first frame is reported), a second tap pauses it
        AppDriver.waitUntil(() -> "00:06".contentEquals(((TextView) video.findViewById(R.id.tv_totalDuration)).getText()));
        video.findViewById(R.id.iv_play_pause).performClick();
        AppDriver.waitUntil(() -> played() == 1);
        video.findViewById(R.id.iv_play_pause).performClick();
        // After the second tap pauses playback, the cover view is visible again.
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_vedio_cover).getVisibility());
    }

    /** VedioDetailActivity and VedioSkinDetailActivity have no opener in the app: each starts with the videoId extra it reads. */
    @Test
    public void unopenedVideoScreensShowTheVideoAndLikeIt() throws IOException {
        brandWithVideo();
        Application app = RuntimeEnvironment.getApplication();
        String[] toasts = {"点赞成功", "取消点赞成功"};
        Class<?>[] screens = {VedioDetailActivity.class, VedioSkinDetailActivity.class};
        // The second round meets the like left by the first: at i = 0 the tap likes, leaving 1
        // row; at i = 1 it unlikes, leaving 0, which is what toasts[i] and 1 - i expect.
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                vodPut("v41");
            }
            Bundle data = new Bundle();
            data.putInt("videoId", 41);
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context, not from an activity.
            app.startActivity(new Intent(app, screens[i]).putExtra("data", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Activity video = AppDriver.next();
            shows(video, "门店试吃活动");
            // not in the VOD store yet: a play error; once stored, the player view plays it as it is prepared
            if (i == 0) {
                toast("播放出错:请求错误");
            } else {
                AppDriver.waitUntil(() -> played() == 1);
            }
            rows(video, R.id.rv_recommend_job, 1);
            click(video, R.id.tv_nice_count);
            toast(toasts[i]);
            assertEquals(1 - i, backend.store.table("videoThumbUps").size());
        }
    }

    private void brandWithVideo() {
        release("新品试吃", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        // The brand belongs to the inherited company account, which also released the job, so the
        // video screen can list that job.
        backend.store.insert("brands", obj("id", 31L, "brandName", "好味食品", "brandDeclare", "健康零食", "companyUserId", company.id));
        backend.store.insert("videos", obj("id", 41L, "brandId", 31L, "type", 1, "videoTitle", "试吃现场", "videoDescription", "门店试吃活动",
                "videoId", "v41", "videoUrl", "auth41", "createTime", 1L));
        Accounts.person(backend);
    }

    private long played() {
        // Reads under the store's lock, as the other store reads in these tests do; a missing
        // videoPlay counts as 0 plays.
        synchronized (backend.store) {
            Object n = backend.store.byId("videos", 41).get("videoPlay");
            return n == null ? 0 : ((Number) n).longValue();
        }
    }

    /** Puts a 6 s clip (an mp4 movie header) into the VOD store, as the upload stand-in does. */
    private void vodPut(String videoId) throws IOException {
        // The STS token fetched through the app's own API supplies the key id and security token
        // for the PUT headers.
        OssSTSMode.StsBean sts = api().getOssSTSToken().toBlocking().first().getSts();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vod.store.url") + videoId + ".mp4").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "OSS " + sts.getAccessKeyId() + ":vod");
        c.setRequestProperty("x-oss-security-token", sts.getSecurityToken());
        // Builds the 28-byte movie header: box size 28, type "mvhd", version and flags 0, two zero
        // timestamps, timescale 1000 and duration 6000, so 6000 / 1000 = 6 s, which the video
        // screen shows as "00:06".
        c.getOutputStream().write(ByteBuffer.allocate(28).putInt(28).put("mvhd".getBytes()).putInt(0).putLong(0).putInt(1000).putInt(6000).array());
        // Only a 200 answer means the store accepted the clip.
        assertEquals(200, c.getResponseCode());
    }
}
