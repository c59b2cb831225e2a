/*
 * Drives the company's job-release screens under Robolectric against an in-process backend and
 * checks what the backend stores. Each test resets the app driver, starts a fresh backend with a
 * company account and the operator data that Screens.started seeds, and Screens.done clears the
 * location property and stops the backend afterwards. fill walks the release form the way a user
 * would and returns the contact screen, which the release and validation tests both continue from.
 * Child screens that finish have their results handed back by hand with Screens.returnResult
 * before the form is checked.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.view.MultiEditInputView;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CHistoryJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CReleaseJobTypeActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CSubmitJobInfoActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.click;
import static com.pelvinia.meikejob_company.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseJobTest {
    private Backend backend;
    private Store.Account company;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        // The company account and the seeded job and salary types both go into the backend just
        // started, so these steps must follow Backend.start.
        company = Accounts.company(backend);
        Screens.started(backend);
    }

    @After
    public void down() {
        Screens.done();
    }

    /** Fills the release form as a user would and goes on to the contact step. */
    private Activity fill(CompanyReleaseJobActivity form) {
        TextView unit = form.findViewById(R.id.tv_pay_unit_select);
        // waitUntil polls until the form shows the 元/天 unit and the job types are in the app's
        // cache, so the type picker opened next has types to show.
        waitUntil(() -> unit.getText().toString().equals("元/天") && Screens.jobTypesCached());
        click(form.findViewById(R.id.ll_work_type));
        Activity types = next();
        assertTrue(types instanceof CReleaseJobTypeActivity);
        GridView grid = types.findViewById(R.id.grid_job_type);
        // Index 1 is the second grid cell; in the seeded order 促销, 传单派发, 实习 that is 传单派发, which
        // the next assertion checks and which is stored as jobTypeId 2 (ids are i + 1, except 49
        // for the third).
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Screens.returnResult(types, form);
        assertEquals("传单派发", ((TextView) form.findViewById(R.id.tv_please_select)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_work_title)).setText("地铁口传单派发");
        ((EditText) form.findViewById(R.id.et_work_money_num)).setText("120");
        // The pay method row opens a popup, and Screens.find searches the topmost shown windows,
        // so the confirm button is found there; the choice is confirmed unchanged, and the release
        // test expects salaryRemark 面议.
        click(form.findViewById(R.id.ll_pay_method));
        click(find(com.pelvinia.meikejob_common.R.id.confirm_button));
        click(form.findViewById(R.id.ll_add_workdate));
        // The picked date is three days after the current one, so it moves with the day the test
        // runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        ((CalendarPickerView) find(R.id.calendar_view)).selectDate(day.getTime());
        click(find(R.id.id_txt_popitem_choice_date));
        // Checking this box is the only work-time input; the release test expects workTime 不限.
        click(form.findViewById(R.id.cb_work_time));
        ((EditText) form.findViewById(R.id.et_person_num)).setText("4");
        ((MultiEditInputView) form.findViewById(R.id.et_work_info)).setContentText("早高峰派发传单");
        click(form.findViewById(R.id.next_step));
        Activity submit = next();
        assertTrue(submit instanceof CSubmitJobInfoActivity);
        return submit;
    }

    @Test
    public void releasedJobWaitsForReview() {
        CompanyReleaseJobActivity form = launch(CompanyReleaseJobActivity.class);
        // The address is already filled before any input, from the location fix that
        // Screens.started sets (its district text is 上海市徐汇区).
        assertEquals("上海市徐汇区", ((TextView) form.findViewById(R.id.tv_work_address)).getText().toString());
        Activity submit = fill(form);
        ((EditText) submit.findViewById(R.id.ed_name)).setText("王经理");
        ((EditText) submit.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) submit.findViewById(R.id.ed_wechat)).setText("wang01");
        click(submit.findViewById(R.id.cb_work_institution));
        click(submit.findViewById(R.id.tv_work_submit));
        // The contact screen finishes by itself once the release succeeds; only then is its result
        // handed to the form, which then finishes with result code 2006.
        waitUntil(submit::isFinishing);
        Screens.returnResult(submit, form);
        assertTrue(form.isFinishing());
        assertEquals(2006, shadowOf(form).getResultCode());

        // Screens.row returns the first jobs row whose companyUserId is this company's id, and
        // throws if there is none.
        Map<String, Object> job = Screens.row(backend, "jobs", "companyUserId", company.id);
        assertEquals("地铁口传单派发", job.get("title"));
        assertEquals(2L, job.get("jobTypeId"));
        assertEquals(120.0, job.get("salary"));
        assertEquals("面议", job.get("salaryRemark"));
        assertEquals("不限", job.get("workTime"));
        // The street and latitude come from the location.fix property: its first field, 31.19, and
        // the street part of its address.
        assertEquals("漕溪北路1号", job.get("workAddress"));
        assertEquals(31.19, job.get("walatitude"));
        // The WeChat field is not a column of its own; it is stored as ext1 inside the nested
        // jobsExt map.
        assertEquals("wang01", ((Map<?, ?>) job.get("jobsExt")).get("ext1"));
        // A newly released job has statusType 1; the next test shows that search skips it at 1 and
        // finds it at 5.
        assertEquals(1, job.get("statusType"));
    }

    @Test
    public void releasedJobShowsInThePersonsListsOnceReviewed() {
        // Screens.job releases through the app's API, then sets statusType 1 on the last jobs row
        // and returns that row's map.
        Map<String, Object> job = Screens.job(backend, "超市促销", 1);
        Accounts.person(backend);
        assertTrue(search("促销").isEmpty());
        // put edits the map Screens.job took from the store's jobs table, so the next search sees
        // status 5 without another request.
        job.put("statusType", 5);
        assertEquals("超市促销", search("促销").get(0).getTitle());
    }

    /** The person's job search. */
    private static List<JobListModel.JobListBean> search(String words) {
        // Blocks on the first emission of the search call and returns its job list.
        return ApiFactory.INSTANCE.getApiService().getSearchJobList(words).toBlocking().first().getJobList();
    }

    @Test
    public void incompleteFormsAreStopped() {
        CompanyReleaseJobActivity form = launch(CompanyReleaseJobActivity.class);
        // An untouched form only toasts at the first step and opens nothing.
        click(form.findViewById(R.id.next_step));
        assertEquals("请检查是否有未填写的内容", Screens.toast());

        Activity submit = fill(form);
        // The contact checks run in a fixed order: the agreement box first, then name and phone,
        // each one stopping the submit with its own toast.
        click(submit.findViewById(R.id.tv_work_submit));
        assertEquals("请先勾选同意发布兼职协议", Screens.toast());
        click(submit.findViewById(R.id.cb_work_institution));
        click(submit.findViewById(R.id.tv_work_submit));
        assertEquals("请检查联系人姓名或联系电话是否填写完整", Screens.toast());
        // Neither rejected submit has reached the backend.
        assertTrue(backend.store.table("jobs").isEmpty());
    }

    @Test
    public void pastJobFillsTheForm() {
        Screens.job(backend, "仓库理货", 5);
        CompanyReleaseJobActivity form = launch(CompanyReleaseJobActivity.class);
        // Unlike fill, this waits for any pay unit text rather than a specific one.
        waitUntil(() -> ((TextView) form.findViewById(R.id.tv_pay_unit_select)).length() > 0 && Screens.jobTypesCached());
        click(form.findViewById(R.id.ll_history_mode));
        Activity history = next();
        assertTrue(history instanceof CHistoryJobActivity);
        waitUntil(() -> com.pelvinia.jianke.AppDriver.texts(history).contains("仓库理货"));
        // Screens.row taps the list row that contains the title, not just its text view, so the
        // row's click handler runs.
        Screens.row(history.getWindow().getDecorView(), "仓库理货");
        // The history screen finishes itself after the tap, and its result fills both the history
        // title and the job title with the past job's values.
        waitUntil(history::isFinishing);
        Screens.returnResult(history, form);
        assertEquals("仓库理货", ((TextView) form.findViewById(R.id.tv_history_title)).getText().toString());
        assertEquals("仓库理货", ((EditText) form.findViewById(R.id.ed_work_title)).getText().toString());
        assertEquals("促销", ((TextView) form.findViewById(R.id.tv_please_select)).getText().toString());
        assertEquals("上海市徐汇区", ((TextView) form.findViewById(R.id.tv_work_address)).getText().toString());
    }
}
