package com.pelvinia.meikejob_common.common.suggest;

import com.pelvinia.meikejob_common.base.BaseView;

public class SuggestContact {
    public interface View extends BaseView {
        /**
         * Single success callback for all four requests: "" after either feedback save, "-1" after
         * signing, the status text after a lookup.
         */
        void saveSuggest(String mgs);
    }

    public interface Presenter {

        /**
         * 提交反馈意见
         * @param type  反馈意见类型
         * @param email 电子邮箱
         * @param content 反馈意见
         */
        void PostsaveSuggest(int type, String email, String content);

        /**
         * 提交新公司反馈
         * @param detailedContent 具体内容
         * @param contactInfo 联系方式
         * @param screenshot 手机截图
         */
        void postSaveNewCompanyFeedback(String detailedContent, String contactInfo, String screenshot);

        /**
         * 同意名企签约协议
         */
        void postAgreeSignInfo();

        /**
         * 获取名企签约协议信息
         */
        void postFindSignStatus();
    }
}
