/*
 * Provides a base for screens with portrait orientation, a back button, event-bus registration,
 * progress and toast helpers, navigation with slide animations, sharing, a network-error page and
 * a tap-through image guide. Creation attaches an AppActivePresenter and a LocationPresenter and
 * starts location; destruction detaches both. Each resume reads a code from the clipboard, placed
 * between the last two '#' marks. Depending on login state, it then asks the presenter to check
 * the code or prompts the user to log in. The presenter's invitation callbacks clear the clipboard
 * and show a CommonDialog kept in one shared field.
 */
package com.pelvinia.meikejob_common.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.hwangjr.rxbus.RxBus;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.common.app.AppActiveContact;
import com.pelvinia.meikejob_common.common.app.AppActivePresenter;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.GetCheckWordEnableModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ClipboardUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.guide.IGuideResult;
import com.pelvinia.meikejob_common.view.snackbar.TSnackbar;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKContent;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKUtil;
import com.pelvinia.meikejob_common.youmeng.MobclickagentHelper;

import java.util.Date;
import java.util.Map;

public abstract class AppActivity extends BaseActivity implements AppActiveContact.View , LocationContact.View {
    /**
     * Protected so subclasses can reach it; it is started by checkLocation and its results arrive
     * in locationResult and locationFail.
     */
    protected LocationPresenter locationPresenter;
    private TSnackbar snackBar;
    private ProgressDialog pDialog;
    /**
     * Shared by the login prompt and every invitation callback. Several of them destroy the
     * previous instance before replacing it, and each button handler destroys whatever the field
     * holds when clicked.
     */
    private CommonDialog appCommonDialog;
    private AppActivePresenter appActivePresenter ;
    private AppAlertDialog appGuideDialog ;
    /**
     * Index of the guide image now shown; addUserGuide resets it to 0 and each tap on the image
     * advances it.
     */
    private int guideIndex = 0 ;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RxBus subscriptions in subclasses last
        // as long as the activity.
        RxBus.get().register(this);
        setTitleContentVisible(true);
        setStatusBar();
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // 处理传递过来的Intent
        if (getIntent() != null) {
            // Runs before the first fragment is added and before the presenters exist, so subclass
            // handleIntent overrides must not use the presenters.
            handleIntent(getIntent());
        }
        // The first fragment is added only when the fragment manager reports no fragment list at
        // all; getFistFragment may return null to add nothing.
        if (getSupportFragmentManager().getFragments() == null) {
            BaseFragment firstFragemt = getFistFragment();
            if (firstFragemt != null) {
                addFragment(firstFragemt);
            }
        }
        //初始化激活操作类
        appActivePresenter = new AppActivePresenter();
        appActivePresenter.attachView(this);

        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);

        // Must follow the attach above, because checkLocation calls locationPresenter directly;
        // location therefore starts on every creation.
        checkLocation();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        appActivePresenter.detachView();
        locationPresenter.detachView();
        // Dismissing here keeps a still-open progress dialog from outliving the activity.
        dismissProgress();
    }

    /**
     * 让EditText获取焦点（适用于popwindow的EditText和Dialog的EditText）
     */
    public void showSoftInputFromWindow(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        //检测激活
        checkAppActive();
        // 消息通知部分
        UIProvider.getInstance().getNotifier().reset();
        MobclickagentHelper.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickagentHelper.getInstance().onPause(this);
    }

    /**
     * Worked example: clipboard text "abc#K7#x" is cut at its last '#' to "abc#K7", and the text
     * after that piece's last '#' gives code "K7". Text with fewer than two '#' leaves the code
     * empty, and the method returns.
     */
    public void checkAppActive() {
        if(ClipboardUtils.getText() == null || ClipboardUtils.getText().toString().trim().isEmpty()) return;
        String code = "" ;
        String clipText = ClipboardUtils.getText().toString() ;
        if(clipText.contains("#")){
            String temp = clipText.substring(0 , clipText.lastIndexOf("#")) ;
            if(temp.contains("#")){
                code = temp.substring(temp.lastIndexOf("#") +1 , temp.length());
                LogUtils.d("口令" , "......." +code);
            }
        }
        if(EmptyUtils.isEmpty(code)) return;
        // The code is wrapped in '#' again both for the regex check and for the server request.
        if(!RegexUtils.isCommen("#" + code+"#")) return;
        //已登录
        if (AppSPUtils.isExitAccountInfo()) {
            // Only logged-in users whose stored type is 1 trigger the server check; other
            // logged-in users get no prompt.
            if(getUtype() == 1){
                appActivePresenter.getCheckWordEnable("#" + code+"#");
            }
        } else {
            // Activities whose class lives in a package whose name contains that fragment never
            // see the login prompt.
            if (context.getClass().getPackage().getName().contains("com.pelvinia.jianke")) return;
            if (appCommonDialog != null) appCommonDialog.destory();
            appCommonDialog = new CommonDialog(getContext())
                    .getDialogBuilder().setCanCancle(false).setDialogContent("您有新工作需要确认，请登陆后查看")
                    .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                        @Override
                        public void clickLeft() {
                            // Cancel clears the clipboard so the same code does not prompt again
                            // on the next resume. The login button leaves it in place, so the code
                            // is checked again when the user comes back logged in.
                            appCommonDialog.destory();
                            ClipboardUtils.clearClip();
                        }

                        @Override
                        public void clickRight() {
                            appCommonDialog.destory();
                            RouterManager.goLoginPage(context);
                        }
                    }).setDoubleButtonText("取消", "立即登录");

            appCommonDialog.show();
        }
    }

    /**
     * 普通 对于Snackbar
     *
     * @param view 依赖控件
     * @param msg  提示内容
     */
    public void showSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * 顶部提示，错误警告
     */
    public void showTopWarnSnackBar(String msg) {
        // Anchored to BaseActivity's mRootContent, stretched to full width and given a fixed 28 dp
        // height converted to pixels, with the text centred.
        snackBar = TSnackbar.make(mRootContent, msg, -1, 0);
        View snackbarView = snackBar.getView();
        ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = SizeUtils.dp2px(context, 28);
        snackBar.setBackgroundColor(Color.RED);
        snackBar.setMessageTextColor(Color.parseColor("#F9CED4"));
        TSnackbar.SnackbarLayout snackbarLayout = (TSnackbar.SnackbarLayout) snackBar.getView();
        TextView textView = (TextView) snackbarLayout.getMessageView();
        textView.setGravity(Gravity.CENTER);
        snackBar.show();
    }



    public void showError(Throwable e) {
        // The throwable is not inspected; every error shows the same fixed message.
        ToastUtils.showShortToast(context, "网络错误,请重试!");
    }

    public void showToast(String conten) {
        // Uses the application context, unlike showLongToast, which uses this activity's context.
        ToastUtils.showShortToast(App.app, conten);
    }

    public void showLongToast(String conten) {
        ToastUtils.showLongToast(context, conten);
    }



    /**
     * 显示等待提示dialog
     */
    public void showProgress(String content) {
        showProgress(content, false);
    }

    /**
     * 显示等待提示dialog
     */
    public void showProgress(String content, boolean cancelAble) {
        // Each call builds a new dialog and replaces the field; one still showing is dismissed
        // first.
        dismissProgress();
        pDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        pDialog.setCancelable(cancelAble);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(content);

        pDialog.show();
    }

    /**
     * 取消等待提示
     */
    public void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy and
        // showProgress can call it unconditionally.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * 处理Intent, Activity创建时会被调用，可以在此获取传递过来的数据对页面进行初始化
     */
    protected void handleIntent(Intent intent) {

    }

    public void goToActivity(Class tarActivity, Bundle bundle) {
        Intent intent = new Intent(context, tarActivity);
        // The bundle travels under the key "data", which getData reads back; the slide animation
        // is applied after starting.
        if (bundle != null) intent.putExtra("data", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_right);
    }

    public void goToActivity(Class tarActivity) {
        // A null class is ignored instead of being passed on to build an Intent.
        if (tarActivity != null) {
            goToActivity(tarActivity, null);
        }
    }

    public void goToActivityForResult(Class tarActivity, Bundle bundle, int resquestCode) {
        Intent intent = new Intent(context, tarActivity);
        // Same "data" key and animation as goToActivity, so the target reads its arguments with
        // getData either way.
        if (bundle != null) intent.putExtra("data", bundle);
        startActivityForResult(intent, resquestCode);
        overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_right);
    }

    public void goToActivityForResult(Class tarActivity, int resquestCode) {
        goToActivityForResult(tarActivity, null, resquestCode);
    }



    protected abstract BaseFragment getFistFragment();

    public Bundle getData() {
        // Returns null when the activity was started without a "data" bundle, for example through
        // goToActivity with a null bundle.
        return getIntent().getBundleExtra("data");
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 是否可以单击
     */
    public boolean canClick() {
        // Delegates to TimeUtils.continuousClick with the current time in milliseconds.
        return TimeUtils.continuousClick(new Date().getTime());
    }

    @Override
    public void fail(final String error) {
        // The lock covers only the posting of the Runnable; the toast runs later on the UI thread,
        // so fail may be called from background threads. Null or empty errors show nothing.
        synchronized (this) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (error != null && !StringUtils.isEmpty(error)) {
                        showToast(error);
                    }
                }
            });
        }
    }


    /**
     * With no network, the root's children are replaced by the error layout. Its refresh button
     * checks again: when connected it puts contentView back and calls netConnectSuccess, otherwise
     * netConnectFail. With a network the callback fires at once and the views are left as they
     * are.
     */
    protected void checkNetWork(final ViewGroup rootViewGroup, final View contentView, final INetPage iNetPage) {
        if (!NetworkStateService.isNetworkAvailable(context)) {
            View netErrorView = LayoutInflater.from(context).inflate(R.layout.layout_net_error, null);
            rootViewGroup.removeAllViews();
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootViewGroup.addView(netErrorView, lp);

            netErrorView.findViewById(R.id.tv_net_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkStateService.isNetworkAvailable(context)) {
                        // contentView was detached by the earlier removeAllViews, so it can be
                        // added back as the only child.
                        rootViewGroup.removeAllViews();
                        rootViewGroup.addView(contentView);
                        iNetPage.netConnectSuccess();
                    } else {
                        iNetPage.netConnectFail();
                    }
                }
            });
        } else {
            iNetPage.netConnectSuccess();
        }
    }

    protected void checkNetWork(final INetPage iNetPage) {
        // Uses BaseActivity's mRootContent as the root and childContent as the view to restore.
        checkNetWork(mRootContent, childContent, iNetPage);
    }

    /**
     * 显示所有平台的分享界面, 对于监听 {@link PlatformActionListener}传递null
     *
     * @param title   标题
     * @param url     路径
     * @param text    描述
     * @param imgUrl  图片网络链接
     * @param listner 分享监听
     */
    protected void showAppShare(String title, String url, String text, String imgUrl,
                                PlatformActionListener listner) {
        ShareSDKContent content = new ShareSDKContent();
        // Null arguments leave the matching ShareSDKContent field at its default instead of
        // overwriting it.
        if (title != null)
            content.title = title;
        if (url != null)
            content.titleUrl = url;
        if (text != null)
            content.text = text;
        if (imgUrl != null)
            content.imageUrl = imgUrl;
        // The presence of a listener picks which ShareSDKUtil overload runs.
        if (listner != null)
            ShareSDKUtil.onekeyShare(context, content, listner);
        else
            ShareSDKUtil.onekeyShare(context, content);
    }

    /**
     * 显示所有平台的分享界面
     *
     * @param title  标题
     * @param url    路径
     * @param text   描述
     * @param imgUrl 图片网络链接
     */
    protected void showAppShare(String title, String url, String text, String imgUrl) {
        showAppShare(title, url, text, imgUrl, null);
    }

    /**
     * 显示所有平台的分享界面
     *
     * @param text 描述
     */
    protected void showAppShare(String text) {
        showAppShare(null, null, text, null, null);
    }

    protected void onNotification(Context context, String title, String summary,
                                  Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * 设置口令返回msg
     */
    @Override
    public void setCodeResultMsg(GetCheckWordEnableModel.DataBean dataBean) {
        // Clearing first means this code is not checked again on the next resume, whichever button
        // is pressed.
        ClipboardUtils.clearClip();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setCanCancle(false).setDialogTitle("来自[" + dataBean.getProjectName() + "]\n" + dataBean.getStoreName() + "的工作邀请")
                .setDialogContent("点击立即打开进行工作确认?")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        appCommonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        appCommonDialog.destory();
                        // Confirming opens the enrollment page for the invitation id returned by
                        // the check.
                        RouterManager.goWorkEnrollPage(dataBean.getJobInviationId());
                    }
                }).setDoubleButtonText("取消", "立即打开");

        appCommonDialog.show();
    }

    @Override
    public void locationResult(LocationModel locationModel) {

    }

    @Override
    public void locationFail() {

    }

    /**
     * 检查定位
     */
    public void checkLocation(){
        // Called from onCreate after the presenter is attached; subclasses can call it again to
        // request a new location.
        locationPresenter.startLocation();

    }

    @Override
    public void toastError(String msg) {
        ToastUtils.showToastOnCenter(this, msg, 3);
    }

    /**
     * ------------------------------------------
     * 以下为各种各样的错误提示信息 ---------------------
     * ------------------------------------------
     */

    @Override
    public void otherError(String msg) {
        // Any other server-side refusal shows the message as given in a single-button dialog.
        ClipboardUtils.clearClip();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent(msg).setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        appCommonDialog.destory();
                    }
                }).setSingleText("我知道啦").setCanCancle(false);
        appCommonDialog.show();
    }

    /**
     * 已有一份工作邀请等待确认
     * 引导用户去查看邀请记录
     */
    @Override
    public void haveUnConfirmedInvite() {
        ClipboardUtils.clearClip();
        if (appCommonDialog != null) appCommonDialog.destory();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent("你已有一份工作邀请等待确认")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        appCommonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        appCommonDialog.destory();
                        // The flag is false here and in alreadyInvited, but true in
                        // alreadyWorkOnTheStore and workTimeConflict; it selects which form of the
                        // invite-record page opens.
                        RouterManager.goPromoterInviteRecordEnrollPage(false);
                    }
                }).setDoubleButtonText("取消 ", "立即查看").setCanCancle(false);
        appCommonDialog.show();
    }

    /**
     * 已接受过这份工作
     * 提示用户去自己查看
     */
    @Override
    public void alreadyWorkOnTheStore() {
        ClipboardUtils.clearClip();
        if (appCommonDialog != null) appCommonDialog.destory();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent("你已接受过这份工作")
                .setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        appCommonDialog.destory();
                        // Acknowledging still opens the invite-record page, with the same flag as
                        // workTimeConflict.
                        RouterManager.goPromoterInviteRecordEnrollPage(true);
                    }
                }).setSingleText("我知道啦").setCanCancle(false);
        appCommonDialog.show();
    }

    /**
     * 这份工作已经在确认中
     * 提示用户去自己查看
     */
    @Override
    public void alreadyInvited() {
        ClipboardUtils.clearClip();
        if (appCommonDialog != null) appCommonDialog.destory();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent("这份工作邀请正在等待确认")
                .setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        appCommonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        appCommonDialog.destory();
                        RouterManager.goPromoterInviteRecordEnrollPage(false);
                    }
                }).setDoubleButtonText("取消 ", "立即查看").setCanCancle(false);
        appCommonDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key clears the trigger runtime map before the default handling, which the
            // super call still performs.
            TriggerRuntimeAction.getInstance().clearHashMap();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 已经接取过工作的时间与这个工作冲突
     * 提示用户去自己处理
     */
    @Override
    public void workTimeConflict() {
        ClipboardUtils.clearClip();
        if (appCommonDialog != null) appCommonDialog.destory();
        appCommonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent("你已接受了另一份工作 ，时间不可重叠")
                .setContentColor(R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        appCommonDialog.destory();
                        RouterManager.goPromoterInviteRecordEnrollPage(true);
                    }
                }).setSingleText("我知道啦").setCanCancle(false);
        appCommonDialog.show();
    }

    /**
     * Needs at least one image id, because the first is shown at once; an empty array throws at
     * imgResIds[0]. Example with three ids: the first and second taps show the second and third
     * images, and the third tap makes guideIndex 3, equal to the length, so guideComplete runs and
     * the dialog closes.
     */
    public void addUserGuide(final IGuideResult iGuideResult, final int ... imgResIds){
        // Reopening replaces any guide still showing and restarts from the first image.
        if(appGuideDialog != null)appGuideDialog.dismiss();
        guideIndex = 0 ;
        appGuideDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_img_guide)
                .setImage(R.id.iv_guide, imgResIds[0])
                .setWidthAndHeightWithPercent(1, 1)
                .setAnimations(R.style.fastDialogAnim)
                .setOnclickListener(R.id.iv_guide, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView ivGuide = appGuideDialog.getView(R.id.iv_guide) ;
                        guideIndex ++ ;
                        if(guideIndex < imgResIds.length){
                            ivGuide.setImageResource(imgResIds[guideIndex]);
                        }else{
                            iGuideResult.guideComplete();
                            appGuideDialog.dismiss();
                        }

                    }
                })
                .setCancelable(false)
                .show();
    }

    public long getUid(){
        // Read through AppSPUtils each time, not cached in the activity.
        return AppSPUtils.getUid();
    }

    public int getUtype(){
        // checkAppActive compares this value with 1 to decide whether a logged-in user's code is
        // sent to the server.
        return AppSPUtils.getUType();
    }






}
