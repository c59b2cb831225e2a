/*
 * Covers password reset from the find-password screen, the password change in person settings, and
 * logout. Results are checked through the app's own ApiFactory service, which is called in
 * blocking form against the test backend. In these assertions a status of 0 means the login was
 * accepted. Each test first stores a person account with Accounts.person and then drives the
 * screens through the inherited AccountBase helpers.
 */
package com.pelvinia.jianke.account;

import android.app.Activity;
import android.view.ViewGroup;

import com.lannotec.meikejob_view_person.ui.usercenterpage.setting.PSettingActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.changepwd.ChangePassworkActivity;
import com.pelvinia.jianke.account.findpwd.FindPwdActivity;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountBase {

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Store.Account person = Accounts.person(backend);
        Activity find = openFindPassword();
        click(find, R.id.cdb_auth_code);
        toast("短信验证码已发送成功");
        type(find, R.id.et_auth_code, code(person.phone));
        type(find, R.id.et_login_pwd, "new-pass");
        click(find, R.id.liv_findpwd_success);
        toast("密码修改成功");
        // The new password must log in with status 0 and the old one must no longer do so. This
        // shows the password was replaced, not just accepted.
        assertEquals(0, login(person.phone, "new-pass"));
        assertNotEquals(0, login(person.phone, Accounts.PASSWORD));
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAsItWas() {
        Store.Account person = Accounts.person(backend);
        Activity find = openFindPassword();
        click(find, R.id.cdb_auth_code);
        toast("短信验证码已发送成功");
        // Picks a code that cannot be the real one. If the real code is "000000", "111111" is
        // typed; otherwise "000000" is typed.
        type(find, R.id.et_auth_code, code(person.phone).equals("000000") ? "111111" : "000000");
        type(find, R.id.et_login_pwd, "new-pass");
        click(find, R.id.liv_findpwd_success);
        toast("验证码错误");
        // Reads the account object that Accounts.person returned. Its password must still be the
        // one set up at the start.
        assertEquals(Accounts.PASSWORD, person.master.password);
    }

    @Test
    public void settingsChangeThePasswordOfTheLoggedInAccount() {
        Store.Account person = Accounts.person(backend);
        // Settings are opened directly, with no login screen in between, so the change has to
        // apply to the account set up above.
        tap(launch(PSettingActivity.class), com.lannotec.meikejob_view_person.R.id.re_set_revise_password);
        Activity change = await();
        assertTrue(change instanceof ChangePassworkActivity);
        // The phone is shown masked as the first three digits, four stars, and the digits from
        // index 7 on. For example, 13812345678 shows as 138****5678.
        assertTrue(texts(change).contains(person.phone.substring(0, 3) + "****" + person.phone.substring(7)));
        click(change, R.id.tv_get_code);
        type(change, R.id.edt_code, code(person.phone));
        type(change, R.id.edt_new_passwork, "changed-1");
        click(change, R.id.sure_to_modify);
        toast("修改成功");
        // A successful change sends the user back to the login screen, and the new password must
        // then log in with status 0.
        assertTrue(await() instanceof MasterLoginActivity);
        assertEquals(0, login(person.phone, "changed-1"));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndOpensTheLoginScreen() {
        Store.Account person = Accounts.person(backend);
        tap(launch(PSettingActivity.class), com.lannotec.meikejob_view_person.R.id.bt_set_logout);
        dialog("确定退出当前账号？", "确定");
        assertTrue(await() instanceof MasterLoginActivity);
        // Logging out clears the account's token on the server side.
        assertNull(person.master.token);
        // Calling logout again with the app's client now gets status -500, so the server no longer
        // accepts the ended session.
        assertEquals(-500, ApiFactory.INSTANCE.getApiService().postlogOut().toBlocking().first().getStatus());
    }

    /**
     * Goes from the login screen to the password screen and then clicks child 1 of the find-back
     * group, which must open FindPwdActivity.
     */
    private Activity openFindPassword() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        click(login, R.id.liv_go_inputpwd);
        Activity pwd = await();
        ((ViewGroup) pwd.findViewById(R.id.wotv_findback_pwd)).getChildAt(1).performClick();
        Activity find = await();
        assertTrue(find instanceof FindPwdActivity);
        return find;
    }

    /**
     * Bypasses the screens. It calls the login endpoint directly, blocks for the first response
     * and returns its status.
     */
    private static int login(String phone, String password) {
        return ApiFactory.INSTANCE.getApiService().postLoginByPwd(phone, password).toBlocking().first().getStatus();
    }
}
