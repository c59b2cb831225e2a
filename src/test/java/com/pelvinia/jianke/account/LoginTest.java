/*
 * Drives the account screens under Robolectric against the test backend. Each test launches the
 * master login screen, types and clicks through helpers inherited from AccountBase, and then
 * checks three things: the next activity, the toast or dialog that appears, and the state left
 * behind. That state is read both from the device preferences through AppSPUtils and from the
 * backend store's account records. Some tests first put an account in the store through Accounts.
 * Others start from a phone the backend has never seen, so the same login button leads to
 * registration instead of the password screen.
 */
package com.pelvinia.jianke.account;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.agreement.UserAgreementActivity;
import com.pelvinia.jianke.account.findpwd.FindPwdActivity;
import com.pelvinia.jianke.account.login.LoginActivity;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.account.regist.RegistActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.pass;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountBase {

    /**
     * A phone the backend does not know must go through registration, then identity choice, and
     * end on the person home with a server record that matches what was typed.
     */
    @Test
    public void newPhoneRegistersWithItsSmsCodeAndChoosesAnIdentity() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        // The number is not in the store, so the go button has to open RegistActivity (checked
        // below) rather than the password screen.
        type(login, R.id.et_mobile_number, "13800000001");
        click(login, R.id.liv_go_inputpwd);
        Activity regist = await();
        assertTrue(regist instanceof RegistActivity);
        // code(...) supplies the SMS code for this same number, so registration only succeeds if
        // the code and the phone agree.
        type(regist, R.id.et_auth_code, code("13800000001"));
        type(regist, R.id.et_login_pwd, "abc123");
        click(regist, R.id.liv_go_login);
        toast("注册成功");
        Activity identity = await();
        assertTrue(identity instanceof SwitchIdentityActivity);

        click(identity, R.id.iv_switch_person);
        // The saved user type changes only after the click has returned, so this polls for it. The
        // value 1 is the person identity picked above.
        waitUntil(() -> AppSPUtils.getUType() == 1);
        // The account is looked up by the uid saved on the device. The asserts therefore check the
        // server record, not just local preferences.
        Store.Account person = backend.store.accountById(AppSPUtils.getUid());
        assertEquals(1, person.uType);
        assertEquals("13800000001", person.master.phone);
        assertEquals("abc123", person.master.password);
        opens(PERSON_HOME);
    }

    @Test
    public void storedAccountLogsInWithItsPasswordAsItsIdentity() {
        Store.Account company = Accounts.company(backend);
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        // No uid is stored before logging in, so the wait below proves that this login is what set
        // it.
        assertEquals(0, AppSPUtils.getUid());
        // No phone is typed here, yet the click still reaches the password screen. The test
        // expects the field to come prefilled with the stored company's phone.
        click(login, R.id.liv_go_inputpwd);
        Activity pwd = await();
        assertTrue(pwd instanceof LoginActivity);
        type(pwd, R.id.et_login_pwd, Accounts.PASSWORD);
        click(pwd, R.id.liv_go_login);
        waitUntil(() -> AppSPUtils.getUid() == company.id);
        opens(COMPANY_HOME);
    }

    @Test
    public void accountNewToThisDeviceChoosesItsIdentityAfterLogIn() {
        Store.Account person = Accounts.person(backend);
        // Clearing the SP_APP preferences removes what Accounts.person left on the device. The
        // account then looks new to this device, and the app must ask for an identity after login.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSPUtils.SP_APP, Context.MODE_PRIVATE).edit().clear().commit();
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        type(login, R.id.et_mobile_number, person.phone);
        click(login, R.id.liv_go_inputpwd);
        Activity pwd = await();
        type(pwd, R.id.et_login_pwd, Accounts.PASSWORD);
        click(pwd, R.id.liv_go_login);
        Activity identity = await();
        assertTrue(identity instanceof SwitchIdentityActivity);
        click(identity, R.id.iv_switch_company);
        // Choosing the company identity must save user type 2, which the server record then has to
        // match.
        waitUntil(() -> AppSPUtils.getUType() == 2);
        assertEquals(2, backend.store.accountById(AppSPUtils.getUid()).uType);
        // The company identity keeps the person's master record, meaning the same phone and
        // password login.
        assertEquals(person.master, backend.store.accountById(AppSPUtils.getUid()).master);
        opens(COMPANY_HOME);
    }

    @Test
    public void malformedOrShortInputIsRefusedByTheApp() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        // A seven-digit number is too short, so the go button stays disabled. idle() lets the text
        // change reach the button's enabled state first.
        type(login, R.id.et_mobile_number, "1380000");
        idle();
        assertFalse(login.findViewById(R.id.liv_go_inputpwd).isEnabled());
        // An eleven-digit number that starts with 2 enables the button, but the app refuses it on
        // click with the wrong-number toast.
        type(login, R.id.et_mobile_number, "23800000000");
        click(login, R.id.liv_go_inputpwd);
        toast("请输入正确的手机号码");

        // The second half uses a stored person, so the fresh login screen can go straight to the
        // password screen without any typing.
        Accounts.person(backend);
        MasterLoginActivity again = launch(MasterLoginActivity.class);
        click(again, R.id.liv_go_inputpwd);
        Activity pwd = await();
        type(pwd, R.id.et_login_pwd, "12345");
        // 1500 ms of clock are advanced so that any delayed enabling would already have happened.
        // A five-character password must still leave login disabled.
        pass(1500);
        assertFalse(pwd.findViewById(R.id.liv_go_login).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndOffersToFindThePassword() {
        Store.Account person = Accounts.person(backend);
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        click(login, R.id.liv_go_inputpwd);
        Activity pwd = await();
        type(pwd, R.id.et_login_pwd, "wrong-1");
        click(pwd, R.id.liv_go_login);
        // The toast text comes from the server's answer, and the device uid stays 0 because the
        // login failed.
        toast("密码错误");
        assertEquals(0, AppSPUtils.getUid());
        // Confirming the dialog must open FindPwdActivity with the account's phone already shown
        // in it.
        dialog("密码错误，是否找回密码?", "确认");
        Activity find = await();
        assertTrue(find instanceof FindPwdActivity);
        assertTrue(texts(find).contains(person.phone));
    }

    @Test
    public void aPhoneCheckLostToTheNetworkCanBeTriedAgain() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        type(login, R.id.et_mobile_number, "13800000001");
        // Stopping the backend before the click makes the phone check fail. The button must then
        // be enabled again so the user can retry.
        Backend.stop();
        click(login, R.id.liv_go_inputpwd);
        toast("服务器连接异常");
        assertTrue(login.findViewById(R.id.liv_go_inputpwd).isEnabled());
    }

    @Test
    public void userAgreementOpensInTheWebView() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        // After some text is typed, the agreement row must be visible.
        type(login, R.id.et_mobile_number, "138");
        ViewGroup agreement = login.findViewById(R.id.wotv_user_agreement);
        assertTrue(agreement.isShown());
        // Child 1 of the agreement group is the part that opens the agreement page.
        agreement.getChildAt(1).performClick();
        Activity web = await();
        assertTrue(web instanceof UserAgreementActivity);
        // The web screen must load exactly the agreement URL from UrlManager.
        assertEquals(UrlManager.getAgreementUrl(), lastUrl(web));
    }
}
