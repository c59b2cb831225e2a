/*
 * Robolectric tests of the person's user-centre screens: the logged-out mine tab, personal info,
 * job intentions, the resume editor, work experience and the info-completion screen. Each test
 * seeds data with row or blocking API calls, drives the screens, then checks shown text, toasts
 * and dialogs. Saved results are read back from the backend's store under its lock, mostly through
 * resume, which returns the person's first resumes row.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.personcomplete.PersonInfoCompleteActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity.PEditResumeActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity.PWorkExperienceActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base.PJobIntensionActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base.PUserInfoActivity;
import com.lannotec.meikejob_view_person.ui.webpage.PResumeWebViewActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "mine" tab, the profile, job intentions, the resume page, resume editing and work experience. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends CentreBase {

    @Test
    public void loggedOutMineAsksToLogIn() {
        // With no account made first, the mine tab shows the logged-out text, and the settings
        // entry brings up a login prompt dialog.
        Activity home = mine();
        shows(home, "未登录");
        click(home, R.id.tv_setting);
        dialog("登录提示");
    }

    @Test
    public void profileShowsWhatWasSavedAndSavesChanges() {
        Store.Account person = Accounts.person(backend);
        String name = person.name;
        // The schools row maps code 10001 to its name, so the school code saved below is shown by
        // name on the info screen.
        row("schools", "schoolCode", "10001", "schoolName", "北京大学");
        // Saved through the API before any screen opens, so the info screen has to load these
        // values; the trailing 110100 is the city id checked after saving.
        api().postUpdateUserInfo("小明", "王明", 1, "2000-1-1", "10001", "", 110000, 110100).toBlocking().first();
        Activity home = mine();
        shows(home, name);
        shows(home, "未认证");

        Activity info = open(home, R.id.rl_user);
        assertTrue(info instanceof PUserInfoActivity);
        has(info, R.id.tv_your_school, "北京大学");
        has(info, R.id.et_nick_name, "小明");
        type(info, R.id.et_nick_name, "阿明");
        click(info, R.id.tv_save);
        toast("信息更新成功");
        // The edited nickname replaces the one saved through the API, while the city id given to
        // the API comes through the screen's save unchanged.
        assertEquals("阿明", resume(person).get("nickName"));
        // The store may hold the id as any Number type, so it is compared through longValue.
        assertEquals(110100L, ((Number) resume(person).get("cityId")).longValue());
    }

    @Test
    public void profileWithoutACityIsNotSaved() {
        Accounts.person(backend);
        row("schools", "schoolCode", "10001", "schoolName", "北京大学");
        // Same profile but with both trailing ids 0, so no city is set and the save is refused
        // with the pick-a-city toast.
        api().postUpdateUserInfo("小明", "王明", 2, "2000-1-1", "10001", "", 0, 0).toBlocking().first();
        Activity info = open(mine(), R.id.rl_user);
        has(info, R.id.tv_your_school, "北京大学");
        click(info, R.id.tv_save);
        toast("请选择所在城市");
    }

    @Test
    public void jobIntentionsListTheJobClassesAndNeedOne() {
        Accounts.person(backend);
        // The two jobTypes rows are the classes listed on the intentions screen.
        row("jobTypes", "name", "促销");
        row("jobTypes", "name", "家教");
        Activity info = open(mine(), R.id.rl_user);
        Activity intention = open(info, R.id.tv_select_jobtag);
        assertTrue(intention instanceof PJobIntensionActivity);
        shows(intention, "家教");
        assertTrue(AppDriver.texts(intention).contains("职位类型"));
        // Saving with nothing chosen is refused; one tap then selects a class, and the counter
        // reads 1 of at most 5.
        click(intention, R.id.tv_save);
        toast("请至少选择一项");
        tap(intention, "促销");
        shows(intention, "已选择工作(1/5)");
    }

    @Test
    public void resumePageOpensAndTheEditorChecksAndSavesTheResume() {
        Store.Account person = Accounts.person(backend);
        // A head icon URL under the backend's address is saved before the resume page is opened
        // from the mine tab.
        api().postUpdateHeadIcon(backend.url() + "head.jpg").toBlocking().first();
        assertTrue(open(mine(), R.id.tv_my_job) instanceof PResumeWebViewActivity);
        // no screen of the app opens the editor: it is opened directly
        Activity editor = AppDriver.launch(PEditResumeActivity.class);
        has(editor, R.id.et_person_mobile, person.phone);
        type(editor, R.id.et_person_name, "王明");
        click(editor, R.id.bt_save_resume);
        // The confirm dialog comes before validation: with no birthday, the save stops at the
        // birthday toast after confirming.
        dialog("确认");
        toast("请选择您的生日");
        click(editor, R.id.tv_person_birthday);
        // Accepting the date dialog unchanged is enough to fill the birthday.
        dialog("确定");
        type(editor, R.id.et_person_qq, "12345");
        type(editor, R.id.et_person_email, "wm@example.com");
        type(editor, R.id.et_person_introduce, "认真负责");
        click(editor, R.id.bt_save_resume);
        dialog("确认");
        toast("保存简历成功！");
        assertEquals("王明", resume(person).get("name"));
        assertEquals("12345", resume(person).get("concatQq"));
    }

    @Test
    public void workExperienceNeedsItsFieldsAndIsAddedToTheResume() {
        Store.Account person = Accounts.person(backend);
        Activity editor = AppDriver.launch(PEditResumeActivity.class);
        Activity work = open(editor, R.id.rl_add_work_exp);
        assertTrue(work instanceof PWorkExperienceActivity);
        // Validation order: job name first, then start date; the end date must also be picked
        // before the save goes through.
        click(work, R.id.bt_save);
        toast("请填写岗位名称");
        type(work, R.id.et_job_name, "促销员");
        type(work, R.id.et_work_content, "超市饮料促销");
        click(work, R.id.bt_save);
        toast("请选择入职时间");
        click(work, R.id.tv_in_job);
        dialog("确定");
        click(work, R.id.tv_out_job);
        dialog("确定");
        click(work, R.id.bt_save);
        // The form finishing marks the save as done, so the store is read only after that.
        AppDriver.waitUntil(work::isFinishing);
        synchronized (backend.store) {
            // The work experience is linked to the resume by resumeId; the first such row is
            // checked.
            Map<String, Object> w = backend.store.where("workExperiences", "resumeId", resume(person).get("id")).get(0);
            assertEquals("促销员", w.get("jobsName"));
        }
    }

    @Test
    public void completeInfoNeedsAValidEmailAndIsSaved() {
        Store.Account person = Accounts.person(backend);
        // no screen of the app opens it: it is opened directly
        Activity complete = AppDriver.launch(PersonInfoCompleteActivity.class);
        has(complete, R.id.edt_complete_name, person.name);
        type(complete, R.id.edt_complete_email, "wm-example");
        type(complete, R.id.edt_complete_school, "上海大学");
        // The next button stays disabled until the birthday is also picked.
        assertFalse(complete.findViewById(R.id.bt_complete_next).isEnabled());
        click(complete, R.id.tv_complete_birthday);
        dialog("确定");
        // The tap guard is cleared before each of the two presses of the next button.
        AppDriver.clearTapGuard();
        click(complete, R.id.bt_complete_next);
        // The malformed email is caught only at the press, when the button is already enabled.
        toast("请输入正确的邮箱");
        type(complete, R.id.edt_complete_email, "wm@example.com");
        AppDriver.clearTapGuard();
        click(complete, R.id.bt_complete_next);
        toast("您的资料完善成功");
        assertEquals("上海大学", resume(person).get("school"));
        assertEquals("wm@example.com", resume(person).get("concatEmail"));
    }

    private Map<String, Object> resume(Store.Account person) {
        synchronized (backend.store) {
            // List.get throws IndexOutOfBoundsException when the person has no resumes row.
            return backend.store.where("resumes", "consumerId", person.id).get(0);
        }
    }
}
