/*
 * Posts a consumer's evaluation of a company user to the API. The evaluation is three integer
 * scores, one double score and comment text. The request runs on an IO thread and the reply is
 * handled on the main thread. A reply with status 0 goes to the view's saveConsumerEvaluate, and
 * any other status sends its message to the view's fail. The subscription is handed to
 * addSubscription.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.contact.EvaluateContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluatePresenter extends AppPresenter<EvaluateContact.View> implements EvaluateContact.Presenter {

    @Override
    public void postSaveConsumerEvaluate(long companyUserId, int workEnvironment, int workDescription, int workEfficient, double workSynthesize, String content) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postSaveConsumerEvaluate(companyUserId, workEnvironment, workDescription, workEfficient, workSynthesize, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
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

                        // Only status 0 counts as success; a reply with status 1, for example,
                        // passes getMsg() to fail instead.
                        if (baseModel.getStatus() == 0) {
                            getView().saveConsumerEvaluate(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
