/*
 * Two linked wheels in a bottom popup pick an item of type T and one of its child items. The first
 * wheel lists the data. Whenever it changes, onChanged rebuilds the second wheel from the selected
 * item's getWheelItemModels and resets it to index 0. show with a wheelID remembers which caller
 * opened the picker and resets both wheels to the start when that id differs from the last one.
 * Confirm sends the two current indices plus the id to an OnMultiSelectListener and closes the
 * popup; dismissal restores the dimmed activity window.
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
import com.pelvinia.meikejob_common.adapter.CommonSingleWheelAdapter;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyOnWheelChangedListener;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.model.MultiSelectModel;

import java.util.List;

public class CommonDoubleWheelView<T extends MultiSelectModel> implements MyOnWheelChangedListener {

    private BasePopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private Activity context;
    private LayoutInflater layoutInflater = null;
    /**
     * Starts at -1; confirm reports any value not above 0 as -1.
     */
    private int wheelID = -1;
    private List<T> data = null;
    private int oneVisibleItems = 7;
    private int twoVisibleItems = 7;
    private OnMultiSelectListener onMultiSelectListener = null;

    private View parentView;
    private MyWheelView wheelOne;
    private MyWheelView wheelTwo;

    public CommonDoubleWheelView(Activity context) {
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
        parentView = layoutInflater.inflate(R.layout.wv_double_wheel, null);
        wheelOne = (MyWheelView) parentView.findViewById(R.id.wheel_one);
        wheelTwo = (MyWheelView) parentView.findViewById(R.id.wheel_two);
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
        wheelOne.setVisibleItems(oneVisibleItems);
        wheelTwo.setVisibleItems(twoVisibleItems);
        // This object is registered as the change listener of both wheels, so onChanged sees moves
        // on either one.
        wheelOne.addChangingListener(this);
        wheelTwo.addChangingListener(this);
    }

    private void initPopupWindow() {
        // Full width and 40% of the screen height, truncated: 1800 px gives 720 px.
        popupWindow = new BasePopupWindow(parentView, WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils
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
                // Brings the activity back to full opacity after show dimmed it to 0.6.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    private void bindData() {
        wheelOne.setViewAdapter(new CommonSingleWheelAdapter<T>(context, data));
        // The second wheel is filled right away from the current first-wheel item, so both wheels
        // have content before any scrolling.
        updateChidItem();
    }

    /**
     * When the selected item has a null or empty child list, the second wheel keeps its previous
     * adapter and position. data.get(index) is read directly, so data must hold the current index.
     */
    private void updateChidItem() {
        int index = wheelOne.getCurrentItem();
        if (data.get(index) != null) {
            if (data.get(index).getWheelItemModels() != null && data.get(index).getWheelItemModels().size() > 0) {
                wheelTwo.setViewAdapter(new CommonSingleWheelAdapter<>(context, data.get(index)
                        .getWheelItemModels()));
                wheelTwo.setCurrentItem(0);
            }
        }
    }

    public void show(View rootView) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switching to a new id, for example from 3 to 5, first moves both wheels to index 0;
     * reopening with the same id keeps the last selection.
     */
    public void show(View rootView, int wheelID) {
        if (this.wheelID != wheelID) {
            setCurrentItem(0, 0);
            this.wheelID = wheelID;
        }
        show(rootView);
    }

    public void setData(List<T> data) {
        this.data = data;
        bindData();
    }

    public List<T> getData() {
        return this.data;
    }

    /**
     * Only the first entry is compared. If its name matches dataStr, ignoring case, the first
     * wheel goes to index 0; otherwise nothing moves.
     */
    public void defaultValue(String dataStr) {
        if (!TextUtils.isEmpty(dataStr) && data.size() > 0) {
            MultiSelectModel wheelModel = data.get(0);
            if (wheelModel != null && wheelModel.getItemName().equalsIgnoreCase(dataStr)) {
                wheelOne.setCurrentItem(0);
            }
        }
    }

    /**
     * The first wheel is set before the second, so any child rebuild triggered through onChanged
     * comes before twoIndex is applied. The second index is applied only when item oneIndex has a
     * non-empty child list.
     */
    public void setCurrentItem(int oneIndex, int twoIndex) {
        if (data.size() > 0) {
            wheelOne.setCurrentItem(oneIndex);
        }
        if (data.get(oneIndex).getWheelItemModels() != null && data.get(oneIndex).getWheelItemModels().size() > 0) {
            wheelTwo.setCurrentItem(twoIndex);
        }
    }


    public void confirm() {
        if (onMultiSelectListener != null) {
            // Indices are sent in wheel order, first then second. A wheelID of 7 is passed as 7,
            // while 0 or -1 becomes -1.
            onMultiSelectListener.onSelect(new int[]{
                    wheelOne.getCurrentItem(),
                    wheelTwo.getCurrentItem()}, wheelID > 0 ? wheelID : -1);
        }
        cancel();
    }

    public void cancel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setWheelID(int wheelID) {
        this.wheelID = wheelID;
    }


    public void setOnMultiSelectListener(OnMultiSelectListener onMultiSelectListener) {
        this.onMultiSelectListener = onMultiSelectListener;
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Only first-wheel changes matter; moves of the second wheel need no update.
        if (wheel == wheelOne) {
            updateChidItem();
        } else if (wheel == wheelTwo) {
        }
    }
}
