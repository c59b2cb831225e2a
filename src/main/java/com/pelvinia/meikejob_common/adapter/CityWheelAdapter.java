/*
 * Supplies city names to an address wheel picker, taking each row's label from the cityname of the
 * city bean at that position.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;

import java.util.List;

public class CityWheelAdapter extends BaseWheelAdapter<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> {

    public CityWheelAdapter(Context context, List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Null when the index is outside the list, so the row gets no text.
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean cityListBean =getItemData(index);
        return cityListBean != null?cityListBean.getCityname():null;
    }
}
