/*
 * Base activity that places each subclass layout inside a shared title-bar layout. It also
 * supplies helpers for the title bar, status bar styling, an empty-state image, fragment
 * navigation and hiding the soft keyboard. onCreate sets the common layout, registers the activity
 * with ActivityManager and a LoginRecever on a local broadcast action, and looks up the title-bar
 * views. It then inflates getContentViewId into the root content area and finally calls
 * registerBus, and onDestroy undoes the receiver and bus registration. Fragments replace one
 * another in getFragmentContentId and are kept on the back stack, and both the back key and
 * removeFragment finish the activity rather than pop the last entry.
 */
package com.pelvinia.meikejob_common.base;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.loginre.LoginRecever;
import com.pelvinia.meikejob_common.loginre.UIDataDelegate;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.Utils;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity implements UIDataDelegate {
    /**
     * Static, so it is shared by all instances and holds the simple class name of whichever
     * BaseActivity subclass was created most recently.
     */
    protected static String TAG;
    protected Context context;
    protected LinearLayout mBackIcon;
    protected LinearLayout mRootContent;
    protected View childContent;
    protected View rootView;
    private RelativeLayout mTitleContent;
    private TextView mTitleName;
    private TextView mRightContentName;
    private TextView mLeftContentName;
    private ImageView mRightShareIcon;
    private ImageView ivTitleRight;
    private LoginRecever recever;
    private ViewGroup loadParentView;
    private ImageView noDataImg;

    private boolean clickOutInputClose = true;//点击软键盘外系统键盘自动关闭

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//弹出输入法时调整布局大小
        // The common layout must be set before the findViewById calls below, since they all look
        // inside it.
        setContentView(R.layout.common_titlebar);
        ActivityManager.getInstance().addActivity(this);
        recever = new LoginRecever(this);
        // Registered with LocalBroadcastManager only, so only intents with this action sent
        // through that manager reach the receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(recever, new IntentFilter("com.tianjs.p2p.login.action"));
        mTitleContent = (RelativeLayout) findViewById(R.id.rl_base_title_content);
        mTitleName = (TextView) findViewById(R.id.tv_base_title_name);
        mLeftContentName = (TextView) findViewById(R.id.tv_base_title_left);
        mRightContentName = (TextView) findViewById(R.id.tv_base_title_right);
        mBackIcon = (LinearLayout) findViewById(R.id.iv_base_title_back);
        mRightShareIcon = (ImageView) findViewById(R.id.iv_base_share);
        ivTitleRight = (ImageView) findViewById(R.id.iv_base_title_right);
        mRootContent = (LinearLayout) findViewById(R.id.ll_base_root_content);
        rootView = findViewById(R.id.root_base_layout);
        // A content id of 0 leaves the content area as the common layout defines it, and the null
        // check skips inflation when that area is not found.
        if (getContentViewId() != 0 && mRootContent != null) {
            mRootContent.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the child's root layout attributes are not applied; the
            // MATCH_PARENT params below make it fill the content area instead.
            childContent = inflater.inflate(getContentViewId(), null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mRootContent.removeAllViews();
            mRootContent.addView(childContent, params);
        }
        TAG = getClass().getSimpleName();
        context = this;
        // Called last, so a subclass registerBus can already use context, TAG and the looked-up
        // views.
        registerBus();
    }

    protected abstract void registerBus();
    protected abstract void unregisterBus();

    protected void setStatusBar() {
        // context is this activity, so the branch depends on which of these types the subclass is;
        // the first matching check wins, and a subclass matching none keeps the default status
        // bar.
        if (context instanceof NormalStatusBarActivity) {
            StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(R.color.app_color), 0);
        } else if (context instanceof FullAndStatusBarBaseActivity) {
            //设置状态栏沉浸，状态栏的布局和Activity一样覆盖在状态栏上
            int option = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().getDecorView().setSystemUiVisibility(option);
        } else if (context instanceof FullAndNoStatusBarBaseActivity) {
            // 设置沉浸，但不隐藏状态栏，状态栏的布局和Activity一样覆盖在状态栏上
            StatusBarUtil.setTranslucent(BaseActivity.this, 0);
        } else if (context instanceof CustomStatusBarActivity) {
            StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(((CustomStatusBarActivity) context).getStatusBarColor()), 0);
        }
    }

    /**
     * @param status  true 为状态栏深色文字 false 为浅色文字；低版本时给 statusBarView 设置背景色
     */
    protected void setStatusBar(boolean status, View statusBarView) {
        // From API 23 only the system UI flags change. Below that, statusBarView gets the app color, so
        // it must be non-null on older devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (status) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            statusBarView.setBackgroundColor(getResources().getColor(R.color.app_color));
        }
    }

    /**
     * title可视
     */
    protected void setTitleContentVisible(boolean flag) {
        if (flag) {
            mTitleContent.setVisibility(View.VISIBLE);
        } else {
            mTitleContent.setVisibility(View.GONE);
        }
    }

    /****
     * 获取标题栏布局
     */
    public RelativeLayout getTitleContentView(){
        return mTitleContent;
    }

    /**
     * 返回键可视
     */
    protected void setBackVisible(boolean flag, View.OnClickListener listener) {
        // Hiding the icon does not clear a listener set earlier.
        if (flag) {
            mBackIcon.setVisibility(View.VISIBLE);
            mBackIcon.setOnClickListener(listener);
        } else {
            mBackIcon.setVisibility(View.GONE);
        }
    }
    /***
     * 获取根布局
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置标题内容
     */
    protected void setTitleName(String titleName, float size, int color) {
        mTitleName.setText(titleName);
        // size goes through setTextSize in sp, and color is a color resource id resolved through
        // getResources, not a color value.
        mTitleName.setTextSize(size);
        mTitleName.setTextColor(getResources().getColor(color));
    }

    protected void setTitleName(String titleName) {
        mTitleName.setText(titleName);
        // getDimension returns pixels, so the size is applied in px here, unlike the
        // three-argument overload.
        mTitleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_title_textsize));
        mTitleName.setTextColor(getResources().getColor(R.color.white));
    }

    protected void setShareVisible(boolean flag, View.OnClickListener listener) {
        if (flag) {
            mRightShareIcon.setVisibility(View.VISIBLE);
            mRightShareIcon.setOnClickListener(listener);
        } else {
            mRightShareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧分享的图标
     */
    protected void setShareDrawable(int img) {
        mRightShareIcon.setImageResource(img);
    }

    /**
     * 标题右侧图片
     */
    protected void setTitleRightImageVisible(boolean flag, View.OnClickListener listener) {
        if (flag) {
            ivTitleRight.setVisibility(View.VISIBLE);
            // A null listener keeps whatever listener was set before, so the one-argument overload
            // only toggles visibility.
            if (listener != null) {
                ivTitleRight.setOnClickListener(listener);
            }
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }
    }

    protected void setTitleRightImageVisible(boolean flag) {
        setTitleRightImageVisible(flag, null);
    }

    /***
     * 设置左侧内容
     */
    protected void setLeftContentName(String titleName, float size, int color) {
        mLeftContentName.setText(titleName);
        mLeftContentName.setTextSize(size);
        mLeftContentName.setTextColor(getResources().getColor(color));
        // Setting the text also makes the left text visible; setRightContentName does the same on
        // the right.
        setLeftContentVisibility(true);
    }

    /***
     * 设置右侧内容
     */
    protected void setRightContentName(String titleName, float size, int color) {
        mRightContentName.setText(titleName);
        mRightContentName.setTextSize(size);
        mRightContentName.setTextColor(getResources().getColor(color));
        setRightContentVisibility(true);
    }

    protected void setLeftContentVisibility(boolean flag) {
        mLeftContentName.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void setRightContentVisibility(boolean flag) {
        mRightContentName.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void setLeftTextOnclick(View.OnClickListener onclick) {
        mLeftContentName.setOnClickListener(onclick);
    }

    protected void setRightTextOnclick(View.OnClickListener onclick) {
        mRightContentName.setOnClickListener(onclick);
    }

    /***
     * 在界面显示空的图片
     */
    protected void showLoadingDataImg(int imgId) {
        showLoadingDataImg(imgId, null);
    }

    protected void showLoadingDataImg(int imgId, ViewGroup parentView) {
        // Default padding is 0, 30, 0, 30 pixels for left, top, right and bottom.
        showLoadingDataImg(imgId, parentView, 0, 30, 0, 30);
    }

    protected void showLoadingDataImg(final int imgId, ViewGroup parentView, final int padLeft, final int padTop, final int padRight, final int padBottom) {
        if (parentView == null)
            loadParentView = mRootContent;
        else {
            loadParentView = parentView;
        }
        // Each call creates a new image and overwrites noDataImg and loadParentView, so
        // hideLoadingDataImg removes only the image from the latest call; hide before showing
        // another.
        noDataImg = new ImageView(Utils.getContext());
        noDataImg.setImageResource(imgId);
        noDataImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        noDataImg.setBackgroundColor(Color.WHITE);
        noDataImg.setScaleType(ImageView.ScaleType.FIT_XY);
        noDataImg.setPadding(padLeft, padTop, padRight, padBottom);
        // The params passed to addView replace the LinearLayout params set above.
        loadParentView.addView(noDataImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void hideLoadingDataImg() {
        // Does nothing when no image has been shown yet.
        if (loadParentView != null && noDataImg != null)
            loadParentView.removeView(noDataImg);
    }


    /***
     * 得到子布局的contentId
     */
    protected abstract int getContentViewId();

    /***
     * 得到framentID
     */
    protected abstract int getFragmentContentId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wrapped so that a failure is logged instead of crashing onDestroy; if unregisterReceiver
        // throws, unregisterBus is skipped.
        try {
            // 取消注册广播
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recever);
            unregisterBus();
        } catch (Exception e) {
            LogUtils.e("程序", "取消注册失败：" + Log.getStackTraceString(e));
        }
    }

    protected void addFragment(BaseFragment fragment) {
        // A fragment content id of 0 turns fragment handling off.
        if (fragment != null && getFragmentContentId() != 0) {
            // The simple class name serves as both the tag and the back-stack name.
            // commitAllowingStateLoss lets the commit go through even after the activity state was
            // saved, but the change can then be lost when that state is restored.
            getSupportFragmentManager().beginTransaction().replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    protected void removeFragment() {
        // The last entry is never popped: with one entry or none left, the activity finishes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = true;
        // Matches removeFragment, so back with exactly one entry finishes the activity; zero or
        // several entries, and other keys, get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = true;
        // Only a down event can hide the keyboard, and that event is still dispatched normally
        // afterwards so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if(clickOutInputClose) {//点击软键盘外系统键盘自动关闭开关
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } else {
            // For other actions the window's views get the event first, and onTouchEvent runs only
            // when none of them consumed it.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            dispatchTouchEvent = onTouchEvent(ev);
        }
        return dispatchTouchEvent;
    }

    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds come from the view's position in the window: an EditText at left 100 with
            // width 200 gives right 300.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 300 above,
            // counts as outside and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    /**
     * Pass false to keep the keyboard open when the user touches outside the focused EditText.
     */
    public void setClickOutInputClose(boolean clickOutInputClose) {
        this.clickOutInputClose = clickOutInputClose;
    }
}
