/*
 * Builds a two-button login prompt with a fixed title. The left button only closes the dialog; the
 * right one closes it and then opens the login page through RouterManager.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

public class LoginDialogUtil {


    /**
     * The most recently built dialog is kept in this static field. Every getInstance call
     * overwrites it.
     */
    private static CommonDialog commonDialog;

    public static AppAlertDialog.Builder getInstance(final Context context) {
        // The default message asks whether to jump to the login screen.
        return getInstance(context, "您还未登录，是否跳转到登录界面？");
    }

    public static AppAlertDialog.Builder getInstance(final Context context, String content) {
        // The listener is created inside the builder chain before any variable holds the dialog,
        // so this one-slot final array carries the finished dialog into the callbacks.
        final CommonDialog[] dialogHolder = new CommonDialog[1];
        commonDialog = dialogHolder[0] = new CommonDialog(context).getDialogBuilder()
                .setDialogTitle("登录提示")
                .setDialogContent(content)
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        dialogHolder[0].destory();
                    }

                    @Override
                    public void clickRight() {
                        dialogHolder[0].destory();
                        RouterManager.goLoginPage(context);
                    }
                })
                .setDoubleButtonText("随便看看", "好的，这就去");
        return commonDialog;
    }

    public interface IDoubleButtonClickListener {
        void clickLeft();

        void clickRight();
    }


}
