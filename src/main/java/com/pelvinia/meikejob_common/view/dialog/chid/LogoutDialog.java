/*
 * Tells the user to log in again, using a single button that cannot be cancelled and that closes
 * the dialog and opens the login page.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.ToastUtils;

public class LogoutDialog extends CommonDialog {

    private String msg = "";
    /**
     * isLogin is static and shared by every LogoutDialog. While one whose message contains 信息异常 is
     * waiting for its button, later ones with such a message configure nothing and show no toast.
     */
    private static boolean isLogin = true;

    public LogoutDialog(Context context) {
        super(context);
        initDialogSingle();
    }

    public LogoutDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
        if (msg.contains("信息异常")) {
            if (isLogin) {
                isLogin = false;
                initDialogSingle();
                ToastUtils.showShortToast(context, msg);
            }
        } else {
            initDialogSingle();
        }
    }

    private void initDialogSingle() {
        getDialogBuilder()
                .setDialogContent(msg).setContentColor(R.color.text_six_three)
                .setButtonModel(DIALOG_SINGLE_MODE, () -> {
                    // Resetting the shared flag on confirm lets the next such message build its
                    // dialog and toast again.
                    isLogin = true;
                    destory();
                    RouterManager.goLoginPage(context);
                }).setSingleText("我知道啦").setCanCancle(false);
    }
}
