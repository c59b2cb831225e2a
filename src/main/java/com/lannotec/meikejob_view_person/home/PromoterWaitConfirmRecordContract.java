/*
 * Defines the view callback and the presenter request for the count of waiting promoter work
 * confirmations.
 */
package com.lannotec.meikejob_view_person.home;

import com.pelvinia.meikejob_common.base.BaseView;

/**
 * "我的"页的待确认工作数：有待确认的工作邀约时切到促销员提示布局。
 */
public class PromoterWaitConfirmRecordContract {
    public interface View extends BaseView {
        void isUnConfirmedUser(int msgNumber);
    }

    public interface Presenter {
        void getFindPromoterWaitConfirmRecord();
    }
}
