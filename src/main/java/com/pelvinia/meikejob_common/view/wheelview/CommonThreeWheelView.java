/*
 * Shows a popup anchored to the bottom of the screen with three scroll wheels, each fed by its own
 * list of BaseSelectModel items, and reports the three chosen positions to an
 * OnMultiSelectListener. Construction inflates the layout and creates the popup. setData binds the
 * first three lists to wheels one, two and three, and show dims the activity window to 0.6 alpha
 * until the dismiss listener restores it. The class registers itself as the change listener on
 * every wheel, but its handler is empty, so moving one column never updates another.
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
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyOnWheelChangedListener;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;

import java.util.List;

/**
 * Description: 三列滚轮选择器
 */
public class CommonThreeWheelView<T extends List<BaseSelectModel>> implements MyOnWheelChangedListener {
	private BasePopupWindow popupWindow = null;
	private WindowManager.LayoutParams layoutParams = null;
	private LayoutInflater layoutInflater = null;
	private View parentView;
	private int wheelID = -1;
	private MyWheelView wheelOne;
	private MyWheelView wheelTwo;
	private MyWheelView wheelThree;

	/**
	 * Holds one item list per wheel at indexes 0, 1 and 2; bindData needs at least three entries.
	 */
	private List<T> data = null;


	/**
	 * Visible row count for wheel one; wheels two and three both use twoVisibleItems.
	 */
	private int oneVisibleItems = 7;
	private int twoVisibleItems = 7;

	private Activity context;
	private OnMultiSelectListener onMultiSelectListener = null;

	public CommonThreeWheelView(Activity context) {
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
		parentView = layoutInflater.inflate(R.layout.wv_three_wheel, null);

		wheelOne = (MyWheelView) parentView.findViewById(R.id.wheel_one);
		wheelTwo = (MyWheelView) parentView.findViewById(R.id.wheel_two);
		wheelThree = (MyWheelView) parentView.findViewById(R.id.wheel_three);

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

		wheelOne.setVisibleItems(oneVisibleItems);
		wheelTwo.setVisibleItems(twoVisibleItems);
		wheelTwo.setVisibleItems(twoVisibleItems);
		wheelThree.setVisibleItems(twoVisibleItems);

		wheelOne.addChangingListener(this);
		wheelTwo.addChangingListener(this);
		wheelThree.addChangingListener(this);

	}

	private void initPopupWindow() {
		// The popup is full width and 40% of the screen height.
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
				// Undoes the 0.6 dimming from show whenever the popup closes.
				layoutParams.alpha = 1f;
				context.getWindow().setAttributes(layoutParams);
				popupWindow.dismiss();
			}
		});
	}

	private void bindData() {
		// Creates a new adapter for each column on every setData: list 0 feeds wheel one, list 1
		// wheel two and list 2 wheel three, and any further lists are ignored.
		wheelOne.setViewAdapter(new CommonSingleWheelAdapter<>(context, data.get(0)));
		wheelTwo.setViewAdapter(new CommonSingleWheelAdapter<>(context, data.get(1)));
		wheelThree.setViewAdapter(new CommonSingleWheelAdapter<>(context, data.get(2)));
	}

	public void show(View v) {
		layoutParams.alpha = 0.6f;
		context.getWindow().setAttributes(layoutParams);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	public void show(View v, int wheelId) {
		// A new field id resets all three wheels to their first item before showing; the same id
		// keeps the last positions.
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

	public List<T> getData() {
		return data;
	}

	public void setCurrentItem(int index) {
		// All three wheels move to the same index, e.g. setCurrentItem(2) selects the third item
		// in every column; an empty outer list skips the call.
		if (data.size() > 0) {
			wheelOne.setCurrentItem(index);
			wheelThree.setCurrentItem(index);
			wheelTwo.setCurrentItem(index);
		}
	}

	/**
	 * 设置默认选中值
	 *
	 * @param position
	 * @param dataStr
	 */
	public void setDefaultValue(int position, String dataStr) {
		if (!TextUtils.isEmpty(dataStr)) {
			// position picks the column (0, 1 or 2), and any other position selects nothing. Names
			// are matched ignoring case, and because the loop has no break, the last match wins.
			for (int i = 0; i < data.get(position).size(); i++) {
				BaseSelectModel wheelModel = data.get(position).get(i);
				if (wheelModel != null && wheelModel.getItemName().equalsIgnoreCase(dataStr)) {
					if (position == 0) {
						wheelOne.setCurrentItem(i);
					} else if (position == 1) {
						wheelTwo.setCurrentItem(i);
					}
					if (position == 2) {
						wheelThree.setCurrentItem(i);
					}
				}
			}
		}
	}

	public void confirm() {
		if (onMultiSelectListener != null) {
			// Sends only the raw wheel positions, not names or ids, which have to be looked up
			// through getData; a wheelID of zero or below is sent as -1.
			onMultiSelectListener.onSelect(new int[]{wheelOne.getCurrentItem(), wheelTwo.getCurrentItem(), wheelThree.getCurrentItem()}, wheelID > 0 ? wheelID : -1);
		}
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
	public void setOnMultiSelectListener(OnMultiSelectListener onMultiSelectListener) {
		this.onMultiSelectListener = onMultiSelectListener;
	}

	@Override
	public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
		// 三列互不联动
	}
}
