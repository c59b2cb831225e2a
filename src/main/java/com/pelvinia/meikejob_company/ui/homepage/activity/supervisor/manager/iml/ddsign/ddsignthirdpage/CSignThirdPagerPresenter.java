/*
 * Loads the selectable projects and a page of promoters' clock-in records for the third attendance
 * page. Each call builds a request on the shared API service, runs it on the io scheduler,
 * delivers on the main thread and registers the subscription through addSubscription. Status 0
 * means success; any other status reaches the View's fail with getErrorMsg's text. The record
 * query reads its filters from the View at call time, so the View needs its project, date and
 * status set before paging starts.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignthirdpage;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe : 营业经理部分  考勤部分  打卡记录 第三个界面 职员打卡记录
 */
public class CSignThirdPagerPresenter extends AppPresenter<CSignThirdPagerContact.View> implements CSignThirdPagerContact.Presenter {
    @Override
    public void getFindProjectUsedForSelect() {
        // The project query is sent with the fixed argument 2, and the subscriber gets only the
        // view's context, with no progress text.
        Subscription mSubscription = ApiFactory.INSTANCE.getApiService().getFindProjectUsedForSelect(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindProjectUsedForSelectModel>(getView().getContext()) {
                    // onError only defers to AppSubscriber, and the View gets no extra callback
                    // here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel) {
                        super.onNext(getFindProjectUsedForSelectModel);
                        if (getFindProjectUsedForSelectModel.getStatus() == 0) {
                            // A successful but empty list of size 0 is reported as noProject
                            // rather than passed on as a list.
                            if (getFindProjectUsedForSelectModel.getData().size() > 0) {
                                getView().setProjectList(getFindProjectUsedForSelectModel);
                            } else {
                                getView().noProject();
                            }
                        } else {
                            getView().fail(getErrorMsg(getFindProjectUsedForSelectModel));
                        }

                    }
                });
        addSubscription(mSubscription);

    }

    /**
     * 获得打卡记录
     */
    @Override
    public void getFindPromoterPunchTheClockRecordList(int pageIndex, int pageSize) {
        // The filters are read from the View now rather than stored. System.currentTimeMillis()
        // goes as the last argument, so two identical page requests made a moment apart carry
        // different values.
        Subscription mSubscription = ApiFactory.INSTANCE.getApiService().getFindPromoterPunchTheClockRecordList(
                getView().getPid(),
                getView().getQueryDate(),
                getView().getQueryStatus(),
                pageIndex,
                pageSize,
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindPromoterPunchTheClockRecordListModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetFindPromoterPunchTheClockRecordListModel getFindPromoterPunchTheClockRecordListModel) {
                        super.onNext(getFindPromoterPunchTheClockRecordListModel);
                        if (getFindPromoterPunchTheClockRecordListModel.getStatus() == 0) {
                            // Only getData() is passed on, and unlike the project query no
                            // empty-list check is made here.
                            getView().setPClockrecordRecordList(getFindPromoterPunchTheClockRecordListModel.getData());
                        } else {
                            getView().fail(getErrorMsg(getFindPromoterPunchTheClockRecordListModel));
                        }
                    }

                });
        addSubscription(mSubscription);
    }
}
