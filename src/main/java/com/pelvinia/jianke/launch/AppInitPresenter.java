/*
 * Runs the two network calls of app start-up for an AppInitContract.View: registering the device
 * to obtain a device code, and sending the push token to the server. Each request runs on the IO
 * scheduler and delivers on the main thread, so every view callback runs on the UI thread. Each
 * subscription is handed to the base presenter through addSubscription. A successful registration
 * saves the device code, binds the push account to it with the view's callback and then calls
 * saveDeviceCodeSucess. The token call ends in bindXGSucess or bindXGFail.
 */
package com.pelvinia.jianke.launch;

import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.accountv3.DeviceModel;
import com.pelvinia.meikejob_common.model.accountv3.PostCreateDeviceCodeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.tencent.android.tpush.XGPushManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppInitPresenter extends AppPresenter<AppInitContract.View> implements AppInitContract.Present {

    @Override
    public void postCreateDeviceCode(String appVersionCode, String channel) {
        DeviceModel deviceModel = getView().getDeviceInfo();
        LogUtils.d("设备", deviceModel.toString());
        // Numeric fields are sent as strings, and RAM and ROM get an M suffix, so a RAM value of
        // 2048 goes out as 2048M.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postCreateDeviceCode(deviceModel.getScreenWidth() + "", deviceModel.getScreenHigh() + "", deviceModel.getPhoneRam() + "M", deviceModel.getPhoneRom() + "M", deviceModel.getIMEI(),
                        deviceModel.getPhoneModel(), deviceModel.getPhoneBrand(), deviceModel.getCpuModel(), deviceModel.getCpuRate(), deviceModel.getSystemType(), deviceModel.getSystemVersion(), appVersionCode, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostCreateDeviceCodeModel>(getView().getContext()) {
                    // Only the base subscriber handles a transport error here, and the view gets
                    // no callback, so nothing in this class moves the launch flow on after such an
                    // error.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostCreateDeviceCodeModel baseModel) {
                        super.onNext(baseModel);
                        // Status 0 is success; any other status goes to the view's fail with the
                        // text from getErrorMsg, and no device code is saved.
                        if (baseModel.getStatus() == 0) {

                            String deviceCode = baseModel.getData().getDeviceCode();

                            //保存deviceCode
                            AppSPUtils.saveDeviceCode(deviceCode);
                            LogUtils.d("初始参数", baseModel.toString());

                            //绑定信鸽账号
                            XGPushManager.bindAccount(MkApplication.app, deviceCode, getView().getXGIOperateCallback());
                            getView().saveDeviceCodeSucess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postBindXingeDeviceToken(String xingeDeviceToken) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postBindXingeDeviceToken(xingeDeviceToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    // A transport error and a non-zero status both end in bindXGFail. The error
                    // path has no server message, so it passes an empty string.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().bindXGFail("");
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().bindXGSucess();
                        } else {
                            getView().bindXGFail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
