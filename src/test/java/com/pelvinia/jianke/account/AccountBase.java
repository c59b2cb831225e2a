package com.pelvinia.jianke.account;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelvinia.jianke.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static com.pelvinia.jianke.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the account and launch tests: the backend stand-in, a device that may tell where
 * it is (Shanghai), and small screen actions.
 */
public abstract class AccountBase {
    protected Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("location.fix", "31.23,121.47,上海市,上海市,黄浦区,南京东路1号");
    }

    @After
    public void down() {
        Backend.stop();
        System.clearProperty("location.fix");
    }

    /** The next screen the app starts, once the server has answered. */
    protected static Activity await() {
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.next();
    }

    protected static final Class<?> PERSON_HOME = com.lannotec.meikejob_view_person.home.PersonHomeActivity.class;
    protected static final Class<?> COMPANY_HOME = com.pelvinia.meikejob_company.home.CompanyHomeActivity.class;

    /** The next screen the app starts is that one. */
    protected static Activity opens(Class<?> screen) {
        Activity a = await();
        assertEquals(screen, a.getClass());
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        AppDriver.waitUntil(() -> a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
    }

    /** Waits for the toast the app shows (ToastUtils shows it 200 ms after it is asked for). */
    static void toast(String text) {
        AppDriver.waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Clicks the button with that text in the dialog on screen, after checking the dialog's message. */
    static void dialog(String message, String button) {
        AppDriver.idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(message, find(root, message));
        find(root, button).performClick();
    }

    /** The page the screen's web view loaded last. */
    public static String lastUrl(Activity a) {
        return shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    /** A tap a while after the last one (the app drops taps within a second of another). */
    protected static void tap(Activity a, int id) {
        AppDriver.clearTapGuard();
        click(a, id);
    }

    /** The last SMS code the stand-in sent to the phone, once it is sent. */
    String code(String phone) {
        AppDriver.waitUntil(() -> smsCode(phone) != null);
        return smsCode(phone);
    }

    private String smsCode(String phone) {
        synchronized (backend.store) {
            return backend.store.smsCodes.get(phone);
        }
    }
}
