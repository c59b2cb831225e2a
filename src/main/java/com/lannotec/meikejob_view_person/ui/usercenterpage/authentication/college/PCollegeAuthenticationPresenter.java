/*
 * Validates and submits a student's college certification, and loads an existing one for display.
 * Both requests take the certification id from the view, run on the IO scheduler, deliver on the
 * Android main thread and are registered through addSubscription. A reply status of 0 means
 * success, and any other status becomes a view error through getErrorMsg. Submission checks its
 * fields locally first and sends nothing when one fails.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStudentCertificationDetailsModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PCollegeAuthenticationPresenter extends AppPresenter<PCollegeAuthenticationContact.View> implements PCollegeAuthenticationContact.Presenter {

    /**
     * Fetches the record whose id the view reports. Status 0 hands getData() to setData; any other
     * status shows the server's message through fail.
     */
    @Override
    public void getFindStudentCertificationDetails() {
        Subscription subscription = ApiFactory
                .INSTANCE
                .getApiService()
                .getFindStudentCertificationDetails(getView().getStudentCertificationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindStudentCertificationDetailsModel>(getView().getContext()) {
                    @Override
                    public void onNext(GetFindStudentCertificationDetailsModel getFindStudentCertificationDetailsModel) {
                        // The AppSubscriber base onNext runs before the status branch below.
                        super.onNext(getFindStudentCertificationDetailsModel);
                        if (getFindStudentCertificationDetailsModel.getStatus() == 0) {
                            getView().setData(getFindStudentCertificationDetailsModel.getData());
                        } else {
                            getView().fail(getErrorMsg(getFindStudentCertificationDetailsModel));
                        }
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void postEditStudentCertification(String idCard, String imgStudent, int cityid, int educationLevel, final String enrollmentDate, int isCertification, String realName, int schoolId) {
        if (StringUtils.isEmpty(realName)) {
            getView().fail("请输入您的真实姓名");
        } else if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
            getView().fail("请输入正确的身份证");
        } else if (cityid == -1) {
            getView().fail("请选择您学校的所在城市");
        } else if (schoolId == -1){
            getView().fail("请选择您所在的学校名称");
        } else if (educationLevel == -1) {
            getView().fail("请选择您的学历程度");
        } else if (StringUtils.isEmpty(enrollmentDate)) {
            getView().fail("请选择你的入学年份");
        } else if (StringUtils.isEmpty(imgStudent)) {
            getView().fail("请上传您的学生证正面照图片");
        } else {
            // The API takes its arguments in a different order from this method: certification id
            // first, then idCard, realName, imgStudent, cityid, educationLevel, enrollmentDate,
            // isCertification, schoolId.
            Subscription subscription = ApiFactory
                    .INSTANCE
                    .getApiService()
                    .postEditStudentCertification(getView().getStudentCertificationId(), idCard, realName, imgStudent, cityid, educationLevel, enrollmentDate, isCertification, schoolId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
                            // Status 0 lets the view report success; any other status shows the
                            // server's error text.
                            if (baseModel.getStatus() == 0) {
                                getView().changeMessageSuccess();
                            } else {
                                getView().fail(getErrorMsg(baseModel));
                            }
                        }
                    });
            addSubscription(subscription);
        }

    }
}
