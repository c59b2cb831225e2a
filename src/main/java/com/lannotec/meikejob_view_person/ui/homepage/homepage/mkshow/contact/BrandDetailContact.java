/*
 * Sets the contract for brand detail, where the presenter fetches by the view's brand id and
 * replies through setBrandDetail.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.BrandDetailModel;

public class BrandDetailContact {
    public interface IPresenter {
        void getFindbrandById ();
    }

    public interface IView extends BaseView {
        int getBrandId ();
        void  setBrandDetail(BrandDetailModel brandDetail);
    }
}
