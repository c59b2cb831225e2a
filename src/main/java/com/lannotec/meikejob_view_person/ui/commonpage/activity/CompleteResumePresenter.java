/*
 * Validates the submitted resume fields in order, and the first missing field is reported to the
 * view through fail and stops the call. Once all four pass, the fields are posted through the API
 * service on an IO thread, and the reply is delivered on the main thread. A reply status of 0
 * means saved, and any other status is passed back as an error message.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompleteResumePresenter extends AppPresenter<CompleteResumeContact.View> implements CompleteResumeContact.Presenter {
    @Override
    public void postPrefectResume(String realName, int sex, String birthday, int height, String schoolCode) {

    if (!(realName != null && !realName.isEmpty())){
        getView().fail("请填写您的姓名");
        return;
    }
        if (!(birthday != null && !birthday.isEmpty())){
            getView().fail("请选择您的生日");
            return;
        }
        // Only the -1 sentinel set by the dialog counts as missing, so 0 passes.
        if (!(height != -1)){
            getView().fail("请选择您的身高");
            return;
        }

        if (!(schoolCode != null && !schoolCode.isEmpty())){
            getView().fail("请选择您的学校");
            return;
        }

        // The subscription is registered with addSubscription below, tying it to this presenter.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService().postPrefectResume(realName, sex, birthday, height, schoolCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);

                // Status 0 is the only success case, and every other status reaches the view as
                // getErrorMsg's text.
                if (baseModel.getStatus() == 0){
                    getView().saveResumeSuccess();
                }else{
                    getView().fail(getErrorMsg(baseModel));
                }

            }
        });

        addSubscription(subscribe);

    }
}
