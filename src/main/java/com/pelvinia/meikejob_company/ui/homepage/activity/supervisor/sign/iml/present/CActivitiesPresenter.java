/*
 * Backs the store activity screen with five network calls. Each call builds a request from its
 * arguments, values pulled from the view, or the stored user id. It runs the request on the io
 * scheduler, delivers the result on the Android main thread and registers the subscription with
 * addSubscription. A status of 0 routes the data to a view setter, and any other status shows
 * getErrorMsg through fail. Because sid, pid and date are read from the view at call time, the
 * view must have them set before the matching call.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindJobPlanDateModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindProjectSimpleInfoModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFeedBackPhotoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CActivitiesContact;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CActivitiesPresenter extends AppPresenter<CActivitiesContact.View>
        implements CActivitiesContact.Presenter {




    @Override
    public void getFindProjectAndStoreListUsedForSelect() {
        // Requests the selectable projects and stores with the fixed argument 2, the same value
        // the clock-in presenter sends.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().getFindProjectAndStoreListUsedForSelect(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<GetFindProjectAndStoreListUsedForSelectModel>(getView().getContext()) {

                    @Override
                    public void onNext(GetFindProjectAndStoreListUsedForSelectModel getFindProjectAndStoreListUsedForSelectModel) {
                        super.onNext(getFindProjectAndStoreListUsedForSelectModel);
                        // A successful status with an empty list and a non-zero status both end in
                        // noStore; only the non-zero status also shows the server message.
                        if (getFindProjectAndStoreListUsedForSelectModel.getStatus() == 0) {
                            if (getFindProjectAndStoreListUsedForSelectModel.getData().size() > 0) {
                                getView().setProjectStoreList(getFindProjectAndStoreListUsedForSelectModel.getData());
                            } else {
                                getView().noStore();
                            }
                        } else {
                            getView().noStore();
                            getView().fail(getErrorMsg(getFindProjectAndStoreListUsedForSelectModel));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also call noStore after AppSubscriber's own error
                        // handling, so every failure route of this request reaches noStore.
                        super.onError(e);
                        getView().noStore();
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 卖场下的活动项目列表
     */
    @Override
    public void postFindProjectSimpleInfo() {
        // The store id comes from the view's getSid and the user id from AppSPUtils, so the view's
        // store must be chosen before this call.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindProjectSimpleInfo(getView().getSid(), AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindProjectSimpleInfoModel>(getView().getContext()) {
                    // Unlike the store list request, there is no onError override here, so
                    // transport errors get only AppSubscriber's default handling.
                    @Override
                    public void onNext(PostFindProjectSimpleInfoModel data) {
                        super.onNext(data);
                        if (data.getStatus() == 0) {
                            // An empty list is reported as a failure, with a fixed message saying
                            // the store has no activity projects, rather than passed on as an
                            // empty list.
                            if (data.getData().size() > 0) {
                                getView().setProjectList(data.getData());
                            } else {
                                getView().fail("该卖场暂无活动项目");
                            }
                        } else {
                            getView().fail(getErrorMsg(data));
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 活动时间
     */
    @Override
    public void postFindJobPlanDate(int psid) {
        // Takes the project-store id from the caller and the user id from AppSPUtils; the returned
        // date strings go to setDateList unchanged.
        Subscription subscription = ApiFactory.INSTANCE.getApiService().postFindJobPlanDate(psid, AppSPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindJobPlanDateModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindJobPlanDateModel dates) {
                        super.onNext(dates);
                        if (dates.getStatus() == 0) {
                            getView().setDateList(dates.getData());
                        } else {
                            getView().fail(getErrorMsg(dates));
                        }
                    }
                });
        addSubscription(subscription);


    }


    /**
     * 查询反馈照片
     */
    @Override
    public void postFindFeedBackPhoto(int psId, String version) {
        // Combines the caller's project-store id and version with the view's current store id and
        // date, so a changed date in the view changes which photos come back.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postFindFeedBackPhoto(psId, getView().getSid(), getView().getDate(), version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<PostFindFeedBackPhotoModel>(getView().getContext()) {
                    @Override
                    public void onNext(PostFindFeedBackPhotoModel postFindFeedBackPhotoModel) {
                        super.onNext(postFindFeedBackPhotoModel);
                        if (postFindFeedBackPhotoModel.getStatus() == 0) {
                            getView().setFeedBackPhotoList(postFindFeedBackPhotoModel.getData());
                        } else {
                            getView().fail(getErrorMsg(postFindFeedBackPhotoModel));
                        }
                    }
                });
        addSubscription(subscription);

    }


    /**
     * 图片上传
     */
    @Override
    public void postUploadPhoto(int psId, int boxId, String photoUrl) {
        // Sends the view's project id, the caller's project-store id, box id and photo URL, and
        // the view's current date; the view is told only that the upload succeeded, with no
        // returned data.
        Subscription subscription = ApiFactory.INSTANCE.getApiService()
                .postUploadPhoto(getView().getPid(), psId, boxId, photoUrl, getView().getDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(getView().getContext()) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        if (baseModel.getStatus() == 0) {
                            getView().uploadPhotoSuccess();
                        } else {
                            getView().fail(getErrorMsg(baseModel));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
