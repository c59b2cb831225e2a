/*
 * Checks the job manager, whose ViewPager has one tab per job status, against an in-process
 * backend with one company account. Each test seeds a job through Screens.job with a status number
 * and opens the tab where it should appear via tab(). It then edits, deletes, refreshes, takes
 * down or inspects the job, checking both the screen text and the job map. The tests treat the
 * maps returned by Screens.job as the store's rows, so changes the app makes are read back from
 * them.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CJobDetailsActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.activity.CJobManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        Accounts.company(backend);
        Screens.started(backend);
    }

    @After
    public void down() {
        Screens.done();
    }

    /** The job manager on that status tab (待审核, 正在招, 已下架, 已拒绝), once its list shows the text. */
    private CJobManagerActivity tab(int page, String shown) {
        // Each call launches a new screen, pages without animation and runs idle() before waiting
        // for the text.
        CJobManagerActivity jobs = launch(CJobManagerActivity.class);
        ((ViewPager) jobs.findViewById(R.id.vp_viewPager)).setCurrentItem(page, false);
        idle();
        waitUntil(() -> texts(jobs).contains(shown));
        return jobs;
    }

    @Test
    public void pendingJobIsEdited() {
        Map<String, Object> job = Screens.job(backend, "仓库理货", 1);
        // an earlier visit of the release form left the job and salary types in the app's cache
        CompanyReleaseJobActivity before = launch(CompanyReleaseJobActivity.class);
        // Both conditions are awaited, so the edit form opened later finds the salary unit shown
        // and the job types cached.
        waitUntil(() -> texts(before).contains("元/天") && Screens.jobTypesCached());
        CJobManagerActivity jobs = tab(0, "仓库理货");
        assertTrue(texts(jobs).contains("待审核"));
        Screens.click(jobs.findViewById(R.id.job_list_left));
        Activity edit = next();
        assertTrue(edit instanceof CompanyReleaseJobActivity);
        waitUntil(() -> texts(edit).contains("促销"));
        ((EditText) edit.findViewById(R.id.ed_work_title)).setText("仓库理货（夜班）");
        Screens.click(edit.findViewById(R.id.next_step));
        Activity submit = next();
        assertTrue(texts(submit).contains("王经理"));
        Screens.click(submit.findViewById(R.id.cb_work_institution));
        Screens.click(submit.findViewById(R.id.tv_work_submit));
        waitUntil(submit::isFinishing);
        // Editing must update the existing row in place: the table still holds one job, and the
        // same map carries the new title.
        assertEquals(1, backend.store.table("jobs").size());
        assertEquals("仓库理货（夜班）", job.get("title"));
    }

    @Test
    public void pendingJobIsDeleted() {
        Screens.job(backend, "仓库理货", 1);
        CJobManagerActivity jobs = tab(0, "仓库理货");
        Screens.click(jobs.findViewById(R.id.job_list_right));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm).contains("是否确认删除该职位?"));
        // The confirm button is tapped through Screens.row on the dialog's decor view.
        row(confirm.getWindow().getDecorView(), "确认");
        // The store row has to go first, and then the title has to leave the list.
        waitUntil(() -> backend.store.table("jobs").isEmpty());
        waitUntil(() -> !texts(jobs).contains("仓库理货"));
    }

    @Test
    public void hiringJobIsRefreshedOrTakenDown() {
        Map<String, Object> job = Screens.job(backend, "超市促销", 5);
        // modifyTime starts at 0, so any value above 0 after the tap shows that the refresh
        // reached the store.
        job.put("modifyTime", 0L);
        CJobManagerActivity jobs = tab(1, "超市促销");
        // The counter comes from AppDriver.fills on the adapter of the RecyclerView holding "刷新",
        // and is awaited below.
        AtomicInteger replaced = AppDriver.fills(((RecyclerView) Screens.item(jobs.getWindow().getDecorView(), "刷新").getParent()).getAdapter());
        Screens.click(AppDriver.find(jobs.getWindow().getDecorView(), "刷新"));
        waitUntil(() -> (Long) job.get("modifyTime") > 0);
        waitUntil(() -> replaced.get() == 1); // the list asked again after the refresh replaced the rows that 下架 picks from

        Screens.click(AppDriver.find(jobs.getWindow().getDecorView(), "下架"));
        // After 下架, statusType must become 6 and the row must leave tab 1, then appear on tab 2
        // marked 手动下架.
        waitUntil(() -> Integer.valueOf(6).equals(((Number) job.get("statusType")).intValue()));
        waitUntil(() -> !texts(jobs).contains("超市促销"));
        CJobManagerActivity soldOut = tab(2, "超市促销");
        waitUntil(() -> texts(soldOut).contains("手动下架")); // its status, not its salary type (3)
    }

    @Test
    public void refusedJobShowsItsReason() {
        // Created with status 0 and with ext3 holding the reason, the job must appear on tab 3,
        // where 被拒原因 opens a dialog showing that text.
        Screens.job(backend, "展会礼仪", 0).put("ext3", "缺少活动时间");
        CJobManagerActivity jobs = tab(3, "展会礼仪");
        waitUntil(() -> texts(jobs).contains("审核未通过")); // awaited too: the status may not show yet when the title does
        Screens.click(AppDriver.find(jobs.getWindow().getDecorView(), "被拒原因"));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("缺少活动时间"));
    }

    @Test
    public void jobTitleOpensItsDetails() {
        Screens.job(backend, "超市促销", 5);
        CJobManagerActivity jobs = tab(1, "超市促销");
        // The click goes to the parent of the title text, the row view that opens the details.
        Screens.click((android.view.View) AppDriver.find(jobs.getWindow().getDecorView(), "超市促销").getParent());
        Activity details = next();
        assertTrue(details instanceof CJobDetailsActivity);
        waitUntil(() -> texts(details).contains("漕溪北路1号"));
        assertTrue(texts(details).contains("性别不限 | 3人 | 身高不限"));
        assertEquals("负责门店促销", ((android.widget.TextView) details.findViewById(R.id.tv_work_ask)).getText().toString());
    }

    @Test
    public void jobGoneMeanwhileCannotBeTakenDown() {
        Map<String, Object> job = Screens.job(backend, "超市促销", 5);
        CJobManagerActivity jobs = tab(1, "超市促销");
        synchronized (backend.store) {
            // The row is removed while the list still shows it, so the take-down request meets a
            // missing job. The toast must say so, and the list must keep its content.
            backend.store.table("jobs").remove(job);
        }
        Screens.click(AppDriver.find(jobs.getWindow().getDecorView(), "下架"));
        waitUntil(() -> "职位不存在".equals(Screens.toast()));
        assertFalse(texts(jobs).isEmpty());
    }
}
