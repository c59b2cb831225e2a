/*
 * Shows the invite-friends web page in a WebView and lets that page start the app's share flow.
 * onCreate reads the share link from UrlManager, then initWebView enables JavaScript, loads the
 * page and exposes a JsInterface under the name "android" so page scripts can call postMessage.
 * postMessage calls showAppShare with a fixed title, the stored link and a fixed text ending in
 * that link. A thin progress bar over the WebView tracks loading, and the WebView is destroyed in
 * unregisterBus.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.invite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.model.ShareInfo;

public class CInviteFriendsActivity extends NormalStatusBarActivity {
    /**
     * Read in onCreate; postMessage uses it both as the share link and at the end of the share
     * text.
     */
    private String shareUrl;
    private WebView wbInviteFriends;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_invite_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("邀友兼职");
        setTitleContentVisible(true);
        // Set before initWebView so the link is already in place whenever a page script calls
        // postMessage.
        shareUrl = UrlManager.getInviteFriendsShareUrl();

        wbInviteFriends = (WebView) findViewById(R.id.wb_invite_friends);
        initWebView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @JavascriptInterface
    public void initWebView() {
        wbInviteFriends.getSettings().setJavaScriptEnabled(true);
        wbInviteFriends.loadUrl(UrlManager.getInviteFriendsUrl());
        wbInviteFriends.requestFocus();
        // Page scripts reach this object as window.android, and only its methods marked
        // @JavascriptInterface are callable from JavaScript.
        wbInviteFriends.addJavascriptInterface(new JsInterface(context), "android");

        // Horizontal bar, full width and 5 pixels high, added as a child of the WebView so it sits
        // over the top of the page.
        final ProgressBar mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
        Drawable drawable = context.getResources().getDrawable(R.drawable.webview_top_progress_bar_states); //设置progress bar的样式
        mProgressBar.setProgressDrawable(drawable);
        wbInviteFriends.addView(mProgressBar);

        wbInviteFriends.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100, and any lower value shows it again, so a later load inside
                // the WebView brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // unregisterBus is where this activity releases the WebView; the null check covers a call
        // made before onCreate assigned it.
        if (wbInviteFriends != null) {
            wbInviteFriends.destroy();
        }
    }

    private class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void postMessage(String json) {
            Gson gson = new Gson();
            ShareInfo shareInfo = gson.fromJson(json, ShareInfo.class);
            // Title and text are fixed strings, and the link comes from the enclosing activity's
            // shareUrl.
            showAppShare(
                    "邀请好友一起兼职",
                    shareUrl,
                    "大家好朋友，有好兼职当然要分享" + shareUrl,
                    "http://assets.example/share/logo_180_zj.png");
        }
    }
}
