/*
 * Entry screen that starts the launch chain and then hands over to SplashActivity. onStart saves
 * how the app was opened, restores the cached location and asks AppInitPresenter to register the
 * device. A successful registration binds the push account with this class as its
 * XGIOperateCallback, and a successful bind sends the returned token to the server. Success or
 * failure of the token call, like a failed bind, ends in returnNextPage. The presenter exists only
 * between registerBus and unregisterBus, and onStart depends on it being attached.
 */
package com.pelvinia.jianke.launch;

import android.content.Intent;
import android.os.Bundle;

import com.pelvinia.jianke.R;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndNoStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.accountv3.DeviceModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DeviceUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ServiceUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class SchemeActivity extends FullAndNoStatusBarBaseActivity implements AppInitContract.View, XGIOperateCallback {

    private AppInitPresenter appInitPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen repeats the opening-URL save and
        // the device registration.
        MkApplication.isOpen = true;
        Intent intent = getIntent();
        // Stays empty when there is no intent, and becomes null when the intent carries no data,
        // so it goes through getNoEmptyStr before being saved.
        String strUrl = "";
        //获取activity打开方式的数据
        if (intent != null) {
            strUrl = intent.getDataString();
            if (strUrl!=null){
                LogUtils.e("",strUrl);
            }
        }
        //保存打开的方式
        AppSPUtils.saveCheckLocation(true);
        AppSPUtils.saveWapUrl(CommonUtils.getNoEmptyStr(strUrl));
        // The cached location replaces App.appLocation only when one is stored; otherwise the
        // current value is left as it is.
        if (null != AppSPUtils.getLocationData()) {
            App.appLocation = AppSPUtils.getLocationData();
        }
        LogUtils.i("TAG55555", DeviceUtils.getVersion(context) +"---当前渠道为："+ DeviceUtils.getChannel(context));
        appInitPresenter.postCreateDeviceCode(DeviceUtils.getVersion(context), DeviceUtils.getChannel(context));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scheme;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        appInitPresenter = new AppInitPresenter();
        appInitPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        appInitPresenter.detachView();
    }

    @Override
    public DeviceModel getDeviceInfo() {
        return CommonUtils.getDeviceInfo();
    }

    @Override
    public XGIOperateCallback getXGIOperateCallback() {
        // Returning this sends the push bind results, including the presenter's bind, to onSuccess
        // and onFail below.
        return this;
    }

    /**
     * Binds the push account with the IMEI; onSuccess sends the push token that the bind returns.
     */
    @Override
    public void saveDeviceCodeSucess() {

        XGPushManager.bindAccount(MkApplication.app, CommonUtils.getDeviceInfo().getIMEI(), this);
    }

    @Override
    public void bindXGSucess() {
        returnNextPage();
    }

    @Override
    public void bindXGFail(String msg) {
        // A failed token upload still continues to the splash screen, so that failure, like a
        // failed bind, does not stop the launch.
        returnNextPage();
    }

    /**
     * Starts the network and websocket services, opens the splash screen, then closes this
     * activity. Only the first call does so, since a failed bind and the token binding may both
     * end here.
     */
    public void returnNextPage() {
        if (isFinishing()) {
            return;
        }
        ServiceUtil.startService(context, SplashActivity.class, "com.service.NetworkStateService");
        ServiceUtil.startService(context, SplashActivity.class, "com.service.WebSocketService");
        goToActivity(SplashActivity.class);
        ActivityManager.getInstance().finishActivity(SchemeActivity.class);
    }

    @Override
    public void onSuccess(Object token, int flag) {
        // The token is cast to String, stored and sent to the server.
        AppSPUtils.saveXGDeviceCode((String) token);
        appInitPresenter.postBindXingeDeviceToken((String) token);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // A failed bind skips the token upload and goes straight to the next page.
        returnNextPage();
    }
}
