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
     * Takes only the record id; the status comes from the view's getimsStatus.
     */
    void updateWorkRecodeStatus(int recordId);
  }

  public interface View extends BaseView {
    void setPageData(GetFindRecordByIdModel.DataBean dataBean);

    void setFindFloatImg(GetFindFloatingAdModel model);

    int getimsStatus();

    /**
     * success carries a message and a code; conflict carries a PostJobConfirmModel instead.
     */
    void success(String message, int code);

    void conflict(PostJobConfirmModel postJobConfirmModel);
  }
}
