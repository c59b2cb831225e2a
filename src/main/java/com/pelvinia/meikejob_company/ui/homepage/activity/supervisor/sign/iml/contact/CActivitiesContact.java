/*
 * Declares the view and presenter contracts for the store activity photo screen. The presenter
 * pulls the store id, project id and date from the view through its getters, and pushes project
 * lists, plan dates, feedback photos and upload results back through its setters.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindProjectSimpleInfoModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFeedBackPhotoModel;

import java.util.List;

public class CActivitiesContact {

    public interface View extends BaseView {

        void setProjectList(List<PostFindProjectSimpleInfoModel.DataBean> dataBeans);

        void setFeedBackPhotoList(List<PostFindFeedBackPhotoModel.DataBean> list);

        void setDateList(List<String> list);

        /**
         * Read by the presenter both when querying feedback photos and when uploading a photo.
         */
        String getDate();

        int getSid();

        int getPid();

        void uploadPhotoSuccess();

        void noStore();

        void setProjectStoreList(List<GetFindProjectAndStoreListUsedForSelectModel.DataBean> dataBeans);

    }


    public interface Presenter {

        void getFindProjectAndStoreListUsedForSelect();

        void postFindProjectSimpleInfo();

        void postFindJobPlanDate(int psid);

        void postFindFeedBackPhoto(int psId, String version);

        void postUploadPhoto(int psId, int boxId, String photoUrl);

    }
}
