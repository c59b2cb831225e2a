/*
 * Salary list contract: the presenter requests by stype and page, while the view both supplies its
 * current stype and receives the list model.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.GetSalarybyimsuidModel;

public class PromoterSalaryContact {
  public interface Presnter{
    void getSalarybyimsuid(int stype,int page);
  }
  public interface View extends BaseView{
    void setSalaryListData(GetSalarybyimsuidModel salaryListData);
    int getStype();
  }
}
