/*
 * Wheel adapter over CommonArrayWheelModel items. Each row shows the item's dataname, and an index
 * outside the list gives null text.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.model.CommonArrayWheelModel;

import java.util.List;

public class CommonArrayWheelAdapter extends BaseWheelAdapter<CommonArrayWheelModel> {

   public CommonArrayWheelAdapter(Context context, List<CommonArrayWheelModel> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        CommonArrayWheelModel item =getItemData(index);
        return item != null? item.getDataname() :null;
    }
}
