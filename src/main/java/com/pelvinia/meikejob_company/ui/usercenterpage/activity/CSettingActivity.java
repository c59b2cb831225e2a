/*
 * Settings screen for changing the password, opening the about page, clearing the cache and
 * logging out. onCreate shows the current cache size, the version name with a "v" prefix and the
 * channel read from app metadata. Logout goes through a confirmation CommonDialog whose confirm
 * button calls LogoutPresenter. Both the success and failure callbacks destroy that dialog and
 * open the login page, so the user lands on login either way. The LogoutPresenter is created in
 * registerBus and detached in unregisterBus.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_company.R;

/**
 * 设置界面
 */
public class CSettingActivity extends NormalStatusBarActivity implements View.OnClickListener,LogoutContract.View {


    private TextView tv_version, tv_channel, mCacheNum;
    private LogoutPresenter logoutPresenter;
    /**
     * Assigned when the exit dialog is shown; the logout callbacks call destory on it, so they
     * rely on showExitDialog having run first.
     */
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("设置");
        setTitleContentVisible(true);
        // Measured before the views are bound; the label is measured and set again after a cache
        // clear.
        String cacheSize = ClearCacheUtil.getCacheSize(context);
        mCacheNum = (TextView) findViewById(R.id.tv_cache_num);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        findViewById(R.id.modify_password).setOnClickListener(this);
        findViewById(R.id.about_meike).setOnClickListener(this);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        findViewById(R.id.btn_exit_account).setOnClickListener(this);
        mCacheNum.setText(cacheSize);
        //版本名
        tv_version.setText("v" + AppUtils.getAppInfo(context).getVersionName());
        //渠道名
        tv_channel.setText(AppUtils.getAppMetaData(context));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.modify_password) {//修改密码
            if (canClick()) {
                RouterManager.goChangePwd(context);
            }
        } else if (v.getId() == R.id.about_meike) {//关于每刻
            if (canClick()) {
                Bundle bundle = new Bundle();
                bundle.putString(WebParams.title, "关于每刻兼职");
                bundle.putString(WebParams.url, UrlManager.getAboutMkUrl());
                goToActivity(BaseX5WebViewActivity.class, bundle);
            }
        } else if (v.getId() == R.id.clear_cache) {//清除缓存
            // clearAppCache is called on the UI thread before the worker starts; the worker does
            // no clearing and only waits 1500 ms so the spinner stays visible before the toast.
            final ProgressDialog dialog = new ProgressDialog(context,ProgressDialog.THEME_HOLO_LIGHT);
            dialog.setCancelable(false);//设置进度条是否可以按退回键取消
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("缓存清理中...");
            dialog.show();
            ClearCacheUtil.clearAppCache(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt ends the wait early; the stack trace is printed, and the
                        // dismissal and toast still follow.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    // The toast and the label touch views, so they are posted back to the UI
                    // thread; the label shows the size measured after the clear.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(context, "成功清除缓存");
                            mCacheNum.setText(ClearCacheUtil.getCacheSize(context));
                        }
                    });
                }
            }).start();
        } else if (v.getId() == R.id.btn_exit_account) {//退出登录
            showExitDialog();
        }
    }

    public void showExitDialog(){
        // A new dialog is built on each tap and replaces the earlier reference in commonDialog.
        commonDialog = new CommonDialog(context).getDialogBuilder()
                .setDialogTitle("退出提示")
                .setDialogContent("确定退出当前账号？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        // The left button (确定) starts the logout request and at once finishes the
                        // activity through ActivityManager, without waiting for the result.
                        logoutPresenter.postlogOut();
                        ActivityManager.getInstance().finishActivity();
                    }

                    @Override
                    public void clickRight() {
                        // The right button (取消) only closes the dialog.
                        commonDialog.dismiss();
                    }
                })
                .setDoubleButtonText("确定","取消");
        commonDialog.show();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_account_manager;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // This must exist before the exit dialog's confirm button is tapped, since clickLeft uses
        // it directly.
        logoutPresenter= new LogoutPresenter();
        logoutPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        logoutPresenter.detachView();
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
