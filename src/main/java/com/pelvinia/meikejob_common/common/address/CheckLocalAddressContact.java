/*
 * Contract for reading the province, city and district list from local data: the presenter takes
 * an integer mode, and the view receives the resulting list.
 */
package com.pelvinia.meikejob_common.common.address;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;

import java.util.List;

public class CheckLocalAddressContact {
    public interface View extends BaseView{
        void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListModels);
    }

    public interface Presenter{
        void checkLoacalAddress(int model);
    }
}
