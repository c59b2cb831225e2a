package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindRecordByIdModel;
import com.pelvinia.meikejob_common.model.imsv2.PostJobConfirmModel;

public class WorkEnrollContact {
  public interface Presenter {
    void getWaitWorkRecodeByPromoterId(int id);
    void getFindFloatImg();
    /**
     * Takes only a status, with no record id.
     */
    void updateWorkRecodeStatus(int status);
  }

  public interface View extends BaseView {
    void setPageData(GetFindRecordByIdModel.DataBean dataBean);

    void setFindFloatImg(GetFindFloatingAdModel model);

    int getimsStatus();

    /**
     * success carries a message and an id; conflict carries a PostJobConfirmModel instead.
     */
    void success(String message, int id);

    void conflict(PostJobConfirmModel postJobConfirmModel);
  }
}
