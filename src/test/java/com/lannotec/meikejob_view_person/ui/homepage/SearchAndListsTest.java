/*
 * Drives the home tab's search and two job lists against the test backend: jobs are released
 * first, a person logs in, then each screen is opened from home and its visible texts are checked.
 * The search test runs an empty search, a keyword search, and a repeat through the hot-word list
 * the keyword search leaves behind. The list test checks ordering by distance and by pay.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.nerandfat.PFatSalaryListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.nerandfat.PNearbyListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.PSearchJobActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.PSearchListActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search from the home tab, the hot words it leaves, and the nearby and high-pay lists. */
public class SearchAndListsTest extends JobsBase {

    @Test
    public void searchListsMatchingJobsAndItsWordBecomesHot() {
        release("超市促销员", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        release("地铁派单", 2, SHANGHAI, PUDONG, 90, "日结", 0);
        Accounts.person(backend);
        Activity home = home();
        Activity search = open(home, R.id.tv_search_job);
        assertTrue(search instanceof PSearchJobActivity);
        ((EditText) search.findViewById(R.id.edt_search_job)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("您还没有输入要搜索的内容哦");
        type(search, R.id.edt_search_job, "促销");
        ((EditText) search.findViewById(R.id.edt_search_job)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = await();
        assertTrue(results instanceof PSearchListActivity);
        shows(results, "超市促销员");
        // "促销" occurs only in the first title, so the second job must be filtered out.
        assertFalse(AppDriver.texts(results).contains("地铁派单"));

        Activity again = open(home, R.id.tv_search_job);
        // The reopened search screen offers the earlier keyword, and tapping it in the hot list
        // searches again without typing.
        shows(again, "促销");
        tap(again.findViewById(R.id.hot_search), "促销");
        shows(await(), "超市促销员");
    }

    @Test
    public void nearbyListsTheClosestFirstAndHighPayTheBestPaidFirst() {
        release("浦东派单", 2, SHANGHAI, PUDONG, 200, "日结", 0);
        release("徐汇促销", 1, SHANGHAI, XUHUI, 100, "日结", 0);
        release("徐汇发单", 2, SHANGHAI, XUHUI, 150, "周结", 0);
        Accounts.person(backend);
        Activity home = home();
        Activity nearby = open(home, R.id.tv_near_job);
        assertTrue(nearby instanceof PNearbyListActivity);
        shows(nearby, "浦东派单");
        List<String> texts = AppDriver.texts(nearby);
        // The device position resolves to Xuhui, so the Xuhui job must come before the Pudong one
        // even though Pudong was released first.
        assertTrue(texts.indexOf("徐汇促销") < texts.indexOf("浦东派单"));

        Activity pay = open(home, R.id.tv_high_salary);
        assertTrue(pay instanceof PFatSalaryListActivity);
        shows(pay, "徐汇促销");
        texts = AppDriver.texts(pay);
        // Ordered by the fifth release argument, highest first: 200 before 150 before 100.
        assertTrue(texts.indexOf("浦东派单") < texts.indexOf("徐汇发单") && texts.indexOf("徐汇发单") < texts.indexOf("徐汇促销"));
    }
}
