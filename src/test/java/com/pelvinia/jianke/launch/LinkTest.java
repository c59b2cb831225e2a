package com.pelvinia.jianke.launch;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.pelvinia.jianke.KeepAliveReceiver;
import com.pelvinia.jianke.account.AccountBase;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;


import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkTest extends AccountBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deepLinkRegistersTheDeviceStartsTheServicesAndOpensTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jianke://open/job?jobId=7"));
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(next() instanceof SplashActivity);
        assertEquals("jianke://open/job?jobId=7", AppSPUtils.getWapUrl());
        List<Map<String, Object>> devices = backend.store.table("devices");
        assertEquals(1, devices.size());
        assertEquals(devices.get(0).get("deviceCode"), AppSPUtils.getDeviceCode());
        assertEquals("com.service.NetworkStateService", shadowOf(app).getNextStartedService().getAction());
        assertEquals("com.service.WebSocketService", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void keepAliveReceiverHearsConnectivityChanges() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(app).getReceiversForIntent(change).stream().anyMatch(r -> r instanceof KeepAliveReceiver));
        app.sendBroadcast(change);
    }
}
