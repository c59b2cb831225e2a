/*
 * Loads the jobs of one subject, chosen by the view's subject id, and shares that subject.
 * postFindSubjectJobs runs on IO and replies on the main thread. It sends status 0 data to
 * setJobDetaiData and the server message for any other status to fail, then registers the
 * subscription. shareSpecialInfo expects the DataBean from that reply.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialJobDetailContract;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectJobsModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKContent;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <br>类功能描述:专题详情
 */
public class SpecialJobDetailPresenter extends AppPresenter<SpecialJobDetailContract.View> implements SpecialJobDetailContract.Presenter {
    @Override
    public void postFindSubjectJobs() {
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindSubjectJobs(getView().getSubjectId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindSubjectJobsModel>(getView().getContext(),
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
                    public void onNext(PostFindSubjectJobsModel postFindSubjectJobsModel) {
                        super.onNext(postFindSubjectJobsModel);
                        // Only status 0 is success, and its data goes to the view without a null
                        // check.
                        if(postFindSubjectJobsModel.getStatus()==0){
                            getView().setJobDetaiData(postFindSubjectJobsModel.getData());
                        }else{
                            getView().fail(postFindSubjectJobsModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void shareSpecialInfo(PostFindSubjectJobsModel.DataBean shareInfo) {
        // Unlike the face detail share, there is no default content here. A null DataBean or null
        // share params shows a fixed failure message through fail and returns before any
        // ShareSDKContent is built.
        if(shareInfo!=null && shareInfo.getShareParamsBean()!=null){
        }else{
            getView().fail("分享失败，分享内容未获取到！");
            return;
        }
        PostFindSubjectJobsModel.DataBean.ShareParamsBean shareParamsBean = shareInfo.getShareParamsBean();
        // Past the guard, share params are known to be non-null. Their title, url, synopsis and
        // icon fill title, titleUrl, text and imageUrl, and the share opens with the view's
        // context.
        ShareSDKContent shareContent = new ShareSDKContent();
        shareContent.title=shareParamsBean.getShareTitle();
        shareContent.titleUrl=shareParamsBean.getShareUrl();
        shareContent.text=shareParamsBean.getShareSynopsis();
        shareContent.imageUrl=shareParamsBean.getShareIcon();
        ShareSDKUtil.onekeyShare(getView().getContext(),shareContent);
    }
}
