/*
 * Shows one themed job page: it reads a subject id and a share flag from the launch data and asks
 * SpecialJobDetailPresenter for that subject. It then renders the subject's HTML content in an
 * embedded web view over a background image, and drives sign-up for the first job in the subject's
 * job list. Both presenters are attached in registerBus and detached in unregisterBus. The
 * special-job presenter delivers the page through setJobDetaiData, while JobDetailPresenter posts
 * consultations and delivery records, reading the job back through getJobId. The bottom button
 * opens an apply dialog or a contact dialog depending on isApply, and scrolling swaps between two
 * title bars.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity;

import android.graphics.Color;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.contact.JobDetailContact;
import com.lannotec.meikejob_view_person.ui.commonpage.presenter.JobDetailPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialJobDetailContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.SpecialJobDetailPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.PostResumeDialogFragment;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.IntentUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.scroll.GradationScrollView;
import com.pelvinia.meikejob_common.view.x5web.MkWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * Implements both presenter view contracts and is also registered with the web page as the
 * JavaScript object "App", so the page can call resize on it.
 */
public class PostSingleJobDetailActivity extends FullAndStatusBarBaseActivity implements JobDetailContact.View
        , View.OnClickListener, SpecialJobDetailContract.View {
    private ImageView ivBgWebview, ivTitleBack, ivShare, ivTopTitleBack, ivTopShare;
    private TextView tvTitleName, tvTopTitleName;
    private RelativeLayout rlTitleContent, rlTopTitleContent;
    private Button btReply;
    private MkWebView mkWebView;
    private View v_status_bar, vTemp;
    // 是否需要分享（0：不需要、1：需要），需要在右上角显示分享按钮
    private int isShare = 0;
    private SpecialJobDetailPresenter specialJobDetailPresenter;
    private PostFindSubjectJobsModel.DataBean dataBean;
    private CommonDialog commonDialog;
    private JobDetailPresenter jobDetailPresenter;
    private LoginDialog loginDialog;

    /**
     * True when no stored account info exists; it is re-read in onResume so that logging in
     * through loginDialog and coming back updates it before the next button tap.
     */
    private boolean isLooker = !AppSPUtils.isExitAccountInfo();
    private AppAlertDialog consultDialog;
    private AppAlertDialog applyDialog;
    private AppAlertDialog concatDialog;
    /**
     * Chooses what the bottom button opens: true opens applyDialog, false opens concatDialog; it
     * is set from the first job's isEnroll and cleared after a successful delivery record.
     */
    private boolean isApply = true;
    private PostResumeDialogFragment postResumeDialogFragment;
    private int deliveryStatus = -1;
    private GradationScrollView gsvSpecialContent;
    private int subjectId;
    /**
     * Copied from the first job's id in setJobDetaiData and stays 0 until a page with at least one
     * job has loaded; JobDetailPresenter reads it through getJobId.
     */
    private long jobId;
    private long jobTypeId;
    /**
     * Holds the text last submitted from the consult dialog, after the empty check.
     */
    private String consultContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the content is laid out under a transparent status bar, so the
        // background image reaches the top edge and the two title bars can be swapped over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Bundle.getInt returns 0 for an absent key, so a missing subjectId requests subject 0 and
        // a missing isShare keeps the share icons hidden.
        if (getData() != null) {
            subjectId = getData().getInt("subjectId");
            isShare = getData().getInt("isShare", 0);
        }
        // Views must be looked up before the web view client, scroll listener and dialogs are
        // wired, because those all dereference the fields set here.
        initView();
        initDialog();
        // 页面加载完成后通知App按内容高度调整webview
        mkWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs in the page after each load and passes the body height, in CSS pixels, back
                // to resize through the "App" object registered below.
                mkWebView.getWebView().loadUrl("javascript:App.resize(document.body.offsetHeight)");
                super.onPageFinished(view, url);
            }
        });
        mkWebView.hideTitleBar();
        // Registered before any page loads, because loading only starts in setJobDetaiData after
        // the presenter answers.
        mkWebView.getWebView().addJavascriptInterface(this, "App");
        gsvSpecialContent.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any scroll offset above 0 shows the opaque top bar with its status-bar spacer;
                // returning to exactly 0 restores the transparent title bar over the image.
                if (y > 0) {
                    setStatusBar(true, v_status_bar);
                    rlTopTitleContent.setVisibility(View.VISIBLE);
                    v_status_bar.setVisibility(View.VISIBLE);
                    rlTitleContent.setVisibility(View.GONE);
                } else {
                    setStatusBar(false, v_status_bar);
                    rlTopTitleContent.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.GONE);
                    rlTitleContent.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the subject request last, after every listener and dialog exists; the presenter
        // reads getSubjectId and answers in setJobDetaiData.
        specialJobDetailPresenter.postFindSubjectJobs();
    }


    @JavascriptInterface
    public void resize(final float height) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 按网页内容高度重置webview高度
                mkWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_single_job_detail;
    }

    @Override
    protected int getFragmentContentId() {
        // 0 means the activity has no fragment container, matching the null first fragment below.
        return 0;
    }

    @Override
    protected void registerBus() {
        // onCreate calls postFindSubjectJobs on this presenter, so it has to be created and
        // attached here before that call runs.
        specialJobDetailPresenter = new SpecialJobDetailPresenter();
        specialJobDetailPresenter.attachView(this);

        jobDetailPresenter = new JobDetailPresenter();
        jobDetailPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null checks cover teardown when the presenters were never created.
        if (specialJobDetailPresenter != null) {
            specialJobDetailPresenter.detachView();
        }
        if (jobDetailPresenter != null) {
            jobDetailPresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        ivBgWebview = (ImageView) findViewById(R.id.iv_bg_webview);
        rlTitleContent = (RelativeLayout) findViewById(R.id.rl_special_title_content);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        vTemp = findViewById(R.id.v_temp);
        mkWebView = (MkWebView) findViewById(R.id.mk_web_view);
        btReply = (Button) findViewById(R.id.bt_reply);
        rlTopTitleContent = (RelativeLayout) findViewById(R.id.rl_top_title_content);
        ivTopTitleBack = (ImageView) findViewById(R.id.iv_top_title_back);
        tvTopTitleName = (TextView) findViewById(R.id.tv_top_title_name);
        ivTopShare = (ImageView) findViewById(R.id.iv_top_share);
        gsvSpecialContent = (GradationScrollView) findViewById(R.id.gsv_special_content);
        loginDialog = new LoginDialog(context);
        // Both bars carry a share icon; isShare 0 hides both, and any other value shows both.
        ivShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        ivTopShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        btReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks every action while no page data has arrived or the subject has no jobs,
                // because every dialog below reads job index 0.
                if (dataBean == null || dataBean.getJobList().size() == 0) {
                    showToast("未获取到职位信息");
                    return;
                }
                // Visitors without an account get the login dialog instead of applying or seeing
                // contacts.
                if (isLooker) {
                    loginDialog.show();
                } else {
                    if (dataBean == null) {
                        showToast("正在获取职位详情信息,请稍后...");
                    } else if (isApply) {
                        // The apply dialog is refilled from the first job on every tap, so it
                        // always reflects the latest loaded data.
                        applyDialog.setText(R.id.tv_title, dataBean.getJobList().get(0).getJobTitle());
                        applyDialog.setText(R.id.tv_salary_type, dataBean.getJobList().get(0).getSalaryType());
                        applyDialog.setText(R.id.tv_salary_method, dataBean.getJobList().get(0).getSalaryRemark());
                        // priceTypes 2 reveals the extra salary label; 3 shows a range, e.g.
                        // salary 100 and highSalary 200 give "100~200"; 1 and any other value show
                        // only the single salary.
                        switch (dataBean.getJobList().get(0).getPriceTypes()) {
                            case 1:
                                applyDialog.setViewVisiable(R.id.tv_dialog_salary_top, View.GONE);
                                applyDialog.setText(R.id.tv_salary_num, CommonUtils.getNoEmptyStr("" + dataBean.getJobList().get(0).getSalary()));
                                break;
                            case 2:
                                applyDialog.setViewVisiable(R.id.tv_dialog_salary_top, View.VISIBLE);
                                applyDialog.setText(R.id.tv_salary_num, CommonUtils.getNoEmptyStr("" + dataBean.getJobList().get(0).getSalary()));
                                break;
                            case 3:
                                applyDialog.setViewVisiable(R.id.tv_dialog_salary_top, View.GONE);
                                applyDialog.setText(R.id.tv_salary_num, CommonUtils.getNoEmptyStr("" + dataBean.getJobList().get(0).getSalary())
                                        + "~" + CommonUtils.getNoEmptyStr("" + dataBean.getJobList().get(0).getHighSalary()));
                                break;
                            default:
                                applyDialog.setViewVisiable(R.id.tv_dialog_salary_top, View.GONE);
                                applyDialog.setText(R.id.tv_salary_num, CommonUtils.getNoEmptyStr("" + dataBean.getJobList().get(0).getSalary()));
                                break;
                        }
                        applyDialog.show();
                    } else {
                        // Already enrolled, so the button offers the employer's phone and WeChat
                        // instead.
                        concatDialog.show();
                    }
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
        // Stores the data that the button, the contact dialog and share all read from. Loading the
        // content starts the page load whose onPageFinished triggers resize.
        dataBean = data;
        tvTopTitleName.setText(data.getSubjectName());
        this.mkWebView.loadUrl(data.getContentHtml());
        this.mkWebView.requestFocus();
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_corners10_px750_883).setErrorImage(R.mipmap.default_corners10_px750_883)
                .loadRealSizeImageByRoundCorner(context, data.getBackgroundUrl(), ivBgWebview, 0, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
        // With no jobs the page stays open, and the button reports the missing job.
        if (dataBean.getJobList().size() == 0) {
            return;
        }
        // A first job with id 0 is taken to mean the job was removed, so the user is told and the
        // screen closes.
        if (dataBean.getJobList().get(0).getId() == 0) {
            showToast("职位已不存在！");
            finish();
        }
        // isEnroll 0 means not yet enrolled, giving "立即报名"; any other value switches the button to
        // showing contact info.
        isApply = dataBean.getJobList().get(0).getIsEnroll() == 0;
        btReply.setText(isApply ? "立即报名" : "查看联系方式");
        jobId = dataBean.getJobList().get(0).getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state can change while another screen is on top, so it is refreshed each time this
        // one becomes visible.
        isLooker = !AppSPUtils.isExitAccountInfo();
    }

    @Override
    public void onClick(View v) {
        // Both title bars share this handler: either back icon closes the screen through
        // ActivityManager, and either share icon hands the current data to the presenter.
        if (v.getId() == ivTitleBack.getId() || v.getId() == ivTopTitleBack.getId()) {
            ActivityManager.getInstance().finishActivity();
        } else if (v.getId() == ivShare.getId() || v.getId() == ivTopShare.getId()) {
            specialJobDetailPresenter.shareSpecialInfo(dataBean);
        }
    }

    private void initDialog() {
        // Bottom-anchored, full-width input dialog that raises the keyboard. Submit rejects empty
        // text and sends the rest through JobDetailPresenter, whose answer comes back in
        // savePerJobsMessageResult or fail.
        consultDialog = new AppAlertDialog.Builder(context).setDialogView(R.layout.dialog_edit_submit).fullWidth().fromBottom(true)
                .setText(R.id.tv_title, "咨询")
                .setIsPopSoftKey(true)
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        consultDialog.dismiss();
                    }
                }).setOnclickListener(R.id.tv_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        consultContent = ((EditText) consultDialog.getView(R.id.et_content)).getText().toString();
                        if (EmptyUtils.isEmpty(consultContent)) {
                            showToast("请填写咨询内容。");
                            return;
                        }
                        jobDetailPresenter.postPerJobsMessage(consultContent);
                    }
                }).create();
        // Confirming posts the delivery record for getJobId and closes at once. The outcome
        // arrives in postAddDeliveryRecord, goCompleteResume or fail.
        applyDialog = new AppAlertDialog.Builder(context).setDialogView(R.layout.dialog_verify_message)
                .setOnclickListener(R.id.tv_verify_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyDialog.dismiss();
                    }
                }).setOnclickListener(R.id.tv_verify_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jobDetailPresenter.postAddDeliveryRecord();
                        applyDialog.dismiss();
                    }
                }).create();
        // Each option checks the first job's contact field before acting: the phone must pass
        // isMobileExact and the WeChat id must be non-empty, otherwise a toast suggests
        // consulting. The sheet closes either way.
        concatDialog = new AppAlertDialog.Builder(context).setDialogView(R.layout.dialog_see_contact).fromBottom(true)
                .setOnclickListener(R.id.tv_contact_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RegularUtils.isMobileExact(dataBean.getJobList().get(0).getContactPhone())) {
                            showCallDialog();
                        } else {
                            showToast("该职位未预留电话，建议您进行职位咨询");
                        }
                        concatDialog.dismiss();
                    }
                }).setOnclickListener(R.id.tv_contact_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (EmptyUtils.isEmpty(dataBean.getJobList().get(0).getWeiXinNum())) {
                            showToast("该职位未预留微信，建议您进行职位咨询");
                        } else {
                            showWeChatDialog();
                        }
                        concatDialog.dismiss();
                    }
                }).setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        concatDialog.dismiss();
                    }
                }).create();
    }

    private void showCallDialog() {
        // Each call builds a new CommonDialog into the shared commonDialog field, which
        // showWeChatDialog also reuses; the dialog body is the first job's contact phone.
        commonDialog = new CommonDialog(context).getDialogBuilder().setDialogTitle("拨打提示").setDialogContent(dataBean.getJobList().get(0).getContactPhone())
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        commonDialog.destory();
                    }
                }).setDoubleButtonText("取消", "拨打");
        commonDialog.show();
    }

    private void showWeChatDialog() {
        // The right button tries to open WeChat by package name and shows a toast when launchapp
        // reports failure; both buttons then destroy the dialog.
        commonDialog = new CommonDialog(context).getDialogBuilder().setDialogTitle("复制成功").setDialogContent("已经复制微信号到剪贴板")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        if (!IntentUtils.launchapp(context, IntentUtils.WECHAT_PACKAGE_NAME)) {
                            showToast("未检测到你手机安装了微信，系统自动为你跳转到应用商店下载。");
                        }
                        commonDialog.destory();
                    }
                }).setDoubleButtonText("取消", "打开微信");
        commonDialog.show();
    }

    @Override
    public long getJobId() {
        return jobId;
    }

    @Override
    public long getJobTypeId() {
        return jobTypeId;
    }

    @Override
    public void getJobDetail(FindJobDetailsModel findJobDetailsModel) {

    }

    @Override
    public void changeAttention(int attentionCode, boolean isShow) {

    }

    @Override
    public void postAddDeliveryRecord(BaseModel baseModel) {
        showLongToast("报名成功!");
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
        if (postResumeDialogFragment != null) {
            postResumeDialogFragment.dismiss();
        }
        isApply = false;
        btReply.setText(isApply ? "立即报名" : "查看联系方式");
    }

    @Override
    public void getConsultList(FindJobsMessageModel findJobsMessageModel) {
        // Only logs the list; this screen shows no consultation list.
        Logger.d("获取到了咨询列表：" + findJobsMessageModel.getMessagelist().toString());
    }

    @Override
    public void shareResult() {

    }

    @Override
    public void getJobList(List<JobListModel.JobListBean> jobListBeanList) {

    }

    @Override
    public void getDeliveryList(List<DeliveryRecordByJobIdModel.DeliverylistBean> deliverylistBeen) {
        Logger.d("获取到的报名人数列表" + deliverylistBeen.toString());
    }

    @Override
    public void savePerJobsMessageResult(BaseModel baseModel) {
        showToast("您的咨询信息已提交成功！");
    }


    @Override
    public void createRecommenLogResult(BaseModel baseModel) {
        // Status 0 counts as success; any other status logs the server message.
        if (baseModel.getStatus() == 0) {
            Logger.d("添加推荐记录成功！！！");
        } else {
            Logger.e("添加推荐记录失败：  " + baseModel.getMsg());
        }
    }

    @Override
    public void goCompleteResume() {
        postResumeDialogFragment = new PostResumeDialogFragment();
        postResumeDialogFragment.show(getFragmentManager(), "complete");
    }

    @Override
    public void showConsultNum(int listSize) {

    }

    /**
     * Public entry point that posts a delivery record without going through applyDialog.
     */
    public void startAddDeliveryRecord() {
        jobDetailPresenter.postAddDeliveryRecord();
    }


    @Override
    public void fail(String error) {
        // After the base handling, any open consult or apply dialog is closed so a failed request
        // does not leave it on screen.
        super.fail(error);
        if (consultDialog != null) {
            consultDialog.dismiss();
        }
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the resume fragment whenever one has been created,
        // because the field is kept after it is dismissed.
        if (postResumeDialogFragment != null) {
            postResumeDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
