package com.lannotec.meikejob_view_person.ui.webpage;

import android.view.View;

import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity.PEditResumeActivity;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;

/**
 * 个人简历预览网页；标题栏右侧"编辑"进入简历编辑。
 */
public class PResumeWebViewActivity extends BaseX5WebViewActivity {

    @Override
    public void initWebView() {
        super.initWebView();
        mk_web.setRightText(true, "编辑").setRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(PEditResumeActivity.class);
            }
        });
    }
}
