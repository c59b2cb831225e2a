/*
 * Pairs the view callbacks and presenter requests for the company-name search page; the name
 * search answers through setDataList, the join through joinModifyInfo and the simple info through
 * setDtailData.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;

public class SearchCompanyNameContact {

    public interface View extends BaseView
    {
        void setDataList(PostFindCompNameDataModel data);

        void setDtailData(PostFindCompInfoDataModel.DataBean data);

        void joinModifyInfo(int message);

    }

    public interface Presenter {
        /**
         * isFuzzy is passed through unchanged; the activity sends 1 while typing and 0 for its
         * confirm lookup.
         */
        void postFindInfoName(String enterpriseName, int isFuzzy);

        void postJoinEnterprise(long enterpriseId);

        void postFindinfoSimple(long enterpriseId);

    }
}
