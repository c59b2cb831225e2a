/*
 * Sends four schedule requests through ApiFactory's API service. Each one runs on an io thread,
 * delivers its result on the main thread and is registered with addSubscription. Inputs are read
 * from the view when the call is made, not cached. A response status of 0 counts as success, and
 * any other status goes to view.fail with getErrorMsg. postPrefectResume hands the loaded data to
 * initStoreMsg. Each of the three change methods calls its own success callback and then
 * souceUpdate. The change methods read getChangeDateSouce, so the view must return a non-null
 * object by then.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.adjustschedule;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.otherv3.PostPrefectResumeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 调整工作排班 修改排班 调班 和调休
 */

public class CAdjustSchedulePresenter extends AppPresenter<CAdjustScheduleContract.View> implements CAdjustScheduleContract.Presenter {

    /**
     * 进行初始化
     */
    @Override
    public void postPrefectResume() {
        // Work happens on Schedulers.io, and results come back on the Android main thread so
        // onNext can safely touch the view.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postPrefectResume(getView().getPsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostPrefectResumeModel>(getView().getContext()) {
                    // onCompleted and onError only defer to AppSubscriber, so any handling of
                    // network failures and completion lives in that base class.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostPrefectResumeModel postPrefectResumeModel) {
                        super.onNext(postPrefectResumeModel);
                        // Only status 0 passes the loaded data on; any other status gives the view
                        // an error message, and initStoreMsg is not called.
                        if (postPrefectResumeModel.getStatus() == 0) {
                            getView().initStoreMsg(postPrefectResumeModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postPrefectResumeModel));
                        }
                    }
                });
        // The subscription is handed to the base presenter rather than kept in a field.
        addSubscription(subscription);
    }

    /**
     * 修改工作排班
     */
    @Override
    public void postChangeWorkSchedule(int changeType) {
        // The request carries psId, the start and end dates of the edited data, the joined rest
        // dates, changeType and the reason. getChangeDateSouce is called three times here,
        // including once inside getRestDates, so it must return non-null each time.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postChangeWorkSchedule(getView().getPsId(), getView().getChangeDateSouce().getPsStartDate(), getView().getChangeDateSouce().getPsEndDate(),
                        getRestDates(),
                        changeType,
                        getView().getReson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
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
                        // On success the view is told first and then asked to update its data
                        // through souceUpdate, in that order.
                        if (baseModel.getStatus() == 0) {
                            getView().postChangeWorkScheduleSuccess();
                            getView().souceUpdate();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 调休
     */
    @Override
    public void postChangeRestDate() {
        // Unlike the schedule change, this request sends no start or end date, only psId, rest
        // dates and reason.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postChangeRestDate(getView().getPsId(),
                        getRestDates(),
                        getView().getReson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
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
                        if (baseModel.getStatus() == 0) {
                            getView().postChangeRestDateSuccess();
                            getView().souceUpdate();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 修改考勤信息
     */
    @Override
    public void postChangeAttendanceInfo() {
        // The edited data is fetched once into a local, so all four times in the request come from
        // the same object.
        PostPrefectResumeModel.DataBean changeDateSouce = getView().getChangeDateSouce();
        // Sends the clock-in and clock-out times, the rest (play) times, getRange and the reason
        // for this psId.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postChangeAttendanceInfo(getView().getPsId(),
                        changeDateSouce.getStartClockTime(),
                        changeDateSouce.getEndClockTime(),
                        changeDateSouce.getStartPlayTime(),
                        changeDateSouce.getEndPlayTime(), getView().getRange(),
                        getView().getReson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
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
                        if (baseModel.getStatus() == 0) {
                            getView().postChangeAttendanceInfoSuccess();
                            getView().souceUpdate();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Joins playDateList with ";" between entries: the entries a, b, c give "a;b;c". A null or
     * empty list gives an empty string.
     */
    private String getRestDates() {
        String restStr = "";
        if (getView().getChangeDateSouce().getPlayDateList() != null
                && getView().getChangeDateSouce().getPlayDateList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String str : getView().getChangeDateSouce().getPlayDateList()) {
                sb.append(str + ";");
            }
            // Each entry gets a trailing ";" in the loop, so the last character is cut off. This
            // is safe only because the list is non-empty here, which makes the builder at least
            // one character long.
            restStr = sb.toString().substring(0, sb.toString().length() - 1);
        }
        return restStr;
    }
}
