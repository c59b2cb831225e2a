/*
 * Sends the company-search page's three requests to the API service and hands the results back to
 * the attached view. Each method tags its request with the stored user id, runs it on an IO
 * thread, delivers the result on the Android main thread and keeps the Subscription through
 * addSubscription. A status of 0 counts as success and goes to the matching view callback; any
 * other status goes to fail with the text from getErrorMsg. getView() is read both when a call
 * starts and when its answer arrives, so each call relies on a view being attached at both times.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCompanyNamePresenter extends AppPresenter<SearchCompanyNameContact.View> implements SearchCompanyNameContact.Presenter {
    @Override
    public void postFindInfoName(String enterpriseName, int isFuzzy) {
        // The AppSubscriber is given the view's context at subscribe time, and in every handler
        // here super.onNext runs before the status check.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindInfoName(AppSPUtils.getUid(),enterpriseName,isFuzzy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindCompNameDataModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindCompNameDataModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            // The whole model is passed on, so the view reads the list itself
                            // through getData().
                            SearchCompanyNamePresenter.this.getView().setDataList(baseModel);
                        }else {
                            SearchCompanyNamePresenter.this.getView().fail(SearchCompanyNamePresenter.this.getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postJoinEnterprise(long enterpriseId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postJoinEnterprise(AppSPUtils.getUid(),enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            // Reached only when the status is 0, so joinModifyInfo always receives
                            // 0 from here.
                            SearchCompanyNamePresenter.this.getView().joinModifyInfo(baseModel.getStatus());
                        }else {
                            SearchCompanyNamePresenter.this.getView().fail(SearchCompanyNamePresenter.this.getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postFindinfoSimple(long enterpriseId) {
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindinfoSimple(AppSPUtils.getUid(),enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindCompInfoDataModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindCompInfoDataModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus()==0){
                            // Only the data bean is passed on, not the status or the message.
                            SearchCompanyNamePresenter.this.getView().setDtailData(baseModel.getData());
                        }else {
                            SearchCompanyNamePresenter.this.getView().fail(SearchCompanyNamePresenter.this.getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
