/*
 * Drives the promoter sign-in screen: it loads the day's attendance and store data, submits a
 * punch with location and photo, asks for a store re-position and fetches a floating ad image.
 * postSubmitclockrecord and getNewStorePositioningint take the current job's ids from the view's
 * getStoreAndSignInfo, and the punch also takes coordinates and address from getLocationModel.
 * Each request runs on the IO scheduler, reports on the main thread and is registered with the
 * base presenter. Each response is routed by its status code to the matching view callback, with
 * success only on the codes checked in each method.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSignContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDateCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.net.http.ApiResultSingleton;
import com.pelvinia.meikejob_common.util.EmptyUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoterSignPresenter extends AppPresenter<PromoterSignContact.View> implements PromoterSignContact.Presenter {

    @Override
    public void postSubmitclockrecord(String picUrl, String remark, int needToStartSales) {
        // Read once so that the null check below and the ids sent in the request come from the
        // same object.
        GetFindDateCheckWorkAttendanceModel.DataBean pointAndTheSignModel = getView().getStoreAndSignInfo();
        if (getView().getLocationModel() == null) {
            getView().submitFail("定位失败，建议检查权限然后重新定位");
        }
        else if (pointAndTheSignModel == null) {
            getView().fail("打卡失败，未获取到您的打卡记录信息，建议退出重试");
        }
        else if (EmptyUtils.isEmpty(picUrl)) {
            getView().submitFail("请先上传现场照片，再打卡");
        }
        else {
            // Type 2 becomes 1 when re-signing; type 0 is sent as 2
            if (needToStartSales == 2) {
                if (getView().getIsReSign()) {
                    needToStartSales = 1;
                }else{
                    needToStartSales = 2;
                }
            }else if(needToStartSales == 0){
                needToStartSales = 2;
            }
            // Both ids are read through getCurrentJob on the sign record, so the record is
            // expected to carry a current job here; only the record itself was null-checked above.
            Subscription subscribe = ApiFactory.INSTANCE.getApiService().postPromoterPunchTheClock(
                    pointAndTheSignModel.getCurrentJob().getJobPlanId(),
                    pointAndTheSignModel.getCurrentJob().getPsId(),
                    getView().getLocationModel().getLat(),
                    getView().getLocationModel().getLon(),
                    picUrl, remark,
                    getView().getLocationModel().getDetailAddress(),
                    needToStartSales)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating), false) {
                        // These two overrides only forward to AppSubscriber and add no handling of
                        // their own.
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            // Status 900102101 is also reported as a success, with its own message
                            if (baseModel.getStatus() == 0 || baseModel.getStatus() == 900102101) {
                                getView().submitSuccess(baseModel.getStatus() == 0 ? "打卡成功" : ApiResultSingleton.getInstance().getErrorMsg(900102101));
                            }else {
                                // Any status other than 0 and 900102101 ends here. For example, a
                                // non-zero code such as 1 reaches submitFail with getErrorMsg's
                                // text, never submitSuccess.
                                getView().submitFail(getErrorMsg(baseModel));
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }

    @Override
    public void getNewStorePositioningint() {
        // The ps id is read from the view's current sign record, and the second argument is sent
        // as null. A thrown error runs the base handler and then notFoundProjectOrStore, while a
        // non-zero status goes to fail.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getReposition(getView().getStoreAndSignInfo().getCurrentJob().getPsId(),null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetRepositionModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().notFoundProjectOrStore();
                    }

                    @Override
                    public void onNext(GetRepositionModel newStorePositionModel) {
                        super.onNext(newStorePositionModel);
                        if (newStorePositionModel.getStatus() == 0) {
                            getView().reLocationSuccess(newStorePositionModel);
                        } else {
                            getView().fail(getErrorMsg(newStorePositionModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }


    @Override
    public void getFindDateCheckWorkAttendance(String version) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindDateCheckWorkAttendance(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindDateCheckWorkAttendanceModel>(getView().getContext(), "请稍等") {
                    @Override
                    public void onNext(GetFindDateCheckWorkAttendanceModel getFindDateCheckWorkAttendanceModel) {
                        super.onNext(getFindDateCheckWorkAttendanceModel);
                        if(getFindDateCheckWorkAttendanceModel.getStatus() == 0){
                            getView().setSignAndStoreInfo(getFindDateCheckWorkAttendanceModel);
                        }else if(getFindDateCheckWorkAttendanceModel.getStatus() == 900203005){
                            getView().storeNotStart();
                        }else if(getFindDateCheckWorkAttendanceModel.getStatus() == 900203006){
                            getView().notFoundProjectOrStore();
                        }else{
                            getView().notFoundProjectOrStore();
                            getView().fail(getErrorMsg(getFindDateCheckWorkAttendanceModel));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().notFoundProjectOrStore();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getFindFloatImg() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getFindFloatingAd(72,System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindFloatingAdModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindFloatingAdModel getFindFloatingAdModel) {
                        super.onNext(getFindFloatingAdModel);
                        if (getFindFloatingAdModel.getStatus() == 0) {
                            if(getFindFloatingAdModel.getData() !=null)
                                getView().setFindFloatImg(getFindFloatingAdModel);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
