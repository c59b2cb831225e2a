/*
 * Shows a bottom popup with one wheel of CommonArraySecWheelModel items and reports the chosen
 * item's name, id, latitude and longitude to a listener. The constructor inflates the layout and
 * builds the popup. setData binds the list to the wheel, defaultValue can preselect a row, and
 * show dims the host activity and opens the popup. Confirm reads the wheel's current index, passes
 * the matching model's fields to the listener, then dismisses. The dismiss handler restores full
 * opacity through the window attributes object that show also changes.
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
import com.pelvinia.meikejob_common.adapter.CommonArraySecWheelAdapter;
import com.pelvinia.meikejob_common.model.CommonArraySecWheelModel;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnArraySecChangeListener;

import java.util.List;

public class CommonArraySecWheel {

    private BasePopupWindow popupWindow = null;
    /**
     * Activity window attributes, read once in init; show and the dismiss handler both change its
     * alpha and write it back to the window.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private Activity context;
    private LayoutInflater layoutInflater = null;
    private List<CommonArraySecWheelModel> data = null;
    private OnArraySecChangeListener mOnArrayChangeListener = null;

    private View parentView;
    MyWheelView dataWheel;

    public CommonArraySecWheel(Activity context) {
        this.context = context;
        init();
    }

    /**
     * The view must be inflated before the popup is built, because the popup wraps parentView.
     */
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
        // The popup is full width and 40% of the screen height, truncated to int; a 1999 px tall
        // screen gives 799 px.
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
                // Undo the 0.6 dimming applied in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    private void bindData() {
        // A new adapter is built on each setData call, so the wheel shows the latest list.
        dataWheel.setViewAdapter(new CommonArraySecWheelAdapter(context, data));
    }

    public void show(View rootView) {
        // Dims the activity behind the popup; the dismiss listener sets alpha back to 1.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setData(List<CommonArraySecWheelModel> data) {
        this.data = data;
        bindData();
    }


    /**
     * Selects the row whose name equals dataStr, ignoring case. The loop does not stop at a match,
     * so with duplicates the last one wins, and with no match the wheel is left as is. Call after
     * setData, since data is read without a null check.
     */
    public void defaultValue(String dataStr) {
        if (!TextUtils.isEmpty(dataStr)) {
            for (int i = 0; i < data.size(); i++) {
                CommonArraySecWheelModel wheelModel = data.get(i);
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
            double lat = 0;
            double lon = 0;
            // If no list is set or the index is past its end, the listener gets null, -1, 0 and 0.
            // With three items, index 3 falls to these defaults.
            if (data != null && data.size() > dataIndex) {
                CommonArraySecWheelModel wheelModel = data.get(dataIndex);
                dataName = wheelModel.getDataname();
                dataCode = wheelModel.getDataId();
                lat = wheelModel.getDatalatitude();
                lon = wheelModel.getDatalongitude();
            }
            mOnArrayChangeListener.onArrayChange(dataName, dataCode, lat, lon);
        }
        // This runs whether or not a listener is set, so confirm always closes a showing popup.
        cancel();
    }

    /**
     * Dismisses only when the popup is showing, so calling it twice does nothing more.
     */
    public void cancel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnArrayChangeListener(OnArraySecChangeListener onArrayChangeListener) {
        this.mOnArrayChangeListener = onArrayChangeListener;
    }
}
