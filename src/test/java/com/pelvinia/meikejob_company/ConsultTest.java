/*
 * Drives the company side of job consultations under Robolectric against an in-process backend.
 * Each test starts from one person account, one company account, a job titled 超市促销 and one
 * question the person asked on it, then answers or refreshes from a company screen. Results are
 * checked both on screen and through personReads, which logs in as the person and reads the job's
 * consult list through the app's own API service. personReads is only called as a test's final
 * step, after all company actions.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CompanyConsultActivity;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity.CConsultDetailActivity;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity.CJobListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    private Backend backend;
    private Store.Account person;
    private Store.Account company;
    private Map<String, Object> job;
    private Map<String, Object> question;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        company = Accounts.company(backend);
        Screens.started(backend);
        job = Screens.job(backend, "超市促销", 5);
        // The question comes last because it needs both the person account and the job created
        // just before it.
        question = Screens.asked(backend, person, job, "李同学", "周末需要上班吗？");
    }

    @After
    public void down() {
        Screens.done();
    }

    /** The replies the person reads in their own consult list of the job. */
    private List<FindJobsMessageModel.MessagelistBean.ReplyListBean> personReads() {
        Accounts.login(backend, person);
        // Blocks on the first emission for page 0, size 10. get(0) takes the setup question, the
        // only message created for this job.
        FindJobsMessageModel m = ApiFactory.INSTANCE.getApiService().getFindJobsMessage((Long) job.get("id"), 0, 10).toBlocking().first();
        return m.getMessagelist().get(0).getReplyList();
    }

    @Test
    public void answerFromTheMessagesReachesThePerson() {
        CJobListActivity jobs = launch(CJobListActivity.class);
        waitUntil(() -> texts(jobs).contains("超市促销"));
        // Screens.row taps the row holding the job title, and next() takes the activity that tap
        // started.
        Screens.row(jobs.getWindow().getDecorView(), "超市促销");
        Activity detail = next();
        assertTrue(detail instanceof CConsultDetailActivity);
        waitUntil(() -> texts(detail).contains("周末需要上班吗？"));
        // "共有1条咨询" is the count line, and it must reflect exactly the one seeded question.
        assertTrue(texts(detail).contains("共有1条咨询"));

        click(AppDriver.find(detail.getWindow().getDecorView(), "回复"));
        Dialog reply = ShadowDialog.getLatestDialog();
        // The first submit goes out with the content field still empty, so the dialog has to
        // refuse with the toast asking for reply content.
        click(reply.findViewById(R.id.tv_submit));
        assertEquals("请填写回复内容。", Screens.toast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("周末不用上班");
        click(reply.findViewById(R.id.tv_submit));
        // Both waits are needed: the toast and the reply text on the detail screen each appear
        // asynchronously.
        waitUntil(() -> "回复咨询成功！".equals(Screens.toast()));
        waitUntil(() -> texts(detail).contains("周末不用上班"));

        // The person's side is read from the backend, so this holds only if the reply was stored
        // against the seeded question.
        assertEquals("周末不用上班", personReads().get(0).getDiscription());
    }

    /** The job's consultations as the company opens them from the job, once the question shows. */
    private CompanyConsultActivity jobsConsultations() {
        Bundle data = new Bundle();
        // The map holds the id as a Long, but this screen takes "jobsId" as an int. The keys also
        // differ from those CConsultDetailActivity takes ("jobId" as a long, "jobName").
        data.putInt("jobsId", ((Number) job.get("id")).intValue());
        data.putString("jobsName", "超市促销");
        CompanyConsultActivity consult = Screens.open(CompanyConsultActivity.class, data);
        waitUntil(() -> texts(consult).contains("周末需要上班吗？"));
        return consult;
    }

    @Test
    public void answerFromTheJobsConsultations() {
        CompanyConsultActivity consult = jobsConsultations();
        // findViewById returns the first reply icon in the hierarchy, which belongs to the only
        // question listed.
        click(consult.findViewById(R.id.iv_reply));
        EditText text = Screens.find(R.id.popu_edit_text);
        text.setText("周末需要");
        Screens.click(Screens.find(R.id.popu_submit));
        waitUntil(() -> texts(consult).contains("周末需要"));
        assertEquals("周末需要", personReads().get(0).getDiscription());
    }

    @Test
    public void aRefreshShowsOnlyTheConsultationsLeft() {
        CompanyConsultActivity consult = jobsConsultations();
        // The table is cleared while holding the store's monitor, the same lock the other tests
        // take before changing the store.
        synchronized (backend.store) {
            backend.store.table("jobsMessages").clear();
        }
        // onRefresh is called directly instead of through a pull gesture. With the table empty,
        // the list must show its empty-state text and drop the old question.
        consult.onRefresh();
        waitUntil(() -> texts(consult).contains("暂无数据，点击重新加载"));
        assertFalse(texts(consult).contains("周末需要上班吗？"));
    }

    @Test
    public void answerToAnotherCompanysJobIsRefused() {
        // The test expects that, once this second company account exists, a reply to the first
        // company's job is refused with "无权操作该职位".
        Store.Account other = Accounts.company(backend);
        Bundle data = new Bundle();
        data.putLong("jobId", (Long) job.get("id"));
        data.putString("jobName", "超市促销");
        CConsultDetailActivity detail = Screens.open(CConsultDetailActivity.class, data);
        waitUntil(() -> texts(detail).contains("周末需要上班吗？"));
        click(AppDriver.find(detail.getWindow().getDecorView(), "回复"));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("可以");
        click(reply.findViewById(R.id.tv_submit));
        waitUntil(() -> "无权操作该职位".equals(Screens.toast()));
        // The seeded question map is inspected directly, so the check relies on the store keeping
        // that same map. An empty replyList means the refused reply was not added.
        assertTrue(((List<?>) question.get("replyList")).isEmpty());
    }
}
