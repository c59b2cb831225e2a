/*
 * Wraps a web view in a composite layout whose title bar holds a title, a close icon, a share icon
 * and text on the right. Each constructor runs initView, which inflates the layout into this view,
 * looks up the child views and then configures the web settings. The setters that follow only work
 * on the views found there. Most public methods return this so calls can be chained; for example,
 * updateWebViewData chains the title, close and share setters.
 */
package com.pelvinia.meikejob_common.view.x5web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

/**
 * @Description: 通用webview
 */

public class MkWebView extends LinearLayout {

  private Context mContext;
  private View rootView;
  private LinearLayout root_layout;
  private RelativeLayout rl_title_content;
  private X5WebView webContent;
  private ImageView iv_share, iv_title_close;
  private TextView tv_title_name, tv_title_right;


  public MkWebView(Context context) {
    super(context);
    initView(context);
  }

  public MkWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public MkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public MkWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {
    mContext = context;
    // View.inflate with a non-null root attaches the layout to this view and returns that root, so
    // rootView is this same object.
    rootView = View.inflate(mContext, R.layout.web_base, this);
    Logger.e("初始化成功！");

    root_layout = rootView.findViewById(R.id.root_layout);
    // This lookup must come before initWebViewSetting, which uses webContent right away.
    webContent = findViewById(R.id.llv_web_content);//web内容

    tv_title_name = rootView.findViewById(R.id.tv_title_name);
    tv_title_right = rootView.findViewById(R.id.tv_title_right);

    iv_title_close = rootView.findViewById(R.id.iv_title_close);
    rl_title_content = rootView.findViewById(R.id.rl_web_title_content);
    iv_share = rootView.findViewById(R.id.iv_base_share);
    initWebViewSetting();
  }

  public void hideTitleBar() {
    rl_title_content.setVisibility(GONE);
  }

  private WebSettings initWebViewSetting() {
    //设置下载
    webContent.setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                  String mimetype, long contentLength) {
        // Passes any download URL to the system as an ACTION_VIEW intent, so nothing is downloaded
        // inside the page.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
      }
    });

    WebSettings webSetting = webContent.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting.setAllowFileAccess(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSetting.setSupportZoom(true);
    webSetting.setBuiltInZoomControls(false);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(true);
    webSetting.setAppCacheEnabled(true);
    webSetting.setDomStorageEnabled(true);
    webSetting.setGeolocationEnabled(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    // Keeps the default user agent and appends an app marker to it.
    webSetting
        .setUserAgentString(webSetting.getUserAgentString() + " MeikeWebket/3.0");
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);// 支持插件
    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
    return webSetting;
  }

  public MkWebView addJavascriptInterface(WebViewJavaScriptFunction webViewJavaScriptFunction) {
    // Exposes the given object to page scripts under the name MkJsBridge.
    webContent.addJavascriptInterface(webViewJavaScriptFunction, "MkJsBridge");
    return this;
  }

  public MkWebView loadUrl(String url) {
    webContent.loadUrl(url);
    return this;
  }

  public MkWebView setShareEnable(boolean isEnable) {
    // GONE removes the icon from layout, so it takes no space while hidden.
    iv_share.setVisibility(isEnable ? VISIBLE : GONE);
    return this;
  }

  public MkWebView setShareOnclick(OnClickListener onclick) {
    iv_share.setOnClickListener(onclick);
    return this;
  }

  public MkWebView setRightText(boolean isEnable, String text) {
    tv_title_right.setVisibility(isEnable ? VISIBLE : GONE);
    // The text is set even when the view is hidden, so showing it later brings back the last text.
    tv_title_right.setText(text);
    return this;
  }

  public MkWebView setRightOnclick(OnClickListener onclick) {
    tv_title_right.setOnClickListener(onclick);
    return this;
  }

  public MkWebView setCloseEnable(boolean isEnable) {
    iv_title_close.setVisibility(isEnable ? VISIBLE : GONE);
    return this;
  }

  public MkWebView setCloseOnclick(OnClickListener onclick) {
    iv_title_close.setOnClickListener(onclick);
    return this;
  }

  public MkWebView setTitleName(String title) {
    tv_title_name.setText(CommonUtils.getNoEmptyStr(title));
    return this;
  }

  public MkWebView updateWebViewData(String title, boolean isClose, boolean isShare) {
    setTitleName(title).setCloseEnable(isClose).setShareEnable(isShare);
    return this;
  }

  public X5WebView getWebView() {
    return webContent;
  }

  /**
   * This is not an override of ViewGroup.addView. It inflates the layout with a null parent, which
   * drops the layout's own root params and replaces them with full width and wrap-content height,
   * then appends the view at the end of root_layout.
   */
  public MkWebView addView(int layoutId) {
    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    root_layout.addView(LayoutInflater.from(mContext).inflate(layoutId, null), params);
    return this;
  }

  /**
   * Searches the whole inflated tree. The id must exist there, or findViewById returns null and
   * the helpers below fail on it.
   */
  public View getView(int viewId) {
    return rootView.findViewById(viewId);
  }

  /**
   * Overloads View.setVisibility by view id; false maps to GONE, not INVISIBLE.
   */
  public MkWebView setVisibility(int viewId, boolean isShow) {
    getView(viewId).setVisibility(isShow ? VISIBLE : GONE);
    return this;
  }

  public MkWebView setOnclick(int viewId, OnClickListener onClickListener) {
    getView(viewId).setOnClickListener(onClickListener);
    return this;
  }

  /**
   * Wraps a body fragment in a full page whose viewport fits the device width with user zoom off
   * and whose images shrink to at most the page width.
   */
  private String getHtmlData(String bodyHTML) {
    String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
  }

}
