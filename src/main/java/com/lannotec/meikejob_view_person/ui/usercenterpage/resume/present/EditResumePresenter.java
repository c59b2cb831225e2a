/*
 * Loads the user's resume, saves edits to it and fetches its work-experience list, each through
 * one call on the shared API service. Every request runs on an io scheduler, delivers its reply on
 * the Android main thread, and is handed to addSubscription from the base presenter. A reply with
 * status 0 goes to the matching success method on the view; any other status passes the reply's
 * message to the view's fail method. A view must be attached before any method here runs, because
 * each one reads the view's context to build its subscriber.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact.EditResumeContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyResumeModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditResumePresenter extends AppPresenter<EditResumeContact.View> implements EditResumeContact.Presenter {
    @Override
    public void getResumeInfo() {
        // The loading text given to the subscriber is read from the data_loading string resource
        // through the view's context, so this line needs an attached view with a live context.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindMyResume()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindMyResumeModel>(getView().getContext() , getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError only defers to AppSubscriber, so this presenter adds no failure
                        // handling of its own and the view's fail method is reached only for
                        // replies that arrive with a non-zero status.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindMyResumeModel resumeModel) {
                        super.onNext(resumeModel);
                        // Status 0 is the success case; the whole model goes to the view, which
                        // then reads the resume fields from it.
                        if (resumeModel.getStatus() == 0){
                            getView().getResumeInfo(resumeModel);
                        }else {
                            getView().fail(resumeModel.getMsg());
                        }
                    }
                });
        // The subscription is handed to the base presenter here rather than kept in a field, so
        // this class holds no request state between calls.
        addSubscription(subscription);
    }

    @Override
    public void saveResume(String name,         //简历真实姓名
                                         String birthDay,     //生日
                                         int sex,             //性别
                                         int identity,        //申请身份
                                         int height,          //身高
                                         int provinceId,      //省编码
                                         int cityId,          //市编码
                                         int districtId,      //区县编码
                                         int areaId,          //区域编码
                                         String school,       //学校
                                         String major,        //专业
                                         String concat,       //联系方式
                                         String concatQq,     //QQ
                                         String concatEmail,  //email
                                         String introduce,    //自我介绍
                                         String icon) {       //头像
        // Writes the submitted values to one debug line, separated by spaces, before the request
        // is built.
        Logger.d(name + "  " + birthDay + "   " + sex + "   " + identity +" " + height + "   " + provinceId + " "
                + cityId + "   " + districtId + " " + areaId + "  " + school + " " + concat
                + "  " + concatQq + " " + concatEmail + "  " + introduce + "  " + icon);
        // Arguments pass straight through in parameter order, so that order must stay in step with
        // postModifyResume; sex, identity, height and the four area codes go as ints, everything
        // else as strings.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postModifyResume(name,    //简历真实姓名
                birthDay,     //生日
                sex,             //性别
                identity,        //申请身份
                height,          //身高
                provinceId,      //省编码
                cityId,          //市编码
                districtId,      //区县编码
                areaId,          //区域编码
                school,       //学校
                major,        //专业
                concat,       //联系方式
                concatQq,     //QQ
                concatEmail,  //email
                introduce,    //自我介绍
                icon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext() , "正在加载中...") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel resultModel) {
                        super.onNext(resultModel);
                        // Same status rule as getResumeInfo: 0 sends the bare reply to the view's
                        // saveResume, anything else sends its message to fail.
                        if (resultModel.getStatus() == 0){
                            getView().saveResume(resultModel);
                        }else {
                            getView().fail(resultModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getFindWorkExperience(long resumeId) {
        // resumeId is passed to the service as given, with no check here, so the caller must
        // supply the id of the resume whose entries it wants.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindWorkExperience(resumeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<WorkExperienceModel>(getView().getContext() , getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(WorkExperienceModel workExperienceModel) {
                        super.onNext(workExperienceModel);
                        if (workExperienceModel.getStatus() == 0){
                            getView().setWorkList(workExperienceModel);
                        }else {
                            // EditResumePresenter.this.getView() reaches the same view as the
                            // unqualified getView() in the branch above; inside the anonymous
                            // subscriber the qualifier only names the outer presenter explicitly.
                            EditResumePresenter.this.getView().fail(workExperienceModel.getMsg());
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
