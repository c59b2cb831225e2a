/*
 * Loads character tags and keeps a local copy in mkOrm. postCharacteTag reads all cached DataBeans
 * and sends the first one's version to the server, or 0 when the cache is empty. On a fresh reply
 * it shows the new list and replaces the cache in a background task run by a private
 * AsyncPresenter. On the "no newer version" status it shows the cached list instead. The presenter
 * is itself the AsyncPresenter's view, so attachView must run before postCharacteTag, and
 * detachView releases both.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import android.content.Context;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.PUserTagContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.async.AsyncContact;
import com.pelvinia.meikejob_common.common.async.AsyncPresenter;
import com.pelvinia.meikejob_common.common.async.IAsyncTask;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PUserTagPresenter  extends AppPresenter<PUserTagContact.View> implements PUserTagContact.Presenter,AsyncContact.View {
    /**
     * Holds the list shown last: either the server list or the cached list.
     */
    private List<PostCharacteTagModel.DataBean> dataSource;//返回的源数据
    private List<PostCharacteTagModel.DataBean> localData;//之前便查询的数据
    /**
     * Reset to an empty list on each postCharacteTag call and not filled anywhere in this class.
     */
    private List<PostCharacteTagModel.DataBean.CharacterTagListBean> resultData;//需要转化的数据；

    private AsyncPresenter asyncPresenter;

    @Override
    public void attachView(PUserTagContact.View mvpView) {
        super.attachView(mvpView);
        // A new AsyncPresenter is created on every attach, paired with the detachView call below.
        this.asyncPresenter = new AsyncPresenter();
        asyncPresenter.attachView(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        this.asyncPresenter.detachView();
    }

    /**
     * The AsyncContact.View callbacks here are empty, so the outcome of the background cache write
     * is ignored.
     */
    @Override
    public void fail(String msg) {

    }

    /**
     * Forwards to the attached view's context, so the AsyncPresenter can only get a context while
     * this presenter has a view.
     */
    @Override
    public Context getContext() {
        return getView().getContext();
    }

    @Override
    public void asyncSucess(Object asyncMessage) {

    }

    @Override
    public void asynFail() {

    }

    @Override
    public void asynTimeOut() {

    }
    @Override
    public void postCharacteTag() {
        resultData = new ArrayList<>();
        localData = mkOrm.INSTANCE.queryAll(PostCharacteTagModel.DataBean.class);
        // Only the first cached entry's version is sent. For example, a cache whose entry at index
        // 0 has version 5 sends 5, and an empty cache sends 0.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postCharacteTag(localData.size()>0 ? localData.get(0).getVersion() : 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostCharacteTagModel>(getView().getContext(),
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
                    public void onNext(PostCharacteTagModel postCharacteTagModel) {
                        super.onNext(postCharacteTagModel);
                        // 90010007: no newer version on the server, reuse the local data
                        if(postCharacteTagModel.getStatus()==0 || postCharacteTagModel.getStatus()==90010007){
                            if(postCharacteTagModel.getStatus()==0){
                                dataSource =  postCharacteTagModel.getData();
                                // The task deletes every DataBean row and then saves the new list,
                                // so the cache ends up holding only the latest server data. It
                                // runs off the main thread while the UI updates right away.
                                asyncPresenter.startAsyncTask(new IAsyncTask() {
                                    @Override
                                    public Object task() {
                                        mkOrm.INSTANCE.delete(PostCharacteTagModel.DataBean.class);
                                        mkOrm.INSTANCE.save(dataSource);
                                        return null;
                                    }
                                });
                            }else{
                                dataSource = localData;
                            }
                            // A null or empty list from either branch goes to nojobClass instead.
                            // For example, status 90010007 with an empty cache ends there.
                            if(dataSource!=null && dataSource.size()>0 ){
                                getView().setUserTagSource(dataSource);
                            }else{
                                getView().nojobClass();
                            }
                        }else{
                            // Any other status shows the server message and leaves the cache
                            // untouched.
                            getView().fail(postCharacteTagModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
