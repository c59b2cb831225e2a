package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lannotec.meikejob_view_person.CentreBase;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A company's project and stores (as the operators keep them) and a person the company added to a store as promoter. */
abstract class PromoterBase extends CentreBase {
    Store.Account company, person;
    Map<String, Object> project;

    /** The company's running project, and the person. */
    void project() {
        company = Accounts.company(backend);
        project = row("projects", "name", "夏日饮料推广", "companyUserId", company.id,
                "startTime", LocalDate.now().minusDays(5).toString(), "endTime", LocalDate.now().plusDays(10).toString());
        person = Accounts.person(backend);
    }

    /** A store of the project around the device, working every day from the day given; the company adds the person to it. */
    long store(String name, int fromDay) {
        Map<String, Object> ps = row("projectStores", "pid", project.get("id"), "sid", backend.store.nextId(), "storeName", name,
                "address", "人民大道200号", "latitude", LAT, "longitude", LON, "range", 500,
                "psStartDate", LocalDate.now().plusDays(fromDay).toString(), "psEndDate", LocalDate.now().plusDays(5).toString(),
                "jobType", "A", "playDateList", new ArrayList<>(), "startClockTime", "23:59", "endClockTime", "00:00",
                "startPlayTime", "09:00", "endPlayTime", "18:00", "dayMoney", 120);
        long psId = ((Number) ps.get("id")).longValue();
        Accounts.login(backend, company);
        assertEquals(0, api().postAddPromoter(person.id, (int) psId).toBlocking().first().getStatus());
        Accounts.login(backend, person);
        return psId;
    }

    /** The person accepted the store's invitation. */
    void accepted(long psId) {
        int id = ((Number) invitation(psId).get("id")).intValue();
        assertEquals(0, api().postJobConfirm(id, 1).toBlocking().first().getStatus());
        Accounts.login(backend, person);
    }

    Map<String, Object> invitation(long psId) {
        synchronized (backend.store) {
            return backend.store.where("storePromoters", "psId", psId).get(0);
        }
    }

    /** Answers the camera the picture selector asked for with a photo, and hands the pick back to the screen. */
    static void photo(Activity screen) throws IOException {
        Intent toSelector = shadowOf(screen).peekNextStartedActivity();
        Activity selector = AppDriver.next();
        Intent camera = shadowOf(selector).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(selector.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream o = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(screen).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }
}
