/*
 * Loads one page of recruitment-assistant entries for a job and reports the result to the attached
 * view. A jobsId of -1 is rejected at once, with a message asking the user to choose a job on the
 * home page, and no request is made. Otherwise the API call runs on an IO thread and its result is
 * observed on the main thread. Status 0 goes to setHelperInfoList, any other status passes the
 * server's msg to fail, and a request error passes null.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.imp;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.FindInfoListMoreModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CRecruitmentAssistantPresenter extends AppPresenter<CRecruitmentAssistantContact.View>
        implements CRecruitmentAssistantContact.Presenter {
    @Override
    public void findInfoListModel(long jobsId, int page, int pageSize) {
        // In this case fail runs synchronously, inside the caller's own call.
        if (jobsId == -1) {
            getView().fail("您当前暂未选择需要查看招聘动态的职位，请在首页选择");
            return;
        }
        Subscription subscribe = ApiFactory.INSTANCE.getApiService()
                .getFindInfoList(jobsId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<FindInfoListMoreModel>(getView().getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().fail(null);
                    }

                    @Override
                    public void onNext(FindInfoListMoreModel findInfoListModel) {
                        super.onNext(findInfoListModel);
                        int status = findInfoListModel.getStatus();
                        if (status == 0) {
                            getView().setHelperInfoList(findInfoListModel);
                        } else {
                            getView().fail(findInfoListModel.getMsg());
                        }
                    }
                });

        addSubscription(subscribe);
    }
}
