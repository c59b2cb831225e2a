/*
 * Loads the job-type and salary-type lists and submits a new job posting through the shared API
 * service, passing each server reply to the attached ICReleaseJobView. Each of the three methods
 * runs its request on an io scheduler, delivers the reply on the Android main thread, then
 * branches on its status: 0 calls the matching show method, and any other value passes the reply's
 * message to fail. getView() is read when each subscriber is built, so a view must be attached
 * before any method is called.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CReleaseJobPresenter extends AppPresenter<ICReleaseJobView> implements ICReleaseJobPresenter {

    @Override
    public void findJobType() {
        // subscribeOn moves the network call off the main thread and observeOn brings the reply
        // back to it, because the view methods touch the UI.
        final Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .getFindJobType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobTypeModel>(getView().getContext()) {
                    // Adds nothing beyond AppSubscriber's own error handling, and no
                    // ICReleaseJobView method is called here, so fail runs only for replies that
                    // arrive with a non-zero status.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindJobTypeModel jobTypeModel) {
                        super.onNext(jobTypeModel);
                        // A status of 0 is the only success case; for example, a reply with status
                        // 1 goes to fail with its msg text.
                        if (jobTypeModel.getStatus() == 0) {
                            getView().showJobType(jobTypeModel);
                        } else {
                            getView().fail(jobTypeModel.getMsg());
                        }
                    }
                });
        // Handed to the AppPresenter base, as every request in this class is, rather than kept in
        // a field here.
        addSubscription(subscribe);
    }

    @Override
    public void findSalaryType() {
        // Same flow as findJobType, but against findSalaryType, delivering a SalaryTypeModel to
        // showSalaryType.
        final Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .findSalaryType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<SalaryTypeModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SalaryTypeModel salaryTypeModel) {
                        super.onNext(salaryTypeModel);
                        if (salaryTypeModel.getStatus() == 0){
                            getView().showSalaryType(salaryTypeModel);
                        }else {
                            getView().fail(salaryTypeModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void addJob(
            String title,
            String jobTypeId,
            double salary,
            int salaryType,
            String workDay,
            String workTime,
            int provinceId,
            int cityId,
            int districtId,
            String workAddress,
            double walatitude,
            double walongitude,
            int userCount,
            String jobDescription,
            int gender,
            int height,
            String validitytime,
            String contacts,
            String mobile,
            String salaryRemark,
            String weChat,
            long jobsId) {
        // Every argument is forwarded unchanged and in the declared order, so this parameter order
        // must stay in step with the API service's addJob; the subscriber also gets an extra text
        // argument that the two lookups do not pass.
        final Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .addJob(
                        title, jobTypeId,
                        salary, salaryType,
                        workDay, workTime,
                        provinceId, cityId,
                        districtId,
                        workAddress,
                        walatitude, walongitude,
                        userCount,
                        jobDescription,
                        gender, height,
                        validitytime,
                        contacts, mobile,
                        salaryRemark,
                        weChat, jobsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "职位正在发布中...") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // Same status rule as the lookups: 0 reaches showAddJob, and any other
                        // value sends the reply's msg to fail.
                        if (baseModel.getStatus() == 0) {
                            getView().showAddJob(baseModel);
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
