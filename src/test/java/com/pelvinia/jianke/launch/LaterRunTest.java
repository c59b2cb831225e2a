/*
 * Launches the splash on a run that is not the first and taps its countdown. Each test then checks
 * which home opens for the stored identity, or for no account at all. tab() switches a home's
 * bottom tabs and checks that exactly one fragment is visible afterwards and that it is the
 * expected class. The tests follow the inherited AccountBase setup and use its opens and tap
 * helpers.
 */
package com.pelvinia.jianke.launch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.AccountBase;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static org.junit.Assert.assertEquals;

/** Later runs: the splash opens the home of the stored identity, whose tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class LaterRunTest extends AccountBase {
    /**
     * Class-name prefixes. tab() appends a fragment's simple name to them, for example PERSON +
     * "FourFragment".
     */
    private static final String PERSON = "com.lannotec.meikejob_view_person.home.Person";
    private static final String COMPANY = "com.pelvinia.meikejob_company.home.Company";

    @Test
    public void withoutAnAccountTheSplashOpensThePersonHome() {
        // Marking the app as already launched makes the splash skip the guide that a first run
        // shows.
        AppSPUtils.saveNoFirstLoad();
        // Tapping the countdown skips the remaining wait.
        tap(launch(SplashActivity.class), R.id.tv_countdown);
        Activity home = opens(PERSON_HOME);
        tab(home, com.lannotec.meikejob_view_person.R.id.rb_four, PERSON + "FourFragment");
        tab(home, com.lannotec.meikejob_view_person.R.id.rb_home, PERSON + "FirstFragment");
    }

    @Test
    public void aTapOnThePictureBeforeItsPageIsKnownLeavesTheCountdownRunning() {
        AppSPUtils.saveNoFirstLoad();
        // The picture is clicked before its page is known. The click must not leave the splash, so
        // the person home still opens when the countdown ends.
        launch(SplashActivity.class).findViewById(R.id.splash_image).performClick();
        opens(PERSON_HOME);
    }

    @Test
    public void aStoredCompanyOpensTheCompanyHome() {
        // No first-load flag is saved here. With a stored company account, the test expects the
        // splash to go to the company home rather than the guide.
        Accounts.company(backend);
        tap(launch(SplashActivity.class), R.id.tv_countdown);
        Activity home = opens(COMPANY_HOME);
        tab(home, com.pelvinia.meikejob_company.R.id.rb_second, COMPANY + "SecondFragment");
        tab(home, com.pelvinia.meikejob_company.R.id.rb_third, COMPANY + "ThirdFragment");
        tab(home, com.pelvinia.meikejob_company.R.id.rb_four, COMPANY + "FourFragment");
        tab(home, com.pelvinia.meikejob_company.R.id.rb_home, COMPANY + "FirstFragment");
    }

    /**
     * Checks the tab through its parent RadioGroup and runs idle() so the fragment switch
     * completes. It then collects the class names of all visible fragments; exactly one must be
     * visible, and it must be the page given.
     */
    private static void tab(Activity home, int id, String page) {
        ((RadioGroup) home.findViewById(id).getParent()).check(id);
        idle();
        List<String> shown = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f.getClass().getName());
            }
        }
        assertEquals(1, shown.size());
        assertEquals(page, shown.get(0));
    }
}
