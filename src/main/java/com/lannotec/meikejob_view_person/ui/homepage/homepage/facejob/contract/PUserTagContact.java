/*
 * Declares the roles for fetching a list of character tags, with a view that receives the tag list
 * and a separate no-class callback.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;

import java.util.List;

public class PUserTagContact {
    public interface View extends BaseView {
        void setUserTagSource(List<PostCharacteTagModel.DataBean> tagSource);
        void nojobClass();
    }

    public interface Presenter {
        void postCharacteTag();
    }
}
