/*
 * Drives the supervisor clock-in screen: it loads the selectable stores, fetches the clock record
 * of the chosen store, checks the device location against that store, and submits sign-in or
 * sign-out. Location comes from an owned LocationPresenter that this class serves as the view for,
 * so fixes arrive in locationResult and are cached in locationModel. The first fix also triggers
 * the store list request, and a range check that needed a new fix is replayed when that fix
 * arrives. attachView must run before any location call because it creates the LocationPresenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present;

import android.content.Context;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.location.EDistanceUnit;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CSuperViseSignContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSuperViseSignPresenter extends AppPresenter<CSuperViseSignContact.IVIew>
        implements CSuperViseSignContact.IPresenter, LocationContact.View {

    /**
     * Latest location fix; it is null before the first fix and after locationFail, which blocks
     * submission and range checks.
     */
    private LocationModel locationModel;
    private LocationPresenter locationPresenter;
    /**
     * True once a fix has been delivered and cleared by locationFail; when it is false and there
     * is no fix, checkStoreStaus reports failure instead of retrying.
     */
    private boolean locationResult = false;
    /**
     * Record type sent by postSupervisorPunchTheClock and echoed to the view: 1 for sign-in, 2 for
     * sign-out. As a field, it keeps the previous call's value when no branch assigns it.
     */
    private int recordType;
    /**
     * Set to 1 by checkStoreStaus when it restarts location, so the next locationResult runs the
     * check again; it is reset to 0 after every fix.
     */
    private int recheckAfterLocation = 0;
    /**
     * Cleared only when a store list response arrives; until then, every location fix requests the
     * store list again.
     */
    private boolean isFirstLoadData = true;

    /**
     * 提交签到签离的数据
     *
     * @param picurl 图片path
     * @param remark 备注
     */
    @Override
    public void postSupervisorPunchTheClock(String picurl, String remark) {


        // No record means sign-in. In re-sign mode the later of the two checks wins, so a record
        // with both times set gives 2. Otherwise the first missing time decides, e.g. a sign time
        // that is set with a null sign-out time gives 2.
        if (getView().getClockRecord() == null) {
            recordType = 1;
        } else {
            if (getView().getIsReSign()) {
                if (getView().getClockRecord().getSign().getClockTime() != null) {
                    recordType = 1;
                }
                if (getView().getClockRecord().getSignOut().getClockTime() != null) {
                    recordType = 2;
                }
            } else {
                if (getView().getClockRecord().getSign().getClockTime() == null) {
                    recordType = 1;
                } else if (getView().getClockRecord().getSignOut().getClockTime() == null) {
                    recordType = 2;
                }
            }
        }


        // The checks run in order: location, then photo, then store, so only the first missing
        // item is reported. The photo message names sign-in or sign-out from recordType.
        if (locationModel == null) {
            getView().submitFail("定位失败，建议检查权限然后重新定位", recordType);
        } else if (EmptyUtils.isEmpty(picurl)) {
            getView().submitFail("请先上传现场照片，再" + (recordType == 1 ? "签到" : "签离"), recordType);
        } else if (getView().getCurrenStore() == null) {
            getView().submitFail("当前没有可签到的卖场", recordType);
        } else {
            // Sends the store id, the cached coordinates and address, the photo path, the remark
            // and the record type, with a waiting message shown through AppSubscriber.
            Subscription subscription = ApiFactory.INSTANCE.getApiService().postSupervisorPunchTheClock(getView().getCurrenStore().getsId(),
                    locationModel.getLat(), locationModel.getLon(), picurl, remark,
                    locationModel.getDetailAddress(), recordType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),
                            getView().getContext().getResources().getString(R.string.em_tip_wating)) {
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
                            // Status 0 shows a fixed success text; 900202103 also counts as
                            // success but shows the server's message instead.
                            if (baseModel.getStatus() == 0 || baseModel.getStatus() == 900202103) {
                                if (baseModel.getStatus() == 900202103) {
                                    getView().submitSuccess(baseModel.getMsg(), recordType);
                                } else {
                                    getView().submitSuccess("恭喜你，" + (recordType == 1 ? "签到成功！" : "签离成功！"), recordType);
                                }
                            } else if (baseModel.getStatus() == 904) {
                                // 状态码 904 不提示
                            } else {
                                // Uses the fallback sign-in or sign-out failure text when
                                // getErrorMsg is empty and the server message otherwise, then
                                // appends the status code on a new line.
                                getView().submitFail((EmptyUtils.isEmpty(getErrorMsg(baseModel)) ? (recordType == 1 ? "签到失败" : "签离失败") : baseModel.getMsg())
                                        + "\n 状态码：" + baseModel.getStatus(), recordType);

                            }

                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * Creates the LocationPresenter and attaches this class as its view, so location callbacks
     * come back here; detachView relies on this having run.
     */
    @Override
    public void attachView(CSuperViseSignContact.IVIew view) {
        super.attachView(view);
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);
    }

    /**
     * 查询当前卖场的签到签离记录
     */
    @Override
    public void getFindSupervisorPunchTheClockRecord() {

        // Without a selected store, the view is told there is none and no request is made; a
        // transport error also ends in noStore.
        if (getView().getCurrenStore() == null) {
            getView().noStore();
        } else {
            Subscription subscription = ApiFactory.INSTANCE.getApiService()
                    .getFindSupervisorPunchTheClockRecord(getView().getCurrenStore().getsId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<GetFindSupervisorPunchTheClockRecordModel>(getView().getContext()) {
                        @Override
                        public void onNext(GetFindSupervisorPunchTheClockRecordModel getFindSupervisorPunchTheClockRecordModel) {
                            super.onNext(getFindSupervisorPunchTheClockRecordModel);
                            if (getFindSupervisorPunchTheClockRecordModel.getStatus() == 0) {
                                getView().showClockRecord(getFindSupervisorPunchTheClockRecordModel);
                            } else {
                                getView().fail(getErrorMsg(getFindSupervisorPunchTheClockRecordModel));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().noStore();
                        }
                    });

            addSubscription(subscription);
        }
    }


    /**
     * 申请重新定位签到
     */
    @Override
    public void getReposition() {

        if (getView().getCurrenStore() == null) {
            getView().noStore();
        } else {

            // Starts a fresh location fix without a dialog alongside the reposition request, which
            // sends 0 and the store id. The two run independently, and the fix arrives later
            // through locationResult.
            locationPresenter.setShowDialog(false).startLocation();
            Subscription subscription = ApiFactory.INSTANCE.getApiService()
                    .getReposition(0, getView().getCurrenStore().getsId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<GetRepositionModel>(getView().getContext()) {
                        @Override
                        public void onNext(GetRepositionModel getRepositionModel) {
                            super.onNext(getRepositionModel);
                            if (getRepositionModel.getStatus() == 0) {
                                getView().reLocationSuccess(getRepositionModel);
                            } else {
                                getView().fail(getErrorMsg(getRepositionModel));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

            addSubscription(subscription);
        }
    }


    /**
     * 获取项目及卖场列表
     */
    @Override
    public void getFindProjectAndStoreListUsedForSelect() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindProjectAndStoreListUsedForSelect(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindProjectAndStoreListUsedForSelectModel>(getView().getContext()) {

                    @Override
                    public void onNext(GetFindProjectAndStoreListUsedForSelectModel getFindProjectAndStoreListUsedForSelectModel) {
                        super.onNext(getFindProjectAndStoreListUsedForSelectModel);
                        // The flag is cleared before the status is checked, so even a failed or
                        // empty response stops later fixes from re-requesting the list; a
                        // transport error, handled in onError, leaves it set.
                        isFirstLoadData = false;
                        if (getFindProjectAndStoreListUsedForSelectModel.getStatus() == 0) {
                            if (getFindProjectAndStoreListUsedForSelectModel.getData().size() > 0) {
                                getView().setProjectList(getFindProjectAndStoreListUsedForSelectModel.getData());
                            } else {
                                getView().noStore();
                            }
                        } else {
                            getView().noStore();
                            getView().fail(getErrorMsg(getFindProjectAndStoreListUsedForSelectModel));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().noStore();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void startLocationByCurrenStore() {
        if (getView().getCurrenStore() != null) {
            checkStoreStaus();
        }
    }

    /**
     * Compares the device location with the current store and reports the result to the view.
     * isRetry stays true unless both sign and sign-out times are recorded. Without a fix, it
     * either reports failure or, if locationResult is set, restarts location and defers the check
     * to the next fix.
     */
    public void checkStoreStaus() {
        boolean isRetry = true;
        if (!(getView().getClockRecord().getSign().getClockTime() == null || getView().getClockRecord().getSignOut().getClockTime() == null)) {
            isRetry = false;
        }
        if (locationModel == null) {
            if (!locationResult) {
                getView().storeLocationFail("位置： 获取定位失败，请检查您是否授予定位权限" +
                        "或者到开阔地带重试", "距离： ", isRetry);
            } else {
                // 重新定位，结果返回后再次检查
                recheckAfterLocation = 1;
                startLocation();
            }
        } else {
            // The label is sign-in when no sign time exists, sign-out when only the sign time
            // exists, and empty when both are set; it reaches the view as the msg argument.
            String recordType = "";
            GetFindProjectAndStoreListUsedForSelectModel.DataBean store = getView().getCurrenStore();
            if (getView().getClockRecord().getSign().getClockTime() == null) {
                recordType = "签到";
            }
            if (!(getView().getClockRecord().getSign().getClockTime() == null || getView().getClockRecord().getSignOut().getClockTime() != null)) {
                recordType = "签离";
            }
            // Distance is computed in metres for the range test and in an automatic unit for
            // display.
            float distance = AMapUtil.calculateLineDistance(store.getLatitude(), store.getLongitude(), locationModel.getLat(), locationModel.getLon(), EDistanceUnit.M);
            String distanceStr = AMapUtil.calculateLineDistanceStr(store.getLatitude(), store.getLongitude(), locationModel.getLat(), locationModel.getLon(), EDistanceUnit.AUTO);
            LogUtils.d("定位", "................." + isRetry);
            // Out of range is reported only when getIsCheckRange is 1; e.g. with a range of 200
            // and a distance of 250, the result counts as success if the flag is anything else.
            if (distance > store.getRange() && getView().getClockRecord().getIsCheckRange() == 1) {
                getView().storeLocationOutRange("位置： " + locationModel.getDetailAddress(), "距离： " + distanceStr, isRetry);
            } else {
                getView().storeLocationSucess("位置： " + locationModel.getDetailAddress(), "距离： " + distanceStr, recordType, isRetry);
            }
        }
    }


    @Override
    public Context getContext() {
        return getView().getContext();
    }

    @Override
    public void fail(String msg) {
        getView().fail(msg);
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // The fix is stored first so the replayed range check and later submissions see it; the
        // pending flag is cleared only after the replay.
        this.locationModel = locationModel;
        locationResult = true;
        if (recheckAfterLocation == 1) {
            checkStoreStaus();
        }
        if (isFirstLoadData) {
            getFindProjectAndStoreListUsedForSelect();
        }
        recheckAfterLocation = 0;
    }

    @Override
    public void locationFail() {
        // Clears both the fix and the delivered flag, so the next range check reports failure
        // rather than retrying.
        locationModel = null;
        locationResult = false;
    }

    @Override
    public void detachView() {
        super.detachView();
        locationPresenter.detachView();
    }

    public void startLocation() {
        // Passes 300 to setRecentTime and suppresses the dialog before starting a fix; the result
        // arrives through locationResult.
        locationPresenter.setRecentTime(300).setShowDialog(false).startLocation();
    }

    public boolean canRecord() {
        // Returns true only when there is a fix and a selected store whose distance in metres is
        // within its range, e.g. 150 against a range of 200; unlike checkStoreStaus, it does not
        // consult getIsCheckRange.
        if (locationModel != null && getView().getCurrenStore() != null) {
            GetFindProjectAndStoreListUsedForSelectModel.DataBean store = getView().getCurrenStore();
            float distance = AMapUtil.calculateLineDistance(store.getLatitude(), store.getLongitude(), locationModel.getLat(), locationModel.getLon(), EDistanceUnit.M);
            return distance <= store.getRange();
        }
        return false;
    }


}
