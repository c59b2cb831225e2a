/*
 * Base class for full-screen dialogs that places a subclass layout inside a shared frame with a
 * title bar, ties the subclass's bus registration to the fragment lifecycle and sizes the window.
 * onCreate registers the bus. onCreateView inflates the frame, caches its title views and puts the
 * subclass layout into ll_content. onActivityCreated removes the window title, makes the
 * background transparent and sets the height to the screen minus the status bar. onStart turns off
 * dimming, and onDestroyView unregisters, logging any failure.
 */
package com.pelvinia.meikejob_common.view.dialog.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;

/**
 * Description: 全屏弹窗
 */

public abstract class FullScreenDialogFragment extends DialogFragment {

    /**
     * The ll_content container that holds the subclass layout; it stays null when
     * getDialogLayoutId returns 0.
     */
    protected LinearLayout contentView;
    protected View rootView;
    private RelativeLayout rlTitleContent;
    private TextView tvTitleName;
    private ImageView ivTitleBack;
    private ImageView ivShare;
    private ImageView ivTitleRight;
    private LinearLayout llContent;
    private TextView tvTitleRight;

    /**
     * 替换成自己的dialog布局
     *
     * @return 0为全部自定义
     */
    protected abstract int getDialogLayoutId();

    /**
     * Called from onCreate, before any view exists.
     */
    protected abstract void registerBus();

    /**
     * Called from onDestroyView; any exception it throws is caught and logged there.
     */
    protected abstract void unregisterBus();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A failed unregister is only logged, so view teardown still completes.
        try {
            unregisterBus();
        } catch (Exception e) {
            LogUtils.e("程序", "取消注册失败：" + Log.getStackTraceString(e));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With id 0 no frame is inflated, so rootView and the title fields stay null and setTitle
        // cannot be used.
        if (getDialogLayoutId() == 0) return null;
        rootView = inflater.inflate(R.layout.fragment_fullscreen_dialog, container, false);
        // Must run after rootView is assigned, since it looks up every title view inside it.
        initView();
        contentView = (LinearLayout) rootView.findViewById(R.id.ll_content);
        // Clears whatever the frame layout puts in ll_content before the subclass layout is added.
        contentView.removeAllViews();
        // Inflated with a null parent, so the layout's own root params are dropped and
        // MATCH_PARENT in both directions is applied here.
        contentView.addView(inflater.inflate(getDialogLayoutId(), null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 leaves whatever is behind the dialog undarkened.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 设置 去掉标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before this call because the super call sets the
        // dialog content, and requestFeature must come before content is set.
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // For example, a 1920 screen with a 72 status bar gives a height of 1848; a result of 0
        // falls back to MATCH_PARENT.
        int screenHeight = ScreenUtils.getScreenHeight(getContext()) - StatusBarUtil.getStatusBarHeight(getContext());
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : screenHeight);
    }

    private void initView() {
        rlTitleContent = rootView.findViewById(R.id.rl_title_content);
        ivTitleBack = rootView.findViewById(R.id.iv_title_back);
        tvTitleName = rootView.findViewById(R.id.tv_title_name);
        ivTitleRight = rootView.findViewById(R.id.iv_title_right);
        tvTitleRight = rootView.findViewById(R.id.tv_title_right);
        ivShare = rootView.findViewById(R.id.iv_share);
        llContent = rootView.findViewById(R.id.ll_content);
    }

    /**
     * Only works after onCreateView has built a frame; it shows the title bar and makes the
     * right-hand icon dismiss the dialog.
     */
    public void setTitle(String title) {
        this.rlTitleContent.setVisibility(View.VISIBLE);
        this.tvTitleName.setText(title);
        this.ivTitleRight.setOnClickListener(v -> {
            dismiss();
        });
    }
}
