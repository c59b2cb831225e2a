/*
 * Drives the company's salary-payment screens under Robolectric against an in-process backend.
 * Setup creates a person, a company, a device location, a job paying 100.0 whose two work days are
 * the two days before the current one, and a delivery of the person with status 2. payrolls opens
 * the payroll list on one tab and waits until that tab's list has been filled twice; settle goes
 * from the pending tab to PayRollActivity with every row selected. The tests then pay by Alipay,
 * by wallet, or cancel, and check the rows of payrolls, payOrders, companyWallets and
 * walletRecords in the store. PaidTask replaces the Alipay SDK's payment only in the test that
 * names it.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayOnlineActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayOrderActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PaySuccessActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.ui.homepage.activity.Supervision.click;
import static com.pelvinia.meikejob_company.ui.homepage.activity.Supervision.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class PayTest {
    private Backend backend;
    private Store.Account person;
    private Store.Account company;
    /**
     * Kept so the wallet test can read the deliveryStatus that payment writes back into this same
     * row.
     */
    private Map<String, Object> delivery;
    /**
     * Set by settle, so the Alipay-app test can stop the list screen along with the screens opened
     * above it.
     */
    private Activity list;

    /** The Alipay app of a test: the user pays every order. */
    @Implements(PayTask.class)
    public static class PaidTask {
        /**
         * payV2 copies out_trade_no from the order string into a success answer (resultStatus
         * 9000) with a fixed trade_no, which the order screen later shows as 支付交易号：2026121722001.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Matcher m = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
            // If the order string has no out_trade_no, m.group(1) throws IllegalStateException
            // because the find result is not checked.
            m.find();
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + m.group(1) + "\",\"trade_no\":\"2026121722001\"}}");
            return result;
        }
    }

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        company = Supervision.company(backend);
        Supervision.locate(Supervision.LAT, Supervision.LON);
        synchronized (backend.store) {
            // A salary of 100.0 over the two listed work days is what the pending tab shows as
            // ￥200.0 and what each payment path moves.
            Map<String, Object> job = backend.store.insert("jobs", obj("companyUserId", company.id, "title", "周末促销员", "salary", 100.0,
                    "workDay", Supervision.day(-2) + "," + Supervision.day(-1)));
            delivery = backend.store.insert("deliveries", obj("jobsId", job.get("id"), "consumerId", person.id, "deliveryStatus", 2));
        }
    }

    @After
    public void down() {
        Supervision.down();
    }

    /**
     * The payroll list on the tab, once both first-page answers of the tab's list (asked as the tab
     * is created and as it resumes) have filled it.
     */
    private static Activity payrolls(int tab) {
        ActivityController<PayRollListActivity> screen = Robolectric.buildActivity(PayRollListActivity.class);
        AtomicReference<AtomicInteger> filled = new AtomicReference<>();
        // The callback has to be registered before setup(), because the tab fragments create their
        // views during setup; it matches the created fragment against the adapter's item for the
        // requested tab.
        screen.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f == ((FragmentPagerAdapter) ((ViewPager) screen.get().findViewById(R.id.vp_salary_viewPager)).getAdapter()).getItem(tab)) {
                    filled.set(Supervision.fills(v.findViewById(R.id.apv_salary_list)));
                }
            }
        }, false);
        Activity list = screen.setup().get();
        ((ViewPager) list.findViewById(R.id.vp_salary_viewPager)).setCurrentItem(tab, false);
        // The tab's list is asked for twice, as the fragment is created and as it resumes, so
        // waiting for only one answer could leave the second one still arriving and changing the
        // rows.
        waitUntil(() -> filled.get() != null && filled.get().get() == 2);
        return list;
    }

    /** The pending tab's hired people, all selected and taken to settling. */
    private Activity settle() {
        list = payrolls(1);
        waitUntil(() -> texts(list).contains("周末促销员"));
        assertTrue(texts(list).contains("待结算（1）"));
        assertTrue(texts(list).contains("￥200.0"));
        ((CheckBox) list.findViewById(R.id.cb_check_all)).setChecked(true);
        click(list.getWindow().getDecorView(), "结算（1）");
        Activity pay = next();
        assertTrue(pay instanceof PayRollActivity);
        waitUntil(() -> texts(pay).contains("200.0"));
        return pay;
    }

    @Test
    public void settlingAfterComingBackAsksForAChoiceAgain() {
        Activity list = payrolls(1);
        waitUntil(() -> texts(list).contains("周末促销员"));
        // This test selects through the pending fragment's group checkbox rather than select-all,
        // and keeps the fragment's view to search after coming back.
        View pending = ((FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.vp_salary_viewPager)).getAdapter()).getItem(1).getView();
        ((CheckBox) pending.findViewById(R.id.cb_check_group)).setChecked(true);
        click(pending, "结算（1）");
        Activity pay = next();
        assertTrue(pay instanceof PayRollActivity);
        // back from settling without paying: the pending tab loads its list again as the screen resumes
        AtomicInteger filled = Supervision.fills(pending.findViewById(R.id.apv_salary_list));
        // Pause, finish and resume are called by hand in this order to play the user pressing back
        // from the settling screen while the list stays underneath.
        android.app.Instrumentation device = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        device.callActivityOnPause(list);
        pay.finish();
        device.callActivityOnResume(list);
        // The list reloads once as it resumes, and that reload clears the selection, so the button
        // reads 结算（0）.
        waitUntil(() -> filled.get() == 1);
        click(pending, "结算（0）");
        assertEquals("请先选择结算项", Supervision.toast());
        // With nothing selected, the settle button only toasts and starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Sums every walletRecords amount booked for that uid; with no rows the sum is 0.
     */
    private double wallet(long uid) {
        double sum = 0;
        synchronized (backend.store) {
            for (Map<String, Object> r : backend.store.where("walletRecords", "uid", uid)) {
                sum += ((Number) r.get("amount")).doubleValue();
            }
        }
        return sum;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilCancelled() {
        Activity pay = settle();
        assertTrue(texts(pay).contains("支付宝"));
        tap(pay.getWindow().getDecorView(), "去支付");
        // Without PaidTask the Alipay call does not report success, so the settling screen toasts
        // 支付失败 and opens PayOnlineActivity instead of the result screen.
        waitUntil(() -> "支付失败".equals(Supervision.toast()));
        Activity online = Supervision.opened();
        assertTrue(online instanceof PayOnlineActivity);
        waitUntil(() -> texts(online).contains("确认支付￥200.0"));
        assertTrue(texts(online).contains("周末促销员"));
        // Counting toasts lets the wait below tell this screen's 支付失败 apart from the identical
        // toast already shown.
        int toasts = ShadowToast.shownToastCount();
        tap(online.getWindow().getDecorView(), "确认支付￥200.0");
        // this screen's own 支付失败 (the latest toast is already the settling screen's), and the payment query it sends has reached the server before the order is cancelled
        waitUntil(() -> "支付失败".equals(Supervision.toast()) && ShadowToast.shownToastCount() > toasts
                && backend.calls("v3/payroll/findPaymentRcByPayrollIds").size() == 2);
        synchronized (backend.store) {
            // While the order is open the payroll has status 2; cancelling from the back arrow
            // sets it to 1 and the pay order to 5.
            assertEquals(2, backend.store.table("payrolls").get(0).get("status"));
        }
        Supervision.tap(online.findViewById(R.id.iv_salary_back));
        // The back arrow asks for confirmation first; the order is cancelled only after 确认.
        click(Supervision.dialog(), "确认");
        Activity list = Supervision.opened();
        assertTrue(list instanceof PayRollListActivity);
        synchronized (backend.store) {
            assertEquals(1, backend.store.table("payrolls").get(0).get("status"));
            assertEquals(5, backend.store.table("payOrders").get(0).get("status"));
        }
    }

    @Test
    public void walletPaysOnceItsBalanceCoversTheOrder() {
        Activity pay = settle();
        // Tapping the 支付宝 row opens a dialog for choosing the payment method, and 零钱 selects the
        // wallet.
        tap(pay.getWindow().getDecorView(), "支付宝");
        click(Supervision.dialog(), "零钱");
        tap(pay.getWindow().getDecorView(), "去支付");
        Activity online = Supervision.opened();
        // With no companyWallets row yet the wallet cannot cover the order, so the app moves to
        // PayOnlineActivity.
        assertTrue("the wallet holds nothing yet", online instanceof PayOnlineActivity);
        waitUntil(() -> texts(online).contains("零钱"));
        synchronized (backend.store) {
            backend.store.insert("companyWallets", obj("userId", company.id, "walletAmount", 500.0));
        }
        click(online.getWindow().getDecorView(), "零钱");
        tap(online.getWindow().getDecorView(), "确认支付￥200.0");
        waitUntil(() -> {
            synchronized (backend.store) {
                // The wallet drops from 500.0 to 300 once the order of 200.0 is paid, since 500 −
                // 200 = 300.
                return ((Number) backend.store.table("companyWallets").get(0).get("walletAmount")).doubleValue() == 300;
            }
        });
        // The person's wallet records add up to the whole 200.0.
        assertEquals(200, wallet(person.id), 0);
        synchronized (backend.store) {
            assertEquals(5, backend.store.table("payrolls").get(0).get("status"));
            // The delivery row's status becomes 3 once the payroll is paid.
            assertEquals(3L, ((Number) delivery.get("deliveryStatus")).longValue());
        }
        assertTrue(Supervision.opened() instanceof PaySuccessActivity);
    }

    @Test
    public void walletThatCoversTheOrderPaysFromTheSettlingScreen() {
        // Funding the wallet before settling lets the settling screen pay at once and go straight
        // to the result screen, skipping PayOnlineActivity.
        synchronized (backend.store) {
            backend.store.insert("companyWallets", obj("userId", company.id, "walletAmount", 500.0));
        }
        Activity pay = settle();
        tap(pay.getWindow().getDecorView(), "支付宝");
        click(Supervision.dialog(), "零钱");
        tap(pay.getWindow().getDecorView(), "去支付");
        Activity success = Supervision.opened();
        assertTrue(success instanceof PaySuccessActivity);
        waitUntil(() -> texts(success).contains("支付成功"));
    }

    @Test
    public void orderPaidInTheAlipayAppShowsItsResultWhenTheAppComesBack() {
        Activity pay = settle();
        tap(pay.getWindow().getDecorView(), "去支付");
        waitUntil(() -> "支付失败".equals(Supervision.toast()));
        Activity online = Supervision.opened();
        assertTrue(online instanceof PayOnlineActivity);
        waitUntil(() -> texts(online).contains("确认支付￥200.0"));
        // meanwhile the user paid in the Alipay app, and Alipay told the server
        String paymentRc;
        synchronized (backend.store) {
            // paymentRc is the payment number of the first pay order; the server callback below
            // marks that order paid, as it would be after paying in the Alipay app.
            paymentRc = (String) backend.store.table("payOrders").get(0).get("paymentRc");
        }
        ApiFactory.INSTANCE.getApiService().postPaymentFinshCallBack(paymentRc, "2026121722002").toBlocking().first();
        android.app.Instrumentation device = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Stopping all three screens and starting the payment screen again plays the app coming
        // back to the front; the payment screen checks the order as it starts and opens the result
        // screen.
        for (Activity a : new Activity[]{list, pay, online}) {
            device.callActivityOnStop(a);
        }
        device.callActivityOnStart(online);
        assertTrue(Supervision.opened() instanceof PaySuccessActivity);
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Alipay SDK package, which the PaidTask
     * shadow needs in order to apply to PayTask.
     */
    @Test
    @Config(shadows = PaidTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void paidOrderShowsItsResultOrderAndSettledList() {
        Activity pay = settle();
        tap(pay.getWindow().getDecorView(), "去支付");
        // the app tells the server the Alipay result as it opens the result screen, whose status query must find the order paid
        waitUntil(() -> {
            synchronized (backend.store) {
                // Exactly one pay order has status 3 once the app has reported the Alipay result
                // to the server.
                return backend.store.where("payOrders", "status", 3).size() == 1;
            }
        });
        Activity success = Supervision.opened();
        assertTrue(success instanceof PaySuccessActivity);
        waitUntil(() -> texts(success).contains("支付成功"));
        click(success.getWindow().getDecorView(), "查看订单");
        Activity order = Supervision.opened();
        assertTrue(order instanceof PayOrderActivity);
        waitUntil(() -> texts(order).contains("周末促销员"));
        assertTrue(texts(order).contains("支付宝"));
        assertTrue(texts(order).contains("支付交易号：2026121722001"));
        assertEquals(200, wallet(person.id), 0);

        // Tab 2 lists settled payrolls; deleting one there sets deleted on the payroll row rather
        // than removing it.
        Activity list = payrolls(2);
        waitUntil(() -> texts(list).contains("删除记录"));
        click(list.getWindow().getDecorView(), "删除记录");
        click(Supervision.dialog(), "确认");
        waitUntil(() -> "删除记录成功".equals(Supervision.toast()));
        synchronized (backend.store) {
            assertEquals(true, backend.store.table("payrolls").get(0).get("deleted"));
        }
    }

    @Test
    public void allListCancelsAnUnpaidOrder() {
        Activity list = launch(PayRollListActivity.class);
        waitUntil(() -> texts(list).contains("周末促销员"));
        Object id;
        synchronized (backend.store) {
            // The payroll row exists once the list has loaded; its id goes into the payment
            // request below.
            id = backend.store.table("payrolls").get(0).get("id");
        }
        // Posts a payroll for 180 instead of 200 with a remark; status 0 is the answer the test
        // expects back, and the all tab then shows the order as 待支付 with the changed total.
        assertEquals(0, ApiFactory.INSTANCE.getApiService().postPaymentPayroll("[{\"payrollId\":" + id + ",\"realWages\":180,\"remark\":\"迟到一次\"}]", 2)
                .toBlocking().first().getStatus());
        Activity all = payrolls(0);
        waitUntil(() -> texts(all).contains("待支付"));
        assertTrue(texts(all).contains("共1人录用 合计:￥"));
        assertTrue(texts(all).contains("180.0"));
        click(all.getWindow().getDecorView(), "取消支付");
        click(Supervision.dialog(), "确认");
        waitUntil(() -> "取消支付成功".equals(Supervision.toast()));
        // Once the cancel has gone through, the row offers 立即结算 again, and that leads back to the
        // settling screen.
        waitUntil(() -> texts(all).contains("立即结算"));
        click(all.getWindow().getDecorView(), "立即结算");
        assertTrue(AppDriver.next() instanceof PayRollActivity);
    }

    @Test
    public void homeEntriesOpenSupervisionAndPayForTheirRoles() {
        // The company home screen is opened through the router, the way the app itself does, and
        // each entry is tapped on that one screen.
        RouterManager.goCompanyHome(RuntimeEnvironment.getApplication());
        Activity home = AppDriver.next();
        Supervision.tap(home.findViewById(R.id.company_supervisor));
        assertTrue(Supervision.opened() instanceof CSignInActivity);
        Supervision.tap(home.findViewById(R.id.company_salary));
        assertTrue(Supervision.opened() instanceof PayRollListActivity);
    }
}
