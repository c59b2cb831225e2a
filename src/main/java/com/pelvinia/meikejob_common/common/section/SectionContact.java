/*
 * Contract for home-screen section content and a floating ad: the presenter fetches each one, and
 * the view receives the matching model.
 */
package com.pelvinia.meikejob_common.common.section;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.GetFindSectionContentModel;

/**
 * 查找section
 */

public class SectionContact {
    public interface Presenter {
        /**
         * 获取section 内容
         */
        void getFindSectionContent();

        /**
         * 获取浮动广告
         */
        void getFindFloatingAd();
    }

    /**
     * setFloatAd is called only when the presenter decides the ad is due.
     */
    public interface View extends BaseView {
        /**
         * 设置homebanner
         * @param model section 内容
         */
        void setHomeBanner(GetFindSectionContentModel model);

        /**
         * 设置浮动广告
         */
        void setFloatAd(GetFindFloatingAdModel model);

    }
}
