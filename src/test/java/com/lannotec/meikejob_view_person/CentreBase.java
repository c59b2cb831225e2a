package com.lannotec.meikejob_view_person;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.net.http.api.ApiService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the user-centre and promoter tests: the backend stand-in, the "mine" tab and small screen actions. */
public abstract class CentreBase {
    /** Where the device is (the location stand-in's fixed point). */
    protected static final double LAT = 31.2304, LON = 121.4737;
    protected Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.setProperty("location.fix", LAT + "," + LON + ",上海市,上海市,黄浦区,人民大道200号");
    }

    @After
    public void down() {
        System.clearProperty("location.fix");
        Backend.stop();
    }

    /** The person home as the app opens it, on its "mine" tab. */
    protected static Activity mine() {
        RouterManager.goPersonHome(RuntimeEnvironment.getApplication());
        Activity home = AppDriver.next();
        home.findViewById(R.id.rb_four).performClick();
        AppDriver.idle();
        return home;
    }

    /** Clicks the view, then opens the screen the app started once the server has answered. */
    protected static Activity open(Activity a, int id) {
        click(a, id);
        return await();
    }

    protected static Activity await() {
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.next();
    }

    protected static void click(Activity a, int id) {
        AppDriver.waitUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown() && a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen shows the text (the server answers on other threads). */
    protected static void shows(Activity a, String text) {
        AppDriver.waitUntil(() -> AppDriver.texts(a).contains(text));
    }

    /** Waits until a view of the screen holds the text (it may be scrolled out of sight). */
    protected static void holds(Activity a, String text) {
        AppDriver.waitUntil(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Waits until the view shows the text (it may be scrolled out of sight). */
    protected static void has(Activity a, int id, String text) {
        AppDriver.waitUntil(() -> text.contentEquals(((TextView) a.findViewById(id)).getText()));
    }

    /** Waits for the toast (ToastUtils shows it 200 ms after it is asked for). */
    protected static void toast(String text) {
        AppDriver.waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Clicks the view showing the text in a dialog on screen (the latest that shows it). */
    protected static void dialog(String text) {
        AppDriver.waitUntil(() -> inDialog(text) != null);
        inDialog(text).performClick();
        AppDriver.idle();
    }

    private static View inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the view showing the text on the screen. */
    protected static void tap(Activity a, String text) {
        AppDriver.waitUntil(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle();
    }

    protected static ApiService api() {
        return ApiFactory.INSTANCE.getApiService();
    }

    /** A row that operators or the other side keep, put in the stand-in's table. */
    protected Map<String, Object> row(String table, Object... kv) {
        synchronized (backend.store) {
            return backend.store.insert(table, obj(kv));
        }
    }
}
