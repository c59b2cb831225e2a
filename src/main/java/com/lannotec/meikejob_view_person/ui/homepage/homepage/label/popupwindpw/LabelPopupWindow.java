/*
 * Shows a side popup, 78% of screen width, that wraps one FlowTagLayout whose tags come from the
 * caller through setAdapter. The selection methods pass straight through to that layout. Each show
 * override gives the optional transView a half-transparent background, and dismissal restores its
 * color. The submit button sends the selected positions to the listener and dismisses; reset only
 * notifies. setiFiterOnclickListener must be called before any dismissal or button click, because
 * the listener is used without a null check.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;

import java.util.List;

public class LabelPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener , View.OnClickListener {

    private FlowTagLayout flowTagLayout;
    private View rootView;
    private IFiterListener iFiterListener;
    private View transView;

    /**
     * A color resource id, not a color value; it is resolved through getColor when the popup is
     * dismissed.
     */
    private int transViewColor = R.color.white;

    public LabelPopupWindow(Context context) {
        super(context);
        init();
    }


    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_filter_job, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_submit).setOnClickListener(this);
        flowTagLayout = (FlowTagLayout) rootView.findViewById(R.id.flow_layout);
        flowTagLayout.setTagCheckedMode(2);
        // For example, a 1080px wide screen gives 1080 × 0.78 = 842.4, which the cast to int cuts
        // to 842.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.78f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());//不设置 setOutsideTouchable() 没用
        setFocusable(true);//点击popu区域外隐藏
        setOutsideTouchable(true);
        setOnDismissListener(this);

        setAnimationStyle(R.style.popuwindow_label_from_left);
    }

    public void setCheckModel(int model) {
        // Each wrapper does nothing when findViewById found no flow_layout in init.
        if (flowTagLayout != null) {
            flowTagLayout.setTagCheckedMode(model);
        }
    }

    public void setAdapter(TagAdapter adapter, List<Integer> defPositionArray) {
        if (flowTagLayout != null) {
            // The default positions are set on the adapter before it is attached to the layout.
            adapter.setDefSelectPosition(defPositionArray);
            flowTagLayout.setAdapter(adapter);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        if (flowTagLayout != null) {
            flowTagLayout.setAdapter(adapter);
        }
    }

    public TagAdapter getAdapter() {
        return flowTagLayout != null ? (TagAdapter) flowTagLayout.getAdapter() : null;
    }


    public void setiFiterOnclickListener(IFiterListener iFiterListener) {
        this.iFiterListener = iFiterListener;
    }

    /**
     * 高度为屏幕高度减去状态栏和传入View的高度
     *
     * @param views 可变参数
     */
    public void setHeightExcludeView(View... views) {
        // Null views are skipped. A view not laid out yet reports height 0 and so takes no space
        // away.
        int otherViewsHeight = 0;
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    otherViewsHeight += v.getHeight();
                }
            }
        }
        // For example, a 1920px screen with a 60px status bar and views of 120 and 200px gives a
        // height of 1540.
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context) - otherViewsHeight);
    }

    public FlowTagLayout getChooseLayout() {
        return flowTagLayout;
    }

    @Override
    public void onDismiss() {
        // The background color is restored before the listener hears of the dismissal.
        isUserHalfTrans(false);
        iFiterListener.disimiss();
    }

    @Override
    public void onClick(View view) {
        if (flowTagLayout != null) {
            if (view.getId() == R.id.tv_reset) {
                // Reset only notifies the listener; no selection is cleared here and the popup
                // stays open.
                iFiterListener.reset();
            }

            if (view.getId() == R.id.tv_submit) {

                // With a null selection list nothing is submitted and the popup stays open.
                if (flowTagLayout.getSelelctPosList() != null) {
                    Logger.d("..........长度 " + flowTagLayout.getSelelctPosList().size());
                    iFiterListener.submit(flowTagLayout.getSelelctPosList());

                    StringBuffer sb = new StringBuffer();
                    // This loop builds a string only for logging.
                    for (int i : flowTagLayout.getSelelctPosList()) {
                        sb.append(i + "           ");
                    }
                    Logger.d("选中项： " + sb.toString());
                    dismiss();
                }
            }


        }


    }


    public List<Integer> getSelelctPosList() {
        return flowTagLayout == null ? null : flowTagLayout.getSelelctPosList();
    }

    /**
     * 清除其他选中项
     *
     * @param pos 可变参数
     */
    public void clearOtherOption(int... pos) {
        if (flowTagLayout != null) {
            flowTagLayout.clearOtherOption(pos);
        }
    }

    /**
     * 设置选中项
     *
     * @param pos
     */
    public void setSelelctPosList(List<Integer> pos) {
        if (flowTagLayout != null) {
            flowTagLayout.setSelelctPosList(pos);
        }
    }

    /**
     * 设置选中项
     *
     * @param pos
     */
    public void setSelelctPosList(int... pos) {
        if (flowTagLayout != null) {
            flowTagLayout.setSelelctPosList(pos);
        }
    }

    /**
     * 根据传入的 position 来取消选中项
     *
     * @param pos
     */
    public void clearOption(int... pos) {
        if (flowTagLayout != null) {
            flowTagLayout.clearOption(pos);
        }
    }

    /**
     * 清空所有选中项
     */
    public void clearAllOption() {
        if (flowTagLayout != null) {
            flowTagLayout.clearAllOption();
        }
    }

    /**
     * 设置半透明的view
     *
     * @param transView
     */
    public void setHalfTransView(View transView, int color) {
        this.transView = transView;
        this.transViewColor = color;
    }

    public void setHalfTransView(View transView) {
        setHalfTransView(transView, R.color.white);
    }

    /**
     * true applies R.color.halftransparent, false restores transViewColor. Does nothing when no transView
     * is set.
     */
    private void isUserHalfTrans(boolean isTrans) {
        if (transView != null) {
            if (isTrans) {
                // Both branches look up a color resource through the context each time they run.
                transView.setBackgroundColor(context.getResources().getColor(R.color.halftransparent));
            } else {
                transView.setBackgroundColor(context.getResources().getColor(transViewColor));
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims transView after the base class has shown the popup; the other show overrides do the
        // same.
        isUserHalfTrans(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        isUserHalfTrans(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        isUserHalfTrans(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        isUserHalfTrans(true);
    }

    public View getRootView() {
        return rootView;
    }

    public interface IFiterListener {
        /**
         * 提交选中项选中项
         *
         * @param postions 集合对象
         */
        void submit(List<Integer> postions);

        /**
         * 重置
         */
        void reset();

        /**
         * 消失
         */
        void disimiss();


    }
}
