/*
 * Submits a withdrawal and reports its outcome to the pay view. Only the amount and password come
 * from the caller; the user id and withdraw type are read through AppSPUtils at call time.
 * BalancePresenter.cacheWallet writes the withdraw type through saveWithdrawType, so a wallet-info
 * or withdraw-prepare reply handled earlier decides which type is sent.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalancePayPresenter extends AppPresenter<BalancePayContract.View> implements BalancePayContract.Present{
    @Override
    public void postWithdraw(double payeeAmount, String walletPasswd) {
        // The view must be attached here, since its context is read to build the subscriber.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWithdraw(AppSPUtils.getMasterUid(),payeeAmount,AppSPUtils.getWithdrawType(),walletPasswd)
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
                        // Status 0 is success. Any other status first goes to balanceFail as the
                        // raw code, then to fail as the server message, so the view can branch on
                        // the code and still show the text.
                        if (baseModel.getStatus() == 0) {
                            // Unlike the list presenter, the view is not null-checked, so it must
                            // still be attached when the reply arrives.
                            getView().balanceToSuccess();
                        } else {
                            getView().balanceFail(baseModel.getStatus());
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
