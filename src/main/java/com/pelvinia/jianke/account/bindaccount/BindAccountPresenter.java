/*
 * Asks the server whether a phone number is already bound and routes the answer back to the view.
 * postValidatePhoneBound checks the number, puts the view into its loading state, and sends the
 * number with the third-party type, token, name and icon on an IO thread. The reply is handled on
 * the main thread, where its status chooses the outcome. The subscription is kept through
 * addSubscription.
 */
package com.pelvinia.jianke.account.bindaccount;

import android.util.Log;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.accountv3.PostLoginByPwdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @disc：绑定账号
 */
public class BindAccountPresenter extends AppPresenter<BindAccountContract.View> implements BindAccountContract.Present {


    @Override
    public void postValidatePhoneBound() {
        // An invalid number stops here with fail, before binding is called, so the button is never
        // put into its loading state.
        if (!RegexUtils.isMobileSimple(getView().getPhoneNumber())) {
            getView().fail("请输入正确的电话号码");
            return;
        }
        getView().binding();
        Subscription subscribe = ApiFactory.INSTANCE
                .getApiService()
                .postValidatePhoneBound(getView().getPhoneNumber(), getView().getTpType(), getView().getTpToken(), getView().getTpName(), getView().getTpIcon())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostLoginByPwdModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostLoginByPwdModel postLoginByPwdModel) {
                        super.onNext(postLoginByPwdModel);
                        Log.d("-900101002--", "--第三饭Acc------" + postLoginByPwdModel.toString());
                        // Status 0 leads to neverBind and 900103004 leads to binded. 900101002
                        // saves the returned account, and any other status passes getErrorMsg to
                        // fail.
                        if (postLoginByPwdModel.getStatus() == 0) {
                            BindAccountPresenter.this.getView().neverBind();
                        } else if (postLoginByPwdModel.getStatus() == 900103004) {
                            BindAccountPresenter.this.getView().binded();
                        } else if (postLoginByPwdModel.getStatus() == 900101002) {
                            if (postLoginByPwdModel.getData() != null) {
                                //保存 uType
                                AppSPUtils.saveUType(postLoginByPwdModel.getData().getAccountType());
                                //保存UserId accessToken 登录masterAccount
                                AppSPUtils.saveMasterUid(postLoginByPwdModel.getData().getId());

                                // The token and id are saved before the check below, which reads
                                // the stored phone and uType.
                                AppSPUtils.saveAccessTokenAndUid(postLoginByPwdModel.getData().getAccessToken(), postLoginByPwdModel.getData().getId()); //保存token
                                // The identity switch runs when no phone is stored, when the
                                // stored uType is not positive, or when the stored phone differs
                                // from the one entered. Otherwise this status ends with the data
                                // saved and no further call to the view.
                                if (AppSPUtils.getUserPhone().isEmpty() || AppSPUtils.getUType() <= 0 || !AppSPUtils.getUserPhone().equals(BindAccountPresenter.this.getView().getPhoneNumber())) {
                                    //这类账号 切换身份
                                    BindAccountPresenter.this.getView().goSwichIdentity(postLoginByPwdModel.getData().getAccountType());
                                }

                            }
                        } else {
                            BindAccountPresenter.this.getView().fail(BindAccountPresenter.this.getErrorMsg(postLoginByPwdModel));
                        }
                    }
                });
        addSubscription(subscribe);
    }

}
