/*
 * Pairs the view callback that receives a page of company evaluations with the presenter call that
 * requests one by company id, page and page size.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.ConsumerEvaluateModel;

public class PGetEvaluateContact {

    public interface View extends BaseView {
        void findConsumerEvaluate(ConsumerEvaluateModel consumerEvaluateModel);
    }


    public  interface Presenter  {
        /***
         * 获取评价列表
         * @param companyId
         * @param page
         */
        void getFindConsumerEvaluate(long companyId, int page, int pageSize);
    }


}
