/*
 * Loads the detail of one payroll order for the order detail screen, keyed by the payroll ids and
 * payment record that the attached view supplies. The request runs on the IO scheduler and its
 * result is handled on the main thread, where status 0 sends the data to setOrderData and any
 * other status sends the getErrorMsg() text to fail.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayOrderContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:
 * 工资单订单详情
 */

public class PayOrderPresenter extends AppPresenter<PayOrderContract.View> implements PayOrderContract.Presenter {


    /**
     * Requires an attached view, as getView() is read without a null check both for the two keys
     * and for the subscriber's context.
     */
    @Override
    public void postFindPayrollOrderDetail() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPayrollOrderDetail(
                        getView().getPayrollIds(),
                        getView().getPaymentRc()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPayrollOrderDetailModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindPayrollOrderDetailModel postFindPayrollOrderDetailModel) {
                        super.onNext(postFindPayrollOrderDetailModel);

                        if (postFindPayrollOrderDetailModel.getStatus() == 0) {
                            getView().setOrderData(postFindPayrollOrderDetailModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindPayrollOrderDetailModel));
                        }
                    }
                });
        // The subscription is handed to the base presenter only after subscribe() has already
        // started the request.
        addSubscription(addSubscription);
    }

}
