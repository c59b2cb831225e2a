/*
 * Loads one consumer's face-score detail for the attached view and starts a one-key share of it.
 * postFaceScoreConsumerDetail reads the consumer id from the view and runs the API call on the IO
 * scheduler. It delivers the reply on the main thread, passing status 0 data to setUserData and
 * the server message for any other status to fail. The subscription goes to addSubscription on the
 * base presenter. shareSpecialInfo takes the DataBean from that reply, or null, and copies its
 * share parameters into a ShareSDKContent.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceUserDetailContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerDetailModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKContent;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaceUserDetailPresenter extends AppPresenter<FaceUserDetailContract.View> implements FaceUserDetailContract.Presenter {
    @Override
    public void postFaceScoreConsumerDetail() {
        // A view must be attached, because getView() is read both while building the request and
        // again inside the callbacks. The AppSubscriber gets the data_loading string as its second
        // argument.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFaceScoreConsumerDetail(getView().getConsumerId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFaceScoreConsumerDetailModel>(getView().getContext(),
                        getView().getContext().getResources().getString(R.string.data_loading)) {
                    // The onCompleted and onError overrides only forward to AppSubscriber and add
                    // no handling of their own.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PostFaceScoreConsumerDetailModel postFaceScoreConsumerDetailModel) {
                        super.onNext(postFaceScoreConsumerDetailModel);
                        // Only status 0 counts as success. getData() is passed on without a check,
                        // so a null payload reaches setUserData as null.
                        if(postFaceScoreConsumerDetailModel.getStatus()==0){
                            getView().setUserData(postFaceScoreConsumerDetailModel.getData());
                        }else{
                            getView().fail(postFaceScoreConsumerDetailModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }
    @Override
    public void shareSpecialInfo(PostFaceScoreConsumerDetailModel.DataBean shareInfo) {
        PostFaceScoreConsumerDetailModel.DataBean.ShareParamsBean shareParamsBean;
        // A null DataBean and a DataBean with null share params both fall back to locally built
        // default content, so a share is always started.
        if(shareInfo!=null && shareInfo.getShareParams()!=null){
            shareParamsBean = shareInfo.getShareParams();
        }else{
            // no share content from the server: fall back to the default content
            PostFaceScoreConsumerDetailModel.DataBean.ShareParamsBean shareParam= new PostFaceScoreConsumerDetailModel.DataBean.ShareParamsBean();
            shareParam.setShareIcon("http://static.jobapp.example/logo/logo_180.png");
            shareParam.setShareTitle("示例兼职");
            shareParam.setShareSynopsis("示例兼职——靠谱的兼职平台");
            shareParam.setShareUrl("http://www.jobapp.example");
            shareParamsBean = shareParam;
        }
        // Mapping: share title becomes title, share url becomes titleUrl, synopsis becomes text,
        // and icon becomes imageUrl.
        ShareSDKContent shareContent = new ShareSDKContent();
        shareContent.title=shareParamsBean.getShareTitle();
        shareContent.titleUrl=shareParamsBean.getShareUrl();
        shareContent.text=shareParamsBean.getShareSynopsis();
        shareContent.imageUrl=shareParamsBean.getShareIcon();
        ShareSDKUtil.onekeyShare(getView().getContext(),shareContent);
    }
}
