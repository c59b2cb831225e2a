/*
 * Sends a job application to the API and reports the outcome to the attached IJobApplyView. The
 * request runs on the IO scheduler, and results are delivered on the Android main thread. Status 0
 * is reported as success; every other status is reported as a failure carrying the server message.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl.IJobApplyView;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PJobApplyPresenter   extends AppPresenter<IJobApplyView> {
    /**
     * resumeId receives the comma-joined job ids built by PJobApplyActivity.applyJob.
     */
    public void postSaveJobApplication(String resumeId ,int provinceId ,int cityId ,int districtId,int freeTime,String introduce){
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .postSaveJobApplication(resumeId,provinceId,cityId,districtId,freeTime,introduce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("岗位申请",e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        LogUtils.i("岗位申请",baseModel.toString());
                        int status = baseModel.getStatus();
                        // Only status 0 counts as success; any other value, including unknown
                        // codes, goes to fail with the response's message.
                        switch (status){
                            case 0:
                                getView().success("岗位申请成功!");
                                break;
                            default:
                                getView().fail(baseModel.getMsg());
                                break;
                        }
                    }
                });
        // Registers the subscription with the presenter base class that owns it.
        addSubscription(subscribe);
    }
}
