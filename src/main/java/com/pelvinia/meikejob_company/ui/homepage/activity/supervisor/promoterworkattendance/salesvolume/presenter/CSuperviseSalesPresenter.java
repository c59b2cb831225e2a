/*
 * Loads the data for a sales-reporting screen from the remote API: an existing sales report for a
 * project store, the selectable projects, and the stores of the project the view currently holds.
 * Each method reads any needed id from the view, runs the request on the IO scheduler, and handles
 * the reply on the Android main thread. A status of 0 counts as success and the payload goes to a
 * view setter; any other status goes to fail with the extracted error message. Every subscription
 * is registered with addSubscription so the base presenter tracks it.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByProjectStoreModel;
import com.pelvinia.meikejob_common.model.imsv2.PostProjectStoreModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.contact.CSuperviseSalesContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提报销量的Presenter
 */

public class CSuperviseSalesPresenter extends AppPresenter<CSuperviseSalesContact.View> implements CSuperviseSalesContact.Presenter {
    @Override
    public void getFindSalesReportByProjectStore() {
        // Nothing is requested when the store id is 0 or negative, so the view gets no callback at
        // all in that case.
        if (getView().getPsId() > 0) {
            Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindSalesReportByProjectStore(getView().getPsId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<GetFindSalesReportByProjectStoreModel>(getView().getContext()) {
                        @Override
                        public void onNext(GetFindSalesReportByProjectStoreModel getFindSalesReportByProjectStoreModel) {
                            super.onNext(getFindSalesReportByProjectStoreModel);
                            // Only status 0 fills the screen; any other status reports the message
                            // from getErrorMsg instead.
                            if (getFindSalesReportByProjectStoreModel.getStatus() == 0) {
                                getView().setEnteringInfo(getFindSalesReportByProjectStoreModel);
                            }else {
                                getView().fail(getErrorMsg(getFindSalesReportByProjectStoreModel));
                            }
                        }
                    });
            // Registering the subscription lets AppPresenter manage it together with the others
            // this presenter starts.
            addSubscription(subscription);
        }

    }

    /**
     * 获取项目接口
     */
    @Override
    public void getFindProjectUsedForSelect() {

        // The view's context goes to AppSubscriber, and each override calls super first so the
        // base subscriber's handling still runs.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindProjectUsedForSelect(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindProjectUsedForSelectModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // Only the base error handling runs here; the view gets no noProject call
                        // on a network error.
                        super.onError(e);

                    }

                    @Override
                    public void onNext(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel) {
                        super.onNext(getFindProjectUsedForSelectModel);
                        if (getFindProjectUsedForSelectModel.getStatus() == 0) {
                            // An empty project list is shown as noProject rather than as an empty
                            // list passed to setProjectList.
                            if (getFindProjectUsedForSelectModel.getData().size() > 0) {

                                getView().setProjectList(getFindProjectUsedForSelectModel.getData());
                            } else {
                                getView().noProject();
                            }
                        } else {
                            // On a failed status the view is first put into its no-project state
                            // and then shown the error.
                            getView().noProject();
                            getView().fail(getErrorMsg(getFindProjectUsedForSelectModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取门店接口
     */
    @Override
    public void postProjectStore() {
        // Unlike the report request, this check lets a project id of 0 through; only negative ids
        // skip the request.
        if (getView().getPId() >= 0) {
            Subscription subscription = ApiFactory.INSTANCE.getApiService().postProjectStore(getView().getPId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<PostProjectStoreModel>(getView().getContext()) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(PostProjectStoreModel postProjectStoreModel) {
                            super.onNext(postProjectStoreModel);
                            if (postProjectStoreModel.getStatus() == 0) {
                                // As with projects, an empty store list triggers noStore instead
                                // of setStoretList.
                                if (postProjectStoreModel.getData().size() > 0) {
                                    getView().setStoretList(postProjectStoreModel.getData());
                                } else {
                                    getView().noStore();
                                }
                            } else {
                                // The no-store state is set before the error message, matching the
                                // order used for projects.
                                getView().noStore();
                                getView().fail(getErrorMsg(postProjectStoreModel));

                            }
                        }
                    });
            addSubscription(subscription);
        }

    }
}
