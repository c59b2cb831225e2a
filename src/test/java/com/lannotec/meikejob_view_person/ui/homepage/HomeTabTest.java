/*
 * Checks the person home's first tab against jobs released through the app: which jobs the list
 * shows, the banner and the floating ad, refresh and load-more paging, the job-type and sex
 * filters, city choice by list and by location, the intern-car link and the ambassador page. Each
 * test seeds the store, registers a person, opens the home and waits until the list has an exact
 * row count before acting. pullDown and tab drive PersonFirstFragment's refresh callbacks
 * directly, and popup waits for the filter popups, which open only once the server answers. One
 * test launches PersonHomeActivity with no account, checks the login prompt raised by an invite
 * code on the clipboard, and checks that it does not remain on screen.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.home.PersonFirstFragment;
import com.lannotec.meikejob_view_person.home.PersonHomeActivity;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist.PCityListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.schoolleader.SchoolLeaderActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.jianke.account.AccountBase;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ClipboardUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person home's first tab: banner, the city's hiring jobs with refresh and load-more, filters, city choice. */
public class HomeTabTest extends JobsBase {

    @Test
    public void showsTheCitysHiringJobsAndBannerAndLoadsMore() {
        // Banner content pointing at a URL; the job content added below points at the Beijing job,
        // and it is the floating dialog's image that opens a job detail.
        backend.store.section(42).contents.add(obj("contentId", 1, "contentThumb", backend.url() + "b.png", "contentType", 1, "contentUrl", backend.url()));
        // Eleven hiring Shanghai jobs, one more than the first page holds, so the first load shows
        // ten rows and load-more has something to add.
        for (int i = 1; i <= 11; i++) {
            release("门店促销" + i, 1, SHANGHAI, XUHUI, 100 + i, "日结", 0);
        }
        long beijing = release("北京派单", 2, BEIJING, CHAOYANG, 150, "日结", 0);
        backend.store.section(70).contents.add(obj("contentId", 2, "contentThumb", backend.url() + "ad.png", "contentType", 2, "jobId", beijing, "jobTitle", "北京派单"));
        // Added through addJob without release, so its status is not changed to hiring and the
        // first load must leave it out.
        check(api().addJob("待审核职位", "1", 100, 1, "2026-12-20", "09:00", 310000, SHANGHAI, XUHUI, "某地", 31.2, 121.4, 1, "", 0, 0,
                "2026-12-30 00:00:00", "王", "13800000000", "日结", "", 0));
        Accounts.person(backend);
        Activity home = home();
        List<String> titles = titles(rows(home, R.id.lv_mian, 10));
        assertTrue(titles.contains("门店促销11"));
        // The Beijing job is excluded because it is in another city, and the pending job because
        // it is not hiring.
        assertFalse(titles.contains("北京派单") || titles.contains("待审核职位"));
        assertTrue(((ViewPager) home.findViewById(R.id.banner_person_first_fragment)).getAdapter().getCount() > 0);
        dialog("关闭").findViewById(R.id.iv_float_img).performClick();
        assertTrue(await() instanceof PJobDetailActivity);

        // Sets the same status that release sets, so the next refresh lists this job; Shanghai
        // then has twelve hiring jobs, and after load-more the list holds all twelve rows.
        backend.store.where("jobs", "title", "待审核职位").get(0).put("statusType", 5);
        pullDown(home);
        assertTrue(titles(home.findViewById(R.id.lv_mian)).contains("待审核职位"));
        // Calls the load-more callback directly instead of scrolling the list to its end.
        tab(home).onBGARefreshLayoutBeginLoadingMore(home.findViewById(R.id.refresh_main));
        rows(home, R.id.lv_mian, 12);
    }

