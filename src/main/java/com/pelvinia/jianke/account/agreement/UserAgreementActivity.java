/*
 * Shows a web page whose address arrives in the starting Bundle under WebParams.url. The page
 * loads in an MkWebView with its built-in title bar hidden, and the layout's back view finishes
 * the activity. Without a Bundle, the activity shows a toast and loads nothing.
 */
package com.pelvinia.jianke.account.agreement;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelvinia.jianke.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

/**
 * 用户协议 隐私政策 加入 简客
 * url
 */
public class UserAgreementActivity extends NormalStatusBarActivity {

    private MkWebView mk_web;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base title bar is hidden, so the tv_back view in the layout serves as the only back
        // control.
        setTitleContentVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mk_web = (MkWebView) findViewById(R.id.mk_web);
        mk_web.hideTitleBar();
        findViewById(R.id.tv_back).setOnClickListener(v ->
                ActivityManager.getInstance().finishActivity(this)
        );
        if (getData() == null) {
            showToast("未检测到你要显示的url地址");
        } else {
            url = getData().getString(WebParams.url);
            mk_web.loadUrl(url);
            // Focus is requested after loading so the web view can take key and text input.
            mk_web.requestFocus();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_agreement;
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
    protected BaseFragment getFistFragment() {
        return null;
    }
}
