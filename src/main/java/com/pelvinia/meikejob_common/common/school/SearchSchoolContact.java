/*
 * Contract for loading the schools of one city: the presenter takes a city id, and the view
 * receives either the school list or a no-schools notice.
 */
package com.pelvinia.meikejob_common.common.school;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetFindSchoolInfoByCityIdModel;

import java.util.List;

/**
 * 搜索学校
 */

public class SearchSchoolContact {
    public interface Presenter {
        /**
         * 根据城市id获取学校
         * @param cityId 要搜索的所在的城市id
         */
        void getFindSchoolInfoByCityId(int cityId);
    }

    /**
     * The presenter reports its errors through this view's inherited fail().
     */
    public interface View extends BaseView {
        /**
         * 设置搜索学校结果
         * @param data 学校列表
         */
        void setSearchResult(List<GetFindSchoolInfoByCityIdModel.DataBean> data);

        /**
         * 该城市下面没有学校
         */
        void noSchoolInThisCity();
    }
}
