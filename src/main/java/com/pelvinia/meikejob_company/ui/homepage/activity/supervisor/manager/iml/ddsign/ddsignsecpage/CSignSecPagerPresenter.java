/*
 * Fetches a month's clock-in summary and one day's clock-in records through the shared API service
 * and hands each result to the second attendance page's View. Both calls run the request on the io
 * scheduler, deliver on the Android main thread, and register the subscription with
 * addSubscription from AppPresenter. A status of 0 counts as success and the model goes to the
 * View; any other status sends getErrorMsg's text to fail. A View must be attached when a call
 * starts, because the subscriber is built from its context.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignsecpage;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDatePunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthPunchTheClockRecordDayModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe : 营业经理部分  考勤部分  打卡记录第二个界面 模板人员打卡记录
 */
public class CSignSecPagerPresenter extends AppPresenter<CSignSecPagerContact.View> implements CSignSecPagerContact.Presenter {


    /**
     * 获取月度打卡记录统计
     *
     * @param month
     */
    @Override
    public void getFindMonthPunchTheClockRecordDay(String month) {
        // The month string is passed through unchanged, and the subscriber gets the view's context
        // and a progress text.
        Subscription mSubscription = ApiFactory.INSTANCE.getApiService()
                .getFindMonthPunchTheClockRecordDay(month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindMonthPunchTheClockRecordDayModel>(getView().getContext(), "请稍等") {
                    @Override
                    public void onNext(GetFindMonthPunchTheClockRecordDayModel getFindMonthPunchTheClockRecordDayModel) {
                        super.onNext(getFindMonthPunchTheClockRecordDayModel);
                        // Only status 0 counts as success, so a response with status 1 goes to
                        // fail with the message from getErrorMsg.
                        if (getFindMonthPunchTheClockRecordDayModel.getStatus() == 0) {
                            getView().showClockrecordByMonth(getFindMonthPunchTheClockRecordDayModel);
                        } else {
                            getView().fail(getErrorMsg(getFindMonthPunchTheClockRecordDayModel));
                        }
                    }
                });
        // Registering keeps this subscription with the presenter's others in AppPresenter.
        addSubscription(mSubscription);

    }

    /**
     * 职员选中对应哪一天的打卡记录
     */
    @Override
    public void getClockrecordBySteering(String yyyyMMdd) {
        // The day string is sent as given, and no format check is made here.
        Subscription mSubscription = ApiFactory.INSTANCE.getApiService()
                .getFindDatePunchTheClockRecordList(yyyyMMdd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindDatePunchTheClockRecordListModel>(getView().getContext(), "数据加载中") {

                    @Override
                    public void onNext(GetFindDatePunchTheClockRecordListModel getFindDatePunchTheClockRecordListModel) {
                        super.onNext(getFindDatePunchTheClockRecordListModel);
                        if (getFindDatePunchTheClockRecordListModel.getStatus() == 0) {
                            getView().showClockrecordByDay(getFindDatePunchTheClockRecordListModel);
                        } else {
                            getView().fail(getErrorMsg(getFindDatePunchTheClockRecordListModel));
                        }
                    }

                });
        addSubscription(mSubscription);

    }

}
