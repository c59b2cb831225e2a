/*
 * Declares the contract for the social-account binding screen: the view receives binding status
 * data, supplies the chosen ShareSDK Platform, and is told when binding succeeds.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.setbag;

import cn.sharesdk.framework.Platform;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.newcomp.PostFindBindSocailStatusDateModel;

public class CompInfoSetContact {

    public interface View extends BaseView {
        void setDtailData(PostFindBindSocailStatusDateModel.DataBean dataBean);

        Platform getPlatform();

        void msgSuccess();
    }

    public interface Presenter {//第三方绑定查询
        void postFindBindSocailStatus();

        void postBindSocail();

    }

}
