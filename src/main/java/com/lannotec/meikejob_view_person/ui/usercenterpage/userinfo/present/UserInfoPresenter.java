/*
 * Loads and edits the user's profile for the profile view. Each of the three methods sends one API
 * request on an IO thread and observes the reply on the main thread through an AppSubscriber that
 * carries the data_loading text. The subscription is then added to the base presenter. On status
 * 0, the two update methods save a value through AppSPUtils before calling the view; other
 * statuses pass the server message to fail. Nothing is saved locally when a request errors or
 * returns a non-zero status.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindUserInfo;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends AppPresenter<UserInfoContact.View> implements UserInfoContact.Presenter {
    @Override
    public void postFindUserInfo() {

        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postFindUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindUserInfo>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindUserInfo postFindUserInfo) {
                        super.onNext(postFindUserInfo);
                        if (postFindUserInfo.getStatus() == 0) {
                            // Passes the reply's data bean to the view unchanged.
                            getView().setUserInfo(postFindUserInfo.getData());
                        }else{
                            getView().fail(postFindUserInfo.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postUpdateHeadIcon(String headIcon) {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postUpdateHeadIcon(headIcon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        // The icon is saved only after the server accepts it, so a rejected update
                        // leaves the stored icon unchanged.
                        if (baseModel.getStatus() == 0) {
                            // The saved value is the headIcon parameter that was sent, because a
                            // BaseModel reply carries no icon.
                            AppSPUtils.saveIcon(headIcon);
                            getView().updateHeadSuceess();
                        }else{
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postUpdateUserInfo(String nickName, String realName, int sex, String birthday, String schoolCode,
                                   String jobIntention, int provinceId, int cityId) {
        // Sends all eight fields in one request exactly as passed; nothing here checks or fills in
        // defaults for any of them.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postUpdateUserInfo(nickName,realName,sex,birthday,schoolCode,jobIntention,provinceId,cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            // Only the nickname is saved locally after a successful update.
                            // realName, sex, birthday, schoolCode, jobIntention and the region ids
                            // are not stored by this presenter.
                            AppSPUtils.saveName(nickName);
                            getView().updateUserInfoSucess();
                        }else{
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
