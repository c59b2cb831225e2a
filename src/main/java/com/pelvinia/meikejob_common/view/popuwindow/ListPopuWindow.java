/*
 * Full-screen popup that lists BaseSelectModel items in a RecyclerView, and a tap on the
 * translucent area dismisses it. The single-argument constructor builds its own adapter, where
 * each row's styling follows the item's isSelect flag. A row tap notifies the callback, then marks
 * the item selected. In single mode it also clears the other items and restyles the previously
 * selected row, then records the position and dismisses. refreshData replaces the adapter's items;
 * it and getListAdadpterData depend on the adapter built by that constructor.
 */
package com.pelvinia.meikejob_common.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseSelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 PopuWindow实体类
 */

public class ListPopuWindow<T extends BaseSelectModel> extends BasePopupWindow {

    /**
     * Handed to the default adapter at construction; row binding and the single-select reset loop
     * both read from this list.
     */
    private List<T> list = new ArrayList<>();
    private int defaultItemLayout; // 加载的布局
    private RecyclerView popRecyclerView; // 列表
    private View defaultView;
    private CoolCommonRecycleviewAdapter<T> adapter;
    private View v_half_transpant; // 半透明窗口

    private IOnclickPopuItem onclickPopuItem;
    /**
     * Holder of the last selected row, used in single mode to reset its styling when another row
     * is tapped.
     */
    private CoolRecycleViewHolder lastHolder;
    /**
     * Position of the most recently tapped row; it changes only on a tap.
     */
    private int index = 0; // 选中的

    /**
     * Caller-supplied data carried through getTag and setTag, -1 until it is set.
     */
    private Object tag = -1; // 携带传递参数

    private ListSelectModel selectModel = ListSelectModel.SINGLE; // 默认单选

    public ListPopuWindow(Context context) {
        super(context);
        defaultSet();
        defaultAdapter();
    }

    /**
     * Uses the given adapter but leaves the adapter field null, so refreshData and
     * getListAdadpterData need the single-argument constructor.
     */
    public ListPopuWindow(Context context, CoolCommonRecycleviewAdapter adapter) {
        super(context);
        defaultSet();
        if (adapter != null && popRecyclerView != null) {
            popRecyclerView.setAdapter(adapter);
        }
    }

    private void defaultSet() {
        defaultItemLayout = R.layout.pw_common_select_item;
        defaultView = LayoutInflater.from(context).inflate(R.layout.pw_common_select_layout, null);
        popRecyclerView = defaultView.findViewById(R.id.pop_recyclerView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        v_half_transpant = defaultView.findViewById(R.id.v_half_transpant);
        v_half_transpant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty background is set so that focus and outside touches can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(defaultView);
    }

    private void defaultAdapter() {
        adapter = new CoolCommonRecycleviewAdapter<T>(list, context, defaultItemLayout) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                final T dataBean = ListPopuWindow.this.list.get(position);
                // 第一次进入
                if (selectModel == ListSelectModel.SINGLE && dataBean.isSelect()) {
                    lastHolder = holder;
                }
                holder.setText(R.id.tv_item_Name, dataBean.getItemName());
                holder.setViewBackground(R.id.v_line, dataBean.isSelect() ? R.color.app_color : R.color.line_color3);
                holder.setViewVisiable(dataBean.isSelect(), R.id.iv_checked);
                holder.setTextColor(R.id.tv_item_Name, dataBean.isSelect() ? R.color.app_color : R.color.text_black1_color);
                holder.setOnClickListener(R.id.rl_popup_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before the selection flags change, so it sees the
                        // item's state from before this tap.
                        if (onclickPopuItem != null) {
                            onclickPopuItem.onItemClick(dataBean);
                        }
                        // 设置当前选中
                        dataBean.setSelect(true);
                        holder.setViewBackground(R.id.v_line,R.color.app_color);
                        holder.setTextColor(R.id.tv_item_Name, R.color.app_color);
                        holder.setViewVisiable(true, R.id.iv_checked);
                        // Hides the divider on the last row and shows it on every other row.
                        holder.setViewVisiable(position != adapter.getmLists().size() - 1,R.id.v_line);
                        // 单选
                        if (selectModel == ListSelectModel.SINGLE) {
                            // 改变上一次选中的
                            if (lastHolder != null && lastHolder != holder) {
                                lastHolder.setTextColor(R.id.tv_item_Name, R.color.text_six_seven);
                                lastHolder.setViewVisiable(false, R.id.iv_checked);
                                lastHolder.setViewBackground(R.id.v_line, R.color.line_color3);
                            }
                            // 改变数据源中的选中状态
                            for (T t : ListPopuWindow.this.list) {
                                if (t != dataBean) {
                                    t.setSelect(false);
                                }
                            }
                        }
                        lastHolder = holder;
                        index = position;
                        // Every row tap closes the popup.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        };
        popRecyclerView.setAdapter(adapter);
    }

    public void setAdapter() {

    }

    // 刷新数据源
    public ListPopuWindow refreshData(List<T> list) {
        // Logs the first item's name only when there is one; an empty list is still passed to
        // replaceAll.
        if (!list.isEmpty()) {
            Log.d("-refreshData---", "refreshData: " + list.get(0).getItemName());
        }
        adapter.replaceAll(list);
        return this;
    }

    // 设置点击回调
    public ListPopuWindow setOnclickPopuItem(IOnclickPopuItem onclickPopuItem) {
        this.onclickPopuItem = onclickPopuItem;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    // 点击回调接口
    public interface IOnclickPopuItem<T> {
        void onItemClick(T t); // 待实现点击事件
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Returns the list held by the default adapter.
     */
    public List<T> getListAdadpterData() {
        return adapter.getmLists();
    }

    public enum ListSelectModel {SINGLE, MULTI} // 单选和多选，默认单选

    /**
     * Takes effect on later binds and taps; rows already bound keep their current styling until
     * they are rebound.
     */
    public void setSelectModel(ListSelectModel selectModel) {
        this.selectModel = selectModel;
    }
}
