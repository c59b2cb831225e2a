/*
 * Uploads base64 image data to the server and reports the result to the view. Both methods prefix
 * the text with a JPEG data-URI header, run the request on the IO scheduler, deliver results on
 * the main thread and register the subscription through addSubscription. A response with status 0
 * goes to setUploadAvatar; any other status sends its message to fail. The two methods differ in
 * the API endpoint they call and in that only the avatar path logs failures.
 */
package com.pelvinia.meikejob_common.common.uploadimg;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.UploadimgModer;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.LogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadAvatarPresenter extends AppPresenter<UploadAvatarContact.View> implements UploadAvatarContact.Presenter{

    @Override
    public void postUploadAvatar(String imgbase64) {

        // Input must be bare base64: "abc=" is sent as "data:image/jpg;base64,abc=". The view's
        // context is read here when the subscriber is built, so a view must be attached before
        // calling.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postUploadAvatar("data:image/jpg;base64,"+imgbase64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new AppSubscriber<UploadimgModer>(getView().getContext(), "正在加载数据.....") {
                            // onCompleted and onError only delegate to AppSubscriber and add no
                            // handling of their own.
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(UploadimgModer uploadimgModer) {
                                super.onNext(uploadimgModer);
                                // Status 0 counts as success; any other value goes to fail with
                                // the server message and the whole response is logged.
                                if (uploadimgModer.getStatus() == 0){
                                    getView().setUploadAvatar(uploadimgModer);
                                }else{
                                     getView().fail(uploadimgModer.getMsg());
                                    LogUtils.e("头像上传",uploadimgModer.toString());
                                }
                            }
                        }
                );
        addSubscription(subscription);
    }

    @Override
    public void postUploadImag(String imgbase64) {

        // Same flow as postUploadAvatar but calls postUploadImg; success still reaches
        // setUploadAvatar, the view contract's only result callback.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postUploadImg("data:image/jpg;base64,"+imgbase64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new AppSubscriber<UploadimgModer>(getView().getContext(), "正在加载数据.....") {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(UploadimgModer uploadimgModer) {
                                super.onNext(uploadimgModer);
                                // A non-zero status goes to fail with the server message but,
                                // unlike the avatar path, is not logged.
                                if (uploadimgModer.getStatus() == 0){
                                    getView().setUploadAvatar(uploadimgModer);
                                }else{
                                    getView().fail(uploadimgModer.getMsg());
                                }
                            }
                        }
                );
        addSubscription(subscription);
    }
}
