package com.pelvinia.jianke.account;

import android.app.Activity;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.bindaccount.BindAccountActivity;
import com.pelvinia.jianke.account.bindaccount.VerifyCodeActivity;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.jianke.account.switchidentity.SwitchIdentityActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindAccountTest extends AccountBase {
    private static final String WECHAT = "sharesdk.Wechat.user";

    /**
     * JUnit runs this before the superclass's down, so the property is gone before the backend
     * stops.
     */
    @After
    public void signOutOfWechat() {
        System.clearProperty(WECHAT);
    }

    @Test
    public void unboundWechatAccountBindsAPhoneAndThenLogsInDirectly() {
        System.setProperty(WECHAT, "wx-1|小明|http://img/wx-1.png");
        Activity verify = bind("13800000002");
        type(verify, R.id.et_auth_code, code("13800000002"));
        click(verify, R.id.liv_bind_success);
        Activity identity = await();
        assertTrue(identity instanceof SwitchIdentityActivity);
        click(identity, R.id.iv_switch_person);
        // Waits until the person identity is stored; the uid read next is only final after that.
        waitUntil(() -> AppSPUtils.getUType() == 1);
        Store.Account person = backend.store.accountById(AppSPUtils.getUid());
        assertEquals("13800000002", person.phone);
        assertEquals("http://img/wx-1.png", person.icon);

        MasterLoginActivity again = launch(MasterLoginActivity.class);
        // Opening the login screen leaves no stored uid, so the uid set next can only come from
        // this WeChat login.
        assertEquals(0, AppSPUtils.getUid());
        again.findViewById(R.id.ib_wechat_login).performClick();
        // The WeChat user is now bound, so login skips the bind screen and goes straight to the
        // person home.
        waitUntil(() -> AppSPUtils.getUid() == person.id);
        opens(PERSON_HOME);
    }

    @Test
    public void bindingRefusesAPhoneOfAnotherWechatAccountAndAWrongCode() {
        System.setProperty(WECHAT, "wx-2|小红|");
        Activity verify = bind("13800000003");
        type(verify, R.id.et_auth_code, code("13800000003"));
        click(verify, R.id.liv_bind_success);
        assertTrue(await() instanceof SwitchIdentityActivity);

        // A second WeChat user tries the phone the first one just bound; the refusal comes as a
        // toast on the bind screen itself, with no verify screen.
        System.setProperty(WECHAT, "wx-3|小刚|");
        Activity other = openBind();
        type(other, R.id.et_bind_account, "13800000003");
        click(other, R.id.liv_bind_success);
        toast("该手机号已经绑定过该平台的其他账号");

        Activity wrong = bind("13800000004");
        // Always types a code unlike the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(wrong, R.id.et_auth_code, code("13800000004").equals("000000") ? "111111" : "000000");
        click(wrong, R.id.liv_bind_success);
        toast("验证码错误");
    }

    /**
     * No WeChat user property is set here, so the app treats WeChat as not installed.
     */
    @Test
    public void wechatSignInWithoutTheAppAsksToInstallIt() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        login.findViewById(R.id.ib_wechat_login).performClick();
        toast("请先下载微信APP");
    }

    private Activity openBind() {
        MasterLoginActivity login = launch(MasterLoginActivity.class);
        login.findViewById(R.id.ib_wechat_login).performClick();
        Activity bind = await();
        assertTrue(bind instanceof BindAccountActivity);
        return bind;
    }

    private Activity bind(String phone) {
        Activity bind = openBind();
        type(bind, R.id.et_bind_account, phone);
        click(bind, R.id.liv_bind_success);
        Activity verify = await();
        assertTrue(verify instanceof VerifyCodeActivity);
        assertTrue(texts(verify).contains(phone));
        return verify;
    }
}
