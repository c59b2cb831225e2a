package com.lannotec.meikejob_view_person.ui.webpage;

import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;

/**
 * 个人简历预览网页。
 */
public class PResumeWebViewActivity extends BaseX5WebViewActivity {
}
