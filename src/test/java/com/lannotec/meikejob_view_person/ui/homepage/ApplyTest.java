/*
 * Robolectric tests of the person side applying for a job and filing a standing job application,
 * driven through the screens with inherited helpers. Applying without a resume brings up a sheet
 * for name, age, height and school. The school comes from a separate picker screen whose result is
 * returned to the job detail. The test then logs in as the company and reads the delivery back
 * through the API. Other tests check that a job which stops hiring is refused at apply time and
 * that the job-application form validates before it saves.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PSchoolSelectActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.ExpectationJobActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.ExpectationPlaceActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.PApplySuccessActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.PJobApplyActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.SelfIntroducationActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.orm.mkOrm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a job (with the basic resume it needs) and the open job application. */
public class ApplyTest extends JobsBase {

    @Test
    public void applyingAsksForTheBasicResumeFirstThenTheCompanySeesTheApplication() {
        // A school for the picker and its search to find; the sheet's school must end up as 复旦大学.
        backend.store.insert("schools", obj("schoolName", "复旦大学", "schoolCode", "10246"));
        Activity detail = openJob("超市促销员");
        text(detail, R.id.bt_reply, "报名");
        click(detail, R.id.bt_reply);
        // With no resume yet, confirming brings up the basic-profile sheet instead of applying.
        // Submitting the sheet empty asks for the name first.
        tap(dialog("确认报名").getWindow().getDecorView(), "确认报名");
        Dialog form = dialog("完善基本资料后即可报名");
        View sheet = form.getWindow().getDecorView();
        tap(sheet, "提交并报名");
        toast("请填写您的姓名");

        ((EditText) sheet.findViewById(R.id.et_name)).setText("李雷");
        // Age and height are confirmed at their pickers' defaults; the resume check below shows
        // the height stored as 170.
        sheet.findViewById(R.id.tv_age).performClick();
        tap(dialog("确定").getWindow().getDecorView(), "确定");
        sheet.findViewById(R.id.tv_high).performClick();
        PopupWindow heights = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        heights.getContentView().findViewById(com.pelvinia.meikejob_common.R.id.confirm_button).performClick();
        sheet.findViewById(R.id.tv_school).performClick();
        Activity schools = await();
        assertTrue(schools instanceof PSchoolSelectActivity);
        // The school list shows the one seeded school.
        rows(schools, R.id.xrl_school_list, 1);
        AppDriver.clearTapGuard();
        tap(schools, "搜索学校");
        View search = dialog("搜索").getWindow().getDecorView();
        AppDriver.clearTapGuard();
        // An empty search is refused with a toast.
        tap(search, "搜索");
        toast("请先输入您要查询的学校再搜索");
        ((EditText) search.findViewById(R.id.et_school_name)).setText("复旦");
        // the search reads the schools that the list's answer stores in the background
        AppDriver.waitUntil(() -> !mkOrm.INSTANCE.queryFuzzyByKey(PostSchoolListModel.DataBean.SchoolInfoListBean.class, "schoolName", "复旦").isEmpty());
        AppDriver.clearTapGuard();
        tap(search, "搜索");
        tap(search, "复旦大学");
        // The detail activity started the school picker, so the picker's result is handed back to
        // it before the sheet is submitted.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        tap(sheet, "提交并报名");
        toast("报名成功!");
        // Once applied, the button offers the contact details instead.
        text(detail, R.id.bt_reply, "查看联系方式");
        Map<String, Object> resume = backend.store.table("resumes").get(0);
        assertEquals("李雷 170 复旦大学", resume.get("name") + " " + resume.get("height") + " " + resume.get("school"));

        // Switches to the company account and reads the job's deliveries through the API, which
        // must list 李雷's resume.
        Accounts.login(backend, company);
        long job = ((Number) backend.store.table("jobs").get(0).get("id")).longValue();
        DeliveryRecordByJobIdModel list = check(api().getDeliveryRecordByJobId(job, "0", 0, 20));
        assertEquals("李雷", list.getDeliverylist().get(0).getResume().getName());
    }

    @Test
    public void aJobNoLongerHiringCannotBeApplied() {
        backend.store.insert("resumes", obj("consumerId", -1L));
        Activity detail = openJob("超市促销员");
        text(detail, R.id.bt_reply, "报名");
        // The job row changes after its detail has loaded with 报名, so the refusal can only come at
        // apply time, and no delivery row is written.
        backend.store.table("jobs").get(0).put("statusType", 6);
        click(detail, R.id.bt_reply);
        tap(dialog("确认报名").getWindow().getDecorView(), "确认报名");
        toast("该职位已停止招聘");
        assertTrue(backend.store.table("deliveries").isEmpty());
    }

    /** ExpectationPlaceActivity has no opener in the app and reads no extras: started directly, it shows its title and back closes it. */
    @Test
    public void expectationPlaceScreenShowsAndCloses() {
        Activity place = AppDriver.launch(ExpectationPlaceActivity.class);
        shows(place, "自我介绍");
        click(place, com.pelvinia.meikejob_common.R.id.iv_base_title_back);
        assertTrue(place.isFinishing());
    }

    @Test
    public void jobApplicationIsCheckedThenSubmitted() {
        Accounts.person(backend);
        Activity home = home();
        Activity form = open(home, R.id.tv_search_post);
        assertTrue(form instanceof PJobApplyActivity);
        // Submitting the empty form asks for the job type first.
        click(form, R.id.bt_apply);
        tap(dialog("是否确认提交申请?").getWindow().getDecorView(), "确认");
        toast("请选择期望岗位");

        guarded(form, R.id.ll_job);
        Activity types = await();
        assertTrue(types instanceof ExpectationJobActivity);
        // Choosing 促销 and saving closes the type screen.
        tap(types, "促销");
        tap(types, "保存");
        assertTrue(types.isFinishing());
        guarded(form, R.id.ll_place);
        // The place popup is confirmed at its default, and the free-time list at its second item.
        PopupWindow places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        places.getContentView().findViewById(com.pelvinia.meikejob_common.R.id.confirm_button).performClick();
        guarded(form, R.id.ll_time);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        guarded(form, R.id.ll_self);
        Activity self = await();
        assertTrue(self instanceof SelfIntroducationActivity);
        type(self, R.id.edt_self_introducatiom, "做过三次促销");
        click(self, R.id.bt_save);
        assertTrue(self.isFinishing());

        guarded(form, R.id.bt_apply);
        tap(dialog("是否确认提交申请?").getWindow().getDecorView(), "确认");
        assertTrue(await() instanceof PApplySuccessActivity);
        Map<String, Object> app = backend.store.table("jobApplications").get(0);
        // Expected stored fields: job type 1 for 促销, district 110101 from the popup's default,
        // free time 1 from the item at index 1, and the typed introduction.
        assertEquals("1 110101 1 做过三次促销", app.get("jobTypeIds") + " " + app.get("districtId") + " " + app.get("freeTime") + " " + app.get("introduce"));
        Accounts.login(backend, company);
        // After the switch to the company account, the company sees exactly one unread
        // application.
        assertEquals(1, check(api().postFindUnreadJobApplication(1, 0, 0, 10)).getUnreadUserList().size());
    }
}
