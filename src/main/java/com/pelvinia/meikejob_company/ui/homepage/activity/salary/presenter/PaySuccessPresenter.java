/*
 * Queries the status of a payroll payment order for the payment success screen, using the payment
 * record the attached view returns. The request runs on the IO scheduler and its response is
 * handled on the main thread: status 0 passes the data to setPayStatus and any other status passes
 * the getErrorMsg() text to fail.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderStatusModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PaySuccessContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySuccessPresenter extends AppPresenter<PaySuccessContract.View> implements PaySuccessContract.Presenter {


    /**
     * Requires an attached view, since getView() is read without a null check for the payment
     * record, the context and both callbacks.
     */
    @Override
    public void postFindPayrollOrderStatus() {
        Subscription addSubscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindPayrollOrderStatus(getView().getPaymentRc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindPayrollOrderStatusModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindPayrollOrderStatusModel postFindPayrollOrderStatusModel) {
                        super.onNext(postFindPayrollOrderStatusModel);
                        if (postFindPayrollOrderStatusModel.getStatus() == 0) {
                            getView().setPayStatus(postFindPayrollOrderStatusModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindPayrollOrderStatusModel));
                        }
                    }
                });
        // Transport errors reach only AppSubscriber's own onError handling; the view is not called
        // for them.
        addSubscription(addSubscription);
    }
}
