/*
 * Builds a one-button notice with its own content color and cancelling turned off. Its single
 * button closes the dialog and opens the login page through RouterManager.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

public class LoginOutDialogUtil {


    /**
     * Holds the most recently built dialog; every getInstance call overwrites it.
     */
    private static CommonDialog commonDialog;

    public static AppAlertDialog.Builder getInstance(final Context context) {
        // The default text is the same not-logged-in prompt that LoginDialogUtil uses.
        return getInstance(context, "您还未登录，是否跳转到登录界面？");
    }

    public static AppAlertDialog.Builder getInstance(final Context context, String content) {
        final CommonDialog[] dialogHolder = new CommonDialog[1];
        // A one-slot final array lets the click callback reach the dialog that this chain is still
        // building.
        dialogHolder[0] = new CommonDialog(context).getDialogBuilder()
                .setDialogContent(content)
                .setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        dialogHolder[0].destory();
                        RouterManager.goLoginPage(context);
                    }
                })
                .setSingleText("我知道啦")
                .setCanCancle(false);
        // Stored in the static field only after the whole chain has run.
        commonDialog = dialogHolder[0];
        return commonDialog;
    }

    public interface IDoubleButtonClickListener {
        void clickLeft();

        void clickRight();
    }


}
