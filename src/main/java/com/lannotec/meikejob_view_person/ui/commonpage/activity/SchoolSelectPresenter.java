/*
 * Loads the school list for a picker and keeps a local cache of it in step with the server.
 * postSchoolList reads the cached rows, sends the first row's version to the server and, on the
 * main thread, chooses between new server data and the cached rows. Either list is flattened by
 * updateDataSource into one school list for the view. New server data is then written back to the
 * cache on a background task. A static lock shared by every instance guards cache reads and writes
 * across threads. attachView must run before postSchoolList, because it creates the async helper
 * that the cache write uses.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import android.content.Context;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.common.async.AsyncContact;
import com.pelvinia.meikejob_common.common.async.AsyncPresenter;
import com.pelvinia.meikejob_common.common.async.IAsyncTask;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.orm.mkOrm;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolSelectPresenter extends AppPresenter<SchoolSelectContact.View>
        implements SchoolSelectContact.Presenter,AsyncContact.View{

    /**
     * localData holds the cached rows read at the start of each request; dataSource points to
     * whichever list, server or cached, is being shown.
     */
    private List<PostSchoolListModel.DataBean> localData,dataSource;
    /**
     * Recreated at the start of each postSchoolList, so repeated loads do not append schools to an
     * earlier result.
     */
    private List<PostSchoolListModel.DataBean.SchoolInfoListBean> resultData;
    private AsyncPresenter asyncPresenter;
    /**
     * Static, so it is shared by every instance: a cache read on the main thread cannot overlap
     * the background delete-and-save and see the table half replaced.
     */
    private static final Object CACHE_LOCK = new Object();

    @Override
    public void attachView(SchoolSelectContact.View view) {
        super.attachView(view);
        //开启异步线程
        asyncPresenter =new AsyncPresenter<>();
        // This presenter registers itself as the async helper's view, so task results come back to
        // asyncSucess, asynFail and asynTimeOut, which all do nothing.
        asyncPresenter.attachView(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        asyncPresenter.detachView();
    }

    @Override
    public void postSchoolList() {
        resultData=new ArrayList<>();
        synchronized (CACHE_LOCK) {
            localData= mkOrm.INSTANCE.queryAll(PostSchoolListModel.DataBean.class);
        }
        // The version sent is the first cached row's version, or 0 when the cache is empty, so a
        // first run always asks for the full list.
        Subscription subscription= ApiFactory.INSTANCE.getApiService()
                .postSchoolList(localData.size()>0?localData.get(0).getVersion():0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostSchoolListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostSchoolListModel postSchoolListModel) {
                        super.onNext(postSchoolListModel);
                        //更新本地数据和返回数据
                        if(postSchoolListModel.getStatus()==0||postSchoolListModel.getStatus()== 90010001){
                            if(postSchoolListModel.getStatus()==0){
                                dataSource=postSchoolListModel.getData();
                                updateDataSource();
                                //网络数据返回了，但需要更新本地数据
                                //如果使用子线程更新本地数据
                                final List<PostSchoolListModel.DataBean> rows=dataSource;
                                // The rows are captured in a final local for the anonymous task.
                                // The delete and the save run inside one locked block, so the
                                // cache is never left empty between them.
                                asyncPresenter.startAsyncTask(new IAsyncTask() {
                                    @Override
                                    public Object task() {
                                        synchronized (CACHE_LOCK) {
                                            mkOrm.INSTANCE.delete(PostSchoolListModel.DataBean.class);
                                            mkOrm.INSTANCE.save(rows);
                                        }
                                        return null;
                                    }
                                });
                            }
                            else {
                               //数据已最新，直接显示本地数据
                                dataSource=localData;
                                updateDataSource();

                            }

                        }
                        else {
                            getView().fail(postSchoolListModel.getMsg());

                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     *  更新数据源
     * */
    private void updateDataSource() {
        // Flattens each group's schoolInfoList, in order, into resultData. For example, groups
        // holding 2, 0 and 3 schools give 5 entries. The view gets noSchool when there are no
        // groups or every group is empty.
        if(dataSource.size()>0){
            for (int i = 0; i <dataSource.size() ; i++) {
                if(dataSource.get(i).getSchoolInfoList().size()>0)
                {
                    for (PostSchoolListModel.DataBean.SchoolInfoListBean schoolInfoListBean:dataSource.get(i).getSchoolInfoList()) {
                        resultData.add(schoolInfoListBean);
                    }
                }
            }
            if(resultData.size()>0)
            {
                getView().setSchoolDataSouce(resultData);
            }
            else
                getView().noSchool();
        }
        else
            getView().noSchool();
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public Context getContext() {
        // Hands the view's context to the async helper, which needs it after attachView.
        return getView().getContext();
    }

    @Override
    public void asyncSucess(Object result) {

    }

    @Override
    public void asynFail() {

    }

    @Override
    public void asynTimeOut() {

    }
}
