/*
 * Wraps another RecyclerView adapter and puts header rows in front of it. Positions below
 * getHeaderViewCount belong to headers; the rest are shifted down by that count and delegated.
 * Header view types are HEADER_TYPE_BASE plus the header index, which lets onCreateViewHolder tell
 * them apart from inner types. An observer on the inner adapter re-sends its change events with
 * the header offset added, keeping the outer positions in step.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给已有的 RecyclerView.Adapter 加头部：头部项排在最前，由子类在 onBindHeaderHolder 里绑定；
 * 其余位置减去头部数后交给被包装的适配器，它的数据变化也会按偏移转发出来。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must stay outside 100000 to 100000 plus header count minus 1, or
     * onCreateViewHolder would build a header for them.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private final RecyclerView.Adapter innerAdapter;
    private final List<Integer> headerLayoutIds = new ArrayList<>();
    private final List<Object> headerDatas = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // The offset is read when each event arrives, so headers added later are still counted.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh rather than as shifted positions.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 追加一个头部：layoutId 为头部布局，data 在绑定时原样传给 onBindHeaderHolder。
     */
    public void setHeaderView(int layoutId, Object data) {
        // Headers keep their insertion order and each one is its own view type; for example, the
        // second header added gets type 100001. A full refresh follows because every item position
        // shifts.
        headerLayoutIds.add(layoutId);
        headerDatas.add(data);
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerLayoutIds.size();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers, position 1 is type 100001 and position 5 asks the inner
        // adapter for its position 3.
        return position < getHeaderViewCount() ? HEADER_TYPE_BASE + position
                : innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerPos = viewType - HEADER_TYPE_BASE;
        if (headerPos >= 0 && headerPos < getHeaderViewCount()) {
            // The cast in onBindViewHolder relies on header holders being created here as
            // ViewHolder.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayoutIds.get(headerPos), parent, false));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((ViewHolder) holder, position, headerLayoutIds.get(position), headerDatas.get(position));
        } else {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + innerAdapter.getItemCount();
    }
}
