/*
 * Sends user feedback, new-company feedback, acceptance of the sign agreement and the sign-status
 * query to the API service, each as an RxJava request run on the io scheduler, with its result
 * handled on the Android main thread. Results reach the view through two callbacks: fail carries a
 * message to show, and saveSuggest carries a string that tells the outcome apart. The two feedback
 * saves send an empty string, agreeing sends "-1", and the status query sends its data as text.
 * Each Subscription is passed to addSubscription, and three of the four requests also send the uid
 * held by AppSPUtils.
 */
package com.pelvinia.meikejob_common.common.suggest;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorSaveBaseDateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestPresenter extends AppPresenter<SuggestContact.View>
        implements SuggestContact.Presenter {
    /**
     * The email is checked with RegularUtils before any network work; a bad address gives the view
     * the fixed prompt, and the method returns without building a request or a subscription.
     */
    @Override
    public void PostsaveSuggest(int type, String email, String content) {
        if (!RegularUtils.isEmail(email)) {
            getView().fail("请输入正确的邮箱地址");
            return;
        }
        // The subscriber gets the context and the data_loading string resource, the same pair
        // every request in this class passes.
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .PostSaveSuggest(type,email,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {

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
                        // The server message goes to fail whatever the status, so on success the
                        // view shows it and then also receives saveSuggest with an empty string.
                        getView().fail(baseModel.getMsg());
                        if (baseModel.getStatus() == 0) {
                            getView().saveSuggest("");
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postSaveNewCompanyFeedback(String detailedContent, String contactInfo, String screenshot) {
        // The stored uid goes first, then the three arguments in their given order; none of them
        // is checked here before sending.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
            .postSaveNewCompanyFeedback(AppSPUtils.getUid(), detailedContent, contactInfo, screenshot)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {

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
                    // A nonzero status shows the server message through fail.
                    if (baseModel.getStatus() == 0) {
                        getView().saveSuggest("");
                    } else {
                        getView().fail(baseModel.getMsg());
                    }
                }
        });
        addSubscription(subscription);
    }

    @Override
    public void postAgreeSignInfo() {
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postAgreeSignInfo(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {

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
                        // Only status 0 reaches the view: the fixed success text goes through fail
                        // and saveSuggest gets "-1", which keeps this outcome apart from the empty
                        // string the feedback saves send. Any other status adds nothing here
                        // beyond the base onNext.
                        if (baseModel.getStatus() == 0) {
                            getView().fail("签署成功");
                            getView().saveSuggest("-1");
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postFindSignStatus() {
        Subscription subscription = ApiFactory.INSTANCE
                .getApiService()
                .postFindSignStatus(AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostEditorSaveBaseDateModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostEditorSaveBaseDateModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            // On status 0 the view gets the data in string form, so a data value
                            // of 1 arrives as "1", and a null data reference would arrive as
                            // "null". A nonzero status leaves the view untouched here.
                            getView().saveSuggest(baseModel.getData() + "");
                        }
                    }
                });
        addSubscription(subscription);
    }
}
