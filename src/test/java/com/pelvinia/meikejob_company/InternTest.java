/*
 * Checks the intern students screen, whose ViewPager tabs each list job seekers from the backend.
 * Setup seeds two person accounts through Screens.seeks, 李同学 with "2,49" and 王同学 with "2". Only
 * 李同学 is expected on the first tab. Opening that student's resume must move them to the third tab,
 * and setting isFollow on the stored read row must then list them on the second.
 */
package com.pelvinia.meikejob_company;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_company.ui.commonpage.CResumeWebViewActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.InternStudentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InternTest {
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        Store.Account student = Accounts.person(backend);
        Store.Account other = Accounts.person(backend);
        Accounts.company(backend);
        Screens.started(backend);
        Screens.seeks(backend, student, "李同学", "2,49");
        Screens.seeks(backend, other, "王同学", "2");
    }

    @After
    public void down() {
        Screens.done();
    }

    private InternStudentActivity interns(int tab, String shown) {
        // Launches a fresh screen each time and pages without animation. idle() runs pending work
        // so the tab's list loads before the wait for shown.
        InternStudentActivity interns = launch(InternStudentActivity.class);
        ((ViewPager) interns.findViewById(R.id.vp_intern_viewPager)).setCurrentItem(tab, false);
        idle();
        waitUntil(() -> texts(interns).contains(shown));
        return interns;
    }

    @Test
    public void studentSeekingAnInternshipIsReadThenKept() {
        InternStudentActivity interns = interns(0, "李同学");
        assertFalse(texts(interns).contains("王同学"));
        Screens.row(interns.getWindow().getDecorView(), "李同学");
        Activity resume = next();
        assertTrue(resume instanceof CResumeWebViewActivity);
        // The row must leave the first tab once its resume has been opened.
        waitUntil(() -> !texts(interns).contains("李同学"));

        interns(2, "李同学");
        // Finds the read record with isFollow 0 and changes it in place in the store. The next
        // screen's second tab must then list the student.
        Map<String, Object> read = Screens.row(backend, "jobApplicationReads", "isFollow", 0);
        read.put("isFollow", 1);
        interns(1, "李同学");
    }
}
