/*
 * Shows a popup anchored to the bottom of the screen with one scroll wheel for picking one item
 * from a list of BaseSelectModel entries, and reports the choice to an OnSingleSelectListener. The
 * constructor inflates the layout and builds the popup at once, so it needs an Activity that
 * already has a window. Callers load items through setData or setNumberData, each of which
 * rebuilds the wheel adapter, and then call show. The confirm button reads the wheel position,
 * maps it back into the stored list and dismisses the popup. Showing dims the activity window to
 * 0.6 alpha, and the dismiss listener sets it back to 1.
 */
package com.pelvinia.meikejob_common.view.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CommonSingleWheelAdapter;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单列滚轮选择器
 */
public class CommonSingleWheelView<T extends BaseSelectModel> {
    private BasePopupWindow popupWindow = null;
    /**
     * This is the activity window's own attribute object; show and the dismiss listener change its
     * alpha and apply it to the window again.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;

    /**
     * Tag of the field the picker currently serves, where -1 means none; confirm reports any value
     * not above zero as -1.
     */
    private int wheelID = -1;

    private MyWheelView dataWheel;

    private List<T> data = null;

    private Activity context;
    private OnSingleSelectListener onSingleSelectListener = null;

    public CommonSingleWheelView(Activity context) {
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
            public void onClick(View view) {
                cancel();
            }
        });
        parentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });

        // Seven rows of the wheel are visible at once.
        dataWheel.setVisibleItems(7);
    }

    private void initPopupWindow() {
        // The popup is full width and 40% of the screen height, e.g. 768 px on a 1920 px screen.
        popupWindow = new BasePopupWindow(parentView, FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.fromBottomDialogStyle);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied in show, however the popup was closed.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    private void bindData() {
        // Builds a new adapter over the current list on each data change; data must be set before
        // setDefaultValue, setCurrentItem or show(v, id), which read it.
        dataWheel.setViewAdapter(new CommonSingleWheelAdapter<>(context, data));
    }

    public void show(View v) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void show(View v, int wheelId) {
        // Lets one picker be reused for several fields: a new id resets the wheel to the first
        // item. For example, after show(v, 3), calling show(v, 3) again keeps the last position,
        // but show(v, 4) starts at 0.
        if (this.wheelID != wheelId) {
            setCurrentItem(0);
            this.wheelID = wheelId;
        }
        show(v);
    }

    public void setData(List<T> data) {
        this.data = data;
        bindData();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(String[] data) {
        List<BaseSelectModel> temp = new ArrayList<>();
        // Each string's array index becomes its item id, so {"A","B"} gives ids 0 and 1.
        for (int i = 0; i < data.length; i++) {
            temp.add(new BaseSelectModel(i, data[i]));
        }
        this.data = (List<T>) temp;
        bindData();
    }

    /**
     * 设置数据
     *
     * @param startNum
     * @param endNum
     */
    public void setNumberData(int startNum, int endNum) {
        data = new ArrayList<T>();
        // Inclusive range whose numbers serve as both id and name: 3 to 5 gives (3,"3"), (4,"4"),
        // (5,"5"), and a startNum greater than endNum leaves the list empty.
        for (int i = startNum; i <= endNum; i++) {
            data.add((T) new BaseSelectModel(i, i + ""));
        }
        bindData();
    }

    /**
     * 设置默认选中值
     *
     * @param dataStr
     */
    public void setDefaultValue(String dataStr) {
        if (!TextUtils.isEmpty(dataStr)) {
            // Matching ignores case, and the loop does not stop at a match, so with duplicate
            // names the last one wins; an empty or null string changes nothing.
            for (int i = 0; i < data.size(); i++) {
                BaseSelectModel wheelModel = data.get(i);
                if (wheelModel != null && wheelModel.getItemName().equalsIgnoreCase(dataStr)) {
                    dataWheel.setCurrentItem(i);
                }
            }
        }
    }

    public void setCurrentItem(int index) {
        // An empty list leaves the wheel untouched.
        if (data.size() > 0) {
            dataWheel.setCurrentItem(index);
        }
    }

    public void confirm() {
        if (onSingleSelectListener != null) {
            int dataIndex = dataWheel.getCurrentItem();
            String dataName = null;
            long dataCode = -1;
            // An index past the end of the list gives a null name and a code of -1 instead of a
            // lookup.
            if (data != null && data.size() > dataIndex) {
                BaseSelectModel wheelModel = data.get(dataIndex);
                dataName = wheelModel.getItemName();
                dataCode = wheelModel.getItemId();
            }
            if (wheelID > 0) {
                onSingleSelectListener.onSelect(dataName, dataCode, dataIndex, wheelID);
            } else {
                onSingleSelectListener.onSelect(dataName, dataCode, dataIndex, -1);
            }
        }
        // Dismisses the popup whether or not a listener is set.
        cancel();
    }

    public void cancel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置滚轮标识
     */
    public void setWheelID(int wheelID) {
        this.wheelID = wheelID;
    }

    /**
     * 设置选中监听
     */
    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
        this.onSingleSelectListener = onSingleSelectListener;
    }
}
