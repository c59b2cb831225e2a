package com.example.meikejob_view_company2.ui.usercenterpage;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the company user-centre tests take on screens. */
public final class Screens {
    private Screens() {
    }

    /** The latest toast, once the app's delayed toasts had their time. */
    public static String toast() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether every loading dialog the app showed is gone (a request's one is dismissed just before its answer fills the screen). */
    public static boolean loaded() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    public static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The next screen the app starts, once it has started one (after a server answer); permission requests are passed. */
    public static Activity opened() {
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null && String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started();
        });
        return AppDriver.next();
    }

    /** The device stands in Shanghai and may tell where it is (clear "location.fix" after). */
    public static void locateInShanghai() {
        System.setProperty("location.fix", "31.23,121.47,上海市,上海市,黄浦区,上海市黄浦区人民大道200号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps the picture and picks one from the album of the device (a new JPEG in its storage). */
    public static void pickPhoto(Activity screen, int imageId) throws IOException {
        click(screen, imageId);
        tap(ShadowDialog.getLatestDialog().findViewById(PhotoDialogUtils.getPhotoAlbumViewId()));
        Intent toSelector = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity selector = AppDriver.next();
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        shadowOf(screen).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Waits until this many photos went up and their screens were told (the upload log comes just before). */
    public static void uploaded(int photos) {
        AppDriver.waitUntil(() -> ShadowLog.getLogs().stream().filter(l -> String.valueOf(l.msg).contains("上传oss路径")).count() >= photos);
    }

    /** Taps the card picture and takes a photo with the app's camera screen. */
    public static void takePhoto(Activity screen, int imageId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, imageId);
        Activity camera = AppDriver.next();
        click(camera, com.pelvinia.meikejob_common.R.id.iv_photograph);
        click(camera, com.pelvinia.meikejob_common.R.id.iv_comfirm);
        returnResult(screen, camera);
    }

    private static File picture() throws IOException {
        File picture = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getExternalFilesDir(null));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * A tap as a user makes it: on the clickable view under the finger, a while after the last tap
     * (the app drops taps within a second of another).
     */
    public static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppDriver.clearTapGuard();
        v.performClick();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The shown view whose text is exactly this, or null. */
    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        return AppDriver.find(v, text);
    }
}
