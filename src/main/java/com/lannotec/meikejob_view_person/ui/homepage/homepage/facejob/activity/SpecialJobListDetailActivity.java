/*
 * Shows a subject page made of HTML content in an embedded web view, a background image and the
 * subject's job list, all inside one scroll view. The subject id and a share flag come from the
 * launch bundle, and the presenter's request ends in setJobDetaiData, which fills the views and
 * keeps the data for sharing. When a page finishes loading, it reports its height to resize
 * through the "App" JavaScript bridge. The web view is then resized to that height, so the outer
 * scroll view moves it together with the list. Scrolling away from the top swaps one title bar for
 * the other.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialJobDetailContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.SpecialJobDetailPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.scroll.GradationNestedScrollView;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 专题推荐
 */

public class SpecialJobListDetailActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, SpecialJobDetailContract.View {
    private View v_status_bar;
    private ImageView ivBgWebview;
    private RelativeLayout rlTitleContent;
    private ImageView ivTitleBack;
    private ImageView ivShare;
    private View vTemp;
    private MkWebView mkWebView;
    private RecyclerView arvJobList;
    private CoolCommonRecycleviewAdapter<PostFindSubjectJobsModel.DataBean.JobListBean> coolJobListAdapter;
    private RelativeLayout rlTopTitleContent;
    private ImageView ivTopTitleBack;
    private TextView tvTopTitleName;
    private ImageView ivTopShare;
    private GradationNestedScrollView gsvSpecialContent;
    private SpecialJobDetailPresenter specialJobDetailPresenter;
    private int subjectId;
    private PostFindSubjectJobsModel.DataBean dataBean;
    /**
     * A non-zero value shows both share icons; initView applies it, so it is read before initView
     * runs.
     */
    private int isShare = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout extends under the status bar, which is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Without a bundle, subjectId stays 0 and sharing stays hidden.
        if (getData() != null) {
            subjectId = getData().getInt("subjectId");
            isShare = getData().getInt("isShare", 0);
        }
        initView();
        initAdapter();
        mkWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Asks the page for its body height and passes it to resize through the interface
                // registered below as "App"; the name in this script must match that registration.
                mkWebView.getWebView().loadUrl("javascript:App.resize(document.body.offsetHeight)");
                super.onPageFinished(view, url);
            }
        });
        mkWebView.hideTitleBar();
        // Exposes this activity's @JavascriptInterface methods, here resize, to page scripts under
        // the name App.
        mkWebView.getWebView().addJavascriptInterface(this, "App");
        gsvSpecialContent.setScrollViewListener(new GradationNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any offset below the top shows rlTitleContent and the status-bar view; at y
                // equal to 0 the rlTopTitleContent bar shows instead.
                if ((y) > 0) {
                    setStatusBar(true, v_status_bar);
                    rlTopTitleContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.VISIBLE);
                    v_status_bar.setVisibility(View.VISIBLE);
                } else {
                    setStatusBar(false, v_status_bar);
                    rlTopTitleContent.setVisibility(View.VISIBLE);
                    rlTitleContent.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.GONE);
                }
            }
        });

        // Starts loading the subject that setJobDetaiData renders.
        specialJobDetailPresenter.postFindSubjectJobs();
    }

    private void initAdapter() {
        coolJobListAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectJobsModel.DataBean.JobListBean>(context, R.layout.item_face_job_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Reads from the adapter's own list, which replaceAll fills in setJobDetaiData.
                final PostFindSubjectJobsModel.DataBean.JobListBean dataBean = coolJobListAdapter.getmLists().get(position);
                holder.setText(R.id.tv_face_job_title, dataBean.getJobTitle());
                holder.setText(R.id.tv_face_job_address, dataBean.getDistrictName());
                holder.setText(R.id.tv_face_job_date, dataBean.getWorkTime());
                holder.setText(R.id.tv_face_job_salary_number, dataBean.getSalaryCN());
                holder.setText(R.id.tv_face_job_salary_unit, dataBean.getSalaryType());
                HotSearchlowLayout labelview = (HotSearchlowLayout) holder.getView(R.id.hsll_job_tag);
                //有标签时显示标签，否则隐藏标签的view
                List<PostFindSubjectJobsModel.DataBean.JobListBean.TagListBean> tags = dataBean.getTagList();
                if (tags != null && tags.size() != 0) {
                    holder.setViewVisiable(true, R.id.hsll_job_tag);
                    labelview.addViewFromT(context, tags);
                } else {
                    holder.setViewVisiable(false, R.id.hsll_job_tag);
                }
                // The divider is hidden only on the last row; with 4 jobs, rows 0 to 2 show it.
                holder.setViewVisiable(position != coolJobListAdapter.getmLists().size() - 1, R.id.v_line);
            }
        };
        coolJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the job detail screen with the job's id as a long and its title as the
                // name.
                bundle.putLong("jobId", coolJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", coolJobListAdapter.getmLists().get(position).getJobTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        arvJobList.setAdapter(coolJobListAdapter);
    }

    /**
     * Receives the page height in page pixels and scales it by screen density; on a density 3.0
     * screen, a height of 400 gives a screen-wide web view 1200 pixels tall.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // The layout change goes through runOnUiThread because bridge calls are not delivered on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mkWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_job_list_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // onCreate ends with a request through this presenter, so it has to exist by then.
        specialJobDetailPresenter = new SpecialJobDetailPresenter();
        specialJobDetailPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        specialJobDetailPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ivBgWebview = (ImageView) findViewById(R.id.iv_bg_webview);
        rlTitleContent = (RelativeLayout) findViewById(R.id.rl_top_title_content);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        vTemp = (View) findViewById(R.id.v_temp);
        mkWebView = (MkWebView) findViewById(R.id.mk_web_view);
        arvJobList = (RecyclerView) findViewById(R.id.arv_job_list);
        rlTopTitleContent = (RelativeLayout) findViewById(R.id.rl_special_title_content);
        ivTopTitleBack = (ImageView) findViewById(R.id.iv_top_title_back);
        tvTopTitleName = (TextView) findViewById(R.id.tv_top_title_name);
        ivTopShare = (ImageView) findViewById(R.id.iv_top_share);
        gsvSpecialContent = (GradationNestedScrollView) findViewById(R.id.gsv_special_content);
        // Both share icons follow isShare, so onCreate reads the bundle before calling initView.
        ivShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        ivTopShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        ivTitleBack.setOnClickListener(this);
        ivTopTitleBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivTopShare.setOnClickListener(this);
        arvJobList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list does not scroll on its own; gsvSpecialContent scrolls it together with the web
        // view.
        arvJobList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivTitleBack.getId() || v.getId() == ivTopTitleBack.getId()) {
            // Both back icons finish the screen through ActivityManager without setting a result.
            ActivityManager.getInstance().finishActivity();
        } else if (v.getId() == ivShare.getId() || v.getId() == ivTopShare.getId()) {
            // dataBean stays null until setJobDetaiData has run, so a tap before then passes null
            // to the presenter.
            specialJobDetailPresenter.shareSpecialInfo(dataBean);
        }
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public void setJobDetaiData(PostFindSubjectJobsModel.DataBean data) {
        // Kept so the share buttons can pass the loaded subject to the presenter.
        dataBean = data;
        tvTopTitleName.setText(data.getSubjectName());
        // contentHtml is handed to loadUrl, so it is loaded as a URL; when that page finishes,
        // onPageFinished triggers resize.
        mkWebView.loadUrl(data.getContentHtml());
        mkWebView.requestFocus();
        // The same placeholder image is shown while loading and on failure.
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_corners10_px750_883).setErrorImage(R.mipmap.default_corners10_px750_883).loadRealSizeImageByRoundCorner(context, data.getBackgroundUrl(), ivBgWebview, 0, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
        Logger.d("..........长度： " + data.getJobList().size());
        // Replaces the list the binder and click handler read, so item positions follow the latest
        // job list.
        coolJobListAdapter.replaceAll(data.getJobList());
    }

}
