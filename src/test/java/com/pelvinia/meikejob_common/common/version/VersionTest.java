/*
 * Tests the update check that the company home makes as it opens. A company is logged in before
 * each test; each test seeds "appVersions" under the store's lock, opens the home through
 * RouterManager, then looks for a showing AlertDialog whose message starts with the new-version
 * text. The test with no update cannot wait for a dialog that never comes, so it first waits for
 * the logged answer and only then asserts that none is shown.
 */
package com.pelvinia.meikejob_common.common.version;

import android.app.AlertDialog;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.manager.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;
import backend.Json;

import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The company home asks for the newest version when it opens. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    private Backend backend;

    @Before
    public void up() {
        AppDriver.reset();
        backend = Backend.start();
        // Logging in here makes every test in the class run as a company.
        Accounts.company(backend);
    }

    @After
    public void down() {
        Backend.stop();
    }

    private static void openHome() {
        RouterManager.goCompanyHome(RuntimeEnvironment.getApplication());
        // next() brings up the activity that the router started.
        AppDriver.next();
    }

    /** The message of the update dialog on screen, if one shows. */
    private static String updateMessage() {
        // Looks through every dialog ever shown and keeps only one still showing, so a closed
        // dialog does not count.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that are not AlertDialogs give a null message and are skipped.
            CharSequence m = d instanceof AlertDialog ? org.robolectric.Shadows.shadowOf((AlertDialog) d).getMessage() : null;
            if (d.isShowing() && m != null && m.toString().startsWith("新版本")) {
                return m.toString();
            }
        }
        return null;
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        synchronized (backend.store) {
            // With "1.0.0" and "99.1.0" both stored, the message must name v99.1.0.
            backend.store.insert("appVersions", Json.obj("version", "1.0.0"));
            backend.store.insert("appVersions", Json.obj("version", "99.1.0"));
        }
        openHome();
        waitUntil(() -> updateMessage() != null);
        assertEquals("新版本 v99.1.0 已发布，是否立即更新？", updateMessage());
    }

    @Test
    public void sameOrOlderVersionShowsNothing() {
        synchronized (backend.store) {
            // A single "1.0" row, which by the test's name is the same as or older than the app's
            // version.
            backend.store.insert("appVersions", Json.obj("version", "1.0"));
        }
        openHome();
        // the home logs the version answer as it takes it, just before it would ask for the update
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("响应时间：")));
        assertNull(updateMessage());
    }
}
