package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.MkShowActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.BrandDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VedioDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VedioSkinDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity.VideoDetailActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The brand show: brands and their videos, a video with its brand's jobs, liking it. */
public class ShowTest extends JobsBase {

    @Test
    public void brandsAndVideosOpenAndAVideoIsLiked() {
        brandWithVideo();
        Activity show = open(home(), R.id.tv_brand_show);
        assertTrue(show instanceof MkShowActivity);
        tap(show, "好味食品");
        Activity brand = await();
        assertTrue(brand instanceof BrandDetailActivity);
        shows(brand, "点播");
        scrollDown(brand.getWindow().getDecorView());
        shows(brand, "试吃现场");

        tap(show, "点播");
        tap(show, "试吃现场");
        Activity video = await();
        assertTrue(video instanceof VideoDetailActivity);
        shows(video, "门店试吃活动");
        rows(video, R.id.rv_recommend_job, 1);
        click(video, R.id.tv_nice_count);
        toast("点赞成功");
        assertEquals(1, backend.store.table("videoThumbUps").size());
        click(video, R.id.tv_nice_count);
        toast("取消点赞成功");
        assertEquals(0, backend.store.table("videoThumbUps").size());
    }

    /** VedioDetailActivity and VedioSkinDetailActivity have no opener in the app: each starts with the videoId extra it reads. */
    @Test
    public void unopenedVideoScreensShowTheVideoAndLikeIt() {
        brandWithVideo();
        Application app = RuntimeEnvironment.getApplication();
        String[] toasts = {"点赞成功", "取消点赞成功"};
        Class<?>[] screens = {VedioDetailActivity.class, VedioSkinDetailActivity.class};
        for (int i = 0; i < 2; i++) {
            Bundle data = new Bundle();
            data.putInt("videoId", 41);
            app.startActivity(new Intent(app, screens[i]).putExtra("data", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Activity video = AppDriver.next();
            shows(video, "门店试吃活动");
            rows(video, R.id.rv_recommend_job, 1);
            click(video, R.id.tv_nice_count);
            toast(toasts[i]);
            assertEquals(1 - i, backend.store.table("videoThumbUps").size());
        }
    }

    private void brandWithVideo() {
        release("新品试吃", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        backend.store.insert("brands", obj("id", 31L, "brandName", "好味食品", "brandDeclare", "健康零食", "companyUserId", company.id));
        backend.store.insert("videos", obj("id", 41L, "brandId", 31L, "type", 1, "videoTitle", "试吃现场", "videoDescription", "门店试吃活动",
                "videoId", "v41", "videoUrl", "auth41", "createTime", 1L));
        Accounts.person(backend);
    }
}
