/*
 * Holds a dialog's content view and applies the values an AppAlertDialog builder collected.
 * AlertParams.apply installs the content view first, because every per-id helper looks views up
 * inside mView and does nothing when the view or the id is absent. It then replays the stored
 * texts, colors, sizes, images, visibility and click listeners. Finally it sets gravity,
 * animation, size, offset and soft-input mode on the window.
 */
package com.pelvinia.meikejob_common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * AppAlertDialog 的视图助手：持有对话框的内容 View，并把 Builder 收集的参数（AlertParams）应用到对话框和窗口上。
 */
class AlertController {

    private final Dialog mDialog;
    private final Window mWindow;
    private View mView;

    AlertController(Dialog dialog, Window window) {
        mDialog = dialog;
        mWindow = window;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setVisiable(int viewId, int visibilityMode) {
        View v = getView(viewId);
        if (v != null) {
            v.setVisibility(visibilityMode);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Returns null before apply has set mView, or when the id is not in the layout; because
        // the cast is unchecked, a wrong T fails with ClassCastException at the caller.
        return mView == null ? null : (T) mView.findViewById(viewId);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Builder 参数。mAnimation 为 0 时用主题自带动画，-1 时关闭动画。
     */
    static class AlertParams {
        final Context mContext;
        final int mThemeResId;
        boolean mCancelable = true;
        DialogInterface.OnCancelListener mOnCancelListener;
        DialogInterface.OnDismissListener mOnDismissListener;
        DialogInterface.OnKeyListener mOnKeyListener;
        View mView;
        int mViewLayoutResId;
        int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mAnimation;
        int mGravity = Gravity.CENTER;
        /**
         * Window offsets copied into the WindowManager.LayoutParams x and y; how the window uses
         * them depends on mGravity.
         */
        int X, Y;
        boolean mIsPopSoftKey;
        final SparseArray<CharSequence> mTextArray = new SparseArray<>();
        /** 颜色资源 id 或直接的 ARGB 值（由 String 重载解析而来）。 */
        final SparseArray<Integer> mTextColorArray = new SparseArray<>();
        final SparseArray<Float> mTextSizeArray = new SparseArray<>();
        final SparseArray<Integer> mImageArray = new SparseArray<>();
        final SparseArray<Integer> mVisibilityArray = new SparseArray<>();
        final SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();

        AlertParams(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /**
         * Needs either mView or mViewLayoutResId, otherwise it throws. A layout inflated with a
         * null root does not apply its root layout_ attributes.
         */
        void apply(AlertController alert) {
            View view = mView;
            if (view == null) {
                if (mViewLayoutResId == 0) {
                    throw new IllegalArgumentException("请先调用 setDialogView");
                }
                view = LayoutInflater.from(mContext).inflate(mViewLayoutResId, null);
            } else if (view.getParent() instanceof ViewGroup) {
                // 同一个 View 被重复 create 时，先从上一个对话框里取下来
                ((ViewGroup) view.getParent()).removeView(view);
            }
            alert.mView = view;
            alert.mDialog.setContentView(view);

            for (int i = 0; i < mTextArray.size(); i++) {
                alert.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }
            for (int i = 0; i < mTextColorArray.size(); i++) {
                TextView tv = alert.getView(mTextColorArray.keyAt(i));
                int color = mTextColorArray.valueAt(i);
                if (tv != null) {
                    int resolved = color;
                    // App resource ids have 0x7f in the top byte (for example, 0x7f060012 >>> 24
                    // is 0x7f), so such values are tried as color resources first. An ARGB value
                    // whose alpha byte happens to be 0x7f is also tried, and is used as is if no
                    // resource matches.
                    if ((color >>> 24) == 0x7f) {
                        try {
                            resolved = ContextCompat.getColor(mContext, color);
                        } catch (Resources.NotFoundException e) {
                            // 不是颜色资源 id，按 ARGB 值处理
                        }
                    }
                    tv.setTextColor(resolved);
                }
            }
            // Sizes are stored in pixels and applied with COMPLEX_UNIT_PX, so no density scaling
            // happens here.
            for (int i = 0; i < mTextSizeArray.size(); i++) {
                TextView tv = alert.getView(mTextSizeArray.keyAt(i));
                if (tv != null) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeArray.valueAt(i));
                }
            }
            for (int i = 0; i < mImageArray.size(); i++) {
                ImageView iv = alert.getView(mImageArray.keyAt(i));
                if (iv != null) {
                    iv.setImageResource(mImageArray.valueAt(i));
                }
            }
            for (int i = 0; i < mVisibilityArray.size(); i++) {
                alert.setVisiable(mVisibilityArray.keyAt(i), mVisibilityArray.valueAt(i));
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                alert.setOnclickListener(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }

            Window window = alert.mWindow;
            window.setGravity(mGravity);
            // Any other negative value is treated like 0 and leaves the theme's animation in
            // place.
            if (mAnimation > 0) {
                window.setWindowAnimations(mAnimation);
            } else if (mAnimation == -1) {
                window.setWindowAnimations(0);
            }
            // Width and height default to WRAP_CONTENT; setAttributes is what makes the window
            // apply the new size and offset.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mWidth;
            lp.height = mHeight;
            lp.x = X;
            lp.y = Y;
            window.setAttributes(lp);
            // This only turns the keyboard on; false leaves the window's existing soft-input mode
            // unchanged.
            if (mIsPopSoftKey) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
}
