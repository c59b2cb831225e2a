/*
 * Opens a help-desk chat screen after logging into the Hyphenate chat client with a fixed account.
 * On creation it asks for manifest permissions, then starts account creation and a login. A
 * successful creation, or the error that means the user already exists, triggers another login.
 * Only a login callback sets isLogin, and the gochat click handler reads it to choose which chat
 * intent to start. onResume, onStop and onDestroy add and remove the EaseHelper listeners and this
 * activity's place on EaseHelper's activity stack.
 */
package com.pelvinia.meikejob_common.chat;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsManager;
import com.hyphenate.helpdesk.easeui.runtimepermission.PermissionsResultAction;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.chat.ease.ChatActivity;
import com.pelvinia.meikejob_common.chat.ease.EaseHelper;

public class LoginChatActivity extends NormalStatusBarActivity{

    /**
     * Set only by a successful login callback, so a tap on gochat before any login finishes still
     * sees false.
     */
    private boolean isLogin=false;
    /**
     * Limits automatic login retries to one per activity instance; it is never reset, so after
     * that retry later login errors are only logged.
     */
    private boolean loginRetried=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
        // Called from onCreate on the main thread, runOnUiThread runs this at once, so account
        // creation and the first login both start before onCreate returns.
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
        // Both result callbacks are empty, so the login flow goes on whether permissions are
        // granted or denied.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    /**
     * 注册环信
     */
    private void registAccount(){
        Logger.d("注册环信");
        // On success a second login is started; the error handler branches on the returned code
        // and logs a matching message.
        ChatClient.getInstance().createAccount("test_demo_user", "TEST_ACCOUNT_PASSWORD", new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                loginAccount();
                Logger.d("注册环信成功");
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("错误码："+i+"         信息："+s);
                switch (i){
                    case 2:
                        Logger.d("网络不可用");
                        break;
                    case 202:
                        Logger.d("无开放注册权限（后台管理界面设置[开放|授权]）");
                        break;
                    // Per its log text, code 203 means the account already exists, so like
                    // onSuccess it moves on to a login; the other codes are only logged.
                    case 203:
                        Logger.d("用户已存在");
                        loginAccount();
                        break;
                    case 205:
                        Logger.d("用户名非法");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.d("进度："+i+"         状态："+s);
            }
        });
    }

    /**
     * 登录环信
     */
    private void loginAccount(){
        EaseHelper.getInstance().loginAccount("test_demo_user", "TEST_ACCOUNT_PASSWORD", new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                isLogin=true;
                Logger.d("登录环信成功");
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("登录环信失败 Code:"+i);
                // The flag is set before the retry so that a failure of the retried call does not
                // start a third attempt.
                if(!loginRetried){
                    loginRetried=true;
                    loginAccount();
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Picks the chat intent from isLogin: false asks EaseHelper for a visitor-service intent, and
     * true builds a ChatActivity intent with a service IM number, shown nicknames and a bundle
     * holding the userId long.
     */
    public void gochat(View v){

        Intent intent;
        Bundle bundle=new Bundle();

        if(!isLogin){
            intent=EaseHelper.getInstance().getVisitService(context, ChatActivity.class);
        }else{
            Logger.d("访客身份进入聊天！！");
            bundle.putLong("userId",1355L);
            intent = new IntentBuilder(this).setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("phoneserve")
                    .setShowUserNick(true).setBundle(bundle).build();
        }
        startActivity(intent);
    }


    /**
     * The base-class hooks get no first fragment and container id 0; only the layout id is
     * supplied.
     */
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

    /**
     * This screen uses no bus subscriptions, so both bus hooks stay empty.
     */
    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removals in onStop, so the global listeners and the stack entry exist
        // only while the activity is in the foreground.
        EaseHelper.getInstance().pushActivity(LoginChatActivity.this);
        // register the event listener when enter the foreground
        EaseHelper.getInstance().addGlobalListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregister this event listener when this activity enters the
        // background
        EaseHelper.getInstance().removeGlobalListeners();

        //remove activity
        EaseHelper.getInstance().popActivity(LoginChatActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connection listener is removed only on destruction, later than the global listeners
        // removed in onStop.
        EaseHelper.getInstance().removeConnectionListener();
    }
}
