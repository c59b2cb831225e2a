/*
 * Checks that the invite screen loads its page with the company id in the query. It also checks
 * that a message posted through the page's JavaScript bridge named "android" opens a share panel.
 * The bridge method is invoked by reflection, the way page script would call it.
 */
package com.pelvinia.meikejob_company;

import android.app.Dialog;
import android.webkit.WebView;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_company.ui.homepage.activity.invite.CInviteFriendsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.idle;
import static com.pelvinia.jianke.AppDriver.launch;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private Store.Account company;

    @Before
    public void up() {
        Backend backend = Backend.start();
        company = Accounts.company(backend);
        Screens.started(backend);
    }

    @After
    public void down() {
        Screens.done();
    }

    @Test
    public void invitePageSharesThroughTheSharePanel() throws Exception {
        CInviteFriendsActivity invite = launch(CInviteFriendsActivity.class);
        WebView page = invite.findViewById(R.id.wb_invite_friends);
        // The loaded URL must end with the company's id, which ties the page to the seeded company
        // account.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("sharenew?companyuserid=" + company.id));
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the reflective call go through even if the bridge class is not
        // public.
        post.setAccessible(true);
        post.invoke(bridge, "{\"title\":\"邀友兼职\"}");
        // idle() lets the app finish handling the message before the latest dialog is read.
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertTrue(Screens.texts(panel).contains("Wechat"));
    }
}
