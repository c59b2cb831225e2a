/*
 * Gives ListView and GridView adapters a base for a single row layout. getView gets a recycled or
 * new CoolCommonViewHolder for the layout and passes it with the item to the subclass's convert.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 ListView/GridView 适配器：一种条目布局，子类在 convert 里绑定数据。
 */
public abstract class CoolCommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * The list is kept by reference, so caller changes show after notifyDataSetChanged.
     */
    protected final List<T> mDatas;
    protected final int mItemLayoutId;

    public CoolCommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(CoolCommonViewHolder helper, T item);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView brings back its holder through the view tag; otherwise the layout
        // is inflated.
        CoolCommonViewHolder holder = CoolCommonViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
