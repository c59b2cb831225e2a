/*
 * Robolectric tests that drive the app's photo pickers and check what reaches the object store of
 * the test backend. Each test runs on a fresh AppDriver state and Backend, and reads the
 * "ossObjects" table under the store's lock. Uploads finish off the test thread, so the tests poll
 * with waitUntil instead of asserting at once. pickFeedbackPhoto takes the feedback screen through
 * the album choice, answers the gallery request with a JPEG it writes itself, and hands the
 * selector's result back so the feedback screen uploads it.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.example.meikejob_view_company2.ui.usercenterpage.CPFeedBackActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person.PersonAuthenticationActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.picture.lib.PictureSelectorActivity;
import com.pelvinia.meikejob_common.ui.TakePhotoActivity;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    /**
     * Started in up and stopped in down; its store is also written by server threads, which is why
     * every read here synchronizes on it.
     */
    private Backend backend;

    @Before
    public void up() {
        // Reset comes before Backend.start, the same order every backed test class in this
        // document uses.
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Takes the store's monitor only for the lookup; waitUntil calls this again on each poll, so
     * each check sees the table as it is then.
     */
    private List<Map<String, Object>> objects() {
        synchronized (backend.store) {
            return backend.store.table("ossObjects");
        }
    }

    /** Picks a picture from the device's storage for the feedback screen, through the picture selector. */
    private CPFeedBackActivity pickFeedbackPhoto() throws Exception {
        // setupActivity runs the screen through create, start and resume, so its views can take
        // clicks.
        CPFeedBackActivity feedback = Robolectric.setupActivity(CPFeedBackActivity.class);
        feedback.findViewById(com.example.meikejob_view_company2.R.id.iv_add_photo).performClick();
        // The add-photo click shows a chooser dialog; its album entry is found through
        // PhotoDialogUtils, not through the feedback layout.
        ShadowDialog.getLatestDialog().findViewById(PhotoDialogUtils.getPhotoAlbumViewId()).performClick();
        // Peeked, not taken, so next() can still open the selector; the intent is kept because
        // receiveResult must be given the request the feedback screen made.
        Intent toSelector = shadowOf(feedback).peekNextStartedActivity();
        Activity selector = next();
        assertTrue(selector instanceof PictureSelectorActivity);
        // Only the intent of the pending request is kept; receiveResult matches the answer to the
        // request by it.
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 320 by 200 JPEG at quality 90 is written, so the bytes that end up stored can be
        // decoded as a bitmap at the end of the test.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Passing the selector's own result code and intent back to the feedback screen is the
        // step that makes it upload.
        shadowOf(feedback).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        return feedback;
    }

    /**
     * Reads the whole body of a URL in 8 KB chunks; read blocks until it has at least one byte or
     * returns -1 at the end, so the > 0 test ends the loop only at end of stream.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void feedbackPhotoFromAlbumIsStoredAndItsUrlShowsIt() throws Exception {
        Accounts.company(backend);
        pickFeedbackPhoto();
        waitUntil(() -> objects().size() == 1);
        Map<String, Object> object = objects().get(0);
        // The stored path starts with a slash, which is dropped to form the key; for example
        // "/a/feedback/business/b.jpg" gives "a/feedback/business/b.jpg".
        String key = String.valueOf(object.get("path")).substring(1);
        assertTrue(key, key.contains("/feedback/business/"));
        // The base comes from the "oss.photo.url" system property and the key is appended as is,
        // so that property carries the trailing slash.
        byte[] shown = get(System.getProperty("oss.photo.url") + key);
        // The bytes served at the URL must equal the stored bytes exactly, and must then decode as
        // an image.
        assertArrayEquals((byte[]) object.get("bytes"), shown);
        assertNotNull(BitmapFactory.decodeByteArray(shown, 0, shown.length));
    }

    @Test
    public void idCardPhotoTakenWithTheCameraIsUploaded() {
        Accounts.person(backend);
        // Both permissions are granted before the screen opens, since the test never answers a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonAuthenticationActivity auth = Robolectric.setupActivity(PersonAuthenticationActivity.class);
        auth.findViewById(com.lannotec.meikejob_view_person.R.id.iv_card_font).performClick();
        Intent toCamera = shadowOf(auth).peekNextStartedActivity();
        Activity camera = next();
        assertTrue(camera instanceof TakePhotoActivity);
        // Confirming before any shot must only toast; the toast is read through
        // ShadowToastAfterDelay because the app posts it late.
        camera.findViewById(R.id.iv_comfirm).performClick();
        assertEquals("请你拍摄后再进行提交", ShadowToastAfterDelay.text());
        camera.findViewById(R.id.iv_photograph).performClick();
        camera.findViewById(R.id.iv_comfirm).performClick();
        // The camera screen hands back the photo's path in the "filePath" extra, and the file must
        // not be empty.
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("filePath"));
        assertTrue(photo.length() > 0);
        shadowOf(auth).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitUntil(() -> objects().size() == 1);
        assertTrue(String.valueOf(objects().get(0).get("path")).contains("/auth/idcard/"));
    }

    @Test
    public void withoutLoginTheStoreRefusesAndTheScreenSaysSo() throws Exception {
        // No Accounts call here, so the upload runs without a login and must end in the error
        // toast with nothing stored.
        pickFeedbackPhoto();
        waitUntil(() -> String.valueOf(ShadowToastAfterDelay.text()).startsWith("向服务器发送请求时出现的错误"));
        assertTrue(objects().isEmpty());
    }

    /** The app posts its toasts a moment later. */
    static final class ShadowToastAfterDelay {
        /**
         * Advances the main looper by one second of simulated time, then reads the latest toast;
         * this is null when none was shown, which is why callers wrap it in String.valueOf.
         */
        static String text() {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return ShadowToast.getTextOfLatestToast();
        }
    }
}
