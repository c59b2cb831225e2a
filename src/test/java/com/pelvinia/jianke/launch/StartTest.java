/*
 * Exercises the splash with its own backend, started and stopped around each test, rather than
 * through AccountBase. The first run must go splash, then guide, then master login. Along the way
 * the launch is reported once to the backend, the address cache is filled and the first-load flag
 * is cleared. A later run shows a countdown, saves the splash section's picture URL, and opens
 * that section's page in a web activity when the picture is clicked. webViewOf and find locate the
 * WebView so its last loaded URL can be checked.
 */
package com.pelvinia.jianke.launch;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A fresh backend per test; up() starts it and down() stops it.
     */
    private Backend backend;

    @Before
    public void up() {
        // Resets the app driver before the backend starts, so each test begins from a cleared app.
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void firstRunGoesFromSplashThroughGuideToLogin() {
        launch(SplashActivity.class);
        Activity guide = next();
        assertTrue(guide instanceof GuideActivity);
        // Exactly one launch must reach the backend.
        waitUntil(() -> backend.store.launches.size() == 1);
        assertFalse("address cache", AddressDataHelper.getProvinceListFromOrm().isEmpty());

        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        // idle() lets the switch to page index 2, the third guide page, settle before its register
        // button is clicked.
        idle();
        guide.findViewById(R.id.tv_go_register).performClick();
        Activity login = next();
        assertTrue(login instanceof MasterLoginActivity);
        assertTrue(login.findViewById(R.id.et_mobile_number).isShown());
        // Reaching the login screen must leave the first-load flag cleared.
        assertFalse("first run done", AppSPUtils.getFirstLoad());
    }

    @Test
    public void laterRunCountsDownAndItsPictureOpensTheSectionPage() {
        AppSPUtils.saveNoFirstLoad();
        String page = backend.url() + "activity.html";
        // Adds one content item to the section whose id is SplashActivity's constant, giving the
        // picture and the page it links to.
        backend.store.section(Integer.parseInt(SplashActivity.SPLASH_SECTION_ID)).contents
                .add(obj("id", 1, "thumb", backend.url() + "splash.png", "titleurl", page));
        SplashActivity splash = launch(SplashActivity.class);
        TextView countdown = splash.findViewById(R.id.tv_countdown);
        // Waits until the countdown has reached "2s 跳过".
        waitUntil(() -> countdown.getText().toString().equals("2s 跳过"));
        // the picture's page comes with the section answer, which the countdown does not wait for
        waitUntil(() -> AppSPUtils.getSplahAddsUrl().startsWith(backend.url() + "splash.png"));

        splash.findViewById(R.id.splash_image).performClick();
        Activity web = next();
        assertTrue(web instanceof SplashBaseX5Activity);
        // The web activity must load exactly the page attached to the section content.
        assertEquals(page, org.robolectric.Shadows.shadowOf(webViewOf(web)).getLastLoadedUrl());
    }

    /**
     * Searches the whole window, starting from the decor view, for the WebView.
     */
    private static android.webkit.WebView webViewOf(Activity web) {
        return find(web.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order. It returns the first WebView found, or null if the tree
     * has none.
     */
    private static android.webkit.WebView find(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
