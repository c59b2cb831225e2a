/*
 * Fetches one page of face-score consumers for the view, filtered by its job class ids, city id,
 * sex, seq and page number, and hands the list to the view. The request runs on IO and the reply
 * arrives on the main thread. Status 0 sends data.getList() to setUserListData, and any other
 * status sends the server message to fail. The subscription is registered with the base presenter
 * through addSubscription.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceUserListContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <br>类功能描述:颜值经济列表集合
 */
public class FaceUserListPresenter extends AppPresenter<FaceUserListContract.View> implements FaceUserListContract.Presenter {
    @Override
    public void postFaceScoreConsumerList() {
        // The arguments are read from the view in a fixed order that must match the API method's
        // parameters. The last one is System.currentTimeMillis(), so every call carries a fresh
        // client timestamp.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFaceScoreConsumerList(
                getView().getJobClassIds(),
                getView().getCityId(),
                getView().getSex(),
                getView().getSeq(),
                getView().getPageNum(),
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFaceScoreConsumerListModel>(getView().getContext(),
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
                    public void onNext(PostFaceScoreConsumerListModel postFaceScoreConsumerListModel) {
                        super.onNext(postFaceScoreConsumerListModel);
                        // getData() is dereferenced before getList() with no null check, so a
                        // status-0 reply has to include a data object.
                        if(postFaceScoreConsumerListModel.getStatus()==0){
                            getView().setUserListData(postFaceScoreConsumerListModel.getData().getList());
                        }else{
                            getView().fail(postFaceScoreConsumerListModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
