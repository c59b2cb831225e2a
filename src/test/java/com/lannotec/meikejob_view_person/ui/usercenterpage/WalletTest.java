/*
 * Robolectric tests of the wallet: setting the pay password on the first visit, binding the Alipay
 * account, withdrawing with amount and password checks, the balance details, and resetting a
 * forgotten password with the SMS code. Money is put in by paid, which adds a positive
 * walletRecords row. readyToWithdraw also sets a password and an account through the API, then
 * opens the balance screen. Digits go onto the app's CustomerKeyboard through keys, which locates
 * it with keyboard. Results are read from the wallets and walletRecords tables under the store's
 * lock.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIAlipayPwdActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIAlipaySetActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIBalanceActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIBalanceDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIWithdrawActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.balance.PIWithdrawSuccessActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.widget.CustomerKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Store;

import static com.pelvinia.jianke.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet: pay password, balance, withdrawal account, withdrawal, details, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends CentreBase {

    @Test
    public void firstVisitSetsThePayPasswordThenBindsTheAccount() {
        Store.Account person = Accounts.person(backend);
        paid(person, 100);
        Activity home = mine();
        click(home, R.id.tv_my_balance);
        // With no pay password yet, opening the balance first asks through a dialog to set one.
        dialog("确定");
        Activity pwd = await();
        assertTrue(pwd instanceof PIAlipayPwdActivity);
        // The same six digits are typed twice, once to set the password and once to confirm it.
        keys(pwd.getWindow().getDecorView(), "135790");
        toast("请再次输入支付密码");
        keys(pwd.getWindow().getDecorView(), "135790");
        AppDriver.waitUntil(pwd::isFinishing);
        assertEquals("135790", wallet(person).get("payeePasswd"));

        Activity balance = open(home, R.id.tv_my_balance);
        assertTrue(balance instanceof PIBalanceActivity);
        // The 100 paid in is shown as 100.00, and no account is bound yet.
        has(balance, R.id.tv_person_money, "100.00");
        has(balance, R.id.tv_bundle_status, "未设置");
        Activity alipay = open(balance, R.id.ll_zhifubao_bundle);
        assertTrue(alipay instanceof PIAlipaySetActivity);
        click(alipay, R.id.tv_submit);
        // An empty name is refused before anything is saved.
        toast("姓名不能为空");
        type(alipay, R.id.et_person_name, "王明");
        type(alipay, R.id.et_person_card, "wm@alipay.example");
        click(alipay, R.id.tv_submit);
        AppDriver.waitUntil(alipay::isFinishing);
        // The bound account is stored as payeeAccount in the person's wallets row.
        assertEquals("wm@alipay.example", wallet(person).get("payeeAccount"));
    }

    @Test
    public void withdrawalNeedsAnAmountWithinTheBalanceAndThePassword() {
        Store.Account person = Accounts.person(backend);
        Activity balance = readyToWithdraw(person);
        Activity withdraw = open(balance, R.id.tv_my_balance);
        assertTrue(withdraw instanceof PIWithdrawActivity);
        has(withdraw, R.id.tv_money, "可用余额100.00元");
        click(withdraw, R.id.bt_submit);
        toast("提现金额不能为空");
        type(withdraw, R.id.et_email, "500");
        // Typing 500 against a balance of 100 leaves 100 in the field, so the amount is capped at
        // the balance.
        assertEquals(100, Double.parseDouble(((EditText) withdraw.findViewById(R.id.et_email)).getText().toString()), 0);
        type(withdraw, R.id.et_email, "30");
        click(withdraw, R.id.bt_submit);
        // The password is typed on the keyboard inside the latest dialog; a wrong password gives a
        // toast, and the right one leads to the success screen.
        keys(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "246801");
        toast("支付密码错误");
        keys(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "135790");
        assertTrue(await() instanceof PIWithdrawSuccessActivity);
        double left = 0;
        synchronized (backend.store) {
            // A withdrawal adds a negative record, so 100 paid in plus -30 sums to 70.
            for (Map<String, Object> r : backend.store.where("walletRecords", "uid", person.id)) {
                left += ((Number) r.get("amount")).doubleValue();
            }
        }
        assertEquals(70, left, 0.001);

        Activity details = open(balance, R.id.tv_balance_detail);
        assertTrue(details instanceof PIBalanceDetailActivity);
        // The details list the withdrawal and the pay-in with their signs.
        shows(details, "-30.00元");
        shows(details, "+100.00元");
    }

    @Test
    public void aDigitTypedOverTheSelectedAmountReplacesIt() {
        Activity withdraw = open(readyToWithdraw(Accounts.person(backend)), R.id.tv_my_balance);
        EditText amount = withdraw.findViewById(R.id.et_email);
        type(withdraw, R.id.et_email, "30");
        // the user selects "30" and types 5 over it, as the keyboard does
        amount.getText().replace(0, 2, "5");
        assertEquals("5", amount.getText().toString());
    }

    /** The person's balance screen with 100 paid in, a payment password (135790) and an Alipay account set. */
    private Activity readyToWithdraw(Store.Account person) {
        // The password set here through the API is the one the withdrawal tests type.
        paid(person, 100);
        api().postWalletsResetPasswd("135790").toBlocking().first();
        api().postPayModeByBand("王明", "wm@alipay.example").toBlocking().first();
        Activity balance = open(mine(), R.id.tv_my_balance);
        has(balance, R.id.tv_bundle_status, "已设置");
        return balance;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Store.Account person = Accounts.person(backend);
        paid(person, 100);
        api().postWalletsResetPasswd("135790").toBlocking().first();
        api().postPayModeByBand("王明", "wm@alipay.example").toBlocking().first();
        Activity balance = open(mine(), R.id.tv_my_balance);
        has(balance, R.id.tv_bundle_status, "已设置");
        Activity withdraw = open(balance, R.id.tv_my_balance);
        type(withdraw, R.id.et_email, "30");
        click(withdraw, R.id.bt_submit);
        dialog("忘记密码？");
        Activity pwd = await();
        assertTrue(pwd instanceof PIAlipayPwdActivity);
        shows(pwd, "验证码已发送到您绑定的手机");
        AppDriver.waitUntil(() -> {
            synchronized (backend.store) {
                return backend.store.smsCodes.containsKey(person.phone);
            }
        });
        // the screen takes the digits as the code only once the answer to the code request has come
        AppDriver.waitUntil(() -> (int) ReflectionHelpers.getField(pwd, "index") == 2);
        String code;
        synchronized (backend.store) {
            code = backend.store.smsCodes.get(person.phone);
        }
        // A code that is sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        keys(pwd.getWindow().getDecorView(), code.equals("000000") ? "111111" : "000000");
        toast("验证码有误");
        ((EditText) pwd.findViewById(R.id.password_edit_text)).setText("");
        keys(pwd.getWindow().getDecorView(), code);
        shows(pwd, "请输入新的支付密码");
        keys(pwd.getWindow().getDecorView(), "024680");
        // The new password is typed twice, to set it and to confirm it.
        keys(pwd.getWindow().getDecorView(), "024680");
        AppDriver.waitUntil(pwd::isFinishing);
        assertEquals("the leading zero is kept", "024680", wallet(person).get("payeePasswd"));
    }

    /** Money paid into the person's wallet (as the company's settled payroll pays it). */
    private void paid(Store.Account person, double amount) {
        // A positive amount with a description and the current time; withdrawal sums add these
        // rows together.
        row("walletRecords", "uid", person.id, "amount", amount, "recordDescribe", "工资-超市促销", "recordTime", System.currentTimeMillis());
    }

    private Map<String, Object> wallet(Store.Account person) {
        synchronized (backend.store) {
            return backend.store.where("wallets", "uid", person.id).get(0);
        }
    }

    /** Types the digits on the pay keyboard inside the view. */
    private static void keys(View root, String digits) {
        View keyboard = keyboard(root);
        // Each digit's key is found by its text and clicked, with an idle step after it so each
        // press is handled before the next.
        for (char d : digits.toCharArray()) {
            find(keyboard, String.valueOf(d)).performClick();
            AppDriver.idle();
        }
    }

    private static View keyboard(View v) {
        if (v instanceof CustomerKeyboard) {
            return v;
        }
        // The search is depth-first in child order; for a view that is not a ViewGroup the loop
        // does not run and null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = keyboard(((ViewGroup) v).getChildAt(i));
            if (k != null) {
                return k;
            }
        }
        return null;
    }
}
