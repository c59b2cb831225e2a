/*
 * Tests the company certification forms. up logs a company in and starts the app. certification()
 * seeds a certification row of a given type and review state with every field filled. Each test
 * seeds such a row, or none, then opens CompanyApplyActivity, taps one entry and takes the screen
 * that opens. The tests cover field checks on an empty form, the redirect from pending jobs,
 * sending a refused company certification again, a submit locked while under review, ID card sides
 * kept apart during an upload, and a refused personal one that needs new photos.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.CPersonOnlineActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.CompanyApplyActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.CompanyIndeedActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.CompanyOnlineActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.activity.CJobManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private Backend backend;
    private Store.Account company;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        company = Accounts.company(backend);
        Screens.started(backend);
    }

    @After
    public void down() {
        Screens.done();
    }

    /** The certification of that type (2 personal, 3 company) as the company sent it and the operators judged it. */
    private Map<String, Object> certification(int type, int isCertification) {
        // The returned row is the one tests read after submitting; they expect isCertification to
        // be 2 after a resend and to stay 3 when it is refused.
        return Screens.insert(backend, "certifications", obj("companyUserId", company.id, "type", type, "isCertification", isCertification,
                "concatUser", "王经理", "concatPhoneNumber", "13800000000", "concatId", "110101199003071234",
                "idPositive", "http://127.0.0.1/a.png", "idOpposite", "http://127.0.0.1/b.png", "businessLicence", "http://127.0.0.1/c.png",
                "companyUserName", "上海某某商贸有限公司", "licenseNumber", "91310000MA1FL0000X", "provinceId", 310000, "cityId", 310100,
                "districtId", 310104, "provinceName", "上海市", "cityName", "上海市", "districtName", "徐汇区", "address", "漕溪北路1号"));
    }

    /**
     * Taps the given entry of the apply screen and returns the screen that entry started.
     */
    private Activity open(int entry) {
        CompanyApplyActivity apply = launch(CompanyApplyActivity.class);
        Screens.click(apply.findViewById(entry));
        return next();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void companyFormChecksItsFields() {
        Activity form = open(R.id.tv_online_approve);
        assertTrue(form instanceof CompanyOnlineActivity);
        // The checks fire in order: name, then phone format, then the front ID photo; a
        // seven-digit number such as "1380000" fails the phone check, and each corrected field
        // moves the toast on to the next one.
        click(form.findViewById(R.id.bt_submit));
        assertEquals("请输入姓名", Screens.toast());
        type(form, R.id.et_manage_name, "王经理");
        type(form, R.id.et_manage_mobile, "1380000");
        click(form.findViewById(R.id.bt_submit));
        assertEquals("手机号格式有误", Screens.toast());
        type(form, R.id.et_manage_mobile, "13800000000");
        type(form, R.id.et_manage_card, "110101199003071234");
        click(form.findViewById(R.id.bt_submit));
        assertEquals("身份证正面照未选择", Screens.toast());
    }

    @Test
    public void uncertifiedCompanyIsLedFromItsPendingJobsToCertification() {
        // A pending job while uncertified makes the job manager show the not-certified notice with
        // its apply link.
        Screens.job(backend, "仓库理货", 1);
        CJobManagerActivity jobs = launch(CJobManagerActivity.class);
        waitUntil(() -> texts(jobs).contains("您还未完成企业认证"));
        Screens.click(jobs.findViewById(R.id.tv_go_apply));
        assertTrue(next() instanceof CompanyOnlineActivity);
        // The other entry of the apply screen opens CompanyIndeedActivity.
        assertTrue(open(R.id.tv_indeed_approve) instanceof CompanyIndeedActivity);
    }

    @Test
    public void refusedCompanyCertificationIsSentAgain() {
        Map<String, Object> cert = certification(3, 3);
        Activity form = open(R.id.tv_online_approve);
        TextView submit = form.findViewById(R.id.bt_submit);
        // The form fills from the stored row, so the test waits for the company name; the region
        // label is then built from the row's region names.
        waitUntil(() -> ((EditText) form.findViewById(R.id.et_company_name)).length() > 0);
        assertEquals("上海市徐汇区", ((TextView) form.findViewById(R.id.tv_please_select)).getText().toString());
        // Only the address changes; after the resend the row holds the new address and
        // isCertification 2.
        type(form, R.id.et_address, "漕溪北路2号");
        click(submit);
        waitUntil(form::isFinishing);
        assertEquals("认证资料已提交，请等待审核", Screens.toast());
        assertEquals(2, cert.get("isCertification"));
        assertEquals("漕溪北路2号", cert.get("address"));
    }

    @Test
    public void certificationUnderReviewCannotBeSentAgain() {
        certification(3, 2);
        Activity form = open(R.id.tv_online_approve);
        TextView submit = form.findViewById(R.id.bt_submit);
        // Under review, the submit button shows the waiting text and is disabled.
        waitUntil(() -> "正在审核中...".equals(submit.getText().toString()));
        assertFalse(submit.isEnabled());
    }

    @Test
    public void cardPhotoKeepsItsSideWhenTheOtherSideIsOpenedDuringTheUpload() throws Exception {
        certification(2, 3);
        Activity form = open(R.id.tv_person_approve);
        // Side A's photo is picked, and side B is tapped while A still uploads.
        com.example.meikejob_view_company2.ui.usercenterpage.Screens.pickPhoto(form, R.id.rl_card_a);
        form.findViewById(R.id.rl_card_b).performClick();
        // A's URL must hold the front-side path even though B was opened meanwhile; the cast to
        // Object makes String.valueOf take the Object overload for the generic field value.
        waitUntil(() -> String.valueOf((Object) ReflectionHelpers.getField(form, "mCallUrlA")).contains("/face_"));
    }

    @Test
    public void personalCertificationNeedsTheIdCardPhotosAgain() {
        Map<String, Object> cert = certification(2, 3);
        Activity form = open(R.id.tv_person_approve);
        assertTrue(form instanceof CPersonOnlineActivity);
        // The card number fills from the stored row, but submitting without new photos is refused
        // and the row stays at 3.
        waitUntil(() -> ((EditText) form.findViewById(R.id.et_card_num)).length() > 0);
        click(form.findViewById(R.id.bt_submit));
        waitUntil(() -> "认证资料不完整".equals(Screens.toast()));
        assertEquals(3, cert.get("isCertification"));
    }
}
