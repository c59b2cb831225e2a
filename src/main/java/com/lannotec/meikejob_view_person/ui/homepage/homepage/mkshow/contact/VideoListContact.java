/*
 * Sets the contract for a paged video list request that also carries a type, delivered to the view
 * as one VideoListModel.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.VideoListModel;

public class VideoListContact {
    public interface IPresenter {
        void getFindVideoList (int pageIndex, int pageSize, int type);
    }

    public interface IView extends BaseView {
        void setVideoList (VideoListModel videoList);
    }
}
