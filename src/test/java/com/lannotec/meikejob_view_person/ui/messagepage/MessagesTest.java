/*
 * Starts messages screens directly and checks them against the backend. The work-helper test has a
 * company hire a person who applied, then expects both events in the helper. The scanner tests
 * write a QR code into a PNG in the cache directory and feed it through a gallery pick: a store
 * code leads to enrolment and a pending invitation, and scanning it again is refused; a code for
 * any other link must never reach the server.
 */
package com.lannotec.meikejob_view_person.ui.messagepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lannotec.meikejob_view_person.ui.homepage.JobsBase;
import com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.activity.ScannerQRCodeActivity;
import com.lannotec.meikejob_view_person.ui.messagepage.workhelper.activity.PWorkHelperActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.WorkEnrollActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.zxing.QRCodeDecoder;
import com.pelvinia.meikejob_common.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.Store;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages screens (no screen of the app opens them; they are started as the system would): the work helper and the store QR scanner. */
public class MessagesTest extends JobsBase {

    @Test
    public void workHelperTellsThePersonWhatHappenedToTheirApplications() {
        long job = release("超市促销员", 1, SHANGHAI, XUHUI, 120, "日结", 0);
        backend.store.insert("schools", obj("schoolName", "复旦大学", "schoolCode", "10246"));
        Store.Account person = Accounts.person(backend);
        // The resume is filled before applying; its school code matches the row inserted above.
        check(api().postPrefectResume("李雷", 1, "2000-01-01", 175, "10246"));
        check(api().postAddDeliveryRecord(job));
        Accounts.login(backend, company);
        Map<String, Object> d = backend.store.table("deliveries").get(0);
        // As the company, the delivery's status is set to 2; the helper then reports the person as
        // hired.
        check(api().postUpdateEmploystatus("", "" + d.get("id"), 2));
        // Switches back to the person so the helper loads that person's messages.
        Accounts.login(backend, person);
        Activity helper = AppDriver.launch(PWorkHelperActivity.class);
        shows(helper, "「超市促销员」已录用您");
        shows(helper, "您报名了「超市促销员」");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAStoresCodeFromAPictureInvitesThePerson() throws IOException {
        backend.store.insert("projects", obj("id", 51L, "name", "冬季促销", "companyUserId", company.id));
        backend.store.insert("projectStores", obj("id", 52L, "pid", 51L, "storeName", "徐汇店", "psStartDate", "2026-12-01", "psEndDate", "2026-12-31"));
        // The server issues the link for store 52, so the code carries a token the server can
        // later check.
        String link = check(api().getCreateERCode(52)).getData().getErCodeLink();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeEncoder.syncEncodeQRCode(link, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Confirms the picture decodes back to the link before the app is asked to read it.
        assertEquals(link, QRCodeDecoder.syncDecodeQRCode(picture.getPath()));
        Store.Account person = Accounts.person(backend);
        Activity scanner = AppDriver.launch(ScannerQRCodeActivity.class);
        pick(scanner, picture);
        assertTrue(await() instanceof WorkEnrollActivity);
        Map<String, Object> invited = backend.store.where("storePromoters", "consumerId", person.id).get(0);
        // The invitation is stored for this person with status 0.
        assertEquals(0, ((Number) invited.get("status")).intValue());

        Activity again = AppDriver.launch(ScannerQRCodeActivity.class);
        pick(again, picture);
        // The first invitation is still unconfirmed, so a second scan ends in this dialog.
        dialog("你已有一份工作邀请等待确认");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureWithAnotherCodeIsNotSentToTheServer() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeEncoder.syncEncodeQRCode("https://www.example.com/app/download", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Accounts.person(backend);
        ActivityController<ScannerQRCodeActivity> screen = Robolectric.buildActivity(ScannerQRCodeActivity.class).setup();
        Activity scanner = screen.get();
        tap(scanner, "相册");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        tap(dialog("照片中未识别到二维码").getWindow().getDecorView(), "确认");
        // A code that is not a store code is turned down on the device: checkErCodeToken was never
        // called.
        assertTrue(backend.calls("v2/supms/promoter/checkErCodeToken").isEmpty());
        screen.pause().stop().destroy(); // the user leaves; the scanner lets the camera go
    }

    /** Taps "相册", picks the picture in the gallery the app opens and waits until the code read from it has been sent to the server. */
    private void pick(Activity scanner, File picture) {
        // Counting earlier calls lets the wait at the end detect only the call this pick causes.
        int before = backend.calls("v2/supms/promoter/checkErCodeToken").size();
        tap(scanner, "相册");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // The app must open the gallery with ACTION_PICK; the result handed back carries the
        // picture's file Uri.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.waitUntil(() -> backend.calls("v2/supms/promoter/checkErCodeToken").size() > before);
    }
}
