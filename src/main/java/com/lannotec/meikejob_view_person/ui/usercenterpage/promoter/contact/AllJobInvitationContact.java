/*
 * Pairs a view callback that receives one page of job-list results with a presenter request that
 * takes only the page number.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMyJobListModel;

public class AllJobInvitationContact {
  public interface View extends BaseView{
    void getFindMyJobListSuccess(GetFindMyJobListModel getFindMyJobListModel);
  }

  public interface Presenter{
    void getFindMyJobList(int page);
  }
}
