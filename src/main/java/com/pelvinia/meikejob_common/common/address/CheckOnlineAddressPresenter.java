/*
 * Supplies the province, city and district list to the view. Mode 0 uses the ORM cache when it is
 * non-empty. Otherwise the list is fetched from the API on an IO thread and the result is handled
 * on the main thread. When the response has status 0, modes 0 and 1 always overwrite the cache and
 * save the current time through AppSPUtils. Mode 2 overwrites only when the cache is empty, the
 * last update is at least seven days old, or no time was recorded, and otherwise hands back the
 * cache. Any other status, and any stream error, go to loadAddressFail. The request's subscription
 * is registered with the base presenter.
 */
package com.pelvinia.meikejob_common.common.address;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ConstUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 校验省市区组件
 */
public class CheckOnlineAddressPresenter extends AppPresenter<CheckOnlineAddressContact.View>
        implements CheckOnlineAddressContact.Presenter {

    /**
     * Held from the constructor and used for every callback and for getContext(); the base class's
     * attached view is not consulted.
     */
    private CheckOnlineAddressContact.View view;

    private long lastTime = 0;
    /**
     * Defaults to true. It decides whether AppSubscriber is given the R.string.data_loading text
     * or null as its message.
     */
    private boolean isShow = true;

    public CheckOnlineAddressPresenter(CheckOnlineAddressContact.View view) {
        this.view = view;
    }

    public CheckOnlineAddressPresenter(CheckOnlineAddressContact.View view, boolean isShow) {
        this.view = view;
        this.isShow = isShow;
        this.lastTime = System.currentTimeMillis();
    }

    @Override
    public void getAddress(final int model) {
        // Only mode 0 with a non-empty cache skips the network. Mode 0 with an empty cache falls
        // through to the request below, where the response then fills the cache.
        if(model == 0 && AddressDataHelper.getProvinceListFromOrm().size() != 0){
            view.loadLocalAddressSucess(AddressDataHelper.getProvinceListFromOrm());
        }else{
            Subscription subscribe = ApiFactory.INSTANCE.getApiService().getFindProvinceCityDistrictList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<FindProvinceCityDistrictListModel>(view.getContext(), isShow ? view.getContext().getString(R.string.data_loading) : null) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Does not call super.onError; only the throwable's message reaches
                            // the view.
                            view.loadAddressFail(e.getMessage());
                        }

                        @Override
                        public void onNext(FindProvinceCityDistrictListModel findProvinceCityDistrictList) {
                            // The base onNext runs before the status is examined.
                            super.onNext(findProvinceCityDistrictList);
                            if(findProvinceCityDistrictList.getStatus() == 0){
                                // model 1, and model 0 with an empty cache, overwrite the cache and
                                // stamp the update time before notifying the view.
                                if(model == 1 || model == 0){
                                    mkOrm.INSTANCE.save(findProvinceCityDistrictList.getProvinceCityDistrictList());
                                    AppSPUtils.saveUpdateTime(System.currentTimeMillis());
                                    view.loadLocalAddressSucess(findProvinceCityDistrictList.getProvinceCityDistrictList());
                                }else if(model == 2){
                                    // Example: with a non-empty cache and a last update three days
                                    // ago, none of the three conditions holds. The fresh response
                                    // is discarded and the cached list is delivered instead.
                                    long lastUpdateTime = AppSPUtils.getUpdateTime();
                                    if(AddressDataHelper.getProvinceListFromOrm().size() == 0 ||
                                            TimeUtils.getIntervalByNow(lastUpdateTime, ConstUtils.TimeUnit.DAY)>=7 ||
                                            lastUpdateTime == 0){
                                        mkOrm.INSTANCE.save(findProvinceCityDistrictList.getProvinceCityDistrictList());
                                        AppSPUtils.saveUpdateTime(System.currentTimeMillis());
                                        view.loadLocalAddressSucess(findProvinceCityDistrictList.getProvinceCityDistrictList());
                                    }else{
                                        view.loadLocalAddressSucess(AddressDataHelper.getProvinceListFromOrm());
                                    }
                                }
                            }else{
                                // A non-zero status reports the response's own message. A status-0
                                // response with a mode other than 0, 1 or 2 produces no callback
                                // at all.
                                view.loadAddressFail(findProvinceCityDistrictList.getMsg());
                            }
                        }
                    });
            // Registered with the base presenter so it can be tracked together with the
            // presenter's other subscriptions.
            addSubscription(subscribe);
        }
    }
}
