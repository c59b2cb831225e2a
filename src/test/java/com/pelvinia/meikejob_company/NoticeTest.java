/*
 * Checks the recruitment assistant and the notices screen, both of which list news about the
 * company's jobs. Setup seeds one job, an application by 李同学 kept as delivery, and a question from
 * the same person, so each screen starts with one application and one question. Tests change the
 * stored delivery map or the tables directly, then open or refresh a screen and wait for the
 * expected text.
 */
package com.pelvinia.meikejob_company;

import android.os.Bundle;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.CNoticeActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.model.IsReadModel;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.CRecruitmentAssistantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private Backend backend;
    private Map<String, Object> job;
    private Map<String, Object> delivery;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        Store.Account person = Accounts.person(backend);
        Accounts.company(backend);
        Screens.started(backend);
        job = Screens.job(backend, "超市促销", 5);
        delivery = Screens.applied(backend, person, job, "李同学");
        Screens.asked(backend, person, job, "李同学", "周末需要上班吗？");
    }

    @After
    public void down() {
        Screens.done();
    }

    @Test
    public void assistantFollowsEachApplicantOfTheJob() {
        // With deliveryStatus 4 and a remark, the applicant's entry must read "已被拒绝：" followed by
        // the remark.
        delivery.put("deliveryStatus", 4);
        delivery.put("remark", "联系不上学生");
        Bundle data = new Bundle();
        data.putLong("jobsId", (Long) job.get("id"));
        CRecruitmentAssistantActivity assistant = Screens.open(CRecruitmentAssistantActivity.class, data);
        waitUntil(() -> texts(assistant).contains("李同学"));
        List<String> shown = texts(assistant);
        // indexOf compares positions in the shown texts: the application entry must come before
        // the question entry.
        assertTrue(shown.indexOf("报名了该职位") < shown.indexOf("咨询：周末需要上班吗？"));
        assertTrue(shown.contains("已被拒绝：联系不上学生"));
    }

    @Test
    public void assistantRefreshShowsANewApplicant() {
        Bundle data = new Bundle();
        data.putLong("jobsId", (Long) job.get("id"));
        CRecruitmentAssistantActivity assistant = Screens.open(CRecruitmentAssistantActivity.class, data);
        waitUntil(() -> texts(assistant).contains("李同学"));
        Store.Account other = Accounts.person(backend);
        // Logs in again as the job's owner, found by its companyUserId, before the new application
        // is seeded and the list refreshed.
        Accounts.login(backend, backend.store.accountById(((Number) job.get("companyUserId")).longValue()));
        Screens.applied(backend, other, job, "王同学");
        // The refresh must add the new applicant and keep the earlier one.
        assistant.onRefresh();
        waitUntil(() -> texts(assistant).contains("王同学"));
        assertTrue(texts(assistant).contains("李同学"));
    }

    @Test
    public void assistantNeedsAJobChosenOnTheHome() {
        Bundle data = new Bundle();
        // A jobsId of -1 must make the screen show only the toast asking to choose a job on the
        // home.
        data.putLong("jobsId", -1);
        Screens.open(CRecruitmentAssistantActivity.class, data);
        assertEquals("您当前暂未选择需要查看招聘动态的职位，请在首页选择", Screens.toast());
    }

    @Test
    public void noticesTellTheNewsOfTheCompanysJobs() {
        CNoticeActivity notices = launch(CNoticeActivity.class);
        waitUntil(() -> texts(notices).contains("李同学报名了该职位（超市促销）"));
        assertTrue(texts(notices).contains("李同学咨询：周末需要上班吗？（超市促销）"));
        // Tapping the news row must store one IsReadModel in the local ORM and hide that row's
        // content view.
        Screens.click(notices.findViewById(R.id.news_rootview));
        assertEquals(1, mkOrm.INSTANCE.queryAll(IsReadModel.class).size());
        assertFalse(notices.findViewById(R.id.news_content).isShown());
    }

    @Test
    public void emptyNoticesShowTheNewsThatComesLater() {
        synchronized (backend.store) {
            // Both tables are emptied under the store's lock, so the screen first shows its empty
            // view. The delivery is then put back, and tapping the empty view must reload the
            // list.
            backend.store.table("deliveries").clear();
            backend.store.table("jobsMessages").clear();
        }
        CNoticeActivity notices = launch(CNoticeActivity.class);
        waitUntil(() -> notices.findViewById(R.id.ll_empty) != null && notices.findViewById(R.id.ll_empty).isShown());
        synchronized (backend.store) {
            backend.store.table("deliveries").add(delivery);
        }
        Screens.click(notices.findViewById(R.id.ll_empty));
        waitUntil(() -> texts(notices).contains("李同学报名了该职位（超市促销）"));
    }
}
