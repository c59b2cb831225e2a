/*
 * As a logged-in person, taps the about entry of the settings screen and checks that the web
 * screen opens with the about title. The inner WebView must have loaded UrlManager's about URL.
 * Adding WebViewJavaScriptFunction must then register it under the "MkJsBridge" name.
 */
package com.pelvinia.meikejob_common.view.x5web;

import android.app.Activity;
import android.webkit.WebView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.setting.PSettingActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void aboutPageLoadsInTheWebScreen() {
        Accounts.person(backend);
        Robolectric.setupActivity(PSettingActivity.class).findViewById(R.id.re_set_about_mk).performClick();
        Activity web = next();
        assertTrue(web instanceof BaseX5WebViewActivity);
        assertTrue(texts(web).contains("关于每刻兼职"));
        MkWebView page = web.findViewById(com.pelvinia.meikejob_common.R.id.mk_web);
        // MkWebView's getWebView returns a container whose first child is the Android WebView that
        // the shadow tracks.
        WebView view = (WebView) page.getWebView().getChildAt(0);
        assertEquals(UrlManager.getAboutMkUrl(), shadowOf(view).getLastLoadedUrl());
        // No name is passed here, yet the interface ends up under "MkJsBridge", so MkWebView
        // supplies that name.
        page.addJavascriptInterface(new WebViewJavaScriptFunction());
        assertTrue(shadowOf(view).getJavascriptInterface("MkJsBridge") instanceof WebViewJavaScriptFunction);
    }
}
