/*
 * Fetches one page of videos of a given type for PBunchFragment and reports back through
 * setVideoList or fail, with callbacks on the Android main thread. A network error and a non-zero
 * status both reach the fragment's fail handler, which stops its loading indicator and rolls back
 * a failed load-more page.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VideoListContact;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.VideoListModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListPresenter extends AppPresenter<VideoListContact.IView> implements VideoListContact.IPresenter {
    @Override
    public void getFindVideoList(int page, int pageSize, int type) {
        // The endpoint takes the timestamp before type, unlike this method's own parameter order.
        Subscription subscription= ApiFactory.INSTANCE.getApiService()
                .getFindVideoList(page,pageSize,System.currentTimeMillis(),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<VideoListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // null carries no server message and only signals that the request failed.
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(VideoListModel model) {
                        super.onNext(model);
                        // Status 0 means the page arrived, and the whole model goes to
                        // setVideoList; any other status sends the server's message to fail.
                        if (model.getStatus()==0){
                            getView().setVideoList(model);
                        }else {
                            getView().fail(model.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
