/*
 * Web page opened from the splash image. Back first walks the web history and sets the title from
 * the entry being returned to. When no history is left, back opens the person home with
 * having_a_look set to true and then lets the activity handle back. The close button opens the
 * same home page with the same flag.
 */
package com.pelvinia.jianke.launch;

import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.tencent.smtt.sdk.WebBackForwardList;

//详情页---包含一个WebView的页面
public class SplashBaseX5Activity extends BaseX5WebViewActivity {

    @Override
    public void onBackPressed() {  //手机的返回按钮
        if (mk_web.getWebView().canGoBack()) { //判断页面是否可以返回
            // The list is copied before goBack, so getCurrentIndex still refers to the page being
            // left; canGoBack guarantees that index minus 1 is at least 0.
            WebBackForwardList webBackForwardList = mk_web.getWebView().copyBackForwardList();  //获取历史列表集合
            mk_web.getWebView().goBack();
            setTitleName(webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getTitle()); //把标题显示到页面
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("having_a_look",true);
            // Home is started before super.onBackPressed so the next screen is launched before
            // this one closes.
            RouterManager.goPersonHome(context,bundle);  //跳转到首页
            super.onBackPressed();
        }
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // This handler only starts the home page; it does not call finish or onBackPressed itself.
        mk_web.setCloseOnclick(new View.OnClickListener() {   //点击关闭按钮的事件
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("having_a_look",true);
                RouterManager.goPersonHome(context,bundle);  //跳转到首页
            }
        });
    }
}
