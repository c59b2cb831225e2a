/*
 * Asks a user who is not logged in whether to go to the login page, using a two-button
 * CommonDialog. The left button only closes it, and the right button closes it and then routes to
 * the login page.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.manager.RouterManager;

public class LoginDialog extends CommonDialog {

    private String msg = "您还未登录，是否跳转到登录界面？";

    public LoginDialog(Context context) {
        super(context);
        initDialog();
    }

    public LoginDialog(Context context, String msg) {
        super(context);
        // The custom message must be stored before initDialog, which reads msg into the dialog
        // content.
        this.msg = msg;
        initDialog();
    }

    private void initDialog() {
        getDialogBuilder().setDialogTitle("登录提示")
                .setDialogContent(msg).setButtonModel(DIALOG_DOUBLE_MODE, new IDoubleButtonClickListener() {
            @Override
            public void clickLeft() {
                destory();
            }

            @Override
            public void clickRight() {
                destory();
                RouterManager.goLoginPage(context);
            }
        }).setDoubleButtonText("随便看看","好的，这就去");

    }
}
