/*
 * Loads and saves a company's profile for the view behind NewCompanyContact. Each method builds a
 * request from the ApiService, keyed by the uid read from AppSPUtils, runs it on the io scheduler
 * and delivers the result on the Android main thread. Each Subscription is then registered with
 * addSubscription from AppPresenter. The two load calls hand data to the view only when the
 * response status is 0, and otherwise pass the getErrorMsg text to fail; the save call reports
 * every outcome through failModifyInfo. Each call reads getView() while subscribing, so a view
 * must be attached before any method is invoked.
 */
package com.pelvinia.meikejob_common.common.account.newcomp.presenter;

import android.util.Log;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.account.newcomp.contact.NewCompanyContact;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoSimpleDataModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业信息完善
 *
 * @Description 企业信息完善接口
 */
public class NewCompanyPresenter extends AppPresenter<NewCompanyContact.View> implements NewCompanyContact.Presenter {

    @Override
    public void postFindCompanyInfoSimple() {
        // Fetches the short form of the company info; on status 0 only its data, not the whole
        // model, goes to setBaseInfo.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postFindNewCompanyInfoSimple(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindInfoSimpleDataModel>(getView().getContext(), "数据加载中......") {
                    // Only forwards to AppSubscriber, so completion and error handling here are
                    // entirely the base class's.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindInfoSimpleDataModel userInfoModel) {
                        super.onNext(userInfoModel);
                        // Any non-zero status counts as a failure, and getErrorMsg from the base
                        // presenter turns the response into text.
                        if (userInfoModel.getStatus() == 0) {
                            getView().setBaseInfo(userInfoModel.getData());
                        } else {
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postFindNewCompanyInfo() {
        // Same flow as the short fetch, but it reads the full company info response and passes its
        // data to setUserInfo.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postFindNewCompanyInfo(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindInfoDataModel>(getView().getContext(), "数据加载中......") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindInfoDataModel userInfoModel) {
                        super.onNext(userInfoModel);
                        if (userInfoModel.getStatus() == 0) {
                            getView().setUserInfo(userInfoModel.getData());
                        } else {
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postEditorNewCompanyInfo(String buName, String buPhoto, int buProvinceId, int buCityId, String buMobile, String buEmail, String companyPosition) {
        // Sends the edited fields together with the stored uid; the presenter does no validation
        // of its own, so any checks on the values must happen before this call.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postEditorNewCompanyInfo(AppSPUtils.getUid(), buName, buPhoto, buProvinceId, buCityId, buMobile, buEmail, companyPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "数据加载中......") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors reach the view through the same failModifyInfo
                        // callback as server replies, carrying the exception message.
                        getView().failModifyInfo(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        Log.d("--getStatus--",baseModel.getStatus() + "-----" + baseModel.getMsg());
                        // Every reply ends in failModifyInfo, so the view tells outcomes apart
                        // only by the string. Status 0 sends "0", status 900105002 sends
                        // "900105002", and any other status sends the server's msg, for example
                        // status 5 with msg "x" sends "x".
                        if (baseModel.getStatus() == 0) {
                            getView().failModifyInfo(baseModel.getStatus() + "");
                        } else if (baseModel.getStatus() == 900105002) {
                            getView().failModifyInfo(baseModel.getStatus() + "");
                        } else {
                            getView().failModifyInfo(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
