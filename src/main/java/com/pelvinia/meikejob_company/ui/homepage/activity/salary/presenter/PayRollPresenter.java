/*
 * Runs the pay-payroll screen: it loads the payrolls for the view's payroll ids and submits the
 * payment, serialising the view's update bean to JSON with Gson. Both requests run on the IO
 * scheduler, report on the main thread, and hand their subscriptions to addSubscription. The
 * payment result is split three ways: status 0 gives the result data, one specific code routes to
 * the online payment flow, and anything else is a failure.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.google.gson.Gson;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:
 * 支付工资单页面
 */

public class PayRollPresenter extends AppPresenter<PayRollContract.View> implements PayRollContract.Presenter {


    /**
     * Requires an attached view; on status 0 the list data goes to setPayRollData, otherwise the
     * getErrorMsg() text goes to fail.
     */
    @Override
    public void postFindPayrollList() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPayrollList(getView().getPayrollIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPayrollListModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindPayrollListModel postFindPayrollListModel) {
                        super.onNext(postFindPayrollListModel);

                        if (postFindPayrollListModel.getStatus() == 0) {
                            getView().setPayRollData(postFindPayrollListModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindPayrollListModel));
                        }
                    }
                });
        addSubscription(addSubscription);
    }

    @Override
    public void postPaymentPayroll() {
        // Starts as an empty string so that a null bean still sends a string rather than null to
        // postPaymentPayroll.
        String jsonStr = "";
        if (getView().getUpdateJsonBean() != null) {
            // getUpdateJsonBean() is called twice, once for the null check and once to serialise,
            // so it needs to return the same object both times for the check to hold.
            jsonStr = new Gson().toJson(getView().getUpdateJsonBean());
        }
        // The payment type is read from the view when the request is built, alongside the JSON
        // body.
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postPaymentPayroll(
                        jsonStr,
                        getView().getPaymentType()
                )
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
                        } else if (postPaymentPayrollModel.getStatus() == 900201101) {
                            // Same code as the online-pay branch in PayCallBackPresenter, but here
                            // the raw getMsg() text is passed rather than the getErrorMsg()
                            // result.
                            getView().gotoOnlinePay(postPaymentPayrollModel.getMsg());
                        } else {
                            getView().fail(getErrorMsg(postPaymentPayrollModel));
                        }
                    }
                });
        addSubscription(addSubscription);
    }
}
