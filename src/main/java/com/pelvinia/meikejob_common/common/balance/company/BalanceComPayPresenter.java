/*
 * Sends a company withdrawal for the given amount and wallet password, adding the user id and
 * withdraw type read from AppSPUtils. The outcome reaches the view on the main thread. Status 0
 * calls balanceToSuccess. Any other status calls balanceFail with that code and then fail with the
 * server message.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import android.util.Log;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceComPayPresenter extends AppPresenter<BalanceComPayContract.View> implements BalanceComPayContract.Present{

    @Override
    public void postCompanyWithdraw(double amount, String walletPasswd) {

        // getMasterUid and getWithdrawType are read when this method runs, not when the response
        // arrives.
        Subscription subscrib=ApiFactory.INSTANCE.getApiService()
                .postCompanyWithdraw(AppSPUtils.getMasterUid(),amount, AppSPUtils.getWithdrawType(),walletPasswd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);

                        // Writes the whole response to logcat under a fixed tag before branching.
                        Log.d("---提现-bb--",baseModel.toString());
                        if (baseModel.getStatus()==0){
                            getView().balanceToSuccess();
                        }else{
                            getView().balanceFail(baseModel.getStatus());
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscrib);
    }
}
