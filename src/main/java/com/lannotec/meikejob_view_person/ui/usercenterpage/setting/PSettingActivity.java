/*
 * Runs the personal settings screen. It fills in the cache size, version and channel labels, then
 * sends row taps to the password change page, an about web page, cache clearing, or a logout
 * confirmation. onCreate must look up the views before it wires listeners and fills data, because
 * both steps use the fields that initView sets. Logout goes from the confirm dialog's left button
 * to LogoutPresenter, and its success and failure callbacks end the same way: they tear down the
 * dialog and open the login page. The presenter is created in registerBus and detached in
 * unregisterBus.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.login.logout.LogoutContract;
import com.pelvinia.meikejob_common.common.login.logout.LogoutPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.util.AppUtils;
import com.pelvinia.meikejob_common.util.ClearCacheUtil;
import com.pelvinia.meikejob_common.util.glide.GlideCacheUtil;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.umeng.analytics.AnalyticsConfig;

public class PSettingActivity extends NormalStatusBarActivity implements View.OnClickListener, LogoutContract.View {

    private RelativeLayout mSetRevisePassword;
    private Button mBtSetLogout;
    private RelativeLayout mReSetAboutMk;
    private RelativeLayout mReSetWipeCache;
    private TextView mTvSetCachesize;

    //退出登录调用
    private LogoutPresenter logoutPresenter;
    /**
     * A new dialog is built on each showExitDialog call, and the logout callbacks destroy the
     * latest one.
     */
    private CommonDialog commonDialog;
    private AppAlertDialog mAppAlertDialog;
    /**
     * Version and channel labels, filled once in initData.
     */
    private TextView tv_version,tv_channel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_psetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("设置", 32.0f, R.color.white);
        setTitleContentVisible(true);

        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Order matters: initClick and initData dereference the fields initView assigns, so
        // running them first would throw a NullPointerException.
        initView();
        initClick();
        initData();
    }

    private void initData() {
        // The cache size is read here and again only after a clear; nothing else refreshes the
        // label.
        mTvSetCachesize.setText(ClearCacheUtil.getCacheSize(getApplication()));
        // Shows the version name with a leading "v".
        tv_version.setText("v"+AppUtils.getAppInfo(context).getVersionName());
        // The Umeng channel goes only to the log; the channel label gets its text from
        // AppUtils.getAppMetaData instead.
        Logger.d("渠道名：  "+AnalyticsConfig.getChannel(context));
        tv_channel.setText(AppUtils.getAppMetaData(context));
    }

    private void initView() {
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        mSetRevisePassword = (RelativeLayout) findViewById(R.id.re_set_revise_password);
        mReSetAboutMk = (RelativeLayout) findViewById(R.id.re_set_about_mk);
        mReSetWipeCache = (RelativeLayout) findViewById(R.id.re_set_wipe_cache);
        mTvSetCachesize = (TextView) findViewById(R.id.tv_set_cachesize);
        mBtSetLogout = (Button) findViewById(R.id.bt_set_logout);
    }

    private void initClick() {
        mSetRevisePassword.setOnClickListener(this);
        mReSetAboutMk.setOnClickListener(this);
        mReSetWipeCache.setOnClickListener(this);
        mBtSetLogout.setOnClickListener(this);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter exists only after this runs, and both the confirm button in showExitDialog
        // and unregisterBus rely on it.
        logoutPresenter = new LogoutPresenter();
        logoutPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        logoutPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //密码修改
        if (id == R.id.re_set_revise_password && canClick()) {
            RouterManager.goChangePwd(context);
        }
        //关于每刻兼职
        if (id == R.id.re_set_about_mk && canClick()) {
            // The web activity reads the page title and address from these WebParams keys.
            Bundle bundle = new Bundle();
            bundle.putString(WebParams.title,"关于每刻兼职");
            bundle.putString(WebParams.url, UrlManager.getAboutMkUrl());
            goToActivity(BaseX5WebViewActivity.class,bundle);
        }
        //清除缓存
        if (id == R.id.re_set_wipe_cache) {
            // The spinner cannot be cancelled, so the user waits out the fixed delay below.
            final ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//风格
            dialog.setMessage("缓存清理中...");
            dialog.show();

            // Both clear calls are made on the click's thread, before the worker thread starts.
            ClearCacheUtil.clearAppCache(MkApplication.app);
            GlideCacheUtil.getInstance().clearImageAllCache(MkApplication.app);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 1500 ms pause only keeps the spinner on screen; it does not wait on
                        // the clear calls, which have already returned.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    // The toast and label update are posted back to the UI thread, and the size is
                    // recomputed so the label shows what is left after clearing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("成功清除缓存");
                            mTvSetCachesize.setText(ClearCacheUtil.getCacheSize(context));
                        }
                    });
                }
            }).start();
        }
        if (id == R.id.bt_set_logout && canClick()) {
            showExitDialog();
        }
    }

    //退出登录弹出框
    public void showExitDialog() {
        // The left button (确定) confirms and calls postlogOut, while the right button (取消) only
        // dismisses the dialog.
        commonDialog = new CommonDialog(context).getDialogBuilder()
                .setDialogTitle("退出提示")
                .setDialogContent("确定退出当前账号？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {

                    @Override
                    public void clickLeft() {
                        logoutPresenter.postlogOut();
                    }

                    @Override
                    public void clickRight() {
                        commonDialog.dismiss();
                    }
                }).setDoubleButtonText("确定", "取消");
        commonDialog.show();
    }

    @Override
    public void logoutSucess() {
        commonDialog.destory();
        RouterManager.goLoginPage(context);
    }

    @Override
    public void logoutFail() {
        commonDialog.destory();
        RouterManager.goLoginPage(context);
    }
}
