/*
 * Tests the app's WebSocket link to the backend. Before each test the WebSocketService is created
 * and the test waits until WsManager reports the socket as connected. After each test the service
 * is destroyed before the backend stops. frames() reads the "wsFrames" table of frames the app
 * sent. One test checks the frames the guide screen sends as it opens and as it pages. The other
 * checks that an outside broadcast does not change the access token while a push through the
 * server does.
 */
package com.pelvinia.meikejob_common.net.websocket;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.launch.GuideActivity;
import com.pelvinia.jianke.launch.WebSocketService;
import com.pelvinia.meikejob_common.net.websocket.client.WsManager;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.CommonApi;

import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebSocketTest {
    private Backend backend;
    /**
     * Kept so down can destroy the service it created.
     */
    private ServiceController<WebSocketService> service;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        service = Robolectric.buildService(WebSocketService.class).create();
        // Tests start only once the socket is up, so the frame counts below are counted on a live
        // link.
        waitUntil(() -> WsManager.getInstance().isConnectedWebSocket());
    }

    @After
    public void down() {
        service.destroy();
        Backend.stop();
    }

    private List<Map<String, Object>> frames() {
        synchronized (backend.store) {
            return backend.store.table("wsFrames");
        }
    }

    @Test
    public void guidePagesReportTheirClicks() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // Opening the guide sends the first frame.
        waitUntil(() -> frames().size() == 1);
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(1);
        // Moving to page index 1 sends a second frame.
        waitUntil(() -> frames().size() == 2);
        assertEquals("/api/triggerMicrospot", frames().get(1).get("destination"));
        String body = String.valueOf(frames().get(1).get("body"));
        // Index 1 is reported as clickOrder 2, so the order is one-based.
        assertTrue(body, body.contains("\"clickOrder\":2"));
    }

    @Test
    public void serverEventRefreshesTheAccessToken() {
        AppSPUtils.saveAccessToken("old");
        // A template whose %s is the new token; the event name comes from WssEvent.
        String refresh = "{\"event\":\"" + WssEvent.REFRESHACCESSTOKEN.getEvent() + "\",\"data\":\"%s\"}";
        // another app broadcasting the service's action is not heard
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.wss.event").putExtra("stomp_msg", String.format(refresh, "forged")));
        // Idles so the broadcast has been delivered before the token is checked to still be "old".
        com.pelvinia.jianke.AppDriver.idle();
        assertEquals("old", AppSPUtils.getAccessToken());
        // waitUntil repeats the push until wsPush returns true.
        waitUntil(() -> CommonApi.wsPush("/user/" + AppSPUtils.getDeviceCode() + "/event", // once the app has subscribed
                String.format(refresh, "fresh")));
        waitUntil(() -> "fresh".equals(AppSPUtils.getAccessToken()));
    }
}
