/*
 * Runs the two network requests behind the history screen and routes their results to the attached
 * ICHistoryJobView. Each request runs on the IO scheduler, delivers on the Android main thread,
 * and its Subscription is handed to addSubscription. The view must be attached before either call,
 * because getView().getContext() is read while the subscriber is built.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CHistoryJobPresenter extends AppPresenter<ICHistoryJobView> implements ICHistoryJobPresenter {
    @Override
    public void findHistoryJobList(String statusType, int page, int pageSize) {
        // Asks for the current user's jobs, with the uid taken from AppSPUtils, for the given
        // status type, page index and page size; the reply goes to showHistoryJobList whatever its
        // status, and the view checks the status.
        Subscription sn = ApiFactory.INSTANCE.getApiService().getFindMyJobsByStatus(AppSPUtils.getUid(),statusType,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindMyJobByStatusModel>(getView().getContext()) {
                    @Override
                    public void onNext(FindMyJobByStatusModel findMyJobByStatus) {
                        super.onNext(findMyJobByStatus);
                        getView().showHistoryJobList(findMyJobByStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // AppSubscriber shows the error; the view's fail ends its loading state.
                        super.onError(e);
                        // fail receives null as its message, so the view's log line carries no
                        // error text.
                        getView().fail(null);
                    }
                });
        addSubscription(sn);
    }

    @Override
    public void findJobDetails(long jobsId) {
        Subscription sn = ApiFactory.INSTANCE.getApiService().getFindJobById(jobsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobDetailsModel>(getView().getContext()) {
                    @Override
                    public void onNext(FindJobDetailsModel findJobDetailsModel) {
                        super.onNext(findJobDetailsModel);
                        // Non-zero statuses and errors never reach the view, so a failed detail
                        // fetch leaves the history screen open with no callback.
                        if (findJobDetailsModel.getStatus() == 0){
                            getView().showJobDetails(findJobDetailsModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscription(sn);
    }
}
