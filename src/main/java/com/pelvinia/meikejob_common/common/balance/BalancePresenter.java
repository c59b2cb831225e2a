/*
 * Sends the wallet requests of the balance screens and collapses each reply into one of two view
 * callbacks, balanceToSu or balanceFail. Every request follows the same route: it is built by the
 * API service, run on an io thread, observed on the main thread and registered with
 * addSubscription. Wallet-info and withdraw-prepare replies also pass through cacheWallet, which
 * writes the amount, bind flag and withdraw type to AppSPUtils before the status is looked at. The
 * view gets the same success callback for every request, so it must know which request it made to
 * read the outcome.
 */
package com.pelvinia.meikejob_common.common.balance;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.balance.BalanceInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalancePresenter extends AppPresenter<BalanceContract.View> implements BalanceContract.Present {

    /**
     * Here success is not status 0 but status 900401001; every other status, 0 included, goes to
     * balanceFail.
     */
    @Override
    public void postWalletaValid() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletaValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.load_more_text),false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // None of the replies in this class null-check the view, so it must stay
                        // attached until the reply is delivered.
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 900401001) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * The new password is sent exactly as given; unlike postPayModeByBand, nothing is checked
     * locally first.
     */
    @Override
    public void postWalletsResetPasswd(String resetPasswd) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletsResetPasswd(resetPasswd)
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
                        if (baseModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postWalletsInfo() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BalanceInfoModel>(getView().getContext()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BalanceInfoModel balanceInfoModel) {
                        super.onNext(balanceInfoModel);
                        // Money, pay mode and withdraw type are cached before the status is
                        // checked, so they are overwritten by any response that carries them.
                        cacheWallet(balanceInfoModel);

                        // For example, a reply with status 1 that still carries data has its
                        // amount cached by the call above and then reports balanceFail.
                        if (balanceInfoModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Both fields are checked before any request is made. An empty name or account sends the
     * matching message to fail and returns without calling the server. A null argument would throw
     * at equals, so callers pass empty strings for blank fields.
     */
    @Override
    public void postPayModeByBand(String realName, String account) {
        if (realName.equals("")) {
            getView().fail("姓名不能为空");
            return;
        }
        // The account is checked only after the name passes, so when both are empty only the name
        // message is shown.
        if (account.equals("")) {
            getView().fail("提现账号不能为空");
            return;
        }
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postPayModeByBand(realName, account)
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
                        if (baseModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * No argument is sent; status 0 reports balanceToSu and anything else reports balanceFail.
     */
    @Override
    public void postForGetPasswd() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postForGetPasswd()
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
                        if (baseModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * The SMS code is forwarded unchecked, and the server's status alone decides success, with 0
     * as the only success value.
     */
    @Override
    public void postWalletsValidSms(String smsCode) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWalletsValidSms(smsCode)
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
                        if (baseModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Uses the same reply type and handling as postWalletsInfo, so a prepare reply also refreshes
     * the cached amount, bind flag and withdraw type that BalancePayPresenter later sends with a
     * withdrawal.
     */
    @Override
    public void postWithdrawPrepare() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postWithdrawPrepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BalanceInfoModel>(getView().getContext()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BalanceInfoModel balanceInfoModel) {
                        super.onNext(balanceInfoModel);
                        // As in postWalletsInfo, this runs before the status check and regardless
                        // of its value.
                        cacheWallet(balanceInfoModel);

                        if (balanceInfoModel.getStatus() == 0) {
                            getView().balanceToSu();
                        } else {
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Caches the wallet amount and, from the first entry of the list, the bind flag and the
     * withdraw type of any answer that carries them. The amount is stored in its string form.
     */
    public static void cacheWallet(BalanceInfoModel balanceInfoModel) {
        // Static, so other classes can call it without a presenter or view; the model itself must
        // be non-null. With null data nothing is written, and earlier cached values stay.
        if (balanceInfoModel.getData() != null) {
            AppSPUtils.saveUserMoney(balanceInfoModel.getData().getWalletAmount()+"");
            // Only the first entry is read. A null or empty list leaves the cached bind flag and
            // withdraw type unchanged, while the amount above is still updated.
            if (balanceInfoModel.getData().getList() != null && !balanceInfoModel.getData().getList().isEmpty()) {
                AppSPUtils.saveUserPayMode(balanceInfoModel.getData().getList().get(0).isBind());
                AppSPUtils.saveWithdrawType(balanceInfoModel.getData().getList().get(0).getWithdrawType());
            }
        }
    }
}
