/*
 * Opens the customer-service chat for the signed-in app user. goChatActivity first checks for
 * stored account info. If the chat client is not logged in, it logs in as "u_" plus the master
 * uid. It then passes the outcome to startReturnChat, which either launches ChatActivity or sends
 * an error message to the view.
 */
package com.pelvinia.meikejob_common.chat.iml;

import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.chat.ease.ChatActivity;
import com.pelvinia.meikejob_common.chat.ease.EaseHelper;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.AppSPUtils;

public class ChatPresenter extends AppPresenter<ChatContact.View> implements ChatContact.Presenter {

    /**
     * Latest login outcome, set just before each startReturnChat call and passed to it.
     */
    private boolean isLoad = false;
    /**
     * Holds the chat client's error text from the last failed login; startReturnChat replaces it
     * with a network hint when the device is offline.
     */
    private String errorMsg = "";

    @Override
    public void goChatActivity() {//判断是否登陆 没有就去登陆
        if (!AppSPUtils.isExitAccountInfo()) {
            getView().fail("请您登录后再进行此操作");
            return;
        }
        // A session that is already logged in skips the login call and goes straight to chat.
        if (!EaseHelper.getInstance().isLoginChat()) {
            EaseHelper.getInstance().loginAccount("u_" + AppSPUtils.getMasterUid(), "CHAT_USER_PASSWORD", new Callback() {
                @Override
                public void onSuccess() {
                    isLoad = true;
                    startReturnChat(isLoad);
                    Logger.d("登录成功u_" + AppSPUtils.getMasterUid());
                }

                @Override
                public void onError(int i, String s) {
                    isLoad = false;
                    errorMsg = s;
                    startReturnChat(isLoad);
                    Logger.d("登录失败" + i + "  " + s + "u_" + AppSPUtils.getMasterUid());

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            isLoad = true;
            startReturnChat(isLoad);
            Logger.d("账号已经登录");
        }
    }

    public void startReturnChat(boolean load) {   //登录成功进入聊天，失败则判断网络后提示
        // A login callback may arrive after the view is gone or has no context; the result is then
        // dropped without a message.
        if (getView() == null || getView().getContext() == null) {
            return;
        }
        if (load == true) {

            getView().getContext().startActivity(EaseHelper.getInstance().getUserService(getView().getContext(), ChatActivity.class, null));
        } else {
            // The offline check overrides the server text, so any failure while offline shows the
            // network hint instead.
            if (NetworkStateService.isNetworkAvailable(MkApplication.app) == false) {
                errorMsg = "请检查你的网络是否可用.";
            }
            getView().fail(errorMsg);
        }

    }
}
