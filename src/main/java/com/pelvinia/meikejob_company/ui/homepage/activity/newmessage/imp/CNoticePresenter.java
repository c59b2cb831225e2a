/*
 * Fetches one page of company user messages from the API service on an IO thread and delivers the
 * result to the attached view on the main thread. A response with status 0 goes to
 * setHelperInfoList. Any other status, or a request error, goes to the view's fail. The
 * subscription is handed to the base presenter so it is tracked with the presenter's other
 * subscriptions.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindInfoListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CNoticePresenter extends AppPresenter<CNoticeContact.View>
        implements CNoticeContact.Presenter {
    @Override
    public void findCompanyuserInfoList(int page, int pageSize) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindCompanyuserInfoList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindInfoListModel>(getView().getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request error passes null to fail, so the view receives no message
                        // text in this case.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(FindInfoListModel findInfoListModel) {
                        super.onNext(findInfoListModel);
                        int status = findInfoListModel.getStatus();
                        // Only status 0 counts as success; for any other status, getErrorMsg
                        // builds the text that is passed to fail.
                        if (status == 0) {
                            getView().setHelperInfoList(findInfoListModel);
                        } else {
                            getView().fail(getErrorMsg(findInfoListModel));
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
