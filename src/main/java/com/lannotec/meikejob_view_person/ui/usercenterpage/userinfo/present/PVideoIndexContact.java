/*
 * Defines how the album screen and its presenter talk: the presenter fetches albums and records an
 * uploaded photo path, and the view gets the album data or an uploaded picture's position.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.otherv3.PostFindAlbumsModel;

public class PVideoIndexContact {
    public interface View extends BaseView{
        void setUserAlbums(PostFindAlbumsModel.DataBean userAlbums);
        void uploadSucess(int index, String picName);
    }

    public interface Presenter{
        void postFindAlbums();
        void postUploadPhotoPath(String picName,String sn);
    }
}
