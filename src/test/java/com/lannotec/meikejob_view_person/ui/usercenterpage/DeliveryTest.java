/*
 * Tests the person's application screens in the user center. applied seeds a company, an approved
 * job and a person whose resume and application go through the API; delivery reads that
 * application's stored row. The tests then move the row through statuses, by API as the company or
 * by writing the row, and check the hired, settled and all lists, the record and evaluation
 * screens, and the followed-jobs list, including a load-more that fails and is retried.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;
import android.widget.RatingBar;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.attention.activity.PMyAttentionActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.deliver.PDeliverRecordActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.activity.PConsumerEvaluateActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.PDeliveryTraceActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The person's applications by status, their record, the evaluation of the company, followed jobs. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest extends CentreBase {
    /**
     * Accounts created by applied: company posts the job and person applies for it.
     */
    private Store.Account company, person;
    private long jobId;

    /** A company's job (approved by the operators) that a person with a resume applied to. */
    private void applied() {
        company = Accounts.company(backend);
        api().addJob("超市饮料促销", "1", 150, 1, "2026-12-20,2026-12-21", "09:00-18:00", 310000, 310100, 310101, "人民大道200号",
                LAT, LON, 5, "介绍饮料", 0, 0, "2027-12-31", "张经理", "13900000000", "日结", "", 0).toBlocking().first();
        synchronized (backend.store) {
            Map<String, Object> job = backend.store.where("jobs", "companyUserId", company.id).get(0);
            // statusType 5 is written straight onto the stored job row under the store's lock; the
            // application below must then succeed.
            job.put("statusType", 5);
            jobId = ((Number) job.get("id")).longValue();
        }
        person = Accounts.person(backend);
        api().postModifyResume("王明", "2000-01-01", 1, 1, 175, 0, 0, 0, 0, "上海大学", "市场营销", person.phone, "", "wm@example.com",
                "认真负责", "").toBlocking().first();
        // Status 0 is the API's success answer for the application.
        assertEquals(0, api().postAddDeliveryRecord(jobId).toBlocking().first().getStatus());
    }

    private Map<String, Object> delivery() {
        synchronized (backend.store) {
            // Returns the stored row itself; the settled test writes deliveryStatus into it
            // directly.
            return backend.store.where("deliveries", "jobsId", jobId).get(0);
        }
    }

    @Test
    public void applicationShowsAsAppliedAndCanBeCancelled() {
        applied();
        Activity trace = open(mine(), R.id.tv_apply);
        assertTrue(trace instanceof PDeliveryTraceActivity);
        shows(trace, "超市饮料促销");
        tap(trace, "取消报名");
        dialog("确认");
        AppDriver.waitUntil(() -> {
            synchronized (backend.store) {
                return backend.store.where("deliveries", "jobsId", jobId).isEmpty();
            }
        });
        // The list must refresh after the server removed the row, not just keep its old contents.
        AppDriver.waitUntil(() -> !AppDriver.texts(trace).contains("超市饮料促销"));
    }

    @Test
    public void settledApplicationShowsItsRecordAndTheCompanyIsEvaluated() {
        applied();
        Accounts.login(backend, company);
        // Status 2, sent as the company, moves the application to hired.
        api().postUpdateEmploystatus("", String.valueOf(delivery().get("id")), 2).toBlocking().first();
        Accounts.login(backend, person);
        Activity hired = open(mine(), R.id.tv_hire);
        // "已录用" is also a tab's title: the row proves the hired list has come
        shows(hired, "超市饮料促销");
        shows(hired, "已录用");
        hired.finish();
        // Writing deliveryStatus 3 onto the stored row moves the application to the settled list,
        // where it waits for evaluation.
        delivery().put("deliveryStatus", 3);
        Activity settled = open(mine(), R.id.tv_close);
        shows(settled, "超市饮料促销");
        shows(settled, "待评价");
        settled.finish();
        Activity trace = open(mine(), R.id.tv_all);
        tap(trace, "超市饮料促销");
        Activity record = await();
        assertTrue(record instanceof PDeliverRecordActivity);
        shows(record, "已结算");
        shows(record, "恭喜您已被录用，请等待企业联系您！");

        Activity evaluate = open(record, R.id.bt_evaluate);
        assertTrue(evaluate instanceof PConsumerEvaluateActivity);
        // Submitting with no text and no ratings is refused.
        click(evaluate, R.id.bt_submit_evaluate);
        toast("评价内容不能为空");
        ((RatingBar) evaluate.findViewById(R.id.rb_job_environment)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_conform_descrition)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rb_salary_efficiency)).setRating(3);
        type(evaluate, R.id.et_evaluate_content, "结算及时");
        click(evaluate, R.id.bt_submit_evaluate);
        toast("提交评论成功！");
        synchronized (backend.store) {
            Map<String, Object> e = backend.store.where("consumerEvaluates", "companyUserId", company.id).get(0);
            assertEquals("结算及时", e.get("evaluateContent"));
            // workSynthesize must come out as 4; the ratings 4, 5 and 3 average to 4.
            assertEquals(4, ((Number) e.get("workSynthesize")).doubleValue(), 0.01);
        }
    }

    @Test
    public void followedJobIsListedAndUnfollowed() {
        applied();
        api().postAddJobsAttention(jobId).toBlocking().first();
        Activity attention = open(mine(), R.id.tv_my_collect);
        assertTrue(attention instanceof PMyAttentionActivity);
        shows(attention, "超市饮料促销");
        tap(attention, "取消收藏");
        AppDriver.waitUntil(() -> !AppDriver.texts(attention).contains("超市饮料促销"));
        synchronized (backend.store) {
            // No attention row may remain for the person.
            assertFalse(backend.store.where("jobAttentions", "consumerId", person.id).iterator().hasNext());
        }
    }

    @Test
    public void followedJobsLoadTheSamePageAgainAfterAFailedLoadMore() {
        applied();
        api().postAddJobsAttention(jobId).toBlocking().first();
        Activity attention = open(mine(), R.id.tv_my_collect);
        shows(attention, "超市饮料促销");
        // The load-more listener is read out of the XRecyclerView held by the app_recyclerview
        // view so it can be fired directly.
        XRecyclerView.LoadingListener more = ReflectionHelpers.getField(ReflectionHelpers.getField(
                attention.findViewById(R.id.app_recyclerview), "xRecyclerView"), "loadingListener");
        String list = "v1/consumerAttentionJobs/findMyConsumerAttentionJobsList";
        System.setProperty("api.base.url", "http://127.0.0.1:1/"); // nothing listens there
        // This load-more fails to connect; AppDriver.pass gives it time to fail before the address
        // is restored.
        more.onLoadMore();
        AppDriver.pass(1000);
        System.setProperty("api.base.url", backend.url());
        int asked = backend.calls(list).size();
        more.onLoadMore();
        AppDriver.waitUntil(() -> backend.calls(list).size() > asked);
        // The retry asks for page "1", the page the failed call asked for, so a failed load-more
        // must not move the page counter on.
        assertEquals("1", backend.calls(list).get(asked).params.get("page"));
    }
}
