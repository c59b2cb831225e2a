/*
 * New-job invitation contract: the presenter, declared as Presnenter, requests a page by number,
 * and the view receives each page's model through its success callback.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.imsv2.GetFindNewJobInvitationRecordListModel;

public class NewJobInvitedContact {
  public interface Presnenter {
    void getFindNewJobInvitationRecordList(int page);
  }

  public interface View extends BaseView {
    void getFindNewJobInvitationRecordListSuccess(GetFindNewJobInvitationRecordListModel getFindNewJobInvitationRecordListModel);
  }

}
