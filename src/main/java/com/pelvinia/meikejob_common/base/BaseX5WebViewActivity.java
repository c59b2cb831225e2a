/*
 * Shows a web page inside an MkWebView that has its own title bar and close button, so the
 * activity's title area is hidden. onCreate binds the view, reads the url and title from the
 * launch data, and starts the page load. It then starts the location permission check, whose
 * outcome reaches getLocationSuccess, permissionDenied or neverAskAgain. Back presses move through
 * the page history before leaving the activity.
 */
package com.pelvinia.meikejob_common.base;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

/**
 * 网页页面：用 MkWebView（自带标题栏与关闭按钮）打开 data 里的 WebParams.url，标题取 WebParams.title。
 * 网页可能要定位，进入时申请定位权限。
 */
public class BaseX5WebViewActivity extends NormalStatusBarActivity {

    protected MkWebView mk_web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        mk_web = (MkWebView) findViewById(R.id.mk_web);
        initWebView();
        // Runs after initWebView, so the page load has already begun when the permission prompt
        // appears.
        BaseX5WebViewActivityPermissionsDispatcher.getLocationSuccessWithCheck(this);
    }

    public void initWebView() {
        Bundle data = getData();
        // With no launch data the url stays null and the title empty, so the toast branch below
        // runs and no page is loaded.
        String url = data == null ? null : data.getString(WebParams.url);
        mk_web.setTitleName(data == null ? "" : data.getString(WebParams.title))
                .setCloseEnable(true)
                .setCloseOnclick(v -> ActivityManager.getInstance().finishActivity(this));
        if (EmptyUtils.isEmpty(url)) {
            showToast("未检测到你要显示的url地址");
        } else {
            mk_web.loadUrl(url);
        }
    }

    /**
     * 标题显示在网页自己的标题栏上。
     */
    @Override
    protected void setTitleName(String titleName) {
        mk_web.setTitleName(titleName);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the web view has history; only on the first page
        // does the activity handle back itself.
        if (mk_web.getWebView().canGoBack()) {
            mk_web.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can call the matching callback below.
        BaseX5WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void getLocationSuccess() {
    }

    void permissionDenied() {
        showToast("您拒绝了该权限，将不能够准确定位到您的位置");
    }

    void neverAskAgain() {
        // Runs when the system will no longer show the location prompt, so the dialog names the
        // fine-location permission for the user instead.
        new PermissionDialog(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).setModel(1).show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.base_x5_web_view_activity;
    }

    @Override
    protected int getFragmentContentId() {
        // There is no fragment container and no first fragment; the page is the web view alone.
        return 0;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
    }

    @Override
    protected void unregisterBus() {
    }
}
