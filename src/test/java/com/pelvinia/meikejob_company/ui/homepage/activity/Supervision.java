package com.pelvinia.meikejob_company.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture for the supervision and pay area: a company logged in with the supervisor (2) and
 * payroll (4) roles, the projects and stores the operators set up for it, the device's position.
 */
final class Supervision {
    static final double LAT = 31.2304, LON = 121.4737;

    private Supervision() {
    }

    static Store.Account company(Backend b) {
        try {
            // the app keeps one toast for its life; a new test's application needs a new one
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The device grants location and stands at the position. */
    static void locate(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /** The shown view whose text is the text, or null. */
    static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).trim().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text: the first of it and its parents that listens for taps. */
    static void click(View root, String text) {
        View v = find(root, text);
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

    /** Taps the view showing the text a second after the last tap (screens take one tap a second). */
    static void tap(View root, String text) {
        AppDriver.pass(1000);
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

    /** The address service of the device: every position lies on Nanjing East Road. */
    @Implements(Geocoder.class)
    public static class Geo {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("上海市");
            a.setLocality("上海市");
            a.setSubLocality("黄浦区");
            a.setAddressLine(0, "上海市黄浦区南京东路1号");
            return Collections.singletonList(a);
        }
    }
}
