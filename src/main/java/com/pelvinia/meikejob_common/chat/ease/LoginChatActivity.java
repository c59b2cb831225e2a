/*
 * Screen that requests manifest permissions, then tries to create a fixed helpdesk account and log
 * into it, and opens ChatActivity from gochat, which takes a View as a click handler does. The
 * isLogin flag, set only by a successful login callback, chooses between the visitor intent and a
 * logged-in intent carrying a user bundle. onResume and onStop hand the activity to EaseHelper and
 * attach and detach its listeners, while the connection listener is removed in onDestroy. A failed
 * login sets retryLogin, and the next onResume retries once.
 */
package com.pelvinia.meikejob_common.chat.ease;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsManager;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsResultAction;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

public class LoginChatActivity extends NormalStatusBarActivity {
    /**
     * Set to true only by the login success callback and never reset in this class.
     */
    private boolean isLogin = false;
    /**
     * volatile so the write in the login error callback is seen by onResume even if that callback
     * runs off the main thread.
     */
    private volatile boolean retryLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
        // Registration and login start together; loginAccount also runs again from registAccount's
        // success path and from its user-exists path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                registAccount();
                loginAccount();
            }
        });
    }

    @TargetApi(23)
    private void requestPermissions() {
        // Both result callbacks are empty, so the account steps run whether or not permissions are
        // granted.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    private void registAccount() {
        Logger.d("注册环信");
        ChatClient.getInstance().createAccount("test_demo_user", "YOUR_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                loginAccount();
                Logger.d("注册环信成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.d("错误码：" + errorCode + "         信息：" + errorMessage);
                // Only 203, logged as user-exists, goes on to log in; the other listed codes are
                // only logged, and unlisted codes do nothing.
                switch (errorCode) {
                    case 2:
                        Logger.d("网络不可用");
                        break;
                    case 203:
                        Logger.d("用户已存在");
                        loginAccount();
                        break;
                    case 202:
                        Logger.d("无开放注册权限（后台管理界面设置[开放|授权]）");
                        break;
                    case 205:
                        Logger.d("用户名非法");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onProgress(int progress, String status) {
                Logger.d("进度：" + progress + "         状态：" + status);
            }
        });
    }

    private void loginAccount() {
        EaseHelper.getInstance().loginAccount("test_demo_user", "YOUR_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                isLogin = true;
                Logger.d("登录环信成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.d("登录环信失败 Code:" + errorCode);
                // A failure starts another login the next time the screen resumes.
                retryLogin = true;

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    public void gochat(View v) {
        Bundle bundle = new Bundle();
        Intent intent = null;
        // While no login has succeeded, EaseHelper's anonymous visitor intent is used. After a
        // success, the intent carries a userId bundle and shows the user nick.
        if (!isLogin) {
            intent = EaseHelper.getInstance().getVisitService(context, ChatActivity.class);
        } else {
            Logger.d("访客身份进入聊天！！");
            bundle.putLong("userId", 1355L);
            intent = new IntentBuilder(this)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber(EaseHelper.DEFAULT_SERVER_NUMBER)
                    .setShowUserNick(true)
                    .setBundle(bundle)
                    .build();
        }
        startActivity(intent);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_chat;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the screen and its listeners each time it becomes visible; onStop undoes both.
        EaseHelper.getInstance().pushActivity(this);
        EaseHelper.getInstance().addGlobalListeners();
        // The flag is cleared before the call, so one failure triggers one retry; a later success
        // leaves isLogin true and ends further retries.
        if (retryLogin && !isLogin) {
            retryLogin = false;
            loginAccount();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The message listener is detached here, but the connection listener stays until
        // onDestroy.
        EaseHelper.getInstance().removeGlobalListeners();
        EaseHelper.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EaseHelper.getInstance().removeConnectionListener();
    }
}
