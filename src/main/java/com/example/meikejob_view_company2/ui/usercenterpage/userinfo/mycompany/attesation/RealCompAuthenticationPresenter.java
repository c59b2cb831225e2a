/*
 * Fetches and saves the company's certification record for the current user ID from AppSPUtils.
 * Each call runs on an io scheduler, delivers on the main thread, and treats status 0 as success.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.attesation;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCPEnterpriseDateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公司信息 认证
 */
public class RealCompAuthenticationPresenter extends AppPresenter<RealCompAuthenticationContact.View>
        implements RealCompAuthenticationContact.Presenter {
    @Override
    public void postFindNewCompanyInfoEnterprise() {
        // getView().getContext() is read when this call is made, so the view must still be
        // attached.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindNewCompanyInfoEnterprise(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindCPEnterpriseDateModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindCPEnterpriseDateModel baseModel) {
                        super.onNext(baseModel);
                        // Status 0 hands the data to setDtailData for prefilling; any other status
                        // goes to fail with the message from getErrorMsg.
                        if (baseModel.getStatus() == 0) {
                            getView().setDtailData(baseModel.getData());
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        // The subscription is registered with the base presenter rather than kept here.
        addSubscription(subscription);
    }

    @Override
    public void postSaveNewCompanyEnterprise(String enterpriseName, String licenseNumber, String corporation, String enterpriseMobile, String licenseUrl) {
        // The user ID is prepended to the five form values, which go to the service in the order
        // the activity passes them.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postSaveNewCompanyEnterprise(AppSPUtils.getUid()
                , enterpriseName, licenseNumber, corporation, enterpriseMobile, licenseUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // On status 0 the view locks its form and closes; any other status only
                        // reports the error message, leaving the form editable.
                        if (baseModel.getStatus() == 0) {
                            getView().changeMessageSuccess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
