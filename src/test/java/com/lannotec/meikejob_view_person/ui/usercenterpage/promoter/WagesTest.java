package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.app.Activity;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.BankCardActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.BindBankCardActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.MySalaryActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.SalaryListActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.selfcheck.activity.PSelfCheckActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.selfcheck.activity.PStartSelfCheckActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wages with the company's bonus, the bank card they are paid to, and the sign-in self-check. */
@RunWith(RobolectricTestRunner.class)
public class WagesTest extends PromoterBase {

    @Test
    public void wagesCountTheWorkDaysAndTheBonus() {
        project();
        long psId = store("人民广场店", 0);
        accepted(psId);
        int dateId;
        synchronized (backend.store) {
            dateId = ((Number) backend.store.where("jobPlans", "psId", psId).get(0).get("id")).intValue();
        }
        Accounts.login(backend, company);
        assertEquals(0, api().postAddPromoterBonusFine(dateId, (int) psId, person.id, 50, 2, "销量第一").toBlocking().first().getStatus());
        Accounts.login(backend, person);

        Activity salary = open(mine(), R.id.tv_mysalary);
        assertTrue(salary instanceof MySalaryActivity);
        has(salary, R.id.tv_all_salary, "770.00");
        tap(salary, "查看工资单");
        Activity list = await();
        assertTrue(list instanceof SalaryListActivity);
        has(list, R.id.tv_should_pay, "770.00");
        holds(list, "奖金");
        holds(list, "+50.00");
    }

    @Test
    public void bankCardNeedsTheRealNameAndIsBoundWithTheSmsCode() {
        project();
        accepted(store("人民广场店", 0));
        Activity salary = open(mine(), R.id.tv_mysalary);
        Activity bank = open(salary, com.pelvinia.meikejob_common.R.id.tv_base_title_right);
        assertTrue(bank instanceof BankCardActivity);
        dialog("实名认证后才可查看银行卡");
        dialog("取消");
        AppDriver.waitUntil(bank::isFinishing);

        person.certification = 1;
        bank = open(salary, com.pelvinia.meikejob_common.R.id.tv_base_title_right);
        shows(bank, "暂未绑定银行卡");
        tap(bank, "立即绑定");
        Activity bind = await();
        assertTrue(bind instanceof BindBankCardActivity);
        type(bind, R.id.et_card_user_name, "王明");
        type(bind, R.id.et_card_num, "6222021234567890128");
        has(bind, R.id.tv_select_bank, "中国工商银行");
        click(bind, R.id.tv_select_city);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.pelvinia.meikejob_common.R.id.confirm_button).performClick();
        type(bind, R.id.et_phone_num, "1390000");
        click(bind, R.id.btn_next_step);
        toast("请输入正确的手机号");
        type(bind, R.id.et_phone_num, person.phone);
        click(bind, R.id.btn_next_step);
        Activity code = await();
        toast("短信验证码已发送成功");
        synchronized (backend.store) {
            type(code, R.id.et_input, backend.store.smsCodes.get(person.phone));
        }
        AppDriver.waitUntil(code::isFinishing);
        Map<String, Object> card;
        synchronized (backend.store) {
            card = backend.store.where("bankCards", "consumerId", person.id).get(0);
        }
        assertEquals("6222021234567890128", card.get("bankNo"));
        assertEquals("中国工商银行", card.get("bankName"));
    }

    @Test
    public void cardBoundFromTheEmptyPageShowsOnReturn() {
        project();
        accepted(store("人民广场店", 0));
        person.certification = 1;
        Activity salary = open(mine(), R.id.tv_mysalary);
        click(salary, com.pelvinia.meikejob_common.R.id.tv_base_title_right);
        ActivityController<BankCardActivity> bank = Robolectric.buildActivity(BankCardActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shows(bank.get(), "暂未绑定银行卡");
        tap(bank.get(), "立即绑定");
        bank.pause().stop();
        // bound on the bind screens (bankCardNeedsTheRealNameAndIsBoundWithTheSmsCode drives them)
        assertEquals(0, api().postSendVerifyCode(person.phone).toBlocking().first().getStatus());
        String code;
        synchronized (backend.store) {
            code = backend.store.smsCodes.get(person.phone);
        }
        assertEquals(0, api().postEditBank(code, 310100, 0, "中国工商银行", "6222021234567890128", "王明", person.phone).toBlocking().first().getStatus());
        bank.restart().start().resume();
        shows(bank.get(), "中国工商银行");
        shows(bank.get(), "王明");
    }

    @Test
    public void signInHelpRunsTheSelfCheck() {
        project();
        long psId = store("人民广场店", 0);
        accepted(psId);
        Activity sign = open(mine(), R.id.tv_signin);
        Activity help = open(sign, com.pelvinia.meikejob_common.R.id.tv_base_title_right);
        assertTrue(help instanceof PSelfCheckActivity);
        Activity check = open(help, R.id.btn_start_check);
        assertTrue(check instanceof PStartSelfCheckActivity);
        shows(check, "检查结果");
        synchronized (backend.store) {
            Map<String, Object> report = backend.store.where("foxMessages", "uid", person.id).get(0);
            assertEquals(String.valueOf(psId), report.get("psid"));
            assertEquals("1", report.get("isCoord"));
        }
    }
}
