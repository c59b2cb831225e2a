/*
 * Builds a topic tree straight in the backend store over two released jobs and walks it in the
 * app: a top-level topic, two sub-topics under it, a multi-job list and a single-job page whose
 * height comes from its web content. The single job is then applied for, first blocked by an
 * incomplete profile and then accepted once the resume has been filled in through the API.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialJobListDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostListActivityOne;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostSingleJobDetailActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;

import org.junit.Test;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics the operator puts together from released jobs: the topic list, a topic's sub-topics, their jobs, applying from one. */
public class TopicTest extends JobsBase {

    @Test
    public void topicsLeadToTheirJobsAndOneJobIsApplied() {
        long a = release("圣诞促销", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        long b = release("圣诞派单", 2, SHANGHAI, PUDONG, 90, "日结", 0);
        // Subject 1 has no parentId and is the top topic; subjects 2 and 3 name it as their
        // parent.
        backend.store.insert("subjects", obj("subjectId", 1, "subjectTitle", "节日专题", "subjectHead", "节日兼职", "subjectType", 1, "cityId", SHANGHAI));
        // jobIds is a comma-separated list; the two ids here lead to a list screen with two rows.
        backend.store.insert("subjects", obj("subjectId", 2, "parentId", 1, "subjectTitle", "圣诞兼职合集", "subjectType", 2, "jobIds", a + "," + b,
                "contentHtml", backend.url() + "x.html"));
        // A single id leads to the single-job detail screen instead of a list.
        backend.store.insert("subjects", obj("subjectId", 3, "parentId", 1, "subjectTitle", "圣诞促销精选", "subjectType", 2, "jobIds", "" + a,
                "contentHtml", backend.url() + "y.html"));
        Accounts.person(backend);
        Activity home = home();
        Activity topics = open(home, R.id.tv_high_post);
        assertTrue(topics instanceof PostListActivity);
        shows(topics, "节日专题");
        tap(topics, "节日专题");
        Activity subTopics = await();
        assertTrue(subTopics instanceof PostListActivityOne);
        shows(subTopics, "圣诞兼职合集");
        tap(subTopics, "圣诞兼职合集");
        Activity jobs = await();
        assertTrue(jobs instanceof SpecialJobListDetailActivity);
        rows(jobs, R.id.arv_job_list, 2);

        tap(subTopics, "圣诞促销精选");
        Activity single = await();
        assertTrue(single instanceof PostSingleJobDetailActivity);
        MkWebView page = single.findViewById(R.id.mk_web_view);
        // The page's WebView is the first child of the container MkWebView returns.
        WebView view = (WebView) page.getWebView().getChildAt(0);
        ((PostSingleJobDetailActivity) shadowOf(view).getJavascriptInterface("App")).resize(300); // the page's height, through its bridge
        com.pelvinia.jianke.AppDriver.idle();
        // The height reported in dp is scaled by screen density: at density 2.0, 300 becomes 600
        // px.
        assertEquals((int) (300 * single.getResources().getDisplayMetrics().density), page.getLayoutParams().height);
        text(single, R.id.bt_reply, "立即报名");
        click(single, R.id.bt_reply);
        tap(dialog("确认报名").getWindow().getDecorView(), "确认报名");
        dialog("完善基本资料后即可报名");
        backend.store.insert("schools", obj("schoolName", "复旦大学", "schoolCode", "10246"));
        // Completes the resume through the API while the sheet is open; the school code must match
        // the school row inserted just above.
        check(api().postPrefectResume("韩梅梅", 2, "2001-05-01", 165, "10246"));
        tap(dialog("完善基本资料后即可报名").getWindow().getDecorView(), "提交并报名");
        // The sheet's own form is still empty, so submitting it asks for a name instead of
        // applying.
        toast("请填写您的姓名");
        View sheet = dialog("完善基本资料后即可报名").getWindow().getDecorView();
        sheet.findViewById(R.id.v_out_side).performClick();
        // With the resume now complete, applying again goes straight to success.
        click(single, R.id.bt_reply);
        tap(dialog("确认报名").getWindow().getDecorView(), "确认报名");
        toast("报名成功!");
        text(single, R.id.bt_reply, "查看联系方式");
        // Only job a was applied for, so the first delivery row must point at it.
        assertEquals(a, ((Number) backend.store.table("deliveries").get(0).get("jobsId")).longValue());
    }
}
