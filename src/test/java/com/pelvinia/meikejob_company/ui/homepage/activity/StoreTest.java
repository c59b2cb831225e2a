/*
 * Drives store management from the supervisor home screen under Robolectric against a local
 * backend. The tests cover adding a promoter by phone, a store's promoters and awards, removing a
 * promoter, editing the sign range and point, adjusting the schedule, searching, and moving a rest
 * day. The store opens in two days and closes on day 20, a 19-day period that sets several
 * expected numbers, such as 19 plans and 1900 at the fixture's daily pay of 100. Most tests reach
 * the store detail through the home screen's third tab, the path detail() wraps, and read backend
 * rows back under the store's lock.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AddAwardActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AddPromotersActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.AwardListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.CStoreDetailActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.CStoreSearchActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.EditStoreMessageActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.SetSignPointActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.adjustschedule.CAdjustScheduleActivity;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.util.ClipboardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.ui.homepage.activity.Supervision.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StoreTest {
    private Backend backend;
    private Store.Account person;
    private Map<String, Object> store;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        // day(2) to day(20) inclusive is 19 days, which gives 19 plans, 全周期(19), and 19 × 100 =
        // 1900.
        store = Supervision.store(backend, Supervision.company(backend), "万达店", 2, 20);
        Supervision.locate(Supervision.LAT, Supervision.LON);
    }

    @After
    public void down() {
        Supervision.down();
    }

    @Test
    public void storeListAddsPromoterFoundByPhone() {
        Activity home = launch(CSignInActivity.class);
        // The third tab lists the company's stores.
        home.findViewById(R.id.rb_third).performClick();
        waitUntil(() -> texts(home).contains("万达店"));
        // The store opens in two days and has no promoter yet, so its row asks for one.
        assertTrue(texts(home).toString(), texts(home).contains("距开店还有2天，请尽快添加促销员"));
        click(home.findViewById(R.id.arv_store_list), "添加促销员");
        Activity add = next();
        assertTrue(add.toString(), add instanceof AddPromotersActivity);
        // it asks for its QR code (which names the store) and for the share token, which has no view of its own
        waitUntil(() -> texts(add).contains("万达店") && ReflectionHelpers.getField(add, "dyNamicTokenData") != null);

        ((EditText) add.findViewById(R.id.et_promoter)).setText("123");
        // A three-digit number gets the format message at once, with no waiting.
        click(add.getWindow().getDecorView(), "搜索");
        assertTrue(texts(add).contains("请输入正确的手机号码！"));
        ((EditText) add.findViewById(R.id.et_promoter)).setText("13800000000");
        click(add.getWindow().getDecorView(), "搜索");
        // A well-formed number with no account gives the not-registered message.
        waitUntil(() -> texts(add).contains("该手机号还未注册为兼职用户"));

        ((EditText) add.findViewById(R.id.et_promoter)).setText(person.phone);
        click(add.getWindow().getDecorView(), "搜索");
        waitUntil(() -> texts(add).contains(person.name));
        click(add.getWindow().getDecorView(), "添加");
        waitUntil(() -> texts(add).contains("已添加"));
        click(add.getWindow().getDecorView(), "分享口令给促销员");
        assertTrue(AppDriver.find(Supervision.dialog(), "【万达店项目】邀请您加入门店【万达店】") != null);
        // The copied share text must end in a #MK digits token followed by the join instruction.
        assertTrue(String.valueOf(ClipboardUtils.getText()).matches(".*#MK\\d+#打开APP即可加入"));
        synchronized (backend.store) {
            Map<String, Object> row = backend.store.where("storePromoters", "psId", store.get("id")).get(0);
            assertEquals(person.id, ((Number) row.get("consumerId")).longValue());
            // Status stays 0 because no acceptance is recorded here, unlike Supervision.promoter,
            // which sets 1.
            assertEquals(0, ((Number) row.get("status")).intValue());
            // The add call made one plan per day of the 19-day period.
            assertEquals(19, backend.store.where("jobPlans", "consumerId", person.id).size());
        }
    }

    /**
     * An accepted promoter shows pay of 1900; a 50 award dated by the picker must raise it to 1950
     * in a reopened award list.
     */
    @Test
    public void storeDetailListsPromotersWithTheirAwards() {
        Supervision.promoter(backend, store, person);
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_third).performClick();
        waitUntil(() -> texts(home).contains("万达店"));
        click(home.findViewById(R.id.arv_store_list), "万达店");
        Activity detail = next();
        assertTrue(detail instanceof CStoreDetailActivity);
        waitUntil(() -> texts(detail).contains("已接受"));
        assertTrue(texts(detail).contains("1900"));

        // Tapping the name on the first pager page opens the promoter's award list.
        click(detail.findViewById(R.id.viewPager), person.name);
        Activity awards = next();
        assertTrue(awards instanceof AwardListActivity);
        waitUntil(() -> texts(awards).contains("1900"));
        click(awards.getWindow().getDecorView(), "+ 添加奖罚金");
        Activity add = next();
        assertTrue(add instanceof AddAwardActivity);
        ((EditText) add.findViewById(R.id.et_money)).setText("50");
        ((EditText) add.findViewById(R.id.et_remark)).setText("陈列整齐");
        // Passes 1200 ms through AppDriver.pass before checking that save is still disabled
        // without a date.
        AppDriver.pass(1200);
        assertFalse("no date yet", add.findViewById(R.id.tv_save).isEnabled());
        add.findViewById(R.id.tv_date).performClick();
        waitUntil(() -> Supervision.popup() != null);
        // Confirming without scrolling must give day(2), the store's start date.
        Supervision.popup().findViewById(R.id.confirm_button).performClick();
        assertEquals(Supervision.day(2), ((TextView) add.findViewById(R.id.tv_date)).getText().toString());
        waitUntil(() -> add.findViewById(R.id.tv_save).isEnabled());
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> add.isFinishing() && "保存并添加奖罚金信息成功".equals(Supervision.toast()));
        // A newly opened award list must show the new total, the +50 entry and its remark.
        click(detail.findViewById(R.id.viewPager), person.name);
        Activity again = next();
        waitUntil(() -> texts(again).contains("1950") && texts(again).contains("+50"));
        assertTrue(texts(again).contains("陈列整齐"));
    }

    /**
     * Removing the accepted promoter must delete the store-promoter row and every plan of the
     * person.
     */
    @Test
    public void promoterIsRemovedFromTheStore() {
        Supervision.promoter(backend, store, person);
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_third).performClick();
        waitUntil(() -> texts(home).contains("万达店"));
        click(home.findViewById(R.id.arv_store_list), "万达店");
        Activity detail = next();
        waitUntil(() -> texts(detail).contains("已接受"));
        detail.findViewById(R.id.iv_delete).performClick();
        click(Supervision.dialog(), "确认");
        waitUntil(() -> "删除成功".equals(Supervision.toast()));
        synchronized (backend.store) {
            // Both tables are queried by the person's id, so any leftover row fails the check.
            assertTrue(backend.store.where("storePromoters", "consumerId", person.id).isEmpty());
            assertTrue(backend.store.where("jobPlans", "consumerId", person.id).isEmpty());
        }
    }

    /**
     * Opens the store detail from the store tab and returns the next started activity, without
     * checking its type.
     */
    private Activity detail() {
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_third).performClick();
        waitUntil(() -> texts(home).contains("万达店"));
        click(home.findViewById(R.id.arv_store_list), "万达店");
        return next();
    }

    /**
     * Page 1 shows the fixture's 09:00-18:00 times and 500 m range. The range is changed to 800,
     * then the sign point is corrected to the device's new position.
     */
    @Test
    public void storeInfoEditsRangeAndCorrectsThePoint() {
        Activity detail = detail();
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitUntil(() -> texts(detail).contains("09:00-18:00"));
        assertTrue(texts(detail).contains("500m"));
        detail.findViewById(R.id.tv_sign_range).performClick();
        Activity edit = next();
        assertTrue(edit instanceof EditStoreMessageActivity);
        ((EditText) edit.findViewById(R.id.et_sign_range)).setText("800");
        click(edit.getWindow().getDecorView(), "保存");
        // Waits for the editor to finish with its toast before the detail screen is used again.
        waitUntil(() -> edit.isFinishing() && "卖场信息更新成功".equals(Supervision.toast()));

        // A position other than the store's, so the correction has a new point to send.
        Supervision.locate(31.2400, 121.4800);
        detail.findViewById(R.id.tv_location_revise).performClick();
        Activity point = next();
        assertTrue(point instanceof SetSignPointActivity);
        waitUntil(() -> texts(point).contains("[位置]"));
        click(point.getWindow().getDecorView(), "提交申请");
        waitUntil(() -> point.isFinishing() && "提交校正申请成功！".equals(Supervision.toast()));
        synchronized (backend.store) {
            // Reads the fixture's own row map and expects the server's edits on it: range 800 as a
            // long, latitude from the new position, and the address unchanged.
            assertEquals(800L, store.get("range"));
            assertEquals(31.24, store.get("latitude"));
            assertEquals("上海市黄浦区南京东路1号", store.get("address"));
        }
    }

    /**
     * Reports wrong information with a 300 m range; a one-character reason keeps submit off, and a
     * six-character one turns it on.
     */
    @Test
    public void scheduleAdjustsAttendanceInfo() {
        Activity detail = detail();
        click(detail.getWindow().getDecorView(), "档期调整");
        Activity adjust = next();
        assertTrue(adjust instanceof CAdjustScheduleActivity);
        // Job type A over the 19-day period.
        waitUntil(() -> texts(adjust).contains("全周期(19)"));
        adjust.findViewById(R.id.rb_msg_error).performClick();
        ((EditText) adjust.findViewById(R.id.et_work_range_value)).setText("300");
        ((EditText) adjust.findViewById(R.id.et_reson)).setText("短");
        // Passes 1500 ms before checking that submit is still off.
        AppDriver.pass(1500);
        assertFalse("reason under 5 characters", adjust.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) adjust.findViewById(R.id.et_reson)).setText("卖场面积较小");
        waitUntil(() -> adjust.findViewById(R.id.tv_submit).isEnabled());
        adjust.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> adjust.isFinishing() && "考勤信息修改成功".equals(Supervision.toast()));
        synchronized (backend.store) {
            // The new range lands on the store row and the reason in the first schedule-change
            // row.
            assertEquals(300L, store.get("range"));
            assertEquals("卖场面积较小", backend.store.table("scheduleChanges").get(0).get("reason"));
        }
    }

    /**
     * With no history, an unknown name shows the not-found text, and 万达 finds the fixture store
     * with the status 未入场.
     */
    @Test
    public void searchFindsStoresByName() {
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_third).performClick();
        waitUntil(() -> texts(home).contains("万达店"));
        click(home.getWindow().getDecorView(), "搜索");
        Activity search = next();
        assertTrue(search instanceof CStoreSearchActivity);
        assertTrue(texts(search).contains("暂无历史记录"));
        ((EditText) search.findViewById(R.id.edt_search_job)).setText("家乐福");
        search.findViewById(R.id.imgv_search_job_icon).performClick();
        // The not-found message is one text with a line break.
        waitUntil(() -> texts(search).contains("找不到相应的卖场\n请重新输入"));
        ((EditText) search.findViewById(R.id.edt_search_job)).setText("万达");
        search.findViewById(R.id.imgv_search_job_icon).performClick();
        waitUntil(() -> texts(search).contains("万达店"));
        assertTrue(texts(search).contains("未入场"));
    }

    /**
     * Job type D with a rest day on day(5) gives 做五休二(18), which is 19 days less one. Moving the
     * rest day to day(8) must leave 18 plans that include day(5) but not day(8).
     */
    @Test
    public void restDayChangeMovesThePromotersPlan() {
        // Set before promoter(), whose add call makes the plans, so the plans follow this job type
        // and rest day.
        synchronized (backend.store) {
            store.put("jobType", "D");
            store.put("playDateList", new ArrayList<>(Collections.singletonList(Supervision.day(5))));
        }
        Supervision.promoter(backend, store, person);
        Activity detail = detail();
        click(detail.getWindow().getDecorView(), "档期调整");
        Activity adjust = next();
        waitUntil(() -> texts(adjust).contains("做五休二(18)"));
        adjust.findViewById(R.id.rb_change_rest).performClick();
        // The hint shows the current rest day.
        assertEquals(Supervision.day(5), ((TextView) adjust.findViewById(R.id.tv_change_rest_date_value)).getHint().toString());
        adjust.findViewById(R.id.tv_change_rest_date_value).performClick();
        View calendar = Supervision.dialog();
        // Lets the calendar lay out before its cells are searched.
        AppDriver.idle();
        // Taps every shown cell with the day of month eight days ahead, since a calendar may show
        // that number more than once; the field must still read day(8).
        for (View cell : Supervision.all(calendar, String.valueOf(LocalDate.now().plusDays(8).getDayOfMonth()))) {
            cell.performClick();
        }
        TextView over = calendar.findViewById(com.pelvinia.meikejob_common.R.id.tv_select_multi_over);
        assertEquals("选择完毕", over.getText().toString());
        // Closing the multi-select calendar writes the chosen date into the field.
        over.performClick();
        assertEquals(Supervision.day(8), ((TextView) adjust.findViewById(R.id.tv_change_rest_date_value)).getText().toString());
        ((EditText) adjust.findViewById(R.id.et_reson)).setText("促销员家中有事");
        waitUntil(() -> adjust.findViewById(R.id.tv_submit).isEnabled());
        adjust.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> adjust.isFinishing() && "变更调休成功".equals(Supervision.toast()));
        synchronized (backend.store) {
            List<Object> dates = new ArrayList<>();
            for (Map<String, Object> plan : backend.store.where("jobPlans", "consumerId", person.id)) {
                dates.add(plan.get("date"));
            }
            assertTrue(dates.contains(Supervision.day(5)));
            assertFalse(dates.contains(Supervision.day(8)));
            assertEquals(18, dates.size());
        }
    }
}
