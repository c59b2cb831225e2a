/*
 * Describes the third attendance page, which lists promoters' clock-in records for a project. The
 * presenter takes only paging arguments. The project id, date and clock status come from the
 * View's getPid, getQueryDate and getQueryStatus, which are read when the request is built.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignthirdpage;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordListModel;

/**
 * @describe : 营业经理部分  考勤部分  打卡记录 第三个界面 职员打卡记录
 */
public class CSignThirdPagerContact {

    public interface View extends BaseView {

        /**
         * 设置数据
         *
         * @param model
         */
        void setProjectList(GetFindProjectUsedForSelectModel model);

        /**
         * 无项目
         */
        void noProject();

        /**
         * Receives only the DataBean of the record list response, unlike setProjectList, which
         * gets the whole model.
         */
        void setPClockrecordRecordList(GetFindPromoterPunchTheClockRecordListModel.DataBean dataBean);

        /**
         * 得到项目iD
         *
         * @return
         */
        int getPid();

        /**
         * 得到对应日期
         *
         * @return
         */
        String getQueryDate();

        /**
         * 得到打卡状态
         *
         * @return
         */
        String getQueryStatus();

    }


    public interface Presenter {

        /**
         * 获取项目列表
         */
        void getFindProjectUsedForSelect();

        /**
         * 获得打卡记录
         */
        void getFindPromoterPunchTheClockRecordList(int pageIndex, int pageSize);
    }


}
