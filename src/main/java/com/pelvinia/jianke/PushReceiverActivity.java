/*
 * Opens the page named by a deep-link URI. onStart reads the pageType and pageParam query
 * parameters, finishes this activity through ActivityManager, and then starts the matching screen
 * with a Bundle built from pageParam. The activity has no layout or fragment of its own: its
 * content ids are 0, its first fragment is null, and it registers no bus listeners. Numbers are
 * parsed inside a try block, so a missing or non-numeric pageParam leaves no page opened.
 */
package com.pelvinia.jianke;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialJobListDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialSingleJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialTopicActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.AppActivity;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

public class PushReceiverActivity extends AppActivity {


    /**
     * Each constant is compared with the pageType query value by calling equals on the constant. A
     * null or unknown pageType therefore matches none of them and no page opens.
     */
    public static final String SUBJECT_LIST = "SUBJECT_LIST";
    public static final String SUBJECT_JOB_LIST = "SUBJECT_JOB_LIST";
    public static final String SUBJECT_JOB = "SUBJECT_JOB";
    public static final String PUNCH_THE_CLOCK = "PUNCH_THE_CLOCK";
    public static final String PROMOTER_NEW_JOB = "PROMOTER_NEW_JOB";
    //单个职位到详情
    public static final String JOB_DETAIL = "JOB_DETAIL";
    public static final String INSIDE_HTML = "INSIDE_HTML";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, so the URI is read each time the activity becomes visible. An
        // intent without data does nothing, and the activity is not finished.
        Uri uri = getIntent().getData();
        if (uri != null) {
            uri.toString();
            String pageType = uri.getQueryParameter("pageType");
            String pageParam = uri.getQueryParameter("pageParam");
            // Finishing is requested before navigating, so this activity is not left behind the
            // opened page. The goToActivity calls below still run after the finish request.
            ActivityManager.getInstance().finishActivity(this);
            try {
            if (SUBJECT_LIST.equals(pageType)) {
                Bundle bundle = new Bundle();
                // Integer.parseInt throws NumberFormatException on null or on text such as "12a",
                // and the catch below swallows it. For example, pageParam "42" gives subjectId 42.
                bundle.putInt("subjectId", Integer.parseInt(pageParam));
                bundle.putInt("listType", 1);
                bundle.putString("title", "专题集");
                goToActivity(SpecialTopicActivity.class, bundle);
            } else if (SUBJECT_JOB_LIST.equals(pageType)) {
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", Integer.parseInt(pageParam));
                bundle.putInt("isShare", 1);
                goToActivity(SpecialJobListDetailActivity.class, bundle);
            } else if (SUBJECT_JOB.equals(pageType)) {
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", Integer.parseInt(pageParam));
                bundle.putInt("isShare", 1);
                goToActivity(SpecialSingleJobDetailActivity.class, bundle);
            } else if (PUNCH_THE_CLOCK.equals(pageType)) {
                // This branch and PROMOTER_NEW_JOB ignore pageParam, so they open even when it is
                // missing.
                goToActivity(PromoterSignActivity.class);
            } else if (PROMOTER_NEW_JOB.equals(pageType)) {
                RouterManager.goInviteRecordPage(true);
            } else if (JOB_DETAIL.equals(pageType)) {
                Bundle bundle = new Bundle();
                // Job ids are parsed as long, while subject ids are parsed as int.
                bundle.putLong("jobId", Long.parseLong(pageParam));
                goToActivity(PJobDetailActivity.class, bundle);
            } else if (INSIDE_HTML.equals(pageType)) {
                Bundle bundle = new Bundle();
                // pageParam is passed as the web address without parsing, so this branch cannot
                // throw.
                bundle.putString(WebParams.url, pageParam);
                goToActivity(BaseX5WebViewActivity.class, bundle);
            }
            } catch (NumberFormatException e) {
                // page parameter is missing or not a number, nothing to open
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getContentViewId() {
        return 0;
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
