/*
 * View contract for a promoter detail screen that adds one callback receiving a project entry from
 * the work-record model.
 */
package com.pelvinia.meikejob_common.common.userinfo.impl;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetWorkRecodeByPromotersModel;

/**
 * 推广员详情页接口
 */
public interface IPromoterInfoView extends BaseView {
    void setImsProject(GetWorkRecodeByPromotersModel.ImsProjectListBean model);
}
