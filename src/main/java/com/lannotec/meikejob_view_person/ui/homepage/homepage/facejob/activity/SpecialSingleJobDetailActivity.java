/*
 * Shows one subject's content page. onCreate reads subjectId and isShare from the launch bundle,
 * builds the views, then asks the presenter for data; the presenter reads the id back through
 * getSubjectId and delivers the result to setJobDetaiData, which keeps the data bean, loads the
 * HTML content and loads the background image. The web view's height comes from the page itself:
 * when a page finishes loading, it calls back into resize through the "App" JavaScript interface.
 * The presenter field is only assigned in registerBus, so the postFindSubjectJobs call at the end
 * of onCreate relies on registerBus having already run.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialJobDetailContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.SpecialJobDetailPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.scroll.GradationScrollView;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 功能：颜值页专题 单个职位
 */
public class SpecialSingleJobDetailActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, SpecialJobDetailContract.View {
    private ImageView ivBgWebview;
    private RelativeLayout rlTitleContent;
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private ImageView ivShare;
    private View vTemp;
    private MkWebView mkWebView;
    private Button btReply;
    private RelativeLayout rlTopTitleContent;
    private ImageView ivTopTitleBack;
    private TextView tvTopTitleName;
    private GradationScrollView gsvSpecialContent;
    private ImageView ivTopShare;
    private SpecialJobDetailPresenter specialJobDetailPresenter;
    private int subjectId;
    private PostFindSubjectJobsModel.DataBean dataBean;
    /**
     * 0 hides both share icons and any other value shows them; the default of 0 also applies when
     * the extra is absent.
     */
    private int isShare=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no launch data, subjectId stays 0 and isShare stays 0.
        if (getData()!=null){
            subjectId = getData().getInt("subjectId");
            isShare=getData().getInt("isShare",0);
        }
        // Must run after isShare is read, because initView sets share icon visibility from it, and
        // before the listeners below, which use the views it finds.
        initView();

        // The client is installed before any URL is loaded, so every page that setJobDetaiData
        // loads later ends with the resize call.
        mkWebView.getWebView().setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，安卓调用js中的函数,得到高度
                mkWebView.getWebView().loadUrl("javascript:App.resize(document.body.offsetHeight)");
                super.onPageFinished(view, url);
            }
        });
        //隐藏自带的布局
        mkWebView.hideTitleBar();
        //注入java方法到js对象中
        mkWebView.getWebView().addJavascriptInterface(this,"App");

        gsvSpecialContent.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any downward scroll (y > 0) shows the top bar and hides the original title bar;
                // returning to y == 0 swaps them back.
                if (y > 0) {
                    rlTopTitleContent.setVisibility(View.VISIBLE);
                    rlTitleContent.setVisibility(View.GONE);
                } else {
                    rlTopTitleContent.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.VISIBLE);
                }
            }
        });
        //请求数据
        specialJobDetailPresenter.postFindSubjectJobs();
    }

    /**
     * js调用java的方法
     */
    @JavascriptInterface
    public void resize(final float height) {
        // JavaScript interface methods are not called on the UI thread, so the layout change is
        // posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full screen width; the height converts the page's CSS height to physical pixels,
                // for example 600 at density 3.0 gives 1800, with the cast truncating any
                // fraction.
                mkWebView.setLayoutParams(new LinearLayout.LayoutParams(SpecialSingleJobDetailActivity.this.
                        getResources().getDisplayMetrics().widthPixels, (int) (height * SpecialSingleJobDetailActivity.this.getResources().getDisplayMetrics().density)));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_single_job_detail;
    }

    @Override
    protected int getFragmentContentId() {
        // No fragment container is used, matching getFistFragment returning null.
        return 0;
    }

    @Override
    protected void registerBus() {
        // The only place the presenter is created and attached; detached again in unregisterBus.
        specialJobDetailPresenter=new SpecialJobDetailPresenter();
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
        ivBgWebview = (ImageView) findViewById(R.id.iv_bg_webview);
        rlTitleContent = (RelativeLayout) findViewById(R.id.rl_special_title_content);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        vTemp = (View) findViewById(R.id.v_temp);
        mkWebView = (MkWebView) findViewById(R.id.mk_web_view);
        btReply = (Button) findViewById(R.id.bt_reply);
        rlTopTitleContent = (RelativeLayout) findViewById(R.id.rl_top_title_content);
        ivTopTitleBack = (ImageView) findViewById(R.id.iv_top_title_back);
        tvTopTitleName = (TextView) findViewById(R.id.tv_top_title_name);
        ivTopShare = (ImageView) findViewById(R.id.iv_top_share);
        gsvSpecialContent = (GradationScrollView) findViewById(R.id.gsv_special_content);

        ivShare.setVisibility(isShare==0?View.GONE:View.VISIBLE);
        ivTopShare.setVisibility(isShare==0?View.GONE:View.VISIBLE);

        btReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first job in the list is opened; before data arrives, or when the list
                // is empty, a toast is shown instead.
                if (dataBean!=null&&dataBean.getJobList().size()>0){
                    Bundle bundle=new Bundle();
                    bundle.putLong("jobId",dataBean.getJobList().get(0).getId());
                    bundle.putString("jobName",dataBean.getJobList().get(0).getJobTitle());
                    goToActivity(PJobDetailActivity.class,bundle);
                }else {
                    showToast("未获取到职位信息");
                }
            }
        });
        ivTitleBack.setOnClickListener(this);
        ivTopTitleBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivTopShare.setOnClickListener(this);
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public void setJobDetaiData(PostFindSubjectJobsModel.DataBean data) {
        // Kept for the reply and share buttons; until this runs, the share action receives null.
        dataBean=data;
        // Only the top bar's title is set here.
        tvTopTitleName.setText(data.getSubjectName());
        mkWebView.loadUrl(data.getContentHtml());
        mkWebView.requestFocus();
        //设置背景图
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_corners10_px750_883)
                .setErrorImage(R.mipmap.default_corners10_px750_883)
                .loadRealSizeImageByRoundCorner(context, data.getBackgroundUrl(), ivBgWebview, 0, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id, so both back icons close the page and both share icons share the
        // same data.
        if (v.getId()==ivTitleBack.getId()||v.getId()==ivTopTitleBack.getId()){
            //关闭
            ActivityManager.getInstance().finishActivity();
        }else if (v.getId()==ivShare.getId()||v.getId()==ivTopShare.getId()){
            specialJobDetailPresenter.shareSpecialInfo(dataBean);
        }
    }
}
