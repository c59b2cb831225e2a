/*
 * Sets the contract for a paged brand list, where the presenter loads one page and the view
 * receives it as a BrandListModel.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BrandListModel;

public class BrandListContact {
    public interface IPresenter {
        void getFindVideoList (int pageIndex, int pageSize);
    }

    public interface IView extends BaseView {
        void setBrandList (BrandListModel brandList);
    }
}
