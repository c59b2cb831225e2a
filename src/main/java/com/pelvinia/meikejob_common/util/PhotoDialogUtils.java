/*
 * Builds the bottom dialog for taking a photo or choosing one from the album, with one listener
 * attached to its three buttons. The getters return the same ids the listener is attached to, so a
 * click handler can compare the clicked view's id against them.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.view.View;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

/**
 * 拍照,相册对话框
 */

public class PhotoDialogUtils {
    /**
     * Builds a new bottom dialog on each call; none is kept here. Its width is the screen width
     * minus 30.
     */
    public static AppAlertDialog.Builder getInstance(View.OnClickListener listener, Context context){
        AppAlertDialog.Builder mDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.photo_dialog_view)
                .fromBottom(true)
                .setCancelable(true)
                .almostWidth(ScreenUtils.getScreenWidth(context) - 30);
        // The same listener is set on all three buttons, so it must branch on the clicked view's
        // id, for example by comparing it with getPhotoTakeViewId().
        mDialog.setOnclickListener(R.id.photo_take,listener);
        mDialog.setOnclickListener(R.id.photo_album,listener);
        mDialog.setOnclickListener(R.id.photo_cancel,listener);
        return mDialog;
    }

    public static int getPhotoTakeViewId(){
        return R.id.photo_take;
    }

    public static int getPhotoAlbumViewId(){
        return R.id.photo_album;
    }

    public static int getPhotoCancelViewId(){
        return R.id.photo_cancel;
    }

}
