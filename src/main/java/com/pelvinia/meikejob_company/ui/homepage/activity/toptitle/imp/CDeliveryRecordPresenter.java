/*
 * Fetches one page of delivery records for a job and pushes it to the view given to the
 * constructor. The request runs on the IO scheduler and its result is delivered on the Android
 * main thread. There the whole model goes to the view first, then the extracted list tagged with
 * the requested status.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投递记录
 */

public class CDeliveryRecordPresenter extends AppPresenter<CDeliveryRecordContact.View> implements CDeliveryRecordContact.Presenter {
    private CDeliveryRecordContact.View mView;
    /**
     * Holds the list from the latest successful response and is replaced on each result.
     */
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylist;

    public CDeliveryRecordPresenter(CDeliveryRecordContact.View view) {
        mView = view;
    }

    @Override
    public void getDeliveryRecord(long jobId, String deliveryStatus, int pageNum, int pageSize) {
        Subscription getDeliveryRecord = ApiFactory.INSTANCE.getApiService()
                .getDeliveryRecordByJobId(jobId, deliveryStatus, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<DeliveryRecordByJobIdModel>(mView.getContext(), mView.getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage() can return null, so fail may receive null.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onNext(DeliveryRecordByJobIdModel deliveryRecordByJobIdModel) {
                        super.onNext(deliveryRecordByJobIdModel);
                        mDeliverylist = deliveryRecordByJobIdModel.getDeliverylist();
                        mView.showDeliveryRecord(deliveryRecordByJobIdModel);
                        // Passes back this call's deliveryStatus argument so the view can tell
                        // which filter the list belongs to.
                        mView.successDeliveryRecord(deliveryStatus, mDeliverylist);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        addSubscription(getDeliveryRecord);
    }


}
