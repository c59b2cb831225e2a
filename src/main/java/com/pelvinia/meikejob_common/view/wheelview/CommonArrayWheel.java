/*
 * Presents a single-wheel bottom popup over a list of CommonArrayWheelModel entries and hands the
 * picked entry's name and code to an OnArrayChangeListener. Construction inflates the shared
 * single-wheel layout and configures the popup. setData attaches an adapter, defaultValue may move
 * the wheel to a named entry, and show dims the activity before opening the popup at the bottom of
 * rootView. The cancel and confirm buttons both close it, and confirm first reports the selection;
 * dismissal resets the window alpha.
 */
package com.pelvinia.meikejob_common.view.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CommonArrayWheelAdapter;
import com.pelvinia.meikejob_common.model.CommonArrayWheelModel;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnArrayChangeListener;

import java.util.List;

public class CommonArrayWheel {

    private BasePopupWindow popupWindow = null;
    /**
     * This is the activity window's attributes object; alpha is lowered in show and raised to 1 on
     * dismiss, each time written back with setAttributes.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private Activity context;
    private LayoutInflater layoutInflater = null;
    private List<CommonArrayWheelModel> data = null;
    private OnArrayChangeListener mOnArrayChangeListener = null;

    private View parentView;
    private MyWheelView dataWheel;

    public CommonArrayWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.wv_single_wheel, null);
        dataWheel = (MyWheelView) parentView.findViewById(R.id.data_wheel);
        parentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        parentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        dataWheel.setVisibleItems(7);
    }

    private void initPopupWindow() {
        // Height is 0.40 of the screen height cast to int, so 2400 px gives 960 px; width matches
        // the parent.
        popupWindow = new BasePopupWindow(parentView,
                WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils
                .getScreenHeight(context) * 0.40));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.fromBottomDialogStyle);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that show removed.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    private void bindData() {
        dataWheel.setViewAdapter(new CommonArrayWheelAdapter(context, data));
    }

    public void show(View rootView) {
        // An alpha of 0.6 dims the host activity while the wheel is open.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setData(List<CommonArrayWheelModel> data) {
        this.data = data;
        bindData();
    }


    /**
     * Does nothing for a null or empty string. Otherwise every entry whose name matches, ignoring
     * case, moves the wheel there, so the last match decides. data must be set first, since its
     * size is read directly.
     */
    public void defaultValue(String dataStr) {
        if (!TextUtils.isEmpty(dataStr)) {
            for (int i = 0; i < data.size(); i++) {
                CommonArrayWheelModel wheelModel = data.get(i);
                if (wheelModel != null && wheelModel.getDataname().equalsIgnoreCase(dataStr)) {
                    dataWheel.setCurrentItem(i);
                }
            }
        }
    }

    public void confirm() {
        if (mOnArrayChangeListener != null) {
            int dataIndex = dataWheel.getCurrentItem();
            String dataName = null;
            int dataCode = -1;
            // When the list is missing or the index is beyond it, the listener receives a null
            // name and code -1. With two entries and index 2, for example, these defaults are
            // sent.
            if (data != null && data.size() > dataIndex) {
                CommonArrayWheelModel wheelModel = data.get(dataIndex);
                dataName = wheelModel.getDataname();
                dataCode = wheelModel.getDatacode();
            }
            mOnArrayChangeListener.onArrayChange(dataName, dataCode);
        }
        // The popup closes even when no listener is registered.
        cancel();
    }

    public void cancel() {
        // Checks isShowing, so a second call does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnArrayChangeListener(OnArrayChangeListener onArrayChangeListener) {
        this.mOnArrayChangeListener = onArrayChangeListener;
    }
}
