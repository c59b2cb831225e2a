/*
 * Hands a push to XGPushManager.deliver with a title, a text and an intent URI. The URI names
 * PushReceiverActivity and carries pageType and pageParam in its query. After idling, every posted
 * notification must carry the title, and the click targets gathered from them must include both
 * PushReceiverActivity and SplashActivity.
 */
package com.pelvinia.meikejob_common.xgpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.pelvinia.jianke.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushedNotificationOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        XGPushManager.deliver(app, "新职位推荐", "附近有新的兼职", null, "intent://push?pageType=JOB_DETAIL&pageParam=12#Intent;"
                + "scheme=jianke;component=com.pelvinia.jianke/com.pelvinia.jianke.PushReceiverActivity;end");
        // Idles so the receivers have posted their notifications before the manager is read.
        idle();
        List<String> targets = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertEquals("新职位推荐", shadowOf(n).getContentTitle());
            // getSavedIntent gives the intent wrapped by the notification's PendingIntent.
            Intent click = shadowOf(n.contentIntent).getSavedIntent();
            targets.add(click.getComponent().getClassName());
            // Only click intents that carry data have their query checked, so a notification whose
            // intent has no data still passes.
            if (click.getData() != null) {
                assertEquals("JOB_DETAIL", click.getData().getQueryParameter("pageType"));
                assertEquals("12", click.getData().getQueryParameter("pageParam"));
            }
        }
        assertTrue(targets.toString(), targets.contains("com.pelvinia.jianke.PushReceiverActivity"));
        // the app's receiver shows it once more, opening the app from its start
        assertTrue(targets.toString(), targets.contains("com.pelvinia.jianke.launch.SplashActivity"));
    }
}
