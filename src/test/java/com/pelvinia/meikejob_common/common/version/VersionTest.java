package com.pelvinia.meikejob_common.common.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.pelvinia.meikejob_common.model.VersionModel;
import com.pelvinia.meikejob_common.util.UpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.Json;

import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Asks for the version as the company home screen does, and hands a non-null one to UpdateManager. */
    private VersionModel check(Activity home) {
        AtomicReference<VersionModel> got = new AtomicReference<>();
        new VersionPresenter(new VersionContact.View() {
            @Override
            public void checkUpdate(VersionModel model) {
                got.set(model);
                if (model.getVersion() != null) {
                    new UpdateManager(model.getVersion(), home);
                }
            }

            @Override
            public void fail(String error) {
            }

            @Override
            public Context getContext() {
                return home;
            }
        }).getUpdateInfo();
        waitUntil(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        synchronized (backend.store) {
            backend.store.insert("appVersions", Json.obj("version", "1.0.0"));
            backend.store.insert("appVersions", Json.obj("version", "99.1.0"));
        }
        check(Robolectric.setupActivity(Activity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本 v99.1.0 已发布，是否立即更新？", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void sameOrOlderVersionShowsNothing() {
        synchronized (backend.store) {
            backend.store.insert("appVersions", Json.obj("version", "1.0"));
        }
        assertEquals("1.0", check(Robolectric.setupActivity(Activity.class)).getVersion());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
