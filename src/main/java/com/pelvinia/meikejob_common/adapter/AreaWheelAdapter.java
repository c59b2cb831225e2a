/*
 * Supplies district names to an address wheel picker. Each row's label is the cityname of the
 * district bean at that position in the list given to the constructor.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;

import java.util.List;

public class AreaWheelAdapter extends BaseWheelAdapter<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> {

    public AreaWheelAdapter(Context context, List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> mModels) {
        super(context, mModels);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An out-of-range index yields a null bean and so a null label.
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean districtListBean =getItemData(index);
        return districtListBean != null?districtListBean.getCityname():null;
    }
}
