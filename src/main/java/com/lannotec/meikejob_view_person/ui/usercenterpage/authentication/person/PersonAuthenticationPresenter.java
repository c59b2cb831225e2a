/*
 * Checks and submits a user's ID-card certification, and loads an existing one. Both requests read
 * the id from the view, run on the IO scheduler, deliver on the main thread and are tracked with
 * addSubscription. Status 0 counts as success; anything else is shown through fail with
 * getErrorMsg.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationDetailsModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonAuthenticationPresenter extends AppPresenter<PersonAuthenticationContact.View>
        implements PersonAuthenticationContact.Presenter {

    @Override
    public void postEditCertification(String idCard, String name, String reversePic, String positivePic, String validity) {

        if(StringUtils.isEmpty(name)) {
            getView().fail("请输入您的真实姓名");
        } else if( ! RegexUtils.isIDCard18(idCard)
                && ! RegexUtils.isIDCard15(idCard)){
            getView().fail("请输入正确的身份证号码");
        } else if(StringUtils.isEmpty(reversePic) ||
                StringUtils.isEmpty(positivePic)) {
            // When both photos are missing, the portrait-page message wins because positivePic is
            // tested first.
            getView().fail(StringUtils.isEmpty(positivePic) ? "请上传您的身份证人像页" : "请上传您的身份证国徽页");
        } else {
            Subscription subscription = ApiFactory.INSTANCE.getApiService()
                    .postEditCertification(
                            getView().getCertificationId(),
                            idCard,
                            name,
                            reversePic,
                            positivePic,
                            validity
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            super.onNext(baseModel);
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

    @Override
    public void getFindCertificationDetails() {
        // Id 0 means there is no existing record. In that case no request is sent, setDtailData is
        // never called, and the form stays as initView left it.
        if(getView().getCertificationId() != 0) {
            Subscription subscription = ApiFactory.INSTANCE.getApiService()
                    .getFindCertificationDetails(
                            getView().getCertificationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<GetFindCertificationDetailsModel>(getView().getContext()) {
                        @Override
                        public void onNext(GetFindCertificationDetailsModel getFindCertificationDetailsModel) {
                            super.onNext(getFindCertificationDetailsModel);
                            // getData() may be null here; setDtailData ignores a null record.
                            if (getFindCertificationDetailsModel.getStatus() == 0) {
                                getView().setDtailData(getFindCertificationDetailsModel.getData());

                            } else {
                                getView().fail(getErrorMsg(getFindCertificationDetailsModel));
                            }
                        }
                    });
            addSubscription(subscription);
        }


    }
}
