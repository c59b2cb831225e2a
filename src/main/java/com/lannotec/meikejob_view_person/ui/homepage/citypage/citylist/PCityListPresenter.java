/*
 * Fetches the letter-grouped city list from the API service and reports it to an ICityListView.
 * getletterCityList builds one RxJava request that runs on an IO thread and delivers its result on
 * the Android main thread. There the anonymous subscriber calls the view back, and the
 * subscription is then registered with addSubscription. The view given to the constructor is the
 * only one this presenter talks to.
 */
package com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist.impl.ICityListView;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.LetterCityListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PCityListPresenter extends AppPresenter<ICityListView>{

    /**
     * Set only by the constructor, and used for the context, the waiting tip text and every
     * callback.
     */
    private ICityListView mICityListView;

    public PCityListPresenter(ICityListView mICityListView) {
        this.mICityListView = mICityListView;
    }

    public void getletterCityList(){
        // Each call starts a new request and a new subscription, so two calls lead to two sets of
        // view callbacks.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .getletterCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppSubscriber<LetterCityListModel>(mICityListView.getcontext(),mICityListView.getcontext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error text is logged and then sent to the view's faild
                        // method, after the base subscriber's own handling.
                        LogUtils.e("城市列表",e.toString());
                        mICityListView.faild(e.toString());
                    }

                    @Override
                    public void onNext(LetterCityListModel letterCityListModel) {
                        super.onNext(letterCityListModel);
                        LogUtils.i("城市列表",letterCityListModel.toString());
                        int status = letterCityListModel.getStatus();
                        // Only status 0 reaches the view: it gets the success message first, then
                        // the model. Any other status ends here with no view callback.
                        switch (status){
                            case 0:
                                mICityListView.success("获取城市列表成功!");
                                mICityListView.setCityListData(letterCityListModel);
                                break;
                        }
                    }
                });
        addSubscription(subscription);
    }

}
