/*
 * Reports a finished payment to the backend and looks up the payment record for a set of payroll
 * ids, routing the lookup result to one of four navigation or failure callbacks on the attached
 * view. Both methods take their arguments from the caller, run the request on the RxJava IO
 * scheduler and deliver results on the Android main thread through an AppSubscriber built from the
 * view's context. Only the lookup hands its subscription to addSubscription.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPaymentRcByPayrollIdsModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayCallBackContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:
 * 支付回调
 * 支付完成后告知后端
 */

public class PayCallBackPresenter extends AppPresenter<PayCallBackContract.View> implements PayCallBackContract.Presenter {

    @Override
    public void postPaymentFinshCallBack(String paymentRc, String tradeNo) {
        // Returns without sending a request when no view or context is attached, since the
        // AppSubscriber below is built from the view's context.
        if (getView() == null || getView().getContext() == null) {
            return;
        }
        // The response is neither read nor passed to the view; whatever handling it gets comes
        // from AppSubscriber, as each override here only delegates to super.
        ApiFactory.INSTANCE
                .getApiService()
                .postPaymentFinshCallBack(paymentRc, tradeNo)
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
                    }
                });
    }

    @Override
    public void postFindPaymentRcByPayrollIds(String payrollIds) {
        // Same guard as above: with no view or context, no lookup is sent and no callback fires.
        if (getView() == null || getView().getContext() == null) {
            return;
        }
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPaymentRcByPayrollIds(payrollIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPaymentRcByPayrollIdsModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindPaymentRcByPayrollIdsModel pFindPaymentRcByPayrollIdsModel) {
                        super.onNext(pFindPaymentRcByPayrollIdsModel);

                        // Status 0 carries the payment record in getData(); two specific codes
                        // below are answered with navigation, and any other status becomes a
                        // failure message for the view.
                        if (pFindPaymentRcByPayrollIdsModel.getStatus() == 0) { //成功
                            getView().gotoResultPay(pFindPaymentRcByPayrollIdsModel.getData().getPaymentRc());
                        } else if (pFindPaymentRcByPayrollIdsModel.getStatus() == 900201101) { //去在线支付页面
                            getView().gotoOnlinePay(getErrorMsg(pFindPaymentRcByPayrollIdsModel));

                        } else if (pFindPaymentRcByPayrollIdsModel.getStatus() == 900201103) { //去全部订单列表
                            // Unlike the other branches, this passes the raw getMsg() text rather
                            // than the getErrorMsg() result.
                            getView().gotoAllOrderList(pFindPaymentRcByPayrollIdsModel.getMsg());
                        } else {
                            getView().findPaymentRcByPayrollIdsFail(getErrorMsg(pFindPaymentRcByPayrollIdsModel));
                        }

                    }
                });
        // The subscription is handed to the base presenter only after subscribe() has already
        // started the request.
        addSubscription(addSubscription);
    }
}
