/*
 * Callbacks for the result of checking a dynamic token. Success delivers the response data. Four
 * named conflict cases each get their own method. All other failures go to one of two
 * message-carrying methods, chosen by the presenter from the status code.
 */
package com.pelvinia.meikejob_common.common.app;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetCheckWordEnableModel;

public class AppActiveContact {

    public interface View extends BaseView {
        void setCodeResultMsg(GetCheckWordEnableModel.DataBean data);

        //存在未处理的邀请
        void haveUnConfirmedInvite();

        //重复录用
        void alreadyWorkOnTheStore();

        //时间冲突
        void workTimeConflict();

        //已录用
        void alreadyInvited();

        /**
         * Used by the presenter for two specific status codes; every other unrecognised non-zero
         * status goes to toastError.
         */
        void otherError(String msg);

        void toastError(String msg);
    }

    public interface Presenter {
        void getCheckWordEnable(String dynamicToken);
    }

}
