/*
 * View and presenter contracts for chat: the presenter creates a single chat or filters a message,
 * and the view receives a balance string or a failure.
 */
package com.pelvinia.meikejob_common.common.wangyiyun;

import com.pelvinia.meikejob_common.base.BaseView;

public class WangYiYunContract {
    public interface View extends BaseView {
        //获取余额跟token
        void balanceToSu(String balance);

        void balanceFail();
    }

    public interface Present {
        //创建聊天室
        void postCreateSingleChat();
        //网易云敏感词样例
        void postCSWordsFilter(String sendMessage);
    }

}
