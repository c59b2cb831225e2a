/*
 * Fetches the current user's verification record for the identity verification screen, with no
 * arguments, on the io scheduler, and observes it on the main thread. On status 0 the model's data
 * bean goes to the view's setData; any other status sends getErrorMsg of the model to fail. Its
 * AppSubscriber gets only the context, with no loading text, and the Subscription is passed to
 * addSubscription.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationByUidModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentityAuthenticationPresenter extends AppPresenter<IdentityAuthenticationContact.View> implements IdentityAuthenticationContact.Presenter {

    /**
     * Takes no dependencies; the view is attached afterwards through attachView.
     */
    public IdentityAuthenticationPresenter() {
    }

    @Override
    public void getFindCertificationByUid() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindCertificationByUid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindCertificationByUidModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindCertificationByUidModel getFindCertificationByUidModel) {
                        super.onNext(getFindCertificationByUidModel);
                        if (getFindCertificationByUidModel.getStatus() == 0) {
                            getView().setData(getFindCertificationByUidModel.getData());
                        } else {
                            getView().fail(getErrorMsg(getFindCertificationByUidModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
