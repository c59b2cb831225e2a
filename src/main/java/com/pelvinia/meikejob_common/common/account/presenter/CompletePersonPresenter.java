/*
 * Validates and submits a person's profile form, and loads the current user's info, for the view
 * behind CompletePersonContact. completeInfo checks fields in a fixed order and stops at the first
 * problem with a fail message; it sends the request only when every check passes. On status 0 it
 * saves the icon and name through AppSPUtils and then calls completeSuccess. Both requests run on
 * the io scheduler, deliver on the main thread, log through LogUtils and are registered with
 * addSubscription.
 */
package com.pelvinia.meikejob_common.common.account.presenter;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.account.contact.CompletePersonContact;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人完善信息
 *
 * @Description 个人完善信息
 */
public class CompletePersonPresenter extends AppPresenter<CompletePersonContact.View> implements CompletePersonContact.Presenter {
    @Override
    public void completeInfo(String icon, String name, int sex, String email, String school, String major, String birthDay, String inviteCode) {

        // Required fields are checked in the order name, email, school, birthday, while icon,
        // major and inviteCode are sent without checks. For example, with both name and school
        // empty only the name message is shown.
        if (EmptyUtils.isEmpty(name)) {
            getView().fail("请输入您的姓名");
            return;
        }

        if (EmptyUtils.isEmpty(email)) {
            getView().fail("请输入您的邮箱");
            return;
        }

        if (EmptyUtils.isEmpty(school)) {
            getView().fail("请输入您的学校");
            return;
        }

        if (EmptyUtils.isEmpty(birthDay)) {
            getView().fail("请选择您的生日");
            return;
        }


        // Format is checked only after all emptiness checks. So an empty email reports the
        // missing-email message, while "abc" with the other fields filled reports the
        // invalid-email message.
        if (!RegularUtils.isEmail(email)) {
            getView().fail("请输入正确的邮箱");
            return;
        }

        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postCompleteConsumerInfoy(icon, name, sex, email, school, major, 0, birthDay, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), "数据加载中......") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Beyond the base handling, the error is only logged; this override itself
                        // calls no view method.
                        LogUtils.e("完善个人信息", e.toString());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);

                        LogUtils.i("完善个人信息", baseModel.toString());
                        // Any status other than 0 passes the server's msg straight to fail, while
                        // getUserinfo below formats its failures through getErrorMsg.
                        int status = baseModel.getStatus();
                        if (status == 0) {
                            // The icon and name are saved locally only on success, and before
                            // completeSuccess is called.
                            AppSPUtils.saveIconAndName(icon, name);
                            getView().completeSuccess();
                        } else {
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void getUserinfo() {
        // Same flow as the company presenter's user fetch: status 0 hands the whole model to
        // setUserInfo, and other statuses go to fail via getErrorMsg.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getUserinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<UserInfoModel>(getView().getContext(), "数据加载中......") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("头像图片上传", e.toString());
                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        super.onNext(userInfoModel);
                        if (userInfoModel.getStatus() == 0) {
                            getView().setUserInfo(userInfoModel);
                        } else {
                            getView().fail(getErrorMsg(userInfoModel));
                        }
                    }
                });
        addSubscription(subscribe);

    }

}
