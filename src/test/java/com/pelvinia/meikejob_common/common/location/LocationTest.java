/*
 * Sets a fixed location through the location.fix system property and grants fine-location
 * permission. It then runs checkLocation on a screen that extends AppActivity and waits until the
 * coordinates are saved as strings in the preferences. down() clears the property after the test,
 * even when it fails.
 */
package com.pelvinia.meikejob_common.common.location;

import android.Manifest;

import com.pelvinia.meikejob_common.base.AppActivity;
import com.pelvinia.meikejob_common.chat.ease.LoginChatActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void down() {
        System.clearProperty("location.fix");
    }

    @Test
    public void screensLocateAtTheFixedPoint() {
        System.setProperty("location.fix", "31.2304,121.4737,上海市,上海市,黄浦区,南京东路1号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // LoginChatActivity serves as a concrete AppActivity on which to call checkLocation.
        AppActivity screen = Robolectric.setupActivity(LoginChatActivity.class);
        screen.checkLocation();
        // Both coordinates are saved as strings. The latitude is the first field of the property
        // and the longitude the second.
        waitUntil(() -> "121.4737".equals(AppSPUtils.getUserLongitude()) && "31.2304".equals(AppSPUtils.getUserLatitude()));
    }
}
