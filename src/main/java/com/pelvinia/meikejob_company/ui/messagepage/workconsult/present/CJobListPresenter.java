/*
 * Fetches the current user's jobs filtered by status, one page at a time, for the job consultation
 * list. The request sends the stored user id from AppSPUtils with status, page and pageSize. It
 * runs on an IO thread and returns on the main thread. Results and errors go to the view passed to
 * the constructor, not to one from getView.
 */
package com.pelvinia.meikejob_company.ui.messagepage.workconsult.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact.CJobListContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CJobListPresenter extends AppPresenter<CJobListContact.View> implements CJobListContact.Presenter {

    /**
     * Set once by the constructor; the subscriber's context and every callback use this reference.
     */
    private CJobListContact.View view;

    public CJobListPresenter(CJobListContact.View view) {
        this.view = view;
    }
    @Override
    public void findJobInfoList(String status, int page, int pageSize) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindMyJobsByStatus(AppSPUtils.getUid(),status,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindMyJobByStatusModel>(view.getContext()){
                    @Override
                    public void onNext(FindMyJobByStatusModel model) {
                        super.onNext(model);
                        // Status 0 shows the list; any other status passes the server msg to fail,
                        // and a network error passes null instead.
                        if (model.getStatus()==0){
                            CJobListPresenter.this.view.showJobInfoList(model);
                        }else {
                            CJobListPresenter.this.view.fail(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CJobListPresenter.this.view.fail(null);
                    }
                });
        addSubscription(subscribe);
    }
}
