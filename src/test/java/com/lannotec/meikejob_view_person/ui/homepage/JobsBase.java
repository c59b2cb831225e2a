package com.lannotec.meikejob_view_person.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.support.v4.widget.NestedScrollView;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.SearchListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.net.http.api.ApiService;
import com.pelvinia.meikejob_common.util.helper.JsonReadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import rx.Observable;
import backend.Store;

import static android.os.Looper.getMainLooper;
import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the person home tests: the backend stand-in with the operator's job and salary
 * types, a device in Shanghai (Xuhui) with the app's city table loaded as the splash loads it,
 * jobs that a company releases through addJob, and small screen actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShanghaiGeocoder.class)
public abstract class JobsBase {
    protected static final int SHANGHAI = 310100, XUHUI = 310104, PUDONG = 310115, BEIJING = 110100, CHAOYANG = 110105;
    protected Backend backend;
    protected Store.Account company;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.19);
        fix.setLongitude(121.43);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        JsonReadHelper.saveAddressToDB(app);
        synchronized (backend.store) {
            backend.store.insert("jobTypes", obj("id", 1L, "name", "促销"));
            backend.store.insert("jobTypes", obj("id", 2L, "name", "派单"));
            backend.store.insert("salaryTypes", obj("id", 1L, "name", "元/天"));
        }
        company = Accounts.company(backend);
    }

    /**
     * Also forgets what outlives the test's app in static state: the location, the last tap
     * (TimeUtils) and the local database's caches of dictionaries and search history (mkOrm keeps
     * its database open).
     */
    @After
    public void down() {
        Backend.stop();
        App.appLocation = null;
        for (Class<?> cached : new Class<?>[]{PostJobClassModel.DataBean.class, PostSchoolListModel.DataBean.class,
                PostSchoolListModel.DataBean.SchoolInfoListBean.class, PostCharacteTagModel.DataBean.class, SearchListModel.class}) {
            mkOrm.INSTANCE.delete(cached);
        }
        AppDriver.clearTapGuard();
    }

    /** The company releases a job through the app's addJob; the operator's review then opens it (hiring). */
    protected long release(String title, long type, int city, int district, double salary, String remark, int gender) {
        check(api().addJob(title, "" + type, salary, 1, "2026-12-20,2026-12-21", "09:00-18:00", city / 10000 * 10000,
                city, district, title + "门店", 31.2 + district % 100 * 0.01, 121.44, 3, title + "，工作认真负责", gender, 0,
                "2026-12-30 00:00:00", "王经理", "13800000000", remark, "wx_" + district, 0));
        synchronized (backend.store) {
            Map<String, Object> job = backend.store.where("jobs", "title", title).get(0);
            job.put("statusType", 5);
            return ((Number) job.get("id")).longValue();
        }
    }

    /** Sends the call as the app does and checks that it succeeded. */
    protected static <T extends BaseModel> T check(Observable<T> call) {
        T model = call.toBlocking().first();
        assertEquals(model.getMsg(), 0, model.getStatus());
        return model;
    }

    protected static ApiService api() {
        return ApiFactory.INSTANCE.getApiService();
    }

    /** The person home as the app opens it after log-in, its first tab showing. */
    protected static Activity home() {
        RouterManager.goPersonHome(RuntimeEnvironment.getApplication());
        return AppDriver.next();
    }

    protected static Activity open(Activity a, int id) {
        click(a, id);
        return await();
    }

    protected static Activity await() {
        try {
            AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen opened; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return AppDriver.next();
    }

    protected static void click(Activity a, int id) {
        AppDriver.waitUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Clicks a control the app guards against a second tap within a second (TimeUtils.continuousClick). */
    protected static void guarded(Activity a, int id) {
        AppDriver.clearTapGuard();
        click(a, id);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the view of the screen has the text (it may lie below the fold). */
    protected static void text(Activity a, int id, String text) {
        AppDriver.waitUntil(() -> a.findViewById(id) != null && text.contentEquals(((TextView) a.findViewById(id)).getText()));
    }

    /** Scrolls the screen's scrolling views to their end. */
    protected static void scrollDown(View v) {
        v.scrollTo(0, v instanceof ScrollView || v instanceof NestedScrollView ? 100000 : v.getScrollY());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollDown(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Waits until the screen shows the text. */
    protected static void shows(Activity a, String text) {
        try {
            AppDriver.waitUntil(() -> AppDriver.texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + AppDriver.texts(a));
        }
    }

    /** Waits for the toast (ToastUtils shows it 200 ms after it is asked for). */
    protected static void toast(String text) {
        AppDriver.waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The dialog on screen once it shows the text. */
    protected static Dialog dialog(String text) {
        AppDriver.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing the text (or its nearest clickable parent) under the root. */
    protected static void tap(View root, String text) {
        AppDriver.waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle();
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Clicks the row of the screen's list and returns the screen it opens. */
    protected static Activity item(Activity a, int listId, int position) {
        AppDriver.waitUntil(() -> a.findViewById(listId) != null
                && ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return await();
    }

    /** A job released in Shanghai, opened from the home list by a newly registered person. */
    protected Activity openJob(String title) {
        release(title, 1, SHANGHAI, XUHUI, 120, "日结", 0);
        Accounts.person(backend);
        Activity home = home();
        rows(home, R.id.lv_mian, 1);
        Activity detail = item(home, R.id.lv_mian, 0);
        shows(detail, "男女不限 | 3人 | 身高不限"); // the job's details have come
        return detail;
    }

    /** The titles of the jobs a list holds (the home list may lie below the fold). */
    @SuppressWarnings("unchecked")
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (JobListModel.JobListBean job : ((CoolCommonRecycleviewAdapter<JobListModel.JobListBean>) list.getAdapter()).getmLists()) {
            out.add(job.getTitle());
        }
        return out;
    }

    /** Waits until the screen's list (found by id once it is there) has that many rows. */
    protected static RecyclerView rows(Activity a, int id, int count) {
        AppDriver.waitUntil(() -> {
            RecyclerView list = a.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return a.findViewById(id);
    }
}
