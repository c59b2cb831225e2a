/*
 * Supplies province names to an address wheel picker, taking each row's label from the cityname
 * field of the province bean at that position.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;

import java.util.List;

public class ProvinceWheelAdapter extends BaseWheelAdapter<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> {

    public ProvinceWheelAdapter(Context context, List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItemData bounds-checks, so an out-of-range index gives null text.
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean provinceCityDistrictListBean =getItemData(index);
        return provinceCityDistrictListBean != null? provinceCityDistrictListBean.getCityname():null;
    }
}
