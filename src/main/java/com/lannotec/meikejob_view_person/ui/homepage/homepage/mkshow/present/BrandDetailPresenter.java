/*
 * Loads one brand's details for the brand detail screen and hands the result to the view on the
 * Android main thread. A brand id of 0 is treated as missing and is reported through fail without
 * any network call. Otherwise the response status decides between setBrandDetail and fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.BrandDetailContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BrandDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandDetailPresenter extends AppPresenter<BrandDetailContact.IView> implements  BrandDetailContact.IPresenter{
    @Override
    public void getFindbrandById() {
        // getBrandId is read again when the request is built, so the view must return the same id
        // both times.
        if (getView().getBrandId()==0){
            getView().fail("数据加载失败，请返回上一页重试");
        }else {
            // The request runs on the io scheduler and its callbacks run on the Android main
            // thread; the current time in milliseconds is sent with each call.
            Subscription subscription= ApiFactory.INSTANCE.getApiService()
                    .getFindbrandById(getView().getBrandId(),0,3,System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BrandDetailModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors go only to AppSubscriber, and the view's fail is not
                            // called here.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BrandDetailModel model) {
                            super.onNext(model);
                            // Status 0 means success; any other status shows the server's message
                            // through fail.
                            if (model.getStatus()==0){
                                getView().setBrandDetail(model);
                            }else {
                                getView().fail(model.getMsg());
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

}
