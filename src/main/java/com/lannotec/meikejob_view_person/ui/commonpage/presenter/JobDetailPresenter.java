/*
 * Drives the job detail screen. Almost every method starts one request on the shared API service,
 * using the job id the view reports. It runs the request on the io scheduler, delivers the result
 * on the main thread and registers the subscription through addSubscription. A status of 0 passes
 * the data to a view callback. For most other statuses the server message goes to the view's fail.
 * Viewing, applying, collecting, consulting and sharing also send a tracking event through
 * WebSocketTrigger, with the server message attached when the action failed. A view must be
 * attached before any call, because getView() is used both to build each request and inside its
 * callbacks.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.presenter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.contact.JobDetailContact;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.trigger.JobActionParams;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKContent;
import com.pelvinia.meikejob_common.widget.sharesdk.ShareSDKUtil;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no fields; all state is read from the view on each call.
 */
public class JobDetailPresenter extends AppPresenter<JobDetailContact.View>  implements JobDetailContact.Presenter{

    @Override
    public void getFindJobById() {
        Subscription subscription= ApiFactory.INSTANCE.getApiService().getFindJobById(getView().getJobId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobDetailsModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.em_tip_wating)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindJobDetailsModel findJobDetailsModel) {
                        super.onNext(findJobDetailsModel);
                        // Both branches send the view event, so a failed load is also recorded,
                        // with the server message attached.
                        if(findJobDetailsModel.getStatus()==0)
                        {
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_LOOK.setJobActionParams(new JobActionParams(getView().getJobId())));
                            // Passes the server's attention flag with showToast false, so the
                            // initial state is shown without the toast used for a user's own
                            // change. It runs before getJobDetail hands over the full model.
                            getView().changeAttention(findJobDetailsModel.getJob().getIsAttention(),false);

                            Logger.d("报名状态："+ findJobDetailsModel.getJob().getDeliveryStatus());
                            getView().getJobDetail(findJobDetailsModel);
                        }else {
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_LOOK.setJobActionParams(new JobActionParams(getView().getJobId())),findJobDetailsModel.getMsg());
                            getView().fail(findJobDetailsModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postAddDeliveryRecord() {
        // Applies to the job. A success and a refusal each send the apply tracking event; only the
        // refusal attaches the message.
        Subscription subscription= ApiFactory.INSTANCE.getApiService().postAddDeliveryRecord(getView().getJobId())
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
                        if(baseModel.getStatus()==0)
                        {
                            Logger.d("报名成功");
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_APPLAY.setJobActionParams(new JobActionParams(getView().getJobId())));
                            getView().postAddDeliveryRecord(baseModel);
                        }else {
                            // Every non-zero status is logged and tracked before it is routed.
                            // Status 103 goes to goCompleteResume, and any other status goes to
                            // fail.
                            Logger.d(baseModel.getStatus());
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_APPLAY.setJobActionParams(new JobActionParams(getView().getJobId())),baseModel.getMsg());
                            if(baseModel.getStatus()==103)
                            {
                                //简历信息不完整
                                  getView().goCompleteResume();
                            }
                            else
                                getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void addJobsAttention() {
        // On success the view is switched to collected with a toast. On a non-zero status only the
        // tracking event is sent, and the view is not told.
        Subscription subscription= ApiFactory.INSTANCE.getApiService().postAddJobsAttention(getView().getJobId())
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
                        if(baseModel.getStatus()==0)
                        {
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAI_COLLECTION.setJobActionParams(new JobActionParams(getView().getJobId())));
                            getView().changeAttention(1,true);
                        }
                        else
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAI_COLLECTION.setJobActionParams(new JobActionParams(getView().getJobId())),baseModel.getMsg());
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void cancleJobsAttention() {
        // Sends no tracking events. A non-zero status is ignored. A transport error, after the
        // base handling, calls fail with a null message.
        Subscription subscription= ApiFactory.INSTANCE.getApiService().postCancleJobsAttention(getView().getJobId())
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
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if(baseModel.getStatus()==0)
                        {
                            // 0 is the not-collected state, matching the 1 set after a successful
                            // add.
                            getView().changeAttention(0,true);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void findJobsMessage(int page, int pageSize) {
        // Fetches one page of consultation messages for the job.
        Subscription subscription= ApiFactory.INSTANCE.getApiService().getFindJobsMessage(getView().getJobId(),page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindJobsMessageModel>(getView().getContext(),getView().getContext().getResources().getString(R.string.data_loading)) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FindJobsMessageModel findJobsMessageModel) {
                        super.onNext(findJobsMessageModel);
                        if(findJobsMessageModel.getStatus()==0)
                        {
                            // The count shown is the size of the returned page, not a total. With
                            // an empty page showConsultNum is skipped, but getConsultList still
                            // receives the model.
                            if(findJobsMessageModel.getMessagelist().size()>0)
                                getView().showConsultNum(findJobsMessageModel.getMessagelist().size());
                            getView().getConsultList(findJobsMessageModel);
                        }
                        else {
                            getView().fail(findJobsMessageModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void postPerJobsMessage(String des) {
        // Posts a consultation text for the job. Success passes the result to the view, and
        // failure passes the server message to fail; both send the consult tracking event.
        Subscription subscription= ApiFactory.INSTANCE.getApiService().PostSavePerJobsMessage(getView().getJobId(),des)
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
                        if(baseModel.getStatus()==0)
                        {
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_CONSULT.setJobActionParams(new JobActionParams(getView().getJobId())));
                            getView().savePerJobsMessageResult(baseModel);
                        }
                        else {
                            WebSocketTrigger.getInstance().triggerData(TriggerUserAction.JOBDETAIL_CONSULT.setJobActionParams(new JobActionParams(getView().getJobId())),baseModel.getMsg());
                            getView().fail(baseModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void shareJobMsg(FindJobDetailsModel findJobDetailsModel) {
        // Makes no request. With a null model the share is only logged, and shareResult is not
        // called.
        if(findJobDetailsModel==null)
            Logger.d("分享失败，分享内容未获取到！");
        else
        {
            // 分享标题
            ShareSDKContent shareSDKContent = new ShareSDKContent();
            shareSDKContent.title = findJobDetailsModel.getJob().getTitle();
            shareSDKContent.titleUrl = UrlManager.getJobDetailUrl(findJobDetailsModel);
            // The share text is a fixed phrase followed by the same job link used as titleUrl.
            shareSDKContent.text = "大家好朋友，有好兼职当然要分享" + shareSDKContent.titleUrl;
            shareSDKContent.imageUrl = "http://images.example/logo/logo_180_zj.png";
            shareSDKContent.address = findJobDetailsModel.getMsg();
            // The job id is turned into a string by concatenation with an empty string. The
            // listener only sends tracking events, one per outcome, each tagged with the chosen
            // platform.
            ShareSDKUtil.onekeyShare(getView().getContext(),""+findJobDetailsModel.getJob().getId(),shareSDKContent, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    WebSocketTrigger.getInstance().triggerData(TriggerUserAction.ACTION.setShareAction(platform).setJobActionParams(new JobActionParams(getView().getJobId())));

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    WebSocketTrigger.getInstance().triggerData(TriggerUserAction.ACTION.setShareAction(platform).setJobActionParams(new JobActionParams(getView().getJobId())),"分享失败："+throwable.getMessage());

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    WebSocketTrigger.getInstance().triggerData(TriggerUserAction.ACTION.setShareAction(platform).setJobActionParams(new JobActionParams(getView().getJobId())),"分享取消：");

                }
            });
            // Called right after the share is started, without waiting for the listener, so the
            // view is told before the user completes or cancels.
            getView().shareResult();
        }
    }

    @Override
    public void getJobList(String city, String zone, int page, int pagesize) {
        // City, zone and paging come from the caller, and the job type from the view. Every other
        // argument is a fixed value, so the result lists jobs of the same type.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getJobList(null, "" + getView().getJobTypeId(),
                "不限", city, zone, 0, 0.0, 0.0, 0, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<JobListModel>(getView().getContext(), getView().getContext().getResources().getString(R.string.data_loading)) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobListModel listmodel) {
                        super.onNext(listmodel);
                        if (listmodel.getStatus() == 0) {
                            getView().getJobList(listmodel.getJobList());
                        } else {
                            getView().fail(listmodel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getDeliveryRecord(int currentPage,int pageSize) {
        // Lists the applications for this job with a fixed "-1" argument. It uses the context-only
        // AppSubscriber constructor, unlike the calls above that also pass a loading text.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getDeliveryRecordByJobId(getView().getJobId(),"-1",currentPage,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<DeliveryRecordByJobIdModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DeliveryRecordByJobIdModel deliveryRecordByJobIdModel) {
                        super.onNext(deliveryRecordByJobIdModel);
                        if (deliveryRecordByJobIdModel.getStatus()==0){
                            getView().getDeliveryList(deliveryRecordByJobIdModel.getDeliverylist());
                        }else {
                            getView().fail(deliveryRecordByJobIdModel.getMsg());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 添加转发记录
     *
     * @param recomId
     * @param userId
     */
    @Override
    public void postCreateRecommendLog(long recomId, long userId, int recomType) {
        // The job id from the view is added to the caller's arguments. The response reaches
        // createRecommenLogResult whatever its status, so the view must check it.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postCreateRecommendLog(recomId, userId, getView().getJobId(),recomType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        getView().createRecommenLogResult(baseModel);
                    }
                });
        addSubscription(subscription);
    }
}
