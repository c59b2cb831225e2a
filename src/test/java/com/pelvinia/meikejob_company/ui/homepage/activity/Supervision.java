package com.pelvinia.meikejob_company.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture for the supervision and pay area: a company logged in with the supervisor (2) and
 * payroll (4) roles, the projects and stores the operators set up for it, the device's position
 * and camera, and ways to reach what screens show.
 */
final class Supervision {
    static final double LAT = 31.2304, LON = 121.4737;

    private Supervision() {
    }

    static Store.Account company(Backend b) {
        newToast();
        Store.Account c = Accounts.company(b);
        synchronized (b.store) {
            c.role.add(2);
            c.role.add(4);
        }
        return Accounts.login(b, c);
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** A project of the company running from 10 days ago for 40 days, with one store open from start to end days from today. */
    static Map<String, Object> store(Backend b, Store.Account company, String name, int start, int end) {
        synchronized (b.store) {
            Map<String, Object> p = b.store.insert("projects", obj("name", name + "项目", "companyUserId", company.id,
                    "startTime", day(-10), "endTime", day(30)));
            return b.store.insert("projectStores", obj("pid", p.get("id"), "sid", b.store.nextId(), "storeName", name,
                    "address", "南京东路1号", "latitude", LAT, "longitude", LON, "range", 500, "psStartDate", day(start),
                    "psEndDate", day(end), "jobType", "A", "playDateList", new ArrayList<String>(), "startClockTime", "09:00",
                    "endClockTime", "18:00", "startPlayTime", "12:00", "endPlayTime", "13:00", "dayMoney", 100.0));
        }
    }

    /** The company adds the person to the store (the app's call) and the person accepts the work. */
    static void promoter(Backend b, Map<String, Object> store, Store.Account person) {
        BaseModel m = ApiFactory.INSTANCE.getApiService().postAddPromoter(person.id, ((Number) store.get("id")).intValue()).toBlocking().first();
        if (m.getStatus() != 0) {
            throw new AssertionError(m.getMsg());
        }
        synchronized (b.store) {
            b.store.where("storePromoters", "consumerId", person.id).get(0).put("status", 1);
        }
    }

    /** The device grants location, camera and storage and stands at the position (the location stand-in's setting). */
    static void locate(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("location.fix", lat + "," + lon + ",上海市,上海市,黄浦区,上海市黄浦区南京东路1号");
    }

    static void down() {
        System.clearProperty("location.fix");
        newToast();
        Backend.stop();
    }

    /** The app keeps one toast for its life; each test's application needs its own. */
    private static void newToast() {
        try {
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes a photo for the screen that opened the picture selector: the camera app writes a
     * picture where it is asked to, the selector answers the screen.
     */
    static void photo(Activity screen) throws Exception {
        // the file provider keeps the folders of the first test's device; this device has others
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Intent toSelector = shadowOf(screen).peekNextStartedActivity();
        Activity selector = AppDriver.next();
        Intent capture = shadowOf(selector).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = selector.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(selector).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(screen).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The shown views whose text is the text. */
    static List<View> all(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && String.valueOf(((TextView) root).getText()).trim().equals(text)) {
            out.add(root);
        } else if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    /** Counts from now the times the list (an AppRecyclerView) is filled anew: an answer's replaceAll. */
    static AtomicInteger fills(View list) {
        return AppDriver.fills(((AppRecyclerView) list).getxRecyclerView().getAdapter());
    }

    /** Taps the view showing the text: the first of it and its parents that listens for taps. */
    static void click(View root, String text) {
        View v = AppDriver.find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle();
    }

    /** The next screen the app starts, once the server's answer has started it. */
    static Activity opened() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.next();
    }

    /** Taps the view through the app's double-tap guard. */
    static void tap(View v) {
        AppDriver.clearTapGuard();
        v.performClick();
        AppDriver.idle();
    }

    /** Taps the view showing the text through the app's double-tap guard. */
    static void tap(View root, String text) {
        AppDriver.clearTapGuard();
        click(root, text);
    }

    /** Picks the row of the list in the view (a menu's ListView). */
    static void pick(View root, int position) {
        if (root instanceof ListView) {
            ((ListView) root).performItemClick(null, position, position);
            AppDriver.idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                pick(((ViewGroup) root).getChildAt(i), position);
            }
        }
    }

    /** The text of the latest toast, once the app's toast delay has passed. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The content of the popup window showing, or null. */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null || !w.isShowing() ? null : w.getContentView();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
