/*
 * Sends an employment status update for the given dids and reports the result to the view passed
 * to the constructor. The call runs on the IO scheduler with callbacks on the main thread. Status
 * 0 counts as success. Any other status, like a thrown error, ends in fails.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_company.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CUpdateEmploystatusPresenter extends AppPresenter<CUpdateEmploystatusContact.View> implements CUpdateEmploystatusContact.Presenter {
    /**
     * Set once in the constructor; the callbacks use this field, not getView().
     */
    private CUpdateEmploystatusContact.View mView;
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylist;

    public CUpdateEmploystatusPresenter(CUpdateEmploystatusContact.View view) {
        mView = view;
    }

    @Override
    public void postUpdateEmploystatus(String reason, String dids, int deliveryStatus) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postUpdateEmploystatus(reason, dids, deliveryStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), mView.getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The exception text may be null, as Throwable.getMessage() allows.
                        mView.fails(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            mView.showUpdateEmploystatus(baseModel);
                        }else {
                            // When the status is non-zero, the server's own message is passed on.
                            mView.fails(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }


}
