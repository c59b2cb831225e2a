/*
 * Fetches the attendance records for the month the view reports through getyyyyMM and hands them
 * to setSignRecordList. The request runs on IO, the result arrives on the main thread, and the
 * subscriber shows the em_tip_wating string while waiting.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.GetClockrecordByImsuidContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * function:获取打卡记录列表
 */
public class GetClockrecordByImsuidPresenter extends AppPresenter<GetClockrecordByImsuidContact.View>
        implements GetClockrecordByImsuidContact.Presenter {
    @Override
    public void getClockrecordByImsuid() {
        Subscription mSubscription =
                ApiFactory.INSTANCE.getApiService()
                        .getFindMonthCheckWorkAttendance(getView().getyyyyMM())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AppSubscriber<GetFindMonthCheckWorkAttendanceModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A request error still reaches the view as fail(null), after the
                                // base onError runs, so the view's fail must accept a null
                                // message.
                                getView().fail(null);
                            }

                            @Override
                            public void onNext(GetFindMonthCheckWorkAttendanceModel getClockrecordByImsuidModel) {
                                super.onNext(getClockrecordByImsuidModel);
                                // Only status 0 fills the list; any other status reports the
                                // getErrorMsg text through fail.
                                if (getClockrecordByImsuidModel.getStatus() == 0) {
                                    getView().setSignRecordList(getClockrecordByImsuidModel);
                                } else {
                                    getView().fail(getErrorMsg(getClockrecordByImsuidModel));
                                }
                            }
                        });
        addSubscription(mSubscription);
    }
}
