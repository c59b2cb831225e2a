/*
 * Robolectric tests drive the company settings screens against a backend started for each test.
 * Each test creates a company account in the backend store, opens a screen through the router, and
 * taps with the Screens helpers. It then checks both the screens and the store. They cover account
 * safety and password change by old password or SMS code, switching to the person side and logging
 * out, feedback with a screenshot, and signing the security agreement after its countdown.
 */
package com.example.meikejob_view_company2.ui.usercenterpage;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.setbag.CPAccountASafetyActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.setbag.CPUpatePwdActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.example.meikejob_view_company2.ui.usercenterpage.Screens.*;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set fresh in up; tests write rows into its store to set up a case and read it back to check
     * the result.
     */
    private Backend backend;

    /**
     * Resets the driver, starts the backend, then sets the location; down stops the backend and
     * clears the location property set here.
     */
    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        locateInShanghai(); // the person home, which a switch opens, locates the device
    }

    @After
    public void down() {
        Backend.stop();
        System.clearProperty("location.fix");
    }

    @Test
    public void safetyShowsBindingsAndThePasswordChangesByTheOldOne() {
        Store.Account company = Accounts.company(backend);
        // Only a WEIXIN binding row is added, so the WeChat entry reads 已绑定 while QQ, with no row,
        // keeps 去绑定.
        backend.store.insert("tpBindings", obj("tpType", "WEIXIN", "tpToken", "wx-1", "tpName", "微信用户", "masterId", company.master.id));
        RouterManager.goSetPage(RuntimeEnvironment.getApplication());
        Activity settings = next();
        click(settings, R.id.tv_safety);
        Activity safety = next();
        assertTrue(safety instanceof CPAccountASafetyActivity);
        // Polled, because the binding state appears only after the server answers.
        waitUntil(() -> "已绑定".equals(text(safety, R.id.tv_wx_go)));
        assertEquals("去绑定", text(safety, R.id.tv_qq_go));

        click(safety, R.id.tv_update_password);
        Activity pwd = next();
        assertTrue(pwd instanceof CPUpatePwdActivity);
        // The checks run in order: empty old password, then a new password that is too short, then
        // a mismatch. Each of these toasts is asserted once after the tap, without polling.
        click(pwd, R.id.btn_submit_update);
        assertEquals("原密码不能为空", toast());
        type(pwd, R.id.edt_old_pwd, "000000");
        // Five characters, one fewer than the six the screen requires.
        type(pwd, R.id.edt_new_pwd, "65432");
        click(pwd, R.id.btn_submit_update);
        assertEquals("密码长度不得小于6位数", toast());
        type(pwd, R.id.edt_new_pwd, "654321");
        type(pwd, R.id.edt_again_pwd, "654320");
        click(pwd, R.id.btn_submit_update);
        assertEquals("两次密码不一致", toast());
        type(pwd, R.id.edt_again_pwd, "654321");
        click(pwd, R.id.btn_submit_update);
        // 000000 is not the account password; this rejection comes from the server, so it is
        // polled.
        waitUntil(() -> "原密码错误".equals(toast()));
        type(pwd, R.id.edt_old_pwd, Accounts.PASSWORD);
        click(pwd, R.id.btn_submit_update);
        assertTrue(opened() instanceof MasterLoginActivity);
        // The new password is stored on the account's master, and the app returns to master login.
        assertEquals("654321", company.master.password);
    }

    @Test
    public void passwordChangesWithAnSmsCode() {
        Store.Account company = Accounts.company(backend);
        // Opens the password screen directly by its router path and group.
        ARouter.getInstance().build("/activity/c2/pwd", "company2").navigation(RuntimeEnvironment.getApplication());
        Activity pwd = next();
        click(pwd, R.id.lt_code_change);
        // For an 11-digit number, the screen keeps the first three and last four digits around
        // ****.
        assertEquals(company.phone.substring(0, 3) + "****" + company.phone.substring(7), text(pwd, R.id.tv_current_phone_num));
        click(pwd, R.id.tv_get_code);
        // The get-code button turns disabled once the code request has been sent.
        waitUntil(() -> !pwd.findViewById(R.id.tv_get_code).isEnabled());
        // 1234 is entered first to get the wrong-code toast before the real code is used.
        type(pwd, R.id.edt_code, "1234");
        type(pwd, R.id.edt_new_pwd_code, "abcdef");
        type(pwd, R.id.edt_again_pwd_code, "abcdef");
        click(pwd, R.id.btn_submit_update);
        waitUntil(() -> "验证码错误".equals(toast()));
        // The store's monitor is held while reading the code the backend recorded for this phone.
        synchronized (backend.store) {
            type(pwd, R.id.edt_code, backend.store.smsCodes.get(company.phone));
        }
        click(pwd, R.id.btn_submit_update);
        assertTrue(opened() instanceof MasterLoginActivity);
        assertEquals("abcdef", company.master.password);
    }

    @Test
    public void switchingToThePersonSideAndLoggingOut() {
        Store.Account company = Accounts.company(backend);
        RouterManager.goSetPage(RuntimeEnvironment.getApplication());
        Activity settings = next();
        click(settings, R.id.btn_exit_change);
        // The switch opens the person home screen, which is why up fixes a location.
        assertTrue(opened() instanceof com.lannotec.meikejob_view_person.home.PersonHomeActivity);
        assertEquals(1, AppSPUtils.getInitialize());
        long person = AppSPUtils.getUid();
        // The stored uid now names a person account (uType 1) that shares the company's master.
        assertEquals(1, backend.store.accountById(person).uType);
        assertEquals(company.master, backend.store.accountById(person).master);

        RouterManager.goSetPage(RuntimeEnvironment.getApplication());
        Activity again = next();
        click(again, R.id.btn_exit_account);
        // Logging out first asks for confirmation in a dialog.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(opened() instanceof MasterLoginActivity);
        // Logging out clears the master's token on the backend.
        assertNull(company.master.token);
    }

    @Test
    public void feedbackWithAScreenshotIsSaved() throws Exception {
        Store.Account company = Accounts.company(backend);
        RouterManager.gotFeedBackPage(RuntimeEnvironment.getApplication());
        Activity feedback = next();
        click(feedback, R.id.bt_submit);
        assertEquals("请输入您的问题或建议", toast());
        type(feedback, R.id.et_feed_content, "职位刷新后没有变化");
        // A phone number goes into the contact field.
        type(feedback, R.id.et_email, "13800003333");
        pickPhoto(feedback, R.id.iv_add_photo);
        // Submits only after the upload was logged, so the screenshot address already exists.
        uploaded(1);
        click(feedback, R.id.bt_submit);
        waitUntil(() -> "您的反馈已提交成功！".equals(toast()));
        Map<String, Object> row = backend.store.where("businessFeedbacks", "userId", company.id).get(0);
        assertEquals("职位刷新后没有变化", row.get("detailedContent"));
        // The saved screenshot address starts with the prefix from the oss.photo.url property.
        assertTrue(String.valueOf(row.get("screenshot")).startsWith(System.getProperty("oss.photo.url")));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void securityAgreementIsSignedAfterItsCountdown() {
        Store.Account company = Accounts.company(backend);
        RouterManager.goSecAgreement(RuntimeEnvironment.getApplication());
        Activity agreement = next();
        waitUntil(() -> agreement.findViewById(R.id.btn_reply).isShown());
        // During the countdown, the button is shown but disabled.
        assertFalse(agreement.findViewById(R.id.btn_reply).isEnabled());
        waitUntil(() -> "同意协议".equals(text(agreement, R.id.btn_reply)) && agreement.findViewById(R.id.btn_reply).isEnabled());
        click(agreement, R.id.btn_reply);
        waitUntil(() -> "签署成功".equals(toast()));
        // Signing sets isEnsure to 1 on the company user.
        assertEquals(1, backend.store.byId("businessUsers", company.id).get("isEnsure"));
        assertTrue(agreement.isFinishing());

        RouterManager.goSecAgreement(RuntimeEnvironment.getApplication());
        Activity signed = next();
        waitUntil(() -> loaded()); // the sign status came
        // Once the agreement is signed, reopening it hides the sign button.
        assertFalse(signed.findViewById(R.id.btn_reply).isShown());
    }
}
