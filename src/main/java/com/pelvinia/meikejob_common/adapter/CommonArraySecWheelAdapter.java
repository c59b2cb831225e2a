/*
 * Wheel adapter over CommonArraySecWheelModel items. Each row's label is the item's dataname, or
 * null when the index falls outside the list.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.model.CommonArraySecWheelModel;

import java.util.List;

public class CommonArraySecWheelAdapter extends BaseWheelAdapter<CommonArraySecWheelModel> {

    public CommonArraySecWheelAdapter(Context context, List<CommonArraySecWheelModel> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        CommonArraySecWheelModel item =getItemData(index);
        return item != null? item.getDataname() :null;
    }
}
