/*
 * Fetches one user's ambassador info on the IO scheduler and delivers it on the Android main
 * thread. A status of 0 goes to the view's showInfo, and any other status sends the response
 * message to fail. The subscription is registered with the base class through addSubscription, and
 * every result callback goes to the view passed to the constructor.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.presenter;

import com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.contact.PAmbassadorInfoContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.AmbassadoriInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PAmbassadorInfoPresenter extends AppPresenter<PAmbassadorInfoContact.View> implements PAmbassadorInfoContact.Presenter {
    /**
     * Set only by the constructor; it supplies both the context for the subscriber and the target
     * of each result callback.
     */
    private PAmbassadorInfoContact.View mView;
    public PAmbassadorInfoPresenter(PAmbassadorInfoContact.View view){
        mView = view;
    }

    @Override
    public void findAmbassadorInfo(long userId) {
        Subscription s = ApiFactory.INSTANCE.getApiService().getFindCampusAmbassadoriInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<AmbassadoriInfoModel>(mView.getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AmbassadoriInfoModel ambassadoriInfoModel) {
                        super.onNext(ambassadoriInfoModel);
                        // 0 is the only status treated as success; every other value, including
                        // any unexpected one, is reported as a failure.
                        if(ambassadoriInfoModel.getStatus() == 0){
                            mView.showInfo(ambassadoriInfoModel);
                        }else {
                            mView.fail(ambassadoriInfoModel.getMsg());
                        }
                    }
                });
        addSubscription(s);
    }
}
