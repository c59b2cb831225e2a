/*
 * Backs the payroll list screen: it fetches one page of payrolls filtered by status, cancels a
 * payment, and deletes payrolls, each with one request whose subscription is handed to
 * addSubscription. Requests run on the IO scheduler and callbacks on the main thread. Every
 * failure status, from any of the three calls, goes to the same fail callback, so the view cannot
 * tell from that callback alone which operation failed; success has a separate callback per
 * operation.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListPagingModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollListContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:
 * 工资单列表
 */

public class PayRollListPresenter extends AppPresenter<PayRollListContract.View> implements PayRollListContract.Presenter {

    /**
     * Page number and status filter come from the caller; the view supplies only the context and
     * receives the callbacks, so it must be attached.
     */
    @Override
    public void postFindPayrollListPaging(int page, int payrollStatus) {
        // Page size is fixed at 10 and the fourth argument is the current time in milliseconds, so
        // two requests for the same page and status still differ in that value.
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPayrollListPaging(
                        page,
                        10,
                        payrollStatus,
                        System.currentTimeMillis()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPayrollListPagingModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only this error handler in the presenter also notifies the view, passing
                        // null, so fail must accept a null message; transport errors on cancel and
                        // delete reach only AppSubscriber.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(PostFindPayrollListPagingModel postFindPayrollListPagingModel) {
                        super.onNext(postFindPayrollListPagingModel);

                        if (postFindPayrollListPagingModel.getStatus() == 0) {
                            getView().setPayRollList(postFindPayrollListPagingModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindPayrollListPagingModel));
                        }

                    }
                });
        addSubscription(addSubscription);
    }

    /**
     * Cancels payment for the given payroll ids string, passed to the API unchanged; success calls
     * canclePaySucess.
     */
    @Override
    public void postCancelPayment(String payrollIds) {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postCancelPayment(payrollIds)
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
                            getView().canclePaySucess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));

                        }
                    }
                });
        addSubscription(addSubscription);
    }

    /**
     * Deletes the given payroll ids; on status 0 the view is told through deleteOrderSuccess,
     * otherwise fail gets the getErrorMsg() text, the same callback the list and cancel failures
     * use.
     */
    @Override
    public void postDeleteByPayrollIds(String payrollIds) {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postDeleteByPayrollIds(payrollIds)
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
                            getView().deleteOrderSuccess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));

                        }
                    }
                });
        addSubscription(addSubscription);
    }
}
