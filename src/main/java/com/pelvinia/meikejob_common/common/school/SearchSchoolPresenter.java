/*
 * Fetches the schools of a city from the API service on an IO thread and delivers the response on
 * the main thread. Each response leads to exactly one of noSchoolInThisCity, setSearchResult or
 * fail on the view.
 */
package com.pelvinia.meikejob_common.common.school;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.GetFindSchoolInfoByCityIdModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索学校
 */
public class SearchSchoolPresenter extends AppPresenter<SearchSchoolContact.View> implements SearchSchoolContact.Presenter {
    @Override
    public void getFindSchoolInfoByCityId(int cityId) {
        // A city id of 0 or below is rejected here with a prompt, and no request is sent.
        if (cityId <= 0) {
            getView().fail("请先选择学校所属的城市");
        } else {
            Subscription subscription = ApiFactory.INSTANCE.getApiService()
                    .getFindSchoolInfoByCityId(cityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppSubscriber<GetFindSchoolInfoByCityIdModel>(getView().getContext()) {
                        @Override
                        public void onNext(GetFindSchoolInfoByCityIdModel getFindSchoolInfoByCityIdModel) {
                            super.onNext(getFindSchoolInfoByCityIdModel);
                            // Status 0 means success; any other status goes to fail with the text
                            // from getErrorMsg.
                            if (getFindSchoolInfoByCityIdModel.getStatus() == 0) {
                                //为空，或者 size=0
                                if (getFindSchoolInfoByCityIdModel.getData() == null || getFindSchoolInfoByCityIdModel.getData().size() == 0) {
                                    // A null list and an empty list both count as a city without
                                    // schools, so setSearchResult never gets an empty list.
                                    getView().noSchoolInThisCity();
                                } else {//得到数据,放到list中显示
                                    getView().setSearchResult(getFindSchoolInfoByCityIdModel.getData());
                                }
                            } else {//获取学校信息失败
                                getView().fail(getErrorMsg(getFindSchoolInfoByCityIdModel));
                            }
                        }
                    });
            // The subscription is handed to the base presenter through addSubscription.
            addSubscription(subscription);
        }
    }


}
