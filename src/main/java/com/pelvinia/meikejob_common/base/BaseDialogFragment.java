/*
 * Base dialog fragment that shows a full-screen, transparent, undimmed dialog. Its shared layout
 * holds a title bar and a content area, and the subclass layout from getDialogLayoutId is inflated
 * into that area with the params from getDialogLayoutParams. registerBus runs in onCreate and
 * unregisterBus runs in onDestroyView. The title bar is shown only after setTitle is called.
 */
package com.pelvinia.meikejob_common.base;

import android.app.DialogFragment;
import android.content.Context;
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
import com.pelvinia.meikejob_common.util.TimeUtils;

import java.util.Date;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;

    protected LinearLayout contentView;

    private RelativeLayout rlTitleContent;

    private ImageView ivTitleBack;

    private TextView tvTitleName;

    private ImageView ivTitleRight;

    private TextView tvTitleRight;

    private ImageView ivShare;

    private LinearLayout llContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBus();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    protected abstract void registerBus();

    protected abstract void unregisterBus();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // 取消注册广播
            unregisterBus();
        } catch (Exception e) {
            LogUtils.e("程序", "取消注册失败：" + Log.getStackTraceString(e));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 gives no view and skips initView, leaving the title-bar fields null, so
        // setTitle must not be called in that case.
        if (getDialogLayoutId() == 0) return null;
        rootView = inflater.inflate(R.layout.fragment_fullscreen_dialog, container, false);
        // initView reads from rootView, so it has to run right after inflation.
        initView();
        contentView = (LinearLayout) rootView.findViewById(R.id.ll_content);

        contentView.removeAllViews();
        View childContent = inflater.inflate(getDialogLayoutId(), null);
        contentView.addView(childContent, getDialogLayoutParams());
        return rootView;
    }

    protected abstract LinearLayout.LayoutParams getDialogLayoutParams();

    protected abstract int getDialogLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 取消背景变暗
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 去掉标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature must come before super.onActivityCreated, where DialogFragment sets the
        // dialog's content view, because requesting a window feature after the content is set
        // throws.
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Screen height minus status bar height, for example 1920 − 72 = 1848 px; a result of 0
        // falls back to MATCH_PARENT.
        int dialogHeight = ScreenUtils.getScreenHeight(getActivity()) - StatusBarUtil.getStatusBarHeight(getActivity());

        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : dialogHeight);
    }

    protected LinearLayout.LayoutParams getMatchMatchParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    protected LinearLayout.LayoutParams getMatchWrapParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        rlTitleContent = (RelativeLayout) rootView.findViewById(R.id.rl_title_content);
        ivTitleBack = (ImageView) rootView.findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) rootView.findViewById(R.id.tv_title_name);
        ivTitleRight = (ImageView) rootView.findViewById(R.id.iv_title_right);
        tvTitleRight = (TextView) rootView.findViewById(R.id.tv_title_right);
        ivShare = (ImageView) rootView.findViewById(R.id.iv_share);
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);

        // The back image always dismisses the dialog, whether or not the title bar is shown.
        ivTitleBack.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    public void setTitle(String title) {
        rlTitleContent.setVisibility(View.VISIBLE);
        tvTitleName.setText(title);
        // Each setTitle call also makes the right image close the dialog.
        ivTitleRight.setOnClickListener((View v) -> {
            dismiss();
        });
    }

    public boolean canClick() {
        // Passes the current time in milliseconds to TimeUtils.continuousClick and returns its
        // answer unchanged.
        return TimeUtils.continuousClick(new Date().getTime());
    }
}
