/*
 * Declares the image upload contract: presenter methods take base64 image text, and the view
 * receives the parsed upload result.
 */
package com.pelvinia.meikejob_common.common.uploadimg;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.UploadimgModer;

public class UploadAvatarContact {

    public interface Presenter {

        void postUploadAvatar(String imgbase64);

        void postUploadImag(String imgbase64);
    }

    public interface View extends BaseView {

        void setUploadAvatar(UploadimgModer data);
    }
}
