/*
 * Contract between the launch screen and its presenter. Present sends the device registration and
 * the push-token binding, while View supplies device data and the push callback and receives the
 * outcome of each step.
 */
package com.pelvinia.jianke.launch;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.accountv3.DeviceModel;
import com.tencent.android.tpush.XGIOperateCallback;

public class AppInitContract {

    public interface Present {
        void postCreateDeviceCode(String appVersionCode, String channel);

        void postBindXingeDeviceToken(String xingeDeviceToken);
    }

    public interface View extends BaseView {
        DeviceModel getDeviceInfo();

        XGIOperateCallback getXGIOperateCallback();

        void saveDeviceCodeSucess();

        void bindXGSucess();

        void bindXGFail(String msg);
    }

}
