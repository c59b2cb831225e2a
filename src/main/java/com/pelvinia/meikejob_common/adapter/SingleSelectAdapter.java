/*
 * Single-choice recycler adapter that marks one row with the holder's select image. The choice is
 * stored 1-based in mCurrentSelect, with -1 for none. A click or long click on a row stores its
 * position plus one, refreshes the old and new rows, then calls the item listener. Binding shows
 * the image only on the stored row.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能：单选适配器
 */

public abstract class SingleSelectAdapter<T> extends CoolCommonRecycleviewAdapter<T> {
    /**
     * Position plus one, so position 0 is stored as 1; -1 means nothing is chosen.
     */
    protected int     mCurrentSelect = -1;
    private  int imgRes;


    protected boolean isEnableSelect = true;

    public SingleSelectAdapter(List<T> mLists, Context mContext, int layoutID,int imageResId) {
        super(mLists, mContext, layoutID);
        imgRes=imageResId;
    }

    @Override
    public CoolRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes imgRes so each holder looks up its select image, which binding toggles.
        return new CoolRecycleViewHolder(LayoutInflater.from(mContext).inflate(layoutID, parent, false),imgRes);
    }

    @Override
    public void onBindViewHolder(final CoolRecycleViewHolder holder, final int position) {
        // Without a listener, rows get no click handling and the select image is left as it was.
        if (onItemClickListener != null) {
            holder.getmConvertView().setClickable(true);
            holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHolder = holder;
                    setCurrentSelect(position + 1);
                    onItemClickListener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickHolder = holder;
                    setCurrentSelect(position + 1);
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    return false;
                }
            });
            if (isEnableSelect) {
                // For example, mCurrentSelect 3 shows the image only on position 2.
                holder.ivSelect.setVisibility(position == (mCurrentSelect - 1) ? View.VISIBLE : View.GONE);
            }
        }
        onBindView(holder, position);
    }

    public boolean isSelectDate(){
        return mCurrentSelect>=0;
    }

    public void setEnableSelect(boolean enableSelect) {
        isEnableSelect = enableSelect;
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }
    public T getCurrenItem(){
        // Maps the stored value back to a list index, so 1 returns element 0; an out-of-range or
        // unset value gives null.
        return mLists!=null && mCurrentSelect>0 && mCurrentSelect<=mLists.size() ? mLists.get(mCurrentSelect-1):null;
    }

    /**
     * Notifies the rows for the old and new stored values; values below 1 map to no row and are skipped.
     */
    public void setCurrentSelect(int currentSelect) {
        if (mCurrentSelect > 0) {
            notifyItemChanged(mCurrentSelect - 1);
        }
        mCurrentSelect = currentSelect;
        if(mCurrentSelect>0) {
            notifyItemChanged(mCurrentSelect - 1);
        }
    }
}
