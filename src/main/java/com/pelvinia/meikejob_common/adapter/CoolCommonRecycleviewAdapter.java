/*
 * Bases RecyclerView adapters on a single item layout, with the subclass binding rows in
 * onBindView. When a listener is set, each bind attaches click and long-click handlers that record
 * the row in clickHolder and report the bound position. The mutators change mLists in place and
 * send matching notifications.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：一种条目布局，子类在 onBindView 里绑定数据。
 * 构造时传入的列表就是适配器的数据，replaceAll、addAll 等都直接改这个列表，所以调用方持有的列表与适配器一致。
 */
public abstract class CoolCommonRecycleviewAdapter<T> extends RecyclerView.Adapter<CoolRecycleViewHolder> {

    protected List<T> mLists;
    protected Context mContext;
    protected int layoutID;
    protected OnItemClickListener onItemClickListener;
    /** 最近一次被点击的条目 */
    protected CoolRecycleViewHolder clickHolder;

    public CoolCommonRecycleviewAdapter(List<T> mLists, Context mContext, int layoutID) {
        // A null list is swapped for a private empty list, which is then no longer shared with the
        // caller.
        this.mLists = mLists == null ? new ArrayList<T>() : mLists;
        this.mContext = mContext;
        this.layoutID = layoutID;
    }

    public CoolCommonRecycleviewAdapter(Context mContext, int layoutID) {
        this(null, mContext, layoutID);
    }

    protected abstract void onBindView(CoolRecycleViewHolder holder, int position);

    @Override
    public CoolRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoolRecycleViewHolder(LayoutInflater.from(mContext).inflate(layoutID, parent, false));
    }

    /**
     * 有点击监听时，点击、长按回调当前位置。
     */
    @Override
    public void onBindViewHolder(final CoolRecycleViewHolder holder, final int position) {
        // Handlers are attached only when a listener was set before the bind, so a listener set
        // later reaches only rows bound after it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHolder = holder;
                    // The position is the one captured at bind time.
                    onItemClickListener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickHolder = holder;
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also fire when the finger is lifted.
                    return false;
                }
            });
        }
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public List<T> getmLists() {
        return mLists;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 用 list 的内容替换当前数据（null 视为空）。
     */
    public void replaceAll(List<T> list) {
        // The same list is skipped, because clear would empty it before addAll copied from it.
        if (list != mLists) {
            mLists.clear();
            if (list != null) {
                mLists.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 改用 list 本身作为数据。
     */
    public void replaceData(List<T> list) {
        // The given list is adopted, so the adapter shares it from now on.
        mLists = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // A null or empty list changes nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            mLists.addAll(list);
            // 整体刷新：列表页靠 onChanged 在空页面和列表之间切换
            notifyDataSetChanged();
        }
    }

    /**
     * 在 position 处插入一条。
     */
    public void addData(int position, T item) {
        mLists.add(position, item);
        notifyItemInserted(position);
        // Rows after the insert are rebound so their captured positions move too. For example,
        // inserting at 2 into 5 items gives a size of 6 and rebinds positions 2 to 5.
        notifyItemRangeChanged(position, mLists.size() - position);
    }

    public void remove(T item) {
        // indexOf uses equals and finds only the first match; an item that is not found is
        // ignored.
        int index = mLists.indexOf(item);
        if (index >= 0) {
            removeData(index);
        }
    }

    public void removeData(int position) {
        mLists.remove(position);
        notifyItemRemoved(position);
        // For example, removing position 1 from 5 items leaves 4 and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, mLists.size() - position);
    }

    public void clear() {
        mLists.clear();
        notifyDataSetChanged();
    }
}
