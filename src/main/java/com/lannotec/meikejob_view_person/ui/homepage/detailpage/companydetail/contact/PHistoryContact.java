package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;

/**
 * View and presenter contract for listing jobs filtered by status type, one page at a time.
 */
public class PHistoryContact {

    public interface View extends BaseView {
        void showJobInfoList(FindMyJobByStatusModel model);
    }
    public interface Presenter {
        void findJobInfoList(long companyId,String statusType, int page ,int pageSize);
    }
}
