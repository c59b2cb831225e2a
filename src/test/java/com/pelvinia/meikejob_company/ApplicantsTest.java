/*
 * Tests how a company handles applicants to its job. up creates a person, then a company, starts
 * the app, makes one job and one application by the person under a display name. record() opens
 * the company home, waits for the job and opens its waiting applicants; resume() goes on to the
 * first applicant's resume. The tests then hire, batch-hire, refuse or meet a withdrawn
 * application, and read the outcome from the application row: deliveryStatus 2 after hiring, 4
 * after refusal and 0 when untouched.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_company.ui.commonpage.CResumeWebViewActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicantsTest {
    private Backend backend;
    /**
     * The application row made in up; tests poll its "deliveryStatus" and "remark" after the app
     * acts.
     */
    private Map<String, Object> delivery;
    private Store.Account person;
    private Store.Account company;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        // Made last, so the company is the logged-in account; tests that add a second person log
        // the company in again with Accounts.login for the same reason.
        company = Accounts.company(backend);
        Screens.started(backend);
        Map<String, Object> job = Screens.job(backend, "超市促销", 5);
        delivery = Screens.applied(backend, person, job, "李同学");
    }

    @After
    public void down() {
        // Screens.done ends the test instead of a direct Backend.stop.
        Screens.done();
    }

    /** From the hiring jobs, the job's waiting applicants, then the resume of the first. */
    private Activity resume(Activity[] record) {
        record[0] = record();
        Screens.row(record[0].getWindow().getDecorView(), "李同学");
        Activity resume = next();
        assertTrue(resume instanceof CResumeWebViewActivity);
        // The resume URL must carry consumerId equal to the applicant's id, which ties the page to
        // that person.
        assertTrue(resume.getIntent().getBundleExtra("data").getString("url").contains("consumerId=" + person.id));
        return resume;
    }

    /** From the company home, the hiring job's waiting applicants. */
    private static Activity record() {
        RouterManager.goCompanyHome(RuntimeEnvironment.getApplication());
        Activity home = next();
        // The job list loads off the test thread, so the test waits for the title before tapping
        // the sign entry.
        waitUntil(() -> texts(home).contains("超市促销"));
        Screens.click(home.findViewById(R.id.ll_sign));
        Activity record = next();
        assertTrue(record instanceof CDeliveryRecordActivity);
        waitUntil(() -> texts(record).contains("李同学"));
        assertTrue(texts(record).contains("复旦大学"));
        return record;
    }

    @Test
    public void batchHiresTheCheckedApplicants() {
        Activity record = record();
        // batch mode lists the screen's own answer of the waiting applicants, not the list's one that record() waited for
        waitUntil(() -> ReflectionHelpers.getField(record, "mFirstList") != null && !ReflectionHelpers.<List<?>>getField(record, "mFirstList").isEmpty());
        // The title's right button switches to batch mode, whose cancel label proves the switch.
        click(record.findViewById(com.pelvinia.meikejob_common.R.id.tv_base_title_right));
        assertTrue(texts(record).contains("取消"));
        click(record.findViewById(R.id.cb_select_all));
        click(record.findViewById(R.id.tv_accept));
        waitUntil(() -> ((Number) delivery.get("deliveryStatus")).intValue() == 2);
    }

    @Test
    public void batchHiresOnlyTheApplicantsLeftCheckedAndListsTheRestOnce() {
        Store.Account other = Accounts.person(backend);
        Map<String, Object> second = Screens.applied(backend, other, Screens.row(backend, "jobs", "title", "超市促销"), "王同学");
        Accounts.login(backend, company);
        Activity record = record();
        // Both applications must be in the screen's list before batch mode, or select-all would
        // check only one.
        waitUntil(() -> ReflectionHelpers.getField(record, "mFirstList") != null && ReflectionHelpers.<List<?>>getField(record, "mFirstList").size() == 2);
        click(record.findViewById(com.pelvinia.meikejob_common.R.id.tv_base_title_right));
        click(record.findViewById(R.id.cb_select_all));
        // Unchecking one row after select-all leaves one checked, so the counter shows 1.
        click(Screens.item(record.findViewById(R.id.item_listview), "王同学").findViewById(R.id.cb_select));
        assertEquals("已选1人", ((TextView) record.findViewById(R.id.tv_select_num)).getText().toString());
        click(record.findViewById(R.id.tv_accept));
        waitUntil(() -> ((Number) delivery.get("deliveryStatus")).intValue() == 2);
        // The applicant left unchecked keeps status 0.
        assertEquals(0, ((Number) second.get("deliveryStatus")).intValue());
        waitUntil(() -> !texts(record).contains("李同学"));
        // After the list reloads, the remaining applicant must be listed once, not twice.
        assertEquals(1, Collections.frequency(texts(record), "王同学"));
    }

    @Test
    public void applicantIsHiredAndTheOthersStillWait() {
        Store.Account other = Accounts.person(backend);
        Screens.applied(backend, other, Screens.row(backend, "jobs", "title", "超市促销"), "王同学");
        Accounts.login(backend, company);
        Activity[] record = new Activity[1];
        Activity resume = resume(record);
        click(resume.findViewById(R.id.tv_accept));
        // The resume screen closes once the hire has gone through.
        waitUntil(resume::isFinishing);
        assertEquals(2, ((Number) delivery.get("deliveryStatus")).intValue());
        // Returning the resume's result makes the record screen reload, after which the hired
        // applicant leaves the list.
        Screens.returnResult(resume, record[0]);
        waitUntil(() -> !texts(record[0]).contains("李同学"));
        assertTrue(texts(record[0]).contains("王同学"));
    }

    @Test
    public void applicantIsRefusedWithAReason() {
        Activity resume = resume(new Activity[1]);
        // Refusing opens a reason dialog; the second reason becomes the row's remark and the
        // status becomes 4.
        click(resume.findViewById(R.id.tv_refuse));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(reasons).contains("确认拒绝该报名者"));
        click(reasons.findViewById(R.id.rb_reason2));
        click(reasons.findViewById(R.id.bt_sure));
        waitUntil(resume::isFinishing);
        assertEquals(4, ((Number) delivery.get("deliveryStatus")).intValue());
        assertEquals("联系不上学生", delivery.get("remark"));
    }

    @Test
    public void applicationWithdrawnMeanwhileIsReported() {
        Activity resume = resume(new Activity[1]);
        synchronized (backend.store) {
            // The application disappears while its resume is open, so accepting must toast that
            // the record is gone and keep the screen open.
            backend.store.table("deliveries").clear();
        }
        click(resume.findViewById(R.id.tv_accept));
        waitUntil(() -> "报名记录不存在".equals(Screens.toast()));
        assertTrue(!resume.isFinishing());
    }
}
