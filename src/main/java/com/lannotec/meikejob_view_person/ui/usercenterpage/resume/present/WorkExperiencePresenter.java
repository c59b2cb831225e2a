/*
 * Deletes or saves one work-experience entry of a resume through the shared API service. Both
 * requests take the entry id from the view's getWorkId instead of a parameter, run on an io
 * scheduler, deliver on the main thread and are registered with addSubscription. A reply with
 * status 0 goes to the view's delete or save result method; any other status sends the reply's
 * message to fail.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact.WorkExperienceContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkExperiencePresenter extends AppPresenter<WorkExperienceContact.View> implements WorkExperienceContact.Presenter {
    @Override
    public void deleteWorkExperience() {
        // The entry id is read from the view once, when the request is built, so the view must
        // already hold the id of the entry to delete before this is called.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postDelWorkExperience(getView().getWorkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext() , getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(BaseModel resultModel) {
                        super.onNext(resultModel);
                        // Success hands the whole reply to delWorkListResult; the view decides how
                        // to update its list from it.
                        if (resultModel.getStatus() == 0){
                            getView().delWorkListResult(resultModel);
                        }else {
                            getView().fail(resultModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void saveWorkExperience(long resumeId,     //简历id
                                   long startTime,       //开始时间
                                   long endTime,         //结束时间
                                   String jobsName,     //工作
                                   String description) {   //工作描述
        // Logs the parameter values in order on one debug line; the entry id from the view is not
        // part of it.
        Logger.d(resumeId + "  " + startTime + "  " + endTime + "  " + jobsName + "  " + description);
        // The entry id sits second, between the resume id and the start time, and is the only
        // value taken from the view; startTime and endTime are longs passed unchanged, so their
        // unit is whatever the caller and the service use.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postSaveWorkExperience(resumeId,     //简历id
                getView().getWorkId(),    //工作经历id
                startTime,       //开始时间
                endTime,         //结束时间
                jobsName,     //工作
                description)  //工作描述
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext() , getView().getContext().getResources().getString(R.string.data_loading)) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onNext(BaseModel resultModel) {
                            super.onNext(resultModel);
                            // Same status rule as deleteWorkExperience: 0 sends the reply to
                            // saveWorkListResult, anything else sends its message to fail.
                            if (resultModel.getStatus() == 0){
                                getView().saveWorkListResult(resultModel);
                            }else {
                                getView().fail(resultModel.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        addSubscription(subscription);
    }
}