    @Test
    public void pullingDownAfterLoadingMoreShowsTheFirstPageAgain() {
        for (int i = 1; i <= 11; i++) {
            release("门店促销" + i, 1, SHANGHAI, XUHUI, 100 + i, "日结", 0);
        }
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 10);
        tab(home).onBGARefreshLayoutBeginLoadingMore(home.findViewById(R.id.refresh_main));
        rows(home, R.id.lv_mian, 11);
        // Forgets earlier requests so that only the pull-down's getJobList calls are counted.
        backend.calls.clear();
        pullDown(home);
        List<String> pages = new ArrayList<>();
        for (Backend.Call call : backend.calls("v1/job/getJobList")) {
            pages.add(call.str("page"));
        }
        // Both answers the pull-down waits for ask for page 0; after load-more had reached page 1,
        // the list starts over from the first page.
        assertEquals("[0, 0]", pages.toString());
        // 11 rows shrink back to the first page's 10.
        assertEquals(10, titles(home.findViewById(R.id.lv_mian)).size());
    }

    @Test
    public void loginPromptForACopiedCodeClosesAfterTheAppWasLeftAndResumed() {
        // With no account saved, the invite code on the clipboard makes the home ask the user to
        // log in.
        AppSPUtils.clearAccountInfo();
        ClipboardUtils.copyText("【万达店项目】邀请您加入门店【万达店】#MK12#打开APP即可加入");
        ActivityController<PersonHomeActivity> home = Robolectric.buildActivity(PersonHomeActivity.class).setup();
        dialog("您有新工作需要确认，请登陆后查看");
        // Leaving and resuming can raise the prompt again, so the check below looks at every
        // dialog shown, not only the latest one.
        home.pause().stop().restart().start().resume(); // the user leaves the app and comes back
        tap(dialog("您有新工作需要确认，请登陆后查看").getWindow().getDecorView(), "取消");
        // After 取消, no dialog still showing may carry the prompt's text, so a duplicate prompt
        // left open fails the test.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && AppDriver.find(d.getWindow().getDecorView(), "您有新工作需要确认，请登陆后查看") != null));
    }

    private static PersonFirstFragment tab(Activity home) {
        // The first fragment of the home activity is taken to be the first tab.
        return (PersonFirstFragment) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
    }

    /** Pulls the home list down and waits until both answers (after relocating, and of the refresh) have replaced it. */
    private static void pullDown(Activity home) {
        // The counter rises each time the list's data is replaced; waiting for exactly 2 covers
        // the relocation answer as well as the refresh answer.
        AtomicInteger replaced = AppDriver.fills(((RecyclerView) home.findViewById(R.id.lv_mian)).getAdapter());
        tab(home).onBGARefreshLayoutBeginRefreshing(home.findViewById(R.id.refresh_main));
        AppDriver.waitUntil(() -> replaced.get() == 2);
    }

    @Test
    public void jobTypeAndSexFiltersNarrowTheList() {
        release("超市促销", 1, SHANGHAI, XUHUI, 120, "日结", 2);
        release("地铁派单", 2, SHANGHAI, PUDONG, 90, "周结", 1);
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 2);

        click(home, R.id.ll_job);
        PopupWindow types = popup();
        // 派单 is job type 2, which only 地铁派单 was released with.
        tap(types.getContentView(), "派单");
        tap(types.getContentView(), "确定");
        assertEquals("[地铁派单]", titles(rows(home, R.id.lv_mian, 1)).toString());

        click(home, R.id.ll_job);
        // Resets the type filter to 全部 and checks that both rows return, so that only the sex
        // filter narrows the list next; popup is fetched again for each tap because it waits for
        // the popup currently on screen.
        tap(popup().getContentView(), "全部");
        tap(popup().getContentView(), "确定");
        rows(home, R.id.lv_mian, 2);
        click(home, R.id.ll_sex);
        // 超市促销 was released with gender 2 and 地铁派单 with 1; choosing 女性 is expected to leave only
        // the first.
        tap(popup().getContentView(), "女性");
        assertEquals("[超市促销]", titles(rows(home, R.id.lv_mian, 1)).toString());
    }

    @Test
    public void choosingACityShowsItsJobs() {
        release("外滩促销", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        release("朝阳派单", 2, BEIJING, CHAOYANG, 90, "日结", 0);
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 1);
        Activity cities = open(home, R.id.tv_city);
        assertTrue(cities instanceof PCityListActivity);
        rows(cities, R.id.lv_citylist, 7);
        tap(cities, "北京市");
        assertTrue(cities.isFinishing());
        // The city list has finished with its result; Robolectric does not deliver it, so it is
        // passed to the home activity by hand.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("[朝阳派单]", titles(rows(home, R.id.lv_mian, 1)).toString());
        assertEquals("北京市", ((android.widget.TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void locatedCityIsChosenByItsName() {
        release("外滩促销", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 1);
        Activity cities = open(home, R.id.tv_city);
        // The toast shows that location has finished, so the located name is ready to tap.
        toast("您已成功定位到上海市");
        click(cities, R.id.tv_location_name);
        assertTrue(cities.isFinishing());
        // The result code 1 and the cityid extra are what the home reads when the city list
        // finishes.
        assertEquals(1, shadowOf(cities).getResultCode());
        assertEquals(SHANGHAI, shadowOf(cities).getResultIntent().getIntExtra("cityid", 0));
    }

    @Test
    public void internCarEntryOpensThePageOfTheLocatedPerson() {
        release("外滩促销", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 1); // the located list has come
        click(home, R.id.tv_intern_car);
        Activity car = await();
        // Only the URL the opened page loads is checked, by its path.
        assertTrue(AccountBase.lastUrl(car).contains("/internship/toInternship?"));
    }

    @Test
    public void homeWithoutALocationFixListsTheDefaultCitysJobs() {
        // The job is released in city 73 with district 0, the city expected when no location fix
        // is available.
        release("默认城市促销", 1, 73, 0, 120, "日结", 0);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Clears the fix the set-up stored, so the home cannot locate the device.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Accounts.person(backend);
        Activity home = home();
        assertEquals("[默认城市促销]", titles(rows(home, R.id.lv_mian, 1)).toString());
    }

    /** The popup on screen (the filters open theirs once the server answers). */
    private static PopupWindow popup() {
        AppDriver.waitUntil(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** No tap leads to SchoolLeaderActivity: PersonFirstFragment opens it when address data has loaded, with the shown city's ambassador page. */
    @Test
    public void loadedAddressDataOpensTheShownCitysAmbassadorPage() {
        Accounts.person(backend);
        Activity home = home();
        // Waits until the city label reads 上海市, because the ambassador page opened below takes the
        // shown city.
        text(home, R.id.tv_city, "上海市");
        // Calls the fragment's address-loaded callback directly, with null as its argument.
        tab(home).loadLocalAddressSucess(null);
        Activity leader = await();
        assertTrue(leader instanceof SchoolLeaderActivity);
        assertEquals(UrlManager.getSchoolLeaderUrl(SHANGHAI), AccountBase.lastUrl(leader));
    }
}
