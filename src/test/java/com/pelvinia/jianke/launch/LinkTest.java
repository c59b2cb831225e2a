/*
 * Covers the entry points from outside the app. A jianke deep link must resolve to SchemeActivity,
 * and the run that follows must: start the splash exactly once; record a push token and a device
 * in the backend; save the link; and start the network and socket services in that order. Push
 * messages are posted through XGPushManager.deliver. pushed() then takes the click intent of the
 * resulting notification and replays it into PushReceiverActivity, which has to route to a web
 * page, a job detail or a subject page. The last test checks that KeepAliveReceiver is registered
 * for connectivity changes.
 */
package com.pelvinia.jianke.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialSingleJobDetailActivity;
import com.pelvinia.jianke.KeepAliveReceiver;
import com.pelvinia.jianke.PushReceiverActivity;
import com.pelvinia.jianke.account.AccountBase;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;


import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkTest extends AccountBase {
    /**
     * Compared against the component of each notification's click intent to find the one this app
     * posts.
     */
    private static final String PUSH = PushReceiverActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deepLinkRegistersTheDeviceStartsTheServicesAndOpensTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jianke://open/job?jobId=7"));
        // The link must resolve through the manifest's intent filter to SchemeActivity.
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        // The splash starts only after asynchronous work, so this polls until some activity has
        // been started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The getNextStartedActivity call above consumed that start, so nothing left in the queue
        // means the splash was started only once.
        assertNull("the splash opens once", shadowOf(app).peekNextStartedActivity());
        List<Map<String, Object>> tokens = backend.store.table("pushTokens");
        // The newest pushTokens row must carry the device code the app saved, and that code must
        // be 32 characters long.
        assertEquals(AppSPUtils.getXGDeviceCode(), tokens.get(tokens.size() - 1).get("xingeDeviceToken"));
        assertEquals(32, AppSPUtils.getXGDeviceCode().length());
        assertEquals("jianke://open/job?jobId=7", AppSPUtils.getWapUrl());
        List<Map<String, Object>> devices = backend.store.table("devices");
        // Exactly one device row must exist, and its code must equal the one saved on the device.
        assertEquals(1, devices.size());
        assertEquals(devices.get(0).get("deviceCode"), AppSPUtils.getDeviceCode());
        // Started services come off the queue in start order, so the network service must start
        // before the WebSocket service.
        assertEquals("com.service.NetworkStateService", shadowOf(app).getNextStartedService().getAction());
        assertEquals("com.service.WebSocketService", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void pushedMessageOpensThePageOrJobItNames() {
        Class<PushReceiverActivity> push = PushReceiverActivity.class;
        String page = backend.url() + "news.html";
        // PushReceiverActivity must finish itself as soon as it is set up, leaving only the page
        // it opened.
        assertTrue(Robolectric.buildActivity(push, pushed("INSIDE_HTML", page)).setup().get().isFinishing());
        Activity opened = next();
        assertTrue(opened instanceof BaseX5WebViewActivity);
        assertEquals(page, lastUrl(opened));

        // For a job, only the started intent is checked. The pushed text "12" must arrive as the
        // long 12 under jobId in the data bundle.
        Robolectric.buildActivity(push, pushed("JOB_DETAIL", "12")).setup();
        Intent job = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity", job.getComponent().getClassName());
        assertEquals(12L, job.getBundleExtra("data").getLong("jobId"));

        // Subject 4 is stored first so that the special page can load its title from the backend.
        backend.store.insert("subjects", obj("subjectId", 4, "subjectTitle", "元旦促销精选", "subjectType", 2, "contentHtml", page));
        Robolectric.buildActivity(push, pushed("SUBJECT_JOB", "4")).setup();
        Activity special = next();
        assertTrue(special instanceof SpecialSingleJobDetailActivity);
        waitUntil(() -> "元旦促销精选".contentEquals(((TextView) special.findViewById(com.lannotec.meikejob_view_person.R.id.tv_top_title_name)).getText()));
    }

    /** The click intent of the notification that a push message naming that page shows. */
    private Intent pushed(String pageType, String pageParam) {
        // Old notifications are cancelled so that the loop below cannot pick up a notification
        // from an earlier call.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        XGPushManager.deliver(app, "每刻兼职", "消息", null, "intent://push?pageType=" + pageType + "&pageParam="
                + Uri.encode(pageParam) + "#Intent;scheme=jianke;component=" + app.getPackageName() + "/" + PUSH + ";end");
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // The intent saved in the notification's PendingIntent is the one a tap on it would
            // send.
            Intent click = shadowOf(n.contentIntent).getSavedIntent();
            if (PUSH.equals(click.getComponent().getClassName())) {
                return click;
            }
        }
        // Reached only if no posted notification targets PushReceiverActivity.
        throw new AssertionError("no notification opens " + PUSH);
    }

    @Test
    public void keepAliveReceiverHearsConnectivityChanges() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver must be registered for the connectivity action. The broadcast that follows
        // only has to be delivered without throwing.
        assertTrue(shadowOf(app).getReceiversForIntent(change).stream().anyMatch(r -> r instanceof KeepAliveReceiver));
        app.sendBroadcast(change);
    }
}
