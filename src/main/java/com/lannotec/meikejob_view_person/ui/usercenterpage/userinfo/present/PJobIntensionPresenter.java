/*
 * Loads the job-class list for the job-intention view and keeps a local copy so it can tell the
 * server which version it holds. postJobClass reads all stored DataBean rows through mkOrm and
 * sends the first row's version, or 0 when nothing is stored. The request runs on an IO thread and
 * the reply is handled on the main thread. On status 0 the stored rows are replaced by a
 * background task on the AsyncPresenter; the other accepted status reuses the stored rows.
 * attachView must run before postJobClass so that the AsyncPresenter exists.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import android.content.Context;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.async.AsyncContact;
import com.pelvinia.meikejob_common.common.async.AsyncPresenter;
import com.pelvinia.meikejob_common.common.async.IAsyncTask;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PJobIntensionPresenter extends AppPresenter<PJobIntensionContact.View> implements PJobIntensionContact.Presenter, AsyncContact.View {

    /**
     * Job classes last given to the view. onNext fills it from the server reply or from the stored
     * rows, and the background save task reads it.
     */
    private List<PostJobClassModel.DataBean> dataSource;
    /**
     * Rows read from the local store at the start of each postJobClass call. They are reused when
     * the reply says the stored copy is current.
     */
    private List<PostJobClassModel.DataBean> localData;
    private AsyncPresenter asyncPresenter;
    private List<PostJobClassModel.DataBean.JobClassIficationListBean> resultData;

    @Override
    public void attachView(PJobIntensionContact.View view) {
        super.attachView(view);
        // A new AsyncPresenter is made on each attach, with this presenter as its view, so the
        // cache write in postJobClass has something to run it.
        asyncPresenter = new AsyncPresenter();
        asyncPresenter.attachView(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // This only works after attachView, because asyncPresenter is created there.
        asyncPresenter.detachView();
    }

    @Override
    public Context getContext() {
        // Gives the AsyncPresenter the context of the attached view.
        return getView().getContext();
    }

    @Override
    public void fail(String error) {

    }

    @Override
    public void asyncSucess(Object o) {

    }

    @Override
    public void asynFail() {

    }

    @Override
    public void asynTimeOut() {

    }

    @Override
    public void postJobClass() {
        resultData = new ArrayList<>();
        localData = mkOrm.INSTANCE.queryAll(PostJobClassModel.DataBean.class);
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postJobClass(localData.size()>0 ? localData.get(0).getVersion() : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostJobClassModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostJobClassModel postJobClassModel) {
                        super.onNext(postJobClassModel);
                        // 90010007: the cached job classes are still current
                        if (postJobClassModel.getStatus() == 0 || postJobClassModel.getStatus() == 90010007) {
                            if (postJobClassModel.getStatus() == 0) {
                                dataSource = postJobClassModel.getData();

                                // Deletes every stored DataBean before saving the new list, so the
                                // table holds only the latest server reply and no leftover rows.
                                asyncPresenter.startAsyncTask(new IAsyncTask() {
                                    @Override
                                    public Object task() {
                                        mkOrm.INSTANCE.delete(PostJobClassModel.DataBean.class);
                                        mkOrm.INSTANCE.save(dataSource);
                                        return null;
                                    }
                                });

                            }else{
                                // Stored rows come from the same query whose first version was
                                // sent, so the view shows exactly the data the server judged
                                // current.
                                dataSource = localData;
                            }
                            // A null or empty list from either source goes to nojobClass instead
                            // of giving the view an empty list.
                            if (dataSource != null && dataSource.size() >0) {
                                getView().setJobClassSource(dataSource);
                            }else{
                                getView().nojobClass();
                            }
                        } else {
                            // Any status other than 0 or the cached-current code shows the server
                            // message and leaves the stored rows untouched.
                            getView().fail(postJobClassModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

}
