/*
 * Builds a cancelable dialog that slides up from the bottom using bottom_dialog_view, and exposes
 * the ids of its three clickable views.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.view.View;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

public class BottomUtils {

    private static AppAlertDialog.Builder mDialog;

    /**
     * 点击 监听相应控件点击事件，控件id 通过下面的方法对外提供
     */
    public static AppAlertDialog.Builder getInstance(View.OnClickListener listener, Context mContext) {


        // Each call builds a new dialog in a local variable, so no builder is held after
        // it is returned.
        AppAlertDialog.Builder dialog = new AppAlertDialog
                .Builder(mContext)
                .setDialogView(R.layout.bottom_dialog_view)
                .fromBottom(true)
                .setCancelable(true)
                .almostWidth(ScreenUtils.getScreenWidth(mContext) - 30);

        // One listener serves both items and the cancel view, so it must branch on the clicked
        // view's id, compared against getOneViewId, getTwoViewId and getCancelViewId. The dialog
        // width is set to the screen width, as ScreenUtils reports it, less 30.
        dialog.setOnclickListener(R.id.tv_item_one,listener);
        dialog.setOnclickListener(R.id.tv_item_two,listener);
        dialog.setOnclickListener(R.id.tv_cancle,listener);

        // The builder is returned as configured, and nothing here shows the dialog.
        return dialog;
    }

    public static int getOneViewId(){
        return R.id.tv_item_one;
    }
    public static int getTwoViewId(){
        return R.id.tv_item_two;
    }
    public static int getCancelViewId(){
        return R.id.tv_cancle;
    }

}
