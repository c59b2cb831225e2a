/*
 * Serves the subject screens with three paged queries. postFindSubjectLibrary and
 * postFindSubjectData both return PostFindSubjectDataModel and both feed setFindSubjectData with
 * the page count, the server's search time and the result list. postFindSubjectList fetches the
 * subject list for the view's subject id and feeds setFindSubjectListData. Each call runs on IO,
 * replies on the main thread, sends the message of any non-zero status to fail and registers its
 * subscription. The caller supplies searchTime, and each successful reply hands the server's own
 * searchTime back to the view.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialTopicContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectDataModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <br>类功能描述:专题
 */
public class SpecialTopicPresenter extends AppPresenter<SpecialTopicContact.View> implements SpecialTopicContact.Presenter {
    @Override
    public void postFindSubjectLibrary(long searchTime) {
        // Arguments go in this order: the view's page, a fixed 10, the caller's searchTime, then
        // the view's city id.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindSubjectLibrary(getView().getPage(),
                10,
                searchTime,
                getView().getCityId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindSubjectDataModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindSubjectDataModel postFindSubjectDataModel) {
                        super.onNext(postFindSubjectDataModel);
                        if(postFindSubjectDataModel.getStatus()==0){
                            // getData() is read three times without a null check, so a status-0
                            // reply must include data.
                            getView().setFindSubjectData(postFindSubjectDataModel.getData().getPages(),
                                    postFindSubjectDataModel.getData().getSearchTime(),
                                    postFindSubjectDataModel.getData().getResult());
                        }else{
                            getView().fail(postFindSubjectDataModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postFindSubjectData(long searchTime) {
        // Takes the same inputs as postFindSubjectLibrary, but the city id comes before searchTime
        // to match this API method's parameter order.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindSubjectData(getView().getPage(),
                10,getView().getCityId(),searchTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindSubjectDataModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindSubjectDataModel postFindSubjectDataModel) {
                        super.onNext(postFindSubjectDataModel);
                        if(postFindSubjectDataModel.getStatus()==0){
                            // The success path is the same as in postFindSubjectLibrary, so
                            // setFindSubjectData alone cannot tell which request produced the
                            // data.
                            getView().setFindSubjectData(postFindSubjectDataModel.getData().getPages(),
                                    postFindSubjectDataModel.getData().getSearchTime(),
                                    postFindSubjectDataModel.getData().getResult());
                        }else{
                            getView().fail(postFindSubjectDataModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postFindSubjectList(long searchTime) {
        // Sends only the view's page, the view's subject id and the caller's searchTime, with no
        // city id and no fixed count.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindSubjectList(getView().getPage(),
                getView().getSubjectId(),searchTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindSubjectListModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindSubjectListModel postFindSubjectListModel) {
                        super.onNext(postFindSubjectListModel);
                        if(postFindSubjectListModel.getStatus()==0){
                            // Passes the server's searchTime first and then the subject list.
                            // getData() is assumed non-null on status 0.
                            getView().setFindSubjectListData(postFindSubjectListModel.getData().getSearchTime(),postFindSubjectListModel.getData().getSubjectList());
                        }else{
                            getView().fail(postFindSubjectListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
