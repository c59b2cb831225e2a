/*
 * Requests one page of helper messages on an IO thread and delivers the result to the attached
 * view on the main thread. Status 0 goes to setHelperInfoList. Any other status, and any transport
 * error, goes to the view's fail, which the list screen uses to stop its indicators and roll back
 * a failed load-more.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.workhelper.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.messagepage.workhelper.contact.HelperContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindInfoListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelperPresenter extends AppPresenter<HelperContact.View> implements HelperContact.Presenter {
    @Override
    public void findCompanyuserInfoList(int page, int pageSize) {
        // The view must be attached when this is called, because its context and the loading
        // string are read while subscribing.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindCompanyuserInfoList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindInfoListModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error has no server message, so fail receives null.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(FindInfoListModel findInfoListModel) {
                        super.onNext(findInfoListModel);
                        if (findInfoListModel.getStatus() == 0) {
                            getView().setHelperInfoList(findInfoListModel);
                        } else {
                            getView().fail(findInfoListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);

    }
}
