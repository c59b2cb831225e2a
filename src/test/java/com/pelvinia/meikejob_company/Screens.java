package com.pelvinia.meikejob_company;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.view.WindowManagerGlobal;

import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.helper.JsonReadHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the company recruiting screens: operator data, the device's position, popups and results. */
final class Screens {
    private Screens() {
    }

    /**
     * What the app has at hand after its start: the division table cached (as the splash does), job and
     * salary types as the operators keep them, and a device that may locate itself (at the point the
     * location stand-in's setting fixes). done() ends it.
     */
    static void started(Backend backend) {
        JsonReadHelper.saveAddressToDB(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("location.fix", "31.19,121.43,上海市,上海市,徐汇区,上海市徐汇区漕溪北路1号");
        synchronized (backend.store) {
            String[] types = {"促销", "传单派发", "实习"};
            for (int i = 0; i < types.length; i++) {
                backend.store.insert("jobTypes", obj("id", i == 2 ? 49 : i + 1, "name", types[i]));
            }
            String[] units = {"元/小时", "元/次", "元/天", "元/月"};
            for (int i = 0; i < units.length; i++) {
                backend.store.insert("salaryTypes", obj("id", i + 1, "name", units[i]));
            }
        }
    }

    static void done() {
        System.clearProperty("location.fix");
        Backend.stop();
    }

    /** The view with that id in the topmost window that has one (popups and dialogs included). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The text of the toast the app shows now (ToastUtils shows it after a short delay). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap a while after the last one (the app drops taps within a second of another). */
    static void click(View v) {
        AppDriver.clearTapGuard();
        v.performClick();
        AppDriver.idle();
    }

    /** Taps the list row (or the view itself when in no list) that shows that text. */
    static void row(View root, String text) {
        click(item(root, text));
    }

    /** The list row (or the view itself when in no list) that shows that text. */
    static View item(View root, String text) {
        View v = AppDriver.find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView || p.getParent() instanceof AdapterView) {
                return p;
            }
        }
        return v;
    }

    /** The texts a dialog shows. */
    static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }


    /** Whether the job types the release form asks for are in the app's cache (its answer saves them there, a form reads them). */
    static boolean jobTypesCached() {
        return mkOrm.INSTANCE.queryCount(FindJobTypeModel.ListBean.class) > 0;
    }

    /** A job the company released (through the app's API), then reviewed by the operators to that status. */
    static Map<String, Object> job(Backend backend, String title, int statusType) {
        ApiFactory.INSTANCE.getApiService().addJob(title, "1", 100, 3, "2030-01-01,2030-01-03", "09:00-18:00", 310000, 310100,
                310104, "漕溪北路1号", 31.19, 121.43, 3, "负责门店促销", 0, 0, "2030-01-01 12:00:00", "王经理", "13800000000",
                "日结", "", 0).toBlocking().first();
        synchronized (backend.store) {
            List<Map<String, Object>> jobs = backend.store.table("jobs");
            Map<String, Object> job = jobs.get(jobs.size() - 1);
            job.put("statusType", statusType);
            return job;
        }
    }

    /** A person (with a resume by that name) applied to the job, as the person side stores it. */
    static Map<String, Object> applied(Backend backend, Store.Account person, Map<String, Object> job, String name) {
        synchronized (backend.store) {
            backend.store.insert("resumes", obj("consumerId", person.id, "name", name, "school", "复旦大学", "sex", 1,
                    "birthday", "2003-05-01", "height", 175));
            long now = System.currentTimeMillis();
            return backend.store.insert("deliveries", obj("jobsId", job.get("id"), "consumerId", person.id, "deliveryStatus", 0,
                    "remark", "", "createTime", now, "modifyTime", now));
        }
    }

    /** A person (with a resume by that name) applied for work of those job types, as the person side stores it. */
    static Map<String, Object> seeks(Backend backend, Store.Account person, String name, String jobTypeIds) {
        synchronized (backend.store) {
            backend.store.insert("resumes", obj("consumerId", person.id, "name", name, "school", "复旦大学", "sex", 1,
                    "birthday", "2003-05-01", "height", 175));
            return backend.store.insert("jobApplications", obj("consumerId", person.id, "jobTypeIds", jobTypeIds, "provinceId", 310000,
                    "cityId", 310100, "districtId", 310104, "freeTime", 1, "introduce", "", "createTime", System.currentTimeMillis() - 1000));
        }
    }

    /** A person asked about the job, as the person side stores it. */
    static Map<String, Object> asked(Backend backend, Store.Account person, Map<String, Object> job, String name, String question) {
        synchronized (backend.store) {
            return backend.store.insert("jobsMessages", obj("jobsId", job.get("id"), "consumerId", person.id, "consumerName", name,
                    "discription", question, "replyList", new ArrayList<>(), "createTime", System.currentTimeMillis()));
        }
    }

    /** Opens a screen with the extras ("data") that the screen which opens it passes. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> screen, Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Map<String, Object> row(Backend backend, String table, String key, Object value) {
        synchronized (backend.store) {
            return backend.store.where(table, key, value).get(0);
        }
    }

    static Map<String, Object> insert(Backend backend, String table, Map<String, Object> row) {
        synchronized (backend.store) {
            return backend.store.insert(table, row);
        }
    }
}
