/*
 * Sends the delivery-trace network requests and routes each reply to the attached
 * DeliveryTraceContact.View. Each method builds an Rx call from the ApiFactory service, runs it on
 * the io scheduler and delivers the result on the Android main thread. It then registers the
 * subscription through addSubscription. A reply with status 0 goes to the view's matching
 * callback, and any other status goes to fail with the server message. Both methods read
 * getView().getContext() while subscribing, so the view has to be attached first.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.contact.DeliveryTraceContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliveryTracePresenter extends AppPresenter<DeliveryTraceContact.View> implements DeliveryTraceContact.Presenter{
    @Override
    public void getFindMyDelivery(int status, int page, int size) {
        // status, page and size are passed to the service unchanged. The fragment sends status 2
        // and size 10.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindMyDelivery(status, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindMyDeliveryModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindMyDeliveryModel listModel) {
                        super.onNext(listModel);
                        // Status 0 counts as success. Any other value sends listModel.getMsg() to
                        // fail, so a rejected page request reaches the view the same way as other
                        // failures.
                        if (listModel.getStatus() == 0) {
                            getView().getFindMyDelivery(listModel);
                        } else {
                            getView().fail(listModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postUpdateMyDeliverystatus(long did) {
        // did identifies the delivery record and is passed to the service unchanged.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postUpdateMyDeliverystatus(did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Uses the same status-0 check as getFindMyDelivery. On success the whole
                        // BaseModel is handed to the view.
                        if (baseModel.getStatus() == 0) {
                            getView().postUpdateMyDeliverystatus(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }


                    }
                });
        addSubscription(subscription);
    }
}
