/*
 * Fetches the user's album data and records uploaded photo names for the album view. Each method
 * sends one API request on an IO thread and observes the reply on the main thread. The reply goes
 * to an AppSubscriber built with the view's context and the data_loading string, and the
 * subscription is added to the base presenter. A reply status of 0 goes to the matching view
 * callback; any other status passes the server message to fail. Both methods call getView() while
 * building the request, so a view must be attached first.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindAlbumsModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PVideoIndexPresenter extends AppPresenter<PVideoIndexContact.View> implements PVideoIndexContact.Presenter {
    @Override
    public void postFindAlbums() {
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postFindAlbums()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindAlbumsModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFindAlbumsModel postFindAlbumsModel) {
                        super.onNext(postFindAlbumsModel);
                        if (postFindAlbumsModel.getStatus() == 0) {
                            // Passes the reply's data bean to the view unchanged.
                            getView().setUserAlbums(postFindAlbumsModel.getData());
                        }else{
                            getView().fail(postFindAlbumsModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void postUploadPhotoPath(String picName, String sn) {

        // Sends the picture name together with sn, the slot string that onNext later turns into a
        // position.
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .postUploadPhotoPath(picName,sn)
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
                        // sn is parsed only on status 0. For example, sn "3" reports position 2 to
                        // the view. A non-numeric sn throws NumberFormatException at that point.
                        if (baseModel.getStatus() == 0) {
                            // sn is 1-based, the view expects a 0-based position
                            getView().uploadSucess(Integer.parseInt(sn)-1,picName);
                        }else{
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
