/*
 * Contract for the online address check. Its view declares its own success, failure and getContext
 * callbacks instead of extending BaseView, and the presenter takes an integer mode.
 */
package com.pelvinia.meikejob_common.common.address;

import android.content.Context;

import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;

import java.util.List;

public class CheckOnlineAddressContact {
    public interface View{
        void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListModels);
        void loadAddressFail(String msg);
        Context getContext();
    }

    public interface Presenter{
        void getAddress(int model);
    }
}
