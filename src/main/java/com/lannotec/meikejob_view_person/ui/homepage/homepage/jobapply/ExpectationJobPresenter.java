package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl.IExpecationJobView;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the full job type list for ExpectationJobActivity. getFindJobType runs the API call on the
 * io scheduler and delivers its result on the Android main thread. It passes the model to the
 * view's setJobType only when the status is 0; every response is logged, and errors are logged
 * after AppSubscriber's own handling. The subscription is handed to AppPresenter through
 * addSubscription.
 */
public class ExpectationJobPresenter extends AppPresenter<IExpecationJobView> {

    /**
     * The view given to the constructor; getFindJobType uses it for the context and for delivering
     * results.
     */
    private IExpecationJobView mIExpecationJobView;

    public ExpectationJobPresenter(IExpecationJobView iExpecationJobView) {
        mIExpecationJobView = iExpecationJobView;
    }

    public void getFindJobType() {
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .getFindJobType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobTypeModel>(mIExpecationJobView.getcontext(), mIExpecationJobView.getcontext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("职位类型列表", e.toString());
                    }

                    @Override
                    public void onNext(FindJobTypeModel findJobTypeModel) {
                        super.onNext(findJobTypeModel);
                        LogUtils.i("职位类型列表", findJobTypeModel.toString());
                        // Only status 0 reaches the view, so any other status leaves the tag list
                        // unset.
                        switch (findJobTypeModel.getStatus()) {
                            case 0:
                                mIExpecationJobView.setJobType(findJobTypeModel);
                                break;
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
