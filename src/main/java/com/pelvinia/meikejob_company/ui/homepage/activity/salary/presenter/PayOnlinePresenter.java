/*
 * Drives the online payment screen: it loads the payroll order list, requests a payment credential
 * for a chosen payment type, and resets the payroll order, each with one request. Every input is
 * read from the attached view at call time (payroll ids, payment record, payment type) rather than
 * passed as arguments, so the view must have them ready before the call. Each request runs on the
 * IO scheduler, reports on the main thread, and hands its subscription to addSubscription; status
 * 0 goes to a success callback and any other status to the matching failure callback.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayOnlineContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayOnlinePresenter extends AppPresenter<PayOnlineContract.View> implements PayOnlineContract.Presenter {

    /**
     * Requires an attached view: unlike PayCallBackPresenter there is no null check, and getView()
     * is dereferenced at once to read getPayrollIds().
     */
    @Override
    public void postFindPayrollOrderList() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPayrollOrderList(getView().getPayrollIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPayrollOrderListModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindPayrollOrderListModel postFindPayrollOrderListModel) {
                        super.onNext(postFindPayrollOrderListModel);
                        // On success the whole data payload goes to setPayOnlineData; on failure
                        // the view gets the getErrorMsg() text through fail.
                        if (postFindPayrollOrderListModel.getStatus() == 0) {
                            getView().setPayOnlineData(postFindPayrollOrderListModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindPayrollOrderListModel));
                        }

                    }
                });
        addSubscription(addSubscription);
    }

    /**
     * Sends the payment record and payment type taken from the view; both getters run once, when
     * the request is built, so later changes in the view do not affect this request.
     */
    @Override
    public void postGetPaymentCert() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postGetPaymentCert(
                        getView().getPaymentRc(),
                        getView().getPaymentType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostPaymentPayrollModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostPaymentPayrollModel postPaymentPayrollModel) {
                        super.onNext(postPaymentPayrollModel);

                        if (postPaymentPayrollModel.getStatus() == 0) {
                            getView().setPayResult(postPaymentPayrollModel.getData());
                        } else {
                            // Here the failure callback receives the entire response model rather
                            // than a message string, leaving the view to pick out status or
                            // message itself.
                            getView().getPayResultError(postPaymentPayrollModel);
                        }
                    }
                });
        addSubscription(addSubscription);
    }

    /**
     * Resets the order for the view's current payroll ids; success and failure go to separate
     * callbacks, the failure one carrying the getErrorMsg() text.
     */
    @Override
    public void postResetPayrollOrder() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postResetPayrollOrder(
                        getView().getPayrollIds()
                )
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
                            getView().resetPayrollOrderSuccess();
                        } else {
                            getView().resetPayrollOrderFail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(addSubscription);
    }
}
