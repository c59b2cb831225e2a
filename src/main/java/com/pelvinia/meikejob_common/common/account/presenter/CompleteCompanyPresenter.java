/*
 * Fetches the current user's info and submits the company profile form for the view behind
 * CompleteCompanyContact. Both requests run on the io scheduler, deliver on the main thread and
 * are registered with addSubscription. Submission first checks the contact phone with RegularUtils
 * and sends the request only when it passes. After a successful save it stores the icon and name
 * locally through AppSPUtils.
 */
package com.pelvinia.meikejob_common.common.account.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.account.contact.CompleteCompanyContact;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业信息完善
 *
 * @Description 企业信息完善
 */
public class CompleteCompanyPresenter extends AppPresenter<CompleteCompanyContact.View> implements CompleteCompanyContact.Presenter {

    @Override
    public void getUserinfo() {
        // The request takes no uid argument. On status 0 the whole UserInfoModel, not just its
        // data, is given to setUserInfo.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getUserinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<UserInfoModel>(getView().getContext(), "数据加载中......") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        super.onNext(userInfoModel);
                        if (userInfoModel.getStatus() == 0) {
                            getView().setUserInfo(userInfoModel);
                        } else {
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postUserInfo(String icon, String name, int provinceId, int cityId, int districtId, String address, String introduce, String concatUser, String concatPhone, String concatPosition) {

        // A failing phone number stops here with a fail message and no request, so no subscription
        // is added on that path; all other fields are sent unchecked.
        if (!RegularUtils.isMobileExact(concatPhone)) {
            getView().fail("请填写正确的手机号码");

        } else {
            Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                    .postCompleteCompanyUserInfo(icon, name, provinceId, cityId, districtId, address, introduce, concatUser, concatPhone, concatPosition)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "数据加载中......") {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Transport errors report the exception message through
                            // failModifyInfo, the same channel as a rejected save.
                            getView().failModifyInfo(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            if (baseModel.getStatus() == 0) {
                                // The stored icon and name change only after the server returns
                                // status 0, so a rejected or failed save leaves the saved values
                                // as they were.
                                AppSPUtils.saveIconAndName(icon, name);
                                getView().showModifyInfo(baseModel);
                            } else {
                                getView().failModifyInfo(baseModel.getMsg());
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }
}
