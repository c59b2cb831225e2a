/*
 * Generic wheel adapter for any BaseSelectModel list. It labels each row with getItemName and
 * returns null for an index outside the list.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.base.BaseSelectModel;

import java.util.List;

public class CommonSingleWheelAdapter<T extends BaseSelectModel> extends BaseWheelAdapter<T> {

    public CommonSingleWheelAdapter(Context context, List<T> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item =getItemData(index);
        return item != null? item.getItemName():null;
    }
}
