/*
 * Runs the three network calls behind the job list screen and reports each result to the attached
 * ICJobInfoView. Each call is built from the shared API service, runs on the io scheduler,
 * delivers on the Android main thread, and is registered with addSubscription. Every subscriber
 * override first lets the AppSubscriber base handle the event, then forwards it to the view.
 * getView() is read when a call is built, for its context, and again when the result arrives.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_company.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CJobInfoPresenter extends AppPresenter<ICJobInfoView> implements ICJobInfoPresenter {
    @Override
    public void findJobInfoList(String statusType, int page, int pageSize) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .
                        getFindMyJobsByStatus(AppSPUtils.getUid(), statusType,
                                page, pageSize).subscribeOn(Schedulers.io())
                .
                        observeOn(AndroidSchedulers.
                                mainThread()).
                        subscribe(new AppSubscriber<FindMyJobByStatusModel>(getView().getContext()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getView().fail(e.getMessage());
                            }

                            @Override
                            public void onNext(FindMyJobByStatusModel findMyJobByStatus) {
                                super.onNext(findMyJobByStatus);
                                getView().showJobInfoList(findMyJobByStatus);
                            }
                        });
        addSubscription(subscribe);
    }

    @Override
    public void postDeleteJob(long jobid) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postDeleteJob(jobid).
                subscribeOn(Schedulers.io())
                .
                        observeOn(AndroidSchedulers.
                                mainThread()).
                        subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getView().failDeleteJob(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                super.onNext(baseModel);
                                if (baseModel.getStatus() == 0) {
                                    getView().showDeleteJob(baseModel);
                                } else {
                                    getView().failDeleteJob(baseModel.getMsg());
                                }
                            }
                        });
        addSubscription(subscribe);
    }

    @Override
    public void getUserInfo() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().getUserinfo().
                subscribeOn(Schedulers.io())
                .
                        observeOn(AndroidSchedulers.
                                mainThread()).
                        subscribe(new AppSubscriber<UserInfoModel>(getView().getContext(),
                                getView().getContext().getResources().getString(R.string.data_loading)) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport error here is handled only by the base subscriber;
                                // the view is not told.
                                super.onError(e);
                            }

                            @Override
                            public void onNext(UserInfoModel userInfo) {
                                super.onNext(userInfo);
                                LogUtils.i("AA", userInfo.toString());
                                // Status 0 passes the profile to showData. Any other status
                                // reaches the same fail callback that list errors use.
                                switch (userInfo.getStatus()) {
                                    case 0:
                                        getView().showData(userInfo);
                                        break;
                                    default:
                                        getView().fail(userInfo.getMsg());
                                        break;
                                }
                            }
                        });
        addSubscription(subscribe);
    }

}
