/*
 * Opens one released job from the home list through openJob, then checks the detail screen's
 * actions against the store. The actions covered are following and unfollowing, the share dialog,
 * a consultation answered by the company, a report, the route to the job's address and the
 * poster's page. For a company the poster's page lists evaluations and recruiting jobs; for a
 * campus ambassador it shows the ambassador. Some steps log in as the company between screen
 * actions, so the order of calls matters: the company's calls must come before openJob registers
 * the person, or after logging in again.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.commonpage.routemap.PBusRouteActivity;
import com.lannotec.meikejob_view_person.ui.commonpage.routemap.PBusRouteListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.PCompanyDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.activity.PAmbassadorDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.PConsultListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.PJobReportActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job detail opened from the home list: follow, consult, report, the way there, the company. */
public class JobDetailTest extends JobsBase {

    @Test
    public void showsTheJobAndFollowsAndUnfollowsIt() {
        Activity detail = openJob("超市促销员");
        assertTrue(detail instanceof PJobDetailActivity);
        shows(detail, "超市促销员");
        // Gender 0 and a headcount of 3, as release passes them, produce 男女不限 and 3人.
        shows(detail, "男女不限 | 3人 | 身高不限");
        click(detail, R.id.iv_collect);
        toast("收藏职位成功");
        assertEquals(1, backend.store.table("jobAttentions").size());
        click(detail, R.id.iv_collect);
        toast("取消收藏成功");
        // The second tap on the same icon removes the attention row that the first tap added.
        assertEquals(0, backend.store.table("jobAttentions").size());
        click(detail, R.id.iv_share_job);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length > 0);
    }

    @Test
    public void consultationIsAskedThenListedWithTheCompanysReply() {
        Activity detail = openJob("超市促销员");
        shows(detail, "超市促销员");
        click(detail, R.id.bt_consult);
        Dialog ask = dialog("咨询");
        // The first submit is sent empty and must be refused with a toast before any message is
        // stored.
        tap(ask.getWindow().getDecorView(), "提交");
        toast("请填写咨询内容。");
        ((EditText) ask.findViewById(R.id.et_content)).setText("需要培训吗？");
        tap(ask.getWindow().getDecorView(), "提交");
        toast("您的咨询信息已提交成功！");
        text(detail, R.id.tv_consult, "工作咨询(1人)");

        Map<String, Object> question = backend.store.table("jobsMessages").get(0);
        // The reply must come from the company, so the company logs in again before answering the
        // stored question by its id.
        Accounts.login(backend, company);
        check(api().PostSaveComJobsMessage(((Number) question.get("id")).longValue(), "上岗前有培训"));
        Activity list = open(detail, R.id.tv_see_more);
        assertTrue(list instanceof PConsultListActivity);
        shows(list, "需要培训吗？");
        shows(list, "上岗前有培训");
    }

    @Test
    public void reportNeedsItsContent() {
        Activity detail = openJob("超市促销员");
        Activity report = open(detail, R.id.tv_report_job);
        assertTrue(report instanceof PJobReportActivity);
        // The empty submit is expected to be refused before the content is typed.
        click(report, R.id.bt_submit_report);
        toast("请填写您要投诉的内容。");
        type(report, R.id.et_report_content, "收取押金");
        click(report, R.id.bt_submit_report);
        toast("投诉职位成功，我们将尽快处理！");
        assertEquals("收取押金", backend.store.table("reports").get(0).get("content"));
    }

    @Test
    public void addressShowsTheWayFromHere() {
        Activity detail = openJob("超市促销员");
        // The distance runs from the set-up's fix at 31.19, 121.43 to the job's coordinates:
        // release puts it at 31.2 + 310104 % 100 × 0.01 = 31.24 latitude and 121.44 longitude.
        text(detail, R.id.tv_job_address, "超市促销员门店(5.6km)");
        Activity route = open(detail, R.id.tv_job_address);
        assertTrue(route instanceof PBusRouteActivity);
        shows(route, "上海市徐汇区漕溪北路1号");
        shows(route, "超市促销员门店");
        shows(route, "1小时18分钟 | 5.6公里 | 步行5.6公里");
        Activity list = open(route, com.pelvinia.meikejob_common.R.id.tv_base_title_right);
        assertTrue(list instanceof PBusRouteListActivity);
        shows(list, "1小时18分钟 | 5.6公里 | 步行5.6公里");
    }

    @Test
    public void posterOpensTheCompanyWithItsJobsAndComments() {
        // Still logged in as the set-up's company, which fills in its own profile before openJob
        // registers a person.
        check(api().postCompleteCompanyUserInfo("", "好味超市", 310000, SHANGHAI, XUHUI, "漕溪北路1号", "连锁超市", "王经理", "13800000000", "店长"));
        Activity detail = openJob("超市促销员");
        // Sent as the person openJob registered, evaluating the company that posted the job.
        check(api().postSaveConsumerEvaluate(company.id, 5, 5, 4, 4.5, "结算及时"));
        Activity page = open(detail, R.id.rl_poster_detail);
        assertTrue(page instanceof PCompanyDetailActivity);
        tap(page, "评价");
        shows(page, "结算及时");
        tap(page, "在招岗位");
        rows(page, R.id.rv_recruit_list, 1);
        text(page, R.id.tv_company_introduce, "连锁超市");
    }

    @Test
    public void jobOfACampusAmbassadorShowsTheAmbassadorAndTheirContact() {
        // Ties the ambassador to the posting company, so that the company's job shows the
        // ambassador as its poster.
        backend.store.insert("campusAmbassadors", obj("companyUserId", company.id, "ambaName", "王同学", "ambaAge", 21, "ambaSex", 1,
                "ambaMajor", "市场营销", "schoolName", "复旦大学"));
        Activity detail = openJob("校园地推");
        text(detail, R.id.bt_reply, "查看联系方式");
        click(detail, R.id.bt_reply);
        dialog("拨打电话");
        // Waits for the recommend log that the contact dialog is expected to add, since it is
        // written asynchronously.
        AppDriver.waitUntil(() -> backend.store.table("recommendLogs").size() == 1);
        Activity ambassador = open(detail, R.id.rl_poster_detail);
        assertTrue(ambassador instanceof PAmbassadorDetailActivity);
        shows(ambassador, "王同学");
        shows(ambassador, "校园地推");
    }
}
