/*
 * Shows one child view per adapter item and keeps the selection state on the children themselves,
 * so the selection is read back by scanning the children rather than held in a separate list.
 * setAdapter registers an observer, and every data change rebuilds all children through reload,
 * which also applies the adapter's initial selection. Clicks go through onChildClick, which asks
 * the select listener, toggles the child and then reports the full selected list. A version
 * counter shared by reload and onChildClick detects a rebuild that happens while a listener
 * callback is running.
 */
package com.pelvinia.meikejob_common.view.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.pelvinia.meikejob_common.view.HotSearchlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：子项由 ListAdapter 提供并按行排列。选择模式 0 只响应点击，1 单选，2 多选；
 * 选中状态用子项的 selected 表示。点击改变选中前先问 OnTagSelectListener.onPositionChange，返回 false 则不变，
 * 改变后回调 onItemSelect。适配器数据变化时重建子项，初始选中项由实现了 OnInitSelectedPosition 的适配器给出。
 */
public class FlowTagLayout extends HotSearchlowLayout {

    private ListAdapter adapter;
    private int tagCheckedMode;
    private int flowTagId;
    /**
     * Incremented on each rebuild, so a click handler can tell whether its child view was replaced
     * while a listener was running.
     */
    private int dataVersion;
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the observer from the old adapter to the new one before rebuilding, so a replaced
     * adapter no longer triggers reloads here; passing null leaves the layout empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Read only at the next reload and on later clicks; selections already on screen are left as
     * they are.
     */
    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setFlowTagId(int flowTagId) {
        this.flowTagId = flowTagId;
    }

    public int getFlowTagId() {
        return flowTagId;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Adds to the current selection without clearing other items and without looking at the mode,
     * so several items can end up selected even in mode 1; positions outside the children are
     * ignored.
     */
    public void setSelelctPosList(List<Integer> positions) {
        for (int pos : positions) {
            select(pos, true);
        }
    }

    public void setSelelctPosList(int... positions) {
        for (int pos : positions) {
            select(pos, true);
        }
    }

    public void setAllSelelctPosList() {
        for (int i = 0; i < getChildCount(); i++) {
            select(i, true);
        }
    }

    /**
     * 只保留给定位置的选中，其它全部取消。
     */
    public void clearOtherOption(int... positions) {
        // Example: with five children and positions {1, 3}, children 0, 2 and 4 are deselected,
        // while 1 and 3 keep whatever state they had.
        for (int i = 0; i < getChildCount(); i++) {
            boolean keep = false;
            for (int pos : positions) {
                keep |= pos == i;
            }
            if (!keep) select(i, false);
        }
    }

    public void clearOption(int... positions) {
        for (int pos : positions) {
            select(pos, false);
        }
    }

    public void clearAllOption() {
        for (int i = 0; i < getChildCount(); i++) {
            select(i, false);
        }
    }

    /**
     * 当前选中的位置，从小到大。
     */
    public List<Integer> getSelelctPosList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add(i);
        }
        return list;
    }

    private void select(int position, boolean selected) {
        // Out-of-range positions fall through silently, which is what lets the public selection
        // methods accept any numbers.
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).setSelected(selected);
        }
    }

    private void reload() {
        dataVersion++;
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passing null as convertView makes the adapter build a fresh view each time, since
            // all old children were just removed.
            View child = adapter.getView(i, null, this);
            addView(child);
            // Mode 0 skips the initial selection, so in that mode the children start unselected.
            if (tagCheckedMode != 0 && adapter instanceof OnInitSelectedPosition) {
                child.setSelected(((OnInitSelectedPosition) adapter).isSelectedPosition(i));
            }
            // position is copied to a final local so each listener keeps its own index.
            child.setOnClickListener(v -> onChildClick(v, position));
        }
    }

    private void onChildClick(View child, int position) {
        // The click listener runs in every mode and before any selection logic, even when the
        // select listener later refuses the change.
        if (onTagClickListener != null) {
            onTagClickListener.onItemClick(this, child, position);
        }
        if (tagCheckedMode == 0) return;
        // A click toggles the child: a selected child is deselected and an unselected one is
        // selected.
        boolean add = !child.isSelected();
        int version = dataVersion;
        if (onTagSelectListener != null && !onTagSelectListener.onPositionChange(this, position, add)) {
            return;
        }
        // 回调里若刷新了适配器，子项已按新数据重建，不再改动旧的子项
        if (version == dataVersion) {
            // Single mode clears everything only when selecting, so deselecting the current item
            // leaves nothing selected.
            if (tagCheckedMode == 1 && add) {
                clearAllOption();
            }
            child.setSelected(add);
        }
        // Still called after a rebuild skipped the change, and then reports whatever is selected
        // among the new children.
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, getSelelctPosList());
        }
    }
}
