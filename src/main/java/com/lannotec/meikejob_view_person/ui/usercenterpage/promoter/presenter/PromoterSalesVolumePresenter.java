/*
 * Fetches the consumer sales report for the promoter sales-volume screen and hands it to the
 * attached view. getFindSalesReportByConsumer builds one request through the shared API service.
 * The request runs on the IO scheduler, its result is delivered on the Android main thread, and
 * its subscription is registered with the base presenter. A status of 0 sends the model to
 * setEnteringInfo, and any other status turns into an error text passed to fail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter;

import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSalesVolumeContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByConsumerModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PromoterSalesVolumePresenter extends AppPresenter<PromoterSalesVolumeContact.View> implements PromoterSalesVolumeContact.Presenter {

    @Override
    public void getFindSalesReportByConsumer() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindSalesReportByConsumer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindSalesReportByConsumerModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindSalesReportByConsumerModel getFindSalesReportByConsumerModel) {
                        super.onNext(getFindSalesReportByConsumerModel);
                        // Only status 0 counts as success; for example a status of 1 never reaches
                        // setEnteringInfo, and the view gets getErrorMsg's text through fail
                        // instead.
                        if(getFindSalesReportByConsumerModel.getStatus() == 0){
                            getView().setEnteringInfo(getFindSalesReportByConsumerModel);
                        }else{
                            getView().fail(getErrorMsg(getFindSalesReportByConsumerModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
