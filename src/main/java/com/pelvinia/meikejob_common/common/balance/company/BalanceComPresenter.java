/*
 * Runs the company wallet requests of BalanceComContract, and each is built the same way. The call
 * goes out on the IO scheduler, the result comes back on the Android main thread, and its status
 * decides between the view's balanceToSu and balanceFail. The two requests that return
 * BalanceInfoModel first pass it to BalancePresenter.cacheWallet, whatever its status. Bank
 * binding checks its two fields locally and stops with a fail message before any request. Each
 * request reads getView().getContext() when it subscribes, so the view must be attached, and each
 * subscription is handed to addSubscription.
 */
package com.pelvinia.meikejob_common.common.balance.company;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.balance.BalancePresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.balance.BalanceInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceComPresenter extends AppPresenter<BalanceComContract.View> implements BalanceComContract.Present{
    /**
     * Unlike the other requests, success here is the single status 900401001, which calls
     * balanceToSu. Any other status, 0 included, calls balanceFail.
     */
    @Override
    public void postCompanyWalletaValid() {

        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWalletaValid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.load_more_text),false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==900401001){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyWalletsResetPasswd(String forgetPasswdFlag) {

        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWalletsResetPasswd(forgetPasswdFlag)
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
                        if (baseModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyWalletsInfo() {
        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWalletsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BalanceInfoModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BalanceInfoModel balanceInfoModel) {
                        // super.onNext runs before caching, as in each onNext here, so
                        // AppSubscriber's handling happens first.
                        super.onNext(balanceInfoModel);
                        // These three values are written before the status is checked, so they are
                        // cached from any response that carries them.
                        BalancePresenter.cacheWallet(balanceInfoModel);
                        if (balanceInfoModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            // balanceFail carries no message or status, so the view cannot tell
                            // from this callback alone why the request failed.
                            getView().balanceFail();
                         }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyPayModeByBand(String realName, String bankNo) {

        if (realName.equals("")){
            getView().fail("姓名不能为空");
            return;
        }
        // Checked only after realName has passed.
        if (bankNo.equals("")){
            getView().fail("提现账号不能为空");
            return;
        }

        // Reached only when both fields are non-empty.
        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyModeByBand(realName,bankNo)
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
                        if (baseModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyForGetPasswd() {
        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyForGetPasswd()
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
                        if (baseModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyWalletsValidSms(String modifyPasswdCode) {
        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWalletsValidSms(modifyPasswdCode)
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
                        if (baseModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }

    @Override
    public void postCompanyWithdrawPrepare() {
        Subscription subscrib=ApiFactory.INSTANCE.getApiService().postCompanyWithdrawPrepare()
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
                        BalancePresenter.cacheWallet(balanceInfoModel);
                        if (balanceInfoModel.getStatus()==0){
                            getView().balanceToSu();
                        }else{
                            getView().balanceFail();
                        }
                    }
                });
        addSubscription(subscrib);
    }
    
}
