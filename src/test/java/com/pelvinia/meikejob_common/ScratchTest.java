package com.pelvinia.meikejob_common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.example.meikejob_view_company2.ui.usercenterpage.CPFeedBackActivity;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.util.AppSPUtils;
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

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    Backend backend;

    @Before
    public void up() {
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void upload() throws Exception {
        Store.Account a = new Store.Account();
        a.id = 7; a.phone = "13800000000"; a.token = "tk"; a.uType = 2;
        backend.store.accounts.add(a);
        AppSPUtils.saveUid(7);
        AppSPUtils.saveAccessToken("tk");
        AppSPUtils.saveUType(2);
        org.robolectric.shadows.ShadowLog.stream = System.out; System.out.println("EP " + System.getProperty("oss.endpoint"));
        CPFeedBackActivity fb = AppDriver.launch(CPFeedBackActivity.class);
        fb.findViewById(com.example.meikejob_view_company2.R.id.iv_add_photo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(PhotoDialogUtils.getPhotoAlbumViewId()).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity sel = Robolectric.buildActivity((Class<Activity>) Class.forName(pick.getComponent().getClassName()), pick).setup().get();
        Intent get = shadowOf(sel).getNextStartedActivityForResult().intent;
        System.out.println("GET " + get);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Bitmap bm = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        shadowOf(sel).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(fb).receiveResult(pick, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        AppDriver.pass(5000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("OBJ " + backend.store.table("ossObjects"));
    }
}
