/*
 * Drives real-name and student authentication from the user center against the test backend. Card
 * photos go through the camera screen: each click starts it, its result is handed back to the auth
 * screen, and the upload is awaited by counting ossObjects rows and then reading the screen's
 * imgFontUrl or imgReverseUrl field. The first test submits the real-name form and then finds its
 * data in the college form; the second checks that two photos taken back to back are each filed
 * under their own side.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.CentreBase;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.PIdentityAuthenticationActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college.PCollegeAuthenticationActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person.PersonAuthenticationActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.ui.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name and student authentication. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest extends CentreBase {

    @Test
    public void realNameIsSubmittedWithBothCardPhotosAndAWellFormedNumber() {
        Store.Account person = Accounts.person(backend);
        Activity identity = open(mine(), R.id.tv_real_name_approve);
        assertTrue(identity instanceof PIdentityAuthenticationActivity);
        // the status row is empty until the certification answer (whose id the next screen gets) is applied
        has(identity, R.id.tv_person_status, "未认证");
        shows(identity, "未认证");
        Activity auth = open(identity, R.id.ll_person_authentication);
        assertTrue(auth instanceof PersonAuthenticationActivity);
        photo(auth, R.id.iv_card_font);
        photo(auth, R.id.iv_card_reverse);
        type(auth, R.id.et_person_name, "王明");
        // A 16-character number is refused with the toast below; the 18-character one ending in X
        // is accepted.
        type(auth, R.id.et_person_card, "1101051949123100");
        click(auth, R.id.tv_card_validity);
        dialog("确定");
        click(auth, R.id.tv_submit);
        toast("请输入正确的身份证号码");
        type(auth, R.id.et_person_card, "11010519491231002X");
        click(auth, R.id.tv_submit);
        toast("您的实名认证信息更新成功");
        Map<String, Object> cert;
        synchronized (backend.store) {
            cert = backend.store.where("personCertifications", "consumerId", person.id).get(0);
        }
        // auditStatus 0 is the state the reopened screen shows as "审核中".
        assertEquals(0, ((Number) cert.get("auditStatus")).intValue());
        // positivePic holds the object path of the front photo uploaded by photo().
        assertTrue(String.valueOf(cert.get("positivePic")).contains("/auth/idcard/"));

        // The first identity screen is closed; a new one opened from the user center must show the
        // pending status.
        identity.finish();
        Activity again = open(mine(), R.id.tv_ll_real_name_approve);
        shows(again, "审核中");
        Activity college = open(again, R.id.ll_college_authentication);
        assertTrue(college instanceof PCollegeAuthenticationActivity);
        // The college form is prefilled with the name and number saved by the real-name
        // submission.
        has(college, R.id.et_person_name, "王明");
        has(college, R.id.et_person_card, "11010519491231002X");
        com.pelvinia.meikejob_common.util.helper.JsonReadHelper.saveAddressToDB(RuntimeEnvironment.getApplication());
        // The school row carries its city and district ids; after both wheels are confirmed, the
        // college field must read its name.
        row("schools", "schoolId", 7, "schoolName", "北京大学", "cityId", 110100, "districtId", 110108);
        // The city wheel is confirmed before the college wheel; each click shows its popup
        // asynchronously, hence the wait before pressing confirm.
        for (int wheel : new int[]{R.id.tv_person_city, R.id.tv_person_college}) {
            click(college, wheel);
            AppDriver.waitUntil(() -> popup() != null && popup().isShowing());
            popup().getContentView().findViewById(com.pelvinia.meikejob_common.R.id.confirm_button).performClick();
        }
        has(college, R.id.tv_person_college, "北京大学");
    }

    @Test
    public void cardPhotosTakenBeforeEitherUploadReturnsKeepTheirSides() {
        Accounts.person(backend);
        Activity auth = open(open(mine(), R.id.tv_real_name_approve), R.id.ll_person_authentication);
        Intent[] toCamera = new Intent[2];
        Activity[] camera = new Activity[2];
        int[] sides = {R.id.iv_card_font, R.id.iv_card_reverse};
        for (int i = 0; i < 2; i++) {
            click(auth, sides[i]);
            // Peeked rather than taken, so the intent stays queued for AppDriver.next; it is kept
            // to return the camera's result to later.
            toCamera[i] = shadowOf(auth).peekNextStartedActivity();
            camera[i] = AppDriver.next();
            camera[i].findViewById(com.pelvinia.meikejob_common.R.id.iv_photograph).performClick();
            camera[i].findViewById(com.pelvinia.meikejob_common.R.id.iv_comfirm).performClick();
        }
        // Both results are delivered only after both camera screens have finished, so each upload
        // must still be matched to the side whose click started it.
        for (int i = 0; i < 2; i++) {
            shadowOf(auth).receiveResult(toCamera[i], shadowOf(camera[i]).getResultCode(), shadowOf(camera[i]).getResultIntent());
        }
        // The front path must contain "/face_" and the reverse "/badge_"; swapped sides would fail
        // one of the two waits.
        AppDriver.waitUntil(() -> ReflectionHelpers.<String>getField(auth, "imgFontUrl").contains("/face_"));
        AppDriver.waitUntil(() -> ReflectionHelpers.<String>getField(auth, "imgReverseUrl").contains("/badge_"));
    }

    private static PopupWindow popup() {
        // Robolectric records the most recently shown popup window on the application; it is null
        // until one has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Takes the card photo with the camera stand-in; it goes to the object store. */
    private void photo(Activity auth, int id) {
        // Counting ossObjects before the click lets the wait detect this photo's upload.
        int before = objects();
        click(auth, id);
        Intent toCamera = shadowOf(auth).peekNextStartedActivity();
        Activity camera = AppDriver.next();
        assertTrue(camera instanceof TakePhotoActivity);
        camera.findViewById(com.pelvinia.meikejob_common.R.id.iv_photograph).performClick();
        camera.findViewById(com.pelvinia.meikejob_common.R.id.iv_comfirm).performClick();
        // Hands the camera's result code and intent back to the auth screen as the system would.
        shadowOf(auth).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppDriver.waitUntil(() -> objects() == before + 1);
        // the upload's URL is filed for the side it was taken for
        String url = id == R.id.iv_card_font ? "imgFontUrl" : "imgReverseUrl";
        // The field stays empty until the upload's URL has been filed.
        AppDriver.waitUntil(() -> !"".equals(ReflectionHelpers.getField(auth, url)));
    }

    private int objects() {
        // Reads the row count under the store's lock, matching the other store reads here.
        synchronized (backend.store) {
            return backend.store.table("ossObjects").size();
        }
    }
}
