/*
 * Sends the phone-binding request for VerifyCodeActivity and turns the server's answer into one of
 * the View's routing or failure callbacks. The request runs on an IO thread, its result is
 * delivered on the main thread, and the subscription is handed to addSubscription.
 */
package com.pelvinia.jianke.account.bindaccount;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.model.accountv3.PostBindingPhoneModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodePresenter extends AppPresenter<VerifyCodeContract.View>
    implements VerifyCodeContract.Present{

    @Override
    public void postBindingPhone() {
        // A phone that fails the simple mobile check stops here with a message, before the loading
        // state or any request.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的电话号码");
            return;
        }

        getView().bindIng();
        // All six values are read from the View at call time, so the code is whatever the field
        // holds when the button is pressed.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
            .postBindingPhone(
                getView().getPhoneNumber(),
                getView().getCode(),
                getView().getTpToken(),
                getView().getTpType(),
                getView().getTpName(),
                getView().getTpIcon()
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<PostBindingPhoneModel>(getView().getContext()) {
                @Override
                public void onError(Throwable e) {
                    // After the base error handling, the bind button is re-enabled.
                    super.onError(e);
                    getView().bindFail();
                }

                @Override
                public void onNext(PostBindingPhoneModel postBindingPhoneModel) {
                    super.onNext(postBindingPhoneModel);
                    // Status 0 means success: the returned id is saved as the master uid, and the
                    // access token with that id is saved as the login pair.
                    if (postBindingPhoneModel.getStatus() == 0) {
                        AppSPUtils.saveMasterUid(postBindingPhoneModel.getData().getId());
                        //保存登录token和id
                        AppSPUtils.saveAccessTokenAndUid(postBindingPhoneModel.getData().getAccessToken(),
                            postBindingPhoneModel.getData().getId());
                        // No stored phone, a stored user type of 0 or less, or a stored phone
                        // different from the bound one leads to the identity picker; otherwise the
                        // stored type picks person or company, and a type matching neither calls
                        // nothing.
                        if (AppSPUtils.getUserPhone().isEmpty() || AppSPUtils.getUType() <= 0 || !AppSPUtils.getUserPhone()
                            .equals(getView().getPhoneNumber())) {
                            getView().bindToSwitch();
                        } else if (AppSPUtils.getUType() == EIdentityType.PERSON.getType()) {
                            getView().bindToPerson();
                        } else if (AppSPUtils.getUType() == EIdentityType.COMPANY.getType()){
                            getView().bindToCompany();
                        }
                    } else {
                        // Any other status re-enables the button and shows the server's error
                        // message.
                        getView().bindFail();
                        getView().fail(getErrorMsg(postBindingPhoneModel));
                    }
                }
            });
        addSubscription(subscribe);
    }
}
