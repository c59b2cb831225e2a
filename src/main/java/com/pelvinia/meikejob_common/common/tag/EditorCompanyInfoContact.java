/*
 * Presenter and view pair for editing a company. Two loads by company id fill the base and link
 * sections, two list loads supply the trade and welfare tags, and three saves write the data. isOK
 * carries the resulting message.
 */
package com.pelvinia.meikejob_common.common.tag;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;

/**
 * 编辑企业信息：基本信息、联系信息、行业与福利标签。
 */
public class EditorCompanyInfoContact {

    public interface Presenter {
        void postEditorInitCompBase(long id);

        void postEditorInitCompLink(long id);

        void postItemTradesDomain();

        void postItemWelfare();

        /**
         * Updates the base data of the company with this id; postEditorNewBase below takes the
         * same fields without an id.
         */
        void postEditorSaveBase(long id, String env1, String env2, String env3, String env4, String comanyName,
                                String comanyShortName, String NatureList, String ScaleList, String Trades, String content);

        void postEditorNewBase(String env1, String env2, String env3, String env4, String comanyName,
                               String comanyShortName, String NatureList, String ScaleList, String Trades, String content);

        /**
         * Welfares travel as one string, the city as a single int id, and latitude and longitude
         * as strings.
         */
        void postEditorSaveLink(long id, String welfares, String email, String website, int citys, String address,
                                String latitude, String longitude, String headquarters);
    }

    public interface View extends BaseView {
        void setDtailData(PostEditorInitCompBaseDateModel.DataBean data);

        void setDtailLink(PostEditorInitCompLinkDateModel.DataBean data);

        void setTradesDomainList(PostItemTradesDomainDateModel data);

        /**
         * Welfare tags arrive as a PostFindCompNameDataModel, not as a welfare-specific type.
         */
        void setWelfareList(PostFindCompNameDataModel data);

        void isOK(String message);
    }
}
