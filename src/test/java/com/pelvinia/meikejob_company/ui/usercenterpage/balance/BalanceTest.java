package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_company.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.example.meikejob_view_company2.ui.usercenterpage.Screens.*;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    private Backend backend;
    private Store.Account company;
    private Map<String, Object> wallet;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        company = Accounts.company(backend);
        synchronized (backend.store) {
            wallet = backend.store.insert("companyWallets", obj("userId", company.id, "walletAmount", 100.0));
            backend.store.insert("walletRecords", obj("uid", company.id, "amount", 100.0, "recordDescribe", "工资退款",
                    "recordTime", 1764554400000L));
        }
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void passwordSetAccountBoundAndMoneyWithdrawn() {
        Activity pwd = passwordScreen(0);
        keys(pwd.findViewById(R.id.custom_key_board), "123456");
        assertEquals("请再次输入支付密码", toast());
        keys(pwd.findViewById(R.id.custom_key_board), "123456");
        waitUntil(pwd::isFinishing);
        assertEquals(123456L, wallet.get("payeePasswd"));

        Activity balance = Robolectric.setupActivity(PIBalanceActivity.class);
        waitUntil(() -> "100.00".equals(text(balance, R.id.tv_person_money)));
        click(balance, R.id.tv_my_balance);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你还没有绑定提现方式，请先绑定提现方式"));
        click(balance, R.id.ll_zhifubao_bundle);
        Activity alipay = next();
        click(alipay, R.id.tv_submit);
        assertEquals("姓名不能为空", toast());
        type(alipay, R.id.et_person_name, "张三");
        type(alipay, R.id.et_person_card, "zhangsan@alipay.test");
        click(alipay, R.id.tv_submit);
        waitUntil(alipay::isFinishing);
        assertEquals("zhangsan@alipay.test", wallet.get("payeeAccount"));

        Activity bound = Robolectric.setupActivity(PIBalanceActivity.class);
        waitUntil(() -> "已设置".equals(text(bound, R.id.tv_bundle_status)));
        click(bound, R.id.tv_my_balance);
        Activity withdraw = next();
        waitUntil(() -> "可用余额100.00元".equals(text(withdraw, R.id.tv_money)));
        click(withdraw, R.id.bt_submit);
        assertEquals("提现金额不能为空", toast());
        type(withdraw, R.id.et_email, "0");
        click(withdraw, R.id.bt_submit);
        assertEquals("提现金额不能小于0", toast());
        type(withdraw, R.id.et_email, "30");
        click(withdraw, R.id.bt_submit);
        View keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.custom_key_board);
        keys(keyboard, "111111");
        waitUntil(() -> "支付密码错误".equals(toast()));
        keys(keyboard, "123456");
        assertTrue(opened() instanceof PIWithdrawSuccessActivity);
        assertEquals(70.0, wallet.get("walletAmount"));
        assertEquals(-30.0, backend.store.where("walletRecords", "recordDescribe", "提现到支付宝").get(0).get("amount"));
    }

    @Test
    public void recordsShowAndFilterByType() {
        backend.store.insert("walletRecords", obj("uid", company.id, "amount", -20.0, "recordDescribe", "提现到支付宝",
                "recordTime", 1764640800000L));
        Activity balance = Robolectric.setupActivity(PIBalanceActivity.class);
        click(balance, R.id.tv_balance_detail);
        Activity detail = next();
        waitUntil(() -> find(detail, "-20.00元") != null && find(detail, "+100.00元") != null);
        click(detail, R.id.cv_type);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> find(popup.getContentView(), "收入") != null);
        tap(find(popup.getContentView(), "收入"));
        waitUntil(() -> find(detail, "-20.00元") == null);
        assertEquals("收入明细", text(detail, R.id.cv_type));
        assertNotNull(find(detail, "+100.00元"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        wallet.put("payeePasswd", 123456L);
        synchronized (backend.store) {
            backend.store.smsCodes.remove(company.phone);
        }
        Activity pwd = passwordScreen(1);
        waitUntil(() -> (int) ReflectionHelpers.getField(pwd, "index") == 2);
        String code;
        synchronized (backend.store) {
            code = backend.store.smsCodes.get(company.phone);
        }
        View keyboard = pwd.findViewById(R.id.custom_key_board);
        keys(keyboard, code.equals("111111") ? "222222" : "111111");
        waitUntil(() -> "验证码有误".equals(toast()));
        keys(keyboard, "删除删除删除删除删除删除");
        keys(keyboard, code);
        waitUntil(() -> "请输入新的支付密码".equals(text(pwd, R.id.tv_code)));
        keys(keyboard, "654321");
        keys(keyboard, "654321");
        waitUntil(pwd::isFinishing);
        assertEquals(654321L, wallet.get("payeePasswd"));
        assertNull(wallet.get("smsChecked"));
    }

    @Test
    public void refusedPasswordIsReportedAndEnteredAgain() {
        wallet.put("payeePasswd", 123456L);
        Activity pwd = passwordScreen(0);
        View keyboard = pwd.findViewById(R.id.custom_key_board);
        keys(keyboard, "654321");
        keys(keyboard, "654321");
        waitUntil(() -> "设置支付密码失败".equals(toast()));
        keys(keyboard, "654321");
        assertEquals("请再次输入支付密码", toast());
        assertEquals(123456L, wallet.get("payeePasswd"));
    }

    private static Activity passwordScreen(int type) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PIAlipayPwdActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(PIAlipayPwdActivity.class, intent).setup().get();
    }

    /** Presses the keys of the app's number keyboard (a digit each, or 删除). */
    private static void keys(View keyboard, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.startsWith("删除", i) ? "删除" : keys.substring(i, i + 1);
            tap(find(keyboard, key));
            i += key.length() - 1;
        }
    }
}
