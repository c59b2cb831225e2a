/*
 * Requests one page of a company's job list from the API with the given status filter, page and
 * page size, running the call on an io thread and answering on the main thread. Results go to the
 * view given to the constructor: status 0 calls showJobInfoList, and any other status or an error
 * calls fail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.present;

import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact.PHistoryContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作记录
 */
public class PHistoryPresenter extends AppPresenter<PHistoryContact.View> implements PHistoryContact.Presenter {
    /**
     * Callbacks use this constructor-supplied view rather than getView(), so responses reach it
     * whether or not attachView was called.
     */
    private PHistoryContact.View view;

    public PHistoryPresenter(PHistoryContact.View view) {
        this.view=view;
    }

    @Override
    public void findJobInfoList(long companyId, String statusType, int page, int pageSize) {
        Subscription subs = ApiFactory.INSTANCE.getApiService().getFindMyJobsByStatus(companyId,statusType,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindMyJobByStatusModel>(view.getContext()) {

                    @Override
                    public void onNext(FindMyJobByStatusModel findMyJobByStatus) {
                        super.onNext(findMyJobByStatus);
                        // A non-zero status forwards the server's msg to fail; transport errors
                        // send null instead.
                        if(findMyJobByStatus.getStatus()==0){
                            view.showJobInfoList(findMyJobByStatus);
                        }else{
                            view.fail(findMyJobByStatus.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.fail(null);
                    }
                });
        addSubscription(subs);
    }
}
