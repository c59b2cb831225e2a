/*
 * Drives the supervisor home screen of the company app and the screens it opens, under
 * Robolectric, against a local backend started fresh for each test. Setup gives a person account,
 * a company with supervisor and payroll roles, and one store 万达店 open from two days ago to
 * tomorrow, with the device standing at the store's point. Tests seed backend rows, tap through
 * tabs, menus and dialogs, and wait on screen text, toasts or counted list refills. They then
 * check what the app showed or wrote. Each direct use of backend.store holds its lock.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.activity.CPSignInDetailsActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CActivitiesActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSelfCheckActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInDetailsActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CStartSelfCheckActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.trace.CSuperviseTraceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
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
public class SignTest {
    /**
     * Set in up() for each test; store is the project-store row the fixture inserted, read for its
     * id, sid and pid.
     */
    private Backend backend;
    private Store.Account person;
    private Map<String, Object> store;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        // Open from day(-2) to day(1), four days including today; the sales test expects exactly
        // these four dates.
        store = Supervision.store(backend, Supervision.company(backend), "万达店", -2, 1);
        // The device is inside the store's 500 m range, since this is the store's own point.
        Supervision.locate(Supervision.LAT, Supervision.LON);
    }

    @After
    public void down() {
        // Clears the location setting and the kept toast and stops the backend, so neither carries
        // into the next test.
        Supervision.down();
    }

    /** A clock record the promoter made today at the time (the promoter side's clock in). */
    private void clocked(int type, int hour, int minute) {
        // Today at hour:minute in the default zone, as epoch milliseconds, so clocked(1, 9, 30)
        // records 09:30 today.
        long at = LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        synchronized (backend.store) {
            // Inserts one record per plan of the person dated today; nothing is written if no such
            // plan exists.
            for (Map<String, Object> plan : backend.store.where("jobPlans", "consumerId", person.id)) {
                if (Supervision.day(0).equals(plan.get("date"))) {
                    backend.store.insert("clockRecords", obj("psId", store.get("id"), "consumerId", person.id, "jobPlanId", plan.get("id"),
                            "type", type, "clockDateTime", at, "latitude", Supervision.LAT, "longitude", Supervision.LON,
                            "address", "南京东路1号", "picurl", "", "remark", "到岗"));
                }
            }
        }
    }

    /**
     * By default only absent promoters are listed; ticking late/early shows the person clocked at
     * 09:30, after the store's 09:00 start, with no off-duty time.
     */
    @Test
    public void attendanceListsPromotersByStatusWithTheirRecords() {
        Supervision.promoter(backend, store, person);
        clocked(1, 9, 30);
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_second).performClick();
        // the tab asks for its records twice: as it checks 旷工 on opening, and once its project list is in
        AtomicInteger filled = Supervision.fills(home.findViewById(R.id.arv_sales_sign));
        waitUntil(() -> filled.get() == 2 && texts(home).contains("总人数1人，考勤人数1人"));
        assertFalse("absent only by default", texts(home).contains(person.name));
        // checking 迟到早退 unchecks 旷工: each of the two asks for the records again
        ((CheckBox) home.findViewById(R.id.checkbox_late_early)).setChecked(true);
        // Waiting for the fourth fill as well as the name means the last answer has filled the
        // list before it is checked.
        waitUntil(() -> filled.get() == 4 && texts(home).contains(person.name));
        assertTrue(texts(home).contains("上班打卡时间：09:30"));
        assertTrue(texts(home).contains("迟到"));
        assertTrue(texts(home).contains("下班打卡时间：--"));
        // With no off-duty record this cell only toasts; the on-duty cell opens the record's
        // detail.
        click(home.findViewById(R.id.arv_sales_sign), "下班打卡时间：--");
        assertEquals("当天没有他的下班打卡记录", Supervision.toast());
        click(home.findViewById(R.id.arv_sales_sign), "上班打卡时间：09:30");
        Activity detail = next();
        assertTrue(detail instanceof CPSignInDetailsActivity);
        waitUntil(() -> texts(detail).contains("签到卖场： 万达店"));
        assertTrue(texts(detail).contains("项目： 万达店项目"));
        assertTrue(texts(detail).contains("备注： 到岗"));
    }

    /**
     * The year wheel is scrolled but the picker is dismissed without confirming, so the next
     * request's queryDate must still equal the date shown on the checkbox.
     */
    @Test
    public void attendanceDateScrolledButNotPickedKeepsTheShownDate() {
        Supervision.promoter(backend, store, person);
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_second).performClick();
        AtomicInteger filled = Supervision.fills(home.findViewById(R.id.arv_sales_sign));
        waitUntil(() -> filled.get() == 2);
        CheckBox date = home.findViewById(R.id.cb_project_date);
        date.setChecked(true);
        Dialog picker = ShadowDialog.getLatestDialog();
        wheel(picker.getWindow().getDecorView()).setCurrentItem(0); // the year wheel, to last year
        picker.dismiss();
        ((CheckBox) home.findViewById(R.id.checkbox_late_early)).setChecked(true);
        // The late/early change brings two more fills; the last recorded call is the one compared.
        waitUntil(() -> filled.get() == 4);
        List<Backend.Call> asked = backend.calls("v2/supms/supervisor/findPromoterPunchTheClockRecordList");
        assertEquals(date.getText().toString(), asked.get(asked.size() - 1).params.get("queryDate"));
    }

    /**
     * Depth-first search that returns the first MyWheelView in the tree, the view itself if it is
     * one, or null; a non-group view ends the loop at once through the instanceof test.
     */
    private static MyWheelView wheel(View v) {
        if (v instanceof MyWheelView) {
            return (MyWheelView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MyWheelView w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * With the four store days and one report for yesterday, the sales tab must list, in order:
     * not entered, reported, not entered, and no report needed for tomorrow.
     */
    @Test
    public void salesShowWhichWorkDaysWereReported() {
        Supervision.promoter(backend, store, person);
        synchronized (backend.store) {
            backend.store.insert("salesReports", obj("psId", store.get("id"), "consumerId", person.id, "workDate", Supervision.day(-1)));
        }
        Activity home = launch(CSignInActivity.class);
        home.findViewById(R.id.rb_fourth).performClick();
        waitUntil(() -> texts(home).contains(Supervision.day(1)));
        // Slices the screen texts from the first date to the 不需报 label, giving four date and
        // status pairs.
        assertEquals("[" + Supervision.day(-2) + ", 未录入, " + Supervision.day(-1) + ", 已提报, " + Supervision.day(0) + ", 未录入, "
                + Supervision.day(1) + ", 不需报]", texts(home).subList(texts(home).indexOf(Supervision.day(-2)), texts(home).indexOf("不需报") + 1).toString());
    }

    @Test
    public void traceShowsTheSupervisorsRecordsOfADay() {
        // Seeds a supervisor clock-in at the store's sid through the app's own API, blocking for
        // the answer; home then offers 签离.
        ApiFactory.INSTANCE.getApiService().postSupervisorPunchTheClock(((Number) store.get("sid")).intValue(), Supervision.LAT,
                Supervision.LON, "", "巡店开始", "南京东路1号", 1).toBlocking().first();
        Activity home = launch(CSignInActivity.class);
        waitUntil(() -> texts(home).contains("签离"));
        home.findViewById(R.id.iv_base_share).performClick();
        Supervision.pick(Supervision.popup(), 0);
        Activity trace = next();
        assertTrue(trace instanceof CSuperviseTraceActivity);
        waitUntil(() -> texts(trace).contains("万达店"));
        // Taps the text two entries after the store name on the trace screen, which opens that
        // record's detail.
        click(trace.getWindow().getDecorView(), texts(trace).get(texts(trace).indexOf("万达店") + 2));
        Activity detail = next();
        assertTrue(detail instanceof CSignInDetailsActivity);
        waitUntil(() -> texts(detail).contains("签到卖场： 万达店"));
        assertTrue(texts(detail).contains("备注： 巡店开始"));
    }

    /**
     * Seeds one feedback box for the store's project. Menu row 1 opens the photos screen, where
     * the store is picked and a camera photo is uploaded.
     */
    @Test
    public void activityPhotosShowTheProjectsBoxesAndTakeUploads() throws Exception {
        synchronized (backend.store) {
            backend.store.insert("feedbackBoxes", obj("pid", store.get("pid"), "boxName", "门头照"));
        }
        Activity home = launch(CSignInActivity.class);
        waitUntil(() -> texts(home).contains("签到"));
        home.findViewById(R.id.iv_base_share).performClick();
        Supervision.pick(Supervision.popup(), 1);
        Activity photos = next();
        assertTrue(photos instanceof CActivitiesActivity);
        ((CheckBox) photos.findViewById(R.id.cb_store_name)).setChecked(true);
        // The store popup's rows come from the server, so the wait is for the row, not just the
        // popup.
        waitUntil(() -> Supervision.popup() != null && AppDriver.find(Supervision.popup(), "万达店") != null);
        click(Supervision.popup(), "万达店");
        waitUntil(() -> texts(photos).contains("门头照"));
        assertTrue(texts(photos).contains("万达店项目"));
        assertTrue(texts(photos).contains(Supervision.day(0)));

        photos.findViewById(R.id.iv_feedback_photo).performClick();
        // Supervision.photo writes a 320×200 JPEG where the camera intent asks and passes the
        // results back through the selector.
        Supervision.dialog().findViewById(PhotoDialogUtils.getPhotoTakeViewId()).performClick();
        Supervision.photo(photos);
        waitUntil(() -> "上传活动照片成功".equals(Supervision.toast()));
        synchronized (backend.store) {
            Map<String, Object> photo = backend.store.table("feedbackPhotos").get(0);
            assertEquals(Supervision.day(0), photo.get("date"));
            assertTrue(String.valueOf(photo.get("photoUrl")).endsWith(".jpg"));
        }
    }

    @Test
    public void supervisorSignsInWithASitePhoto() throws Exception {
        Activity home = launch(CSignInActivity.class);
        waitUntil(() -> texts(home).contains("签到"));
        // The shown address is the last field of the location setting made by Supervision.locate.
        assertTrue(texts(home).contains("位置： 上海市黄浦区南京东路1号"));
        Supervision.tap(home.findViewById(R.id.rl_supervise_sign));
        View dialog = Supervision.dialog();
        assertTrue(dialog.isShown());
        assertFalse("no photo yet", dialog.findViewById(R.id.bt_center).isEnabled());
        dialog.findViewById(R.id.iv_add_image).performClick();
        Supervision.photo(home);
        waitUntil(() -> dialog.findViewById(R.id.bt_center).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("早班巡店");
        click(dialog, "确定打卡");
        // Success arrives in a newer dialog, so the latest dialog is looked up on each poll.
        waitUntil(() -> AppDriver.find(Supervision.dialog(), "恭喜你，签到成功！") != null);
        synchronized (backend.store) {
            Map<String, Object> clock = backend.store.table("supervisorClocks").get(0);
            assertEquals("早班巡店", clock.get("remark"));
            assertTrue(String.valueOf(clock.get("picurl")).contains("/company/checkon/"));
        }
        waitUntil(() -> texts(home).contains("签离"));
    }

    /**
     * 31.26, 121.50 is about 4 km from the store's 31.2304, 121.4737, far outside its 500 m range,
     * so the button offers relocating.
     */
    @Test
    public void outOfRangeAsksToLocateAgain() {
        Supervision.locate(31.26, 121.50);
        Activity home = launch(CSignInActivity.class);
        waitUntil(() -> texts(home).contains("重新定位") && texts(home).contains("不在签到范围内"));
        Supervision.tap(home.findViewById(R.id.rl_supervise_sign));
        waitUntil(() -> "重新定位成功！".equals(Supervision.toast()));
    }
    /**
     * A seven-digit number is rejected by toast. The person's phone then runs the check, and its
     * result screen and message row are checked.
     */
    @Test
    public void selfCheckFindsThePromotersStore() {
        Supervision.promoter(backend, store, person);
        Activity home = launch(CSignInActivity.class);
        waitUntil(() -> texts(home).contains("签到"));
        home.findViewById(com.pelvinia.meikejob_common.R.id.iv_base_title_right).performClick();
        Activity check = next();
        assertTrue(check instanceof CSelfCheckActivity);
        ((EditText) check.findViewById(R.id.et_mobile)).setText("1380013");
        check.findViewById(R.id.btn_start_check).performClick();
        assertEquals("请输入正确的手机号", Supervision.toast());
        ((EditText) check.findViewById(R.id.et_mobile)).setText(person.phone);
        check.findViewById(R.id.btn_start_check).performClick();
        Activity run = next();
        assertTrue(run instanceof CStartSelfCheckActivity);
        waitUntil(() -> texts(run).contains("检查结果"));
        assertTrue(texts(run).containsAll(Arrays.asList("发现1个问题", "未完善", "已注册", person.phone, "职位相关", "无问题")));
        synchronized (backend.store) {
            Map<String, Object> report = backend.store.table("foxMessages").get(0);
            assertEquals(person.phone, report.get("mobile"));
            // psid is kept as text, so the numeric id is compared as a string.
            assertEquals(String.valueOf(store.get("id")), report.get("psid"));
        }
    }
}
