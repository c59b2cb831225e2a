/*
 * Base fragment that wraps each subclass layout in a shared root frame and lets the layout be
 * swapped for loading, empty and offline placeholders. onCreateView inflates the root frame,
 * inflates or reuses the subclass content view, and places it inside the frame. Show methods
 * replace the frame's children, and hideLoadingDataImg can put the content back. It also turns
 * setUserVisibleHint calls into paired onFragmentVisibleChange callbacks, and registers with RxBus
 * in onCreate and unregisters in onDestroy. It offers a progress dialog, toasts and activity
 * navigation helpers, all tied to the holding BaseActivity.
 */
package com.pelvinia.meikejob_common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting, so the host must be a BaseActivity or the cast throws; it is
     * null before attach, and nothing here clears it afterwards.
     */
    protected BaseActivity mActivity;
    /**
     * 跟布局
     */
    private View rootView;
    /**
     * Frame inside rootView that holds mViewContent; the no-argument checkNetWork and the default
     * showLoadingDataImg and showEmptyView overloads all swap their views in here.
     */
    private FrameLayout rootlayout;

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (BaseActivity) activity;
    }

    protected void addFragment(BaseFragment fragment) {
        if (fragment != null) {
            getHoldingActivity().addFragment(fragment);
        }
    }

    protected void removeFragment() {
        getHoldingActivity().removeFragment();
    }

    /**
     * Static, so every BaseFragment subclass shares it, and it holds the simple class name of
     * whichever fragment ran onCreate last.
     */
    public static String TAG;
    /**
     * Inflated only once per fragment instance and reused when the view is rebuilt, so subclass
     * view state lives as long as the fragment does.
     */
    private View mViewContent;
    /**
     * Records whether a visible callback was sent, so a hidden callback fires only after a visible
     * one.
     */
    private boolean isFragmentVisible;
    private boolean hasCreateView;//是否调了onCreateView方法

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxBus registration and initVariable run before registerBus, so subclass bus setup sees
        // the flags already reset and the fragment already registered.
        RxBus.get().register(this);
        //初始化变量
        initVariable();
        TAG = getClass().getSimpleName();
        registerBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This covers a fragment that is visible on first show: setUserVisibleHint(true) came
        // while mViewContent was null and returned early, so hasCreateView is still false and the
        // visible callback is sent here instead.
        if (hasCreateView==false&&getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible=true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The frame layout is inflated fresh each time, but the content view inside it may be
        // reused.
        rootView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.common_root, container, false);
        rootlayout = (FrameLayout) rootView.findViewById(R.id.fl_root_view);

        if (mViewContent == null) {
            // When mViewContent is reused, the else branch detaches it from its old parent first,
            // because addView throws for a view that already has a parent.
            rootlayout.removeAllViews();
            mViewContent = inflater.inflate(getLayoutId(), container, false);
        } else if (mViewContent.getParent() != null) {
            ((ViewGroup) mViewContent.getParent()).removeView(mViewContent);
        }
        rootlayout.addView(mViewContent);

        // Runs on every view creation, including when mViewContent is reused, so subclasses must
        // allow initView to run more than once on the same view.
        initView(mViewContent, savedInstanceState);

        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hint changes that come before the first onCreateView are ignored here; onViewCreated
        // then picks up the visible case.
        if(mViewContent==null){
            return;
        }
        hasCreateView=true;

        // The visible callback fires on every true hint, even if the fragment was already visible,
        // so subclasses may get true twice in a row.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible=true;
            return;
        }

        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }

    }
    /**
     * 初始化变量
     */
    private void initVariable() {
        hasCreateView=false;
        isFragmentVisible = false;
    }

    /**
     * 当Fragment可见状态发生变化时调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        RxBus.get().unregister(this);
        try {
            // Subclass unregister failures are logged rather than thrown, so onDestroy always
            // finishes after the dialog is dismissed and RxBus is unregistered.
            unregisterBus();
        } catch (Exception e) {
            LogUtils.e("程序", "取消注册失败：" + Log.getStackTraceString(e));
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    protected abstract void registerBus();

    protected abstract void unregisterBus();

    public void showToast(String str) {
        ToastUtils.showShortToast(getHoldingActivity(), str);
    }

    /**
     * 加载过程
     */
    private ProgressDialog pDialog;

    public void showProgress(String content) {
        // Dismissing first leaves at most one dialog on screen, because pDialog can only track the
        // most recent one.
        dismissProgress();
        pDialog = new ProgressDialog(getHoldingActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        // 设置不可取消
        pDialog.setCancelable(false);
        // 进度条风格
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 信息
        pDialog.setMessage(content);
        pDialog.show();
    }

    /**
     * 取消
     */
    public void dismissProgress() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Offline, it swaps rootViewGroup's children for the error layout and waits for a refresh tap;
     * online, it leaves the views alone and calls netConnectSuccess right away.
     */
    protected void checkNetWork(ViewGroup rootViewGroup, View contentView, final INetPage iNetPage) {
        if (!NetworkStateService.isNetworkAvailable(getHoldingActivity())) {
            View netErrorView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.layout_net_error, null);
            rootViewGroup.removeAllViews();
            rootViewGroup.addView(netErrorView);
            netErrorView.findViewById(R.id.tv_net_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network is checked again on each tap; on success contentView goes back
                    // into rootViewGroup before the callback runs, and on failure the error layout
                    // stays.
                    if (NetworkStateService.isNetworkAvailable(getHoldingActivity())) {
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

        // Uses the shared root frame and the cached content view, so this should be called only
        // after onCreateView.
        checkNetWork(rootlayout, mViewContent, iNetPage);

    }

    private ViewGroup loadParentView;

    /**
     * 显示加载中
     */
    protected void showLoadingDataImg(int imgId) {

        showLoadingDataImg(imgId, null);

    }

    /**
     * 显示加载中
     */
    protected void showLoadingDataImg(int imgId, ViewGroup viewGroup) {

        // Default padding in pixels is 0 left, 30 top, 0 right and 30 bottom.
        showLoadingDataImg(imgId, viewGroup, 0, 30, 0, 30);

    }

    private ImageView noDataImg;

    /**
     * 显示加载中
     */
    protected void showLoadingDataImg(int imgId, ViewGroup viewGroup, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {


        if (viewGroup == null) {
            loadParentView = rootlayout;
        } else {
            loadParentView = viewGroup;
        }

        // Each call makes a new ImageView and overwrites noDataImg and loadParentView, so
        // hideLoadingDataImg removes only the image from the latest call.
        noDataImg = new ImageView(getContext());
        // The image covers the whole parent on white.
        noDataImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        noDataImg.setBackgroundColor(Color.WHITE);
        noDataImg.setScaleType(ImageView.ScaleType.FIT_XY);
        noDataImg.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        noDataImg.setImageResource(imgId);
        // All existing children are removed; hideLoadingDataImg restores only the content view of
        // the shared root frame.
        loadParentView.removeAllViews();
        loadParentView.addView(noDataImg);

    }
    /***
     * 取消加载中的显示
     */
    protected void hideLoadingDataImg() {


        // The content view is added back only when the image was shown in rootlayout and the
        // content is detached; a custom parent keeps whatever was removed from it.
        if (loadParentView != null && noDataImg != null) {
            loadParentView.removeView(noDataImg);
            if (loadParentView == rootlayout && mViewContent != null && mViewContent.getParent() == null) {
                rootlayout.addView(mViewContent);
            }
        }


    }


    protected void showEmptyView(String msg, int imgRes) {
        // A marginTop of -1 fails the >= 0 test below, so the message keeps the layout params from
        // common_empty_page.
        showEmptyView(rootlayout, msg, imgRes, -1);
    }

    protected void showEmptyView(String msg, int imgRes, int marginTop) {
        showEmptyView(rootlayout, msg, imgRes, marginTop);
    }

    /**
     * Fills the three-line empty page, and the click listener is attached only to the third line.
     */
    protected void showEmptyView(ViewGroup rootViewGroup, int imgRes,String msg1,String msg2,String msg3,View.OnClickListener onClickListener) {

        View emptyView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.common_all_empty_page, null);
        ImageView imageView=(ImageView)emptyView.findViewById(R.id.iv_img);
        TextView tv_msg1=(TextView)emptyView.findViewById(R.id.tv_msg1);
        TextView tv_msg2=(TextView)emptyView.findViewById(R.id.tv_msg2);
        TextView tv_msg3=(TextView)emptyView.findViewById(R.id.tv_msg3);

        imageView.setImageResource(imgRes);
        tv_msg1.setText(msg1);
        tv_msg2.setText(msg2);
        tv_msg3.setText(msg3);
        tv_msg3.setOnClickListener(onClickListener);

        AutoUtils.auto(emptyView);

        // All children of rootViewGroup are removed, including the content view when it is
        // rootlayout, and it stays detached until something adds it back.
        rootViewGroup.removeAllViews();
        rootViewGroup.addView(emptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    protected void showEmptyView(ViewGroup rootViewGroup, String msg, int imgRes) {
        showEmptyView(rootViewGroup, msg, imgRes, -1);
    }

    /**
     * 显示加载为空
     */
    protected void showEmptyView(ViewGroup rootViewGroup, String msg, int imgRes, int marginTop) {

        View emptyView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.common_empty_page, null);
        TextView tv_empty_message = (TextView) emptyView.findViewById(R.id.tv_empty_message);
        ImageView iv_null_image = (ImageView) emptyView.findViewById(R.id.iv_null_image);
        // For zero or more, the message's layout params are replaced with wrap-content plus that
        // top margin in pixels, so any other params from the layout file are lost.
        if (marginTop >= 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, marginTop, 0, 0);
            tv_empty_message.setLayoutParams(lp);
        }
        tv_empty_message.setText(msg);
        // This is 28 px before AutoUtils scales it.
        tv_empty_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        AutoUtils.auto(tv_empty_message);

        iv_null_image.setImageResource(imgRes);
        rootViewGroup.removeAllViews();
        rootViewGroup.addView(emptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


    }

    /**
     * 跳转
     *
     * @param clazz
     */
    public void goToActivity(Class clazz, Bundle data) {

        Intent intent = new Intent(getHoldingActivity(), clazz);
        if (data != null) {
            // The whole Bundle is nested under the key "data" instead of being merged into the
            // intent extras.
            intent.putExtra("data", data);
        }
        startActivity(intent);
        // The transition is set after startActivity because overridePendingTransition applies to
        // the activity change that was just started.
        getHoldingActivity().overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_right);

    }

    public void goToActivity(Class clazz) {
        goToActivity(clazz, null);
    }

    public void goToActivityForResult(Class clazz, Bundle data, int resquestCode) {
        Intent intent = new Intent(getHoldingActivity(), clazz);
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivityForResult(intent, resquestCode);
        getHoldingActivity().overridePendingTransition(R.anim.common_in_from_right, R.anim.common_out_to_right);


    }

    public void goToActivityForResult(Class clazz, int resquestCode) {
        goToActivityForResult(clazz, null, resquestCode);
    }

    /**
     * 获取有效的 点击
     */
    public boolean canClick() {
        // Passes the current time in milliseconds to TimeUtils.continuousClick and returns its
        // result unchanged.
        return TimeUtils.continuousClick(new Date().getTime());
    }



    /**
     * Returns the subclass content view, not the wrapping rootView that onCreateView returned.
     */
    public View getRootView() {
        return mViewContent;
    }



    @Override
    public Context getContext() {
        // This override returns the holding BaseActivity, so it is null before onAttach.
        return getHoldingActivity();
    }

    public void fail(final String error){
        // Posted to the UI thread so it can be called from background callbacks.
        getHoldingActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message is shown only if it is non-null, not empty according to StringUtils,
                // and does not contain the text "token".
                if(error!=null&& !StringUtils.isEmpty(error)&&!error.contains("token")){
                    showToast(error);
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
