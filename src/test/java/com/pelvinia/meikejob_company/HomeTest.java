/*
 * Checks the company home screen and the screens its entries open, using Robolectric and an
 * in-process backend seeded with one person and one company account. Each test opens the home
 * through the route the app takes after a company login. It then taps views by id and expects
 * next() to yield the screen the tap started, while opened() asserts that screen's type and waits
 * for a text on it. Role tests change the company's role set in the store and log in again before
 * reopening the home. The supervisor test feeds the results of the system permission prompt back
 * by hand through answer().
 */
package com.pelvinia.meikejob_company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.home.PersonHomeActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.InternStudentActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.CNoticeActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.CRecruitmentAssistantActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CHiringJobListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CompanyConsultActivity;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity.CJobListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static com.pelvinia.meikejob_company.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;
    private Store.Account person;
    private Store.Account company;

    /** The company home as the app opens it after a company logs in (its route) */
    private Activity home() {
        // RouterManager starts the home from the application context and returns nothing, so the
        // activity has to be taken from next().
        RouterManager.goCompanyHome(RuntimeEnvironment.getApplication());
        return next();
    }

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        person = Accounts.person(backend);
        company = Accounts.company(backend);
        Screens.started(backend);
    }

    @After
    public void down() {
        Screens.done();
    }

    private static <T extends Activity> T opened(Class<T> screen, String shown) {
        // Consumes the next started activity and checks its class. Unless shown is null, it then
        // waits for that text; passing null only checks the type.
        Activity a = next();
        assertTrue(screen.isInstance(a));
        waitUntil(() -> shown == null || texts(a).contains(shown));
        return screen.cast(a);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not found in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheHiringJobWithItsApplicantsAndQuestions() {
        Screens.applied(backend, person, Screens.job(backend, "超市促销", 5), "李同学");
        // The question's job is looked up again by title from the jobs table, so the application
        // and the question both belong to the job created on the line above.
        Screens.asked(backend, person, Screens.row(backend, "jobs", "title", "超市促销"), "李同学", "周末需要上班吗？");
        Activity home = home();
        waitUntil(() -> texts(home).contains("超市促销"));
        // The counters match the seed: one application in tv_sign_count, one question in
        // tv_consult_count, and tv_usering_count at 0.
        assertEquals("1", text(home, R.id.tv_sign_count));
        assertEquals("0", text(home, R.id.tv_usering_count));
        assertEquals("1", text(home, R.id.tv_consult_count));
        click(home.findViewById(R.id.ll_sign));
        opened(CDeliveryRecordActivity.class, "李同学");
        click(home.findViewById(R.id.ll_consult));
        opened(CompanyConsultActivity.class, "周末需要上班吗？");
        click(home.findViewById(R.id.company_recruitment_assistant));
        // The assistant screen must list the seeded application with the text "报名了该职位".
        opened(CRecruitmentAssistantActivity.class, "报名了该职位");
    }

    @Test
    public void anotherHiringJobIsChosen() {
        Screens.job(backend, "仓库理货", 5);
        Screens.job(backend, "超市促销", 5);
        Activity home = home();
        // Of the two jobs, the home must title itself with 超市促销, the one created last.
        waitUntil(() -> "超市促销".equals(text(home, R.id.tv_job_title)));
        click(home.findViewById(R.id.tv_job_title));
        CHiringJobListActivity jobs = opened(CHiringJobListActivity.class, "仓库理货");
        // Collections.frequency must count 超市促销 exactly once among the list's texts, so the
        // current job is listed but not duplicated.
        assertEquals(1, Collections.frequency(texts(jobs), "超市促销"));
        Screens.row(jobs.findViewById(R.id.notice_listview), "仓库理货");
        // The chosen row's result goes back to the home, which must then switch its title to 仓库理货.
        Screens.returnResult(jobs, home);
        waitUntil(() -> "仓库理货".equals(text(home, R.id.tv_job_title)));
    }

    @Test
    public void hiringJobListShowsAJobAddedAfterAnEmptyRefresh() {
        Screens.job(backend, "超市促销", 5);
        Activity home = home();
        waitUntil(() -> "超市促销".equals(text(home, R.id.tv_job_title)));
        click(home.findViewById(R.id.tv_job_title));
        CHiringJobListActivity jobs = opened(CHiringJobListActivity.class, null);
        // The refresh callback is called with a null layout. The test expects it to leave the list
        // empty, and the condition is that ll_empty exists, not that it is visible.
        jobs.onBGARefreshLayoutBeginRefreshing(null);
        waitUntil(() -> jobs.findViewById(R.id.ll_empty) != null);
        Screens.job(backend, "仓库理货", 5);
        // A job added after the empty state is picked up only when the empty view is tapped, which
        // must reload the list.
        click(jobs.findViewById(R.id.ll_empty));
        waitUntil(() -> texts(jobs).contains("仓库理货"));
    }

    @Test
    public void homeWithoutHiringJobLeadsToRelease() {
        Activity home = home();
        waitUntil(() -> texts(home).contains("还没有正在招聘的职位，去发布兼职"));
        click(home.findViewById(R.id.rl_go_post));
        opened(CompanyReleaseJobActivity.class, null);
        click(home.findViewById(R.id.release_part_time));
        opened(CompanyReleaseJobActivity.class, null);
        click(home.findViewById(R.id.company_new_message));
        opened(CNoticeActivity.class, null);
    }

    @Test
    public void entriesFollowTheCompanysRoles() {
        Activity home = home();
        // With the seeded roles, the intern entry is hidden and the supervisor and salary entries
        // only answer with a toast.
        assertFalse(home.findViewById(R.id.company_intern).isShown());
        click(home.findViewById(R.id.company_supervisor));
        assertEquals("无督导专区权限", Screens.toast());
        click(home.findViewById(R.id.company_salary));
        assertEquals("无薪资结算权限", Screens.toast());

        // Roles live on the store's account object. After role 1 is added, a new login and a fresh
        // home are needed before the intern entry can open InternStudentActivity.
        synchronized (backend.store) {
            company.role.add(1);
        }
        Accounts.login(backend, company);
        Activity again = home();
        click(again.findViewById(R.id.company_intern));
        opened(InternStudentActivity.class, "未查看");
    }

    @Test
    public void supervisorAreaOpensOnceLocationIsAllowed() {
        synchronized (backend.store) {
            company.role.add(2);
        }
        Accounts.login(backend, company);
        // Storage is granted and fine location denied up front, so opening a home with role 2
        // starts a location permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = home();
        // The prompt raised when the home opens is denied. Tapping the supervisor entry raises a
        // second prompt, and the sign-in screen opens only after that one is granted.
        answer(home, PackageManager.PERMISSION_DENIED);
        click(home.findViewById(R.id.company_supervisor));
        answer(home, PackageManager.PERMISSION_GRANTED);
        opened(CSignInActivity.class, null);
    }

    /** The user answers the system's location prompt that the screen opened. */
    private static void answer(Activity a, int result) {
        // Takes the prompt intent started for result on the activity. It also consumes the next
        // started activity on the application, so a later next() in the test does not return the
        // prompt.
        Intent prompt = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The grant is set in the shadow before the result is delivered, so any permission check
        // the screen makes while handling the answer already sees it.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The extras use the keys Android's permission request activity returns, so the activity
        // handles this result as a permission answer. idle() then runs the work it posts.
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        AppDriver.idle();
    }

    @Test
    public void messagesTabLeadsToConsultationsAndTheAssistant() {
        Screens.job(backend, "超市促销", 5);
        Activity home = home();
        // rb_third switches tabs, and the messages page's entries are then found on the same home
        // activity.
        click(home.findViewById(R.id.rb_third));
        click(home.findViewById(R.id.tv_work_ask));
        opened(CJobListActivity.class, "超市促销");
        click(home.findViewById(R.id.tv_recruit_helper));
        opened(CRecruitmentAssistantActivity.class, "招聘助手");
    }

    @Test
    public void jobsTabListsTheJobsByStatus() {
        // A job created with status 1 must show under "待审核" on the jobs tab.
        Screens.job(backend, "仓库理货", 1);
        Activity home = home();
        click(home.findViewById(R.id.rb_second));
        waitUntil(() -> texts(home).contains("仓库理货"));
        assertTrue(texts(home).contains("待审核"));
    }

    @Test
    public void mineTabShowsTheCompanyAndOpensItsCentre() {
        Activity home = home();
        // The mine tab is taken as the fourth child, index 3, of rg_tab, so this depends on the
        // tab order.
        click(((android.view.ViewGroup) home.findViewById(R.id.rg_tab)).getChildAt(3));
        waitUntil(() -> texts(home).contains(company.name));
        assertTrue(texts(home).contains("未认证"));
        click(home.findViewById(R.id.tv_my_set));
        // The settings screen is identified only by its simple class name.
        assertEquals("CPSettingActivity", next().getClass().getSimpleName());
        click(home.findViewById(R.id.rl_gold));
        waitUntil(() -> texts(home).contains("待审核"));
    }

    @Test
    public void mineTabSwitchesToThePersonSide() {
        Activity home = home();
        click(((android.view.ViewGroup) home.findViewById(R.id.rg_tab)).getChildAt(3));
        click(home.findViewById(R.id.tv_switch_to_person));
        // The person home must be the opened screen, and the backend account for the stored uid
        // must now have uType 1.
        assertTrue(com.example.meikejob_view_company2.ui.usercenterpage.Screens.opened() instanceof PersonHomeActivity);
        assertEquals(1, backend.store.accountById(AppSPUtils.getUid()).uType);
    }
}
