/*
 * Four wheels in a bottom popup form two independent parent/child pairs over the same list of T.
 * Wheels one and three both list the data. Wheel two shows the getWheelItemModels children of
 * wheel one's selection, wheel four those of wheel three's, and onChanged rebuilds the matching
 * child wheel whenever a parent wheel moves. show with a wheelID resets both pairs to the start
 * when the id changes, and confirm sends all four indices with the id to an OnMultiSelectListener.
 * Dismissal restores the activity window's alpha that show dimmed.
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

public class CommonFourWheelView<T extends MultiSelectModel> implements MyOnWheelChangedListener {

    private BasePopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private Activity context;
    private LayoutInflater layoutInflater = null;
    /**
     * An id chosen by the caller; it starts at -1, and confirm maps any value of 0 or below to -1.
     */
    private int wheelID = -1;
    private List<T> data = null;
    private int oneVisibleItems = 7;
    private int twoVisibleItems = 7;
    private OnMultiSelectListener onMultiSelectListener = null;
    private View parentView;
    private MyWheelView wheelOne;
    private MyWheelView wheelTwo;
    private MyWheelView wheelThree;
    private MyWheelView wheelFour;

    public CommonFourWheelView(Activity context) {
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
        parentView = layoutInflater.inflate(R.layout.wv_four_wheel, null);
        wheelOne = (MyWheelView) parentView.findViewById(R.id.wheel_one);
        wheelTwo = (MyWheelView) parentView.findViewById(R.id.wheel_two);
        wheelThree = (MyWheelView) parentView.findViewById(R.id.wheel_three);
        wheelFour = (MyWheelView) parentView.findViewById(R.id.wheel_four);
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
        wheelTwo.setVisibleItems(twoVisibleItems);
        // The third and fourth wheels reuse twoVisibleItems, so every wheel shows seven rows.
        wheelThree.setVisibleItems(twoVisibleItems);
        wheelFour.setVisibleItems(twoVisibleItems);
        // Registering this object on all four wheels routes their changes into onChanged.
        wheelOne.addChangingListener(this);
        wheelTwo.addChangingListener(this);
        wheelThree.addChangingListener(this);
        wheelFour.addChangingListener(this);
    }

    private void initPopupWindow() {
        // Width matches the parent and height is 40% of the screen, truncated, so 2000 px gives
        // 800 px.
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
                // Undo the 0.6 alpha set in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    private void bindData() {
        // Both parent wheels get separate adapters over the same list, and then each child wheel
        // is filled from its parent's current item.
        wheelOne.setViewAdapter(new CommonSingleWheelAdapter<T>(context, data));
        wheelThree.setViewAdapter(new CommonSingleWheelAdapter<T>(context, data));
        updateChidItem();
        updateTwoChidItem();
    }

    /**
     * Rebuilds wheel two from the children of wheel one's current item and moves it to 0. With a
     * null or empty child list, wheel two keeps its old adapter.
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

    /**
     * Works like updateChidItem for the second pair: wheel three's current item drives wheel four.
     */
    private void updateTwoChidItem() {
        int index = wheelThree.getCurrentItem();
        if (data.get(index) != null) {
            if (data.get(index).getWheelItemModels() != null && data.get(index).getWheelItemModels().size() > 0) {
                wheelFour.setViewAdapter(new CommonSingleWheelAdapter<>(context, data.get(index)
                        .getWheelItemModels()));
                wheelFour.setCurrentItem(0);
            }
        }
    }

    public void show(View rootView) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opening with a different id, say 2 after 1, resets both pairs to index 0 before showing; the
     * same id keeps the previous choices.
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
     * Only element 0 is checked. On a name match that ignores case, both parent wheels move to
     * index 0.
     */
    public void defaultValue(String dataStr) {
        if (!TextUtils.isEmpty(dataStr) && data.size() > 0) {
            MultiSelectModel wheelModel = data.get(0);
            if (wheelModel != null && wheelModel.getItemName().equalsIgnoreCase(dataStr)) {
                wheelOne.setCurrentItem(0);
                wheelThree.setCurrentItem(0);
            }
        }
    }

    /**
     * The same two indices are applied to both pairs: (1, 2) puts wheels one and three on 1 and
     * wheels two and four on 2. The child indices are applied only when item oneIndex has a
     * non-empty child list.
     */
    public void setCurrentItem(int oneIndex, int twoIndex) {
        if (data.size() > 0) {
            wheelOne.setCurrentItem(oneIndex);
            wheelThree.setCurrentItem(oneIndex);
        }
        if (data.get(oneIndex).getWheelItemModels() != null && data.get(oneIndex).getWheelItemModels().size() > 0) {
            wheelTwo.setCurrentItem(twoIndex);
            wheelFour.setCurrentItem(twoIndex);
        }
    }


    /**
     * Reports the selection without dismissing the popup; only cancel or another dismissal closes
     * it.
     */
    public void confirm() {
        if (onMultiSelectListener != null) {
            // The array order is wheel one, two, three, four. The id goes through as is when above
            // 0, otherwise as -1.
            onMultiSelectListener.onSelect(new int[]{
                    wheelOne.getCurrentItem(),
                    wheelTwo.getCurrentItem(),
                    wheelThree.getCurrentItem(),
                    wheelFour.getCurrentItem()}, wheelID > 0 ? wheelID : -1);
        }
    }

    /**
     * Dismisses only while the popup is showing, so repeated calls do nothing more.
     */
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
        // A move on a parent wheel rebuilds its child wheel. Moves on the child wheels need no
        // work, and wheel four matches none of the branches.
        if (wheel == wheelOne) {
            updateChidItem();
        } else if (wheel == wheelTwo) {

        } else if (wheel == wheelThree) {
            updateTwoChidItem();
        }
    }


}
