/*
 * Base of the wheel adapters here. It keeps the list, reports its size as the item count and gives
 * subclasses bounds-checked element access for building row text.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.view.wheelview.address.config.AbstractWheelTextAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
    public static final int DEFAULT_LENGTH = -1;

    protected List<T> mList = null;

    public BaseWheelAdapter(Context context, List<T> list, int length) {
        super(context);
        this.mList = list;
    }

    public BaseWheelAdapter(Context context,List<T> list){
        this(context,list,DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    /**
     * An index of -1 or of size gives null instead of throwing.
     */
    public T getItemData(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }
}
