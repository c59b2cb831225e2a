/*
 * Loads one page of consumer evaluations for a company through the shared API service, running the
 * call on an io thread and handling the response on the main thread. The request runs under an
 * AppSubscriber that carries a data_loading message read from the view's context, and the
 * subscription is handed to the base presenter's addSubscription. A successful response reaches
 * findConsumerEvaluate; any other status, or a transport error, goes to fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact.PGetEvaluateContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.ConsumerEvaluateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公司 获取评论
 */
public class PGetEvaluatePresenter extends AppPresenter<PGetEvaluateContact.View> implements PGetEvaluateContact.Presenter {

    /**
     * Fetches one page of evaluations for companyId behind the data_loading message. getView()
     * must be non-null both when this is called and when the response arrives.
     */
    @Override
    public void getFindConsumerEvaluate(long companyId, int page, int pageSize) {
        Logger.d(companyId+"   "+page+"      "+pageSize);
        Subscription subs = ApiFactory.INSTANCE.getApiService().getFindConsumerEvaluate(companyId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<ConsumerEvaluateModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors pass null to fail, so the view has to accept a null
                        // message.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(ConsumerEvaluateModel evaluateModel) {
                        super.onNext(evaluateModel);
                        // Status 0 marks success; any other value forwards the server's msg to
                        // fail.
                        if (evaluateModel.getStatus() == 0) {
                            getView().findConsumerEvaluate(evaluateModel);
                        } else {
                            getView().fail(evaluateModel.getMsg());
                        }
                    }
                });
        addSubscription(subs);
    }
}
