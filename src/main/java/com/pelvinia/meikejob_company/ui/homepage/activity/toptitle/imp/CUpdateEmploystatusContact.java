/*
 * Declares the contract for updating employment status. The presenter takes a reason, the dids
 * string and a numeric status, and the view gets either the response or a failure text.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp;

import android.content.Context;

import com.pelvinia.meikejob_common.model.BaseModel;

/**
 * 企业更新雇佣状态
 */

public class CUpdateEmploystatusContact {
    public interface View {
        Context getContext();

        void showUpdateEmploystatus(BaseModel model);

        void fails(String msg);

    }

    public interface Presenter {
        void postUpdateEmploystatus(String reason, String dids, int deliveryStatus);

    }
}
