/*
 * Declares the contract between an image-upload presenter, which takes a local file path, sign
 * type and ID, and a view that receives the uploaded image model or a failure message.
 */
package com.pelvinia.meikejob_common.common.oss;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.OssUploadImageMode;

public class OssContact {

    public interface Presenter {

        void uploadPhoto(String fileLocatePath, final int signType, String psId);
    }

    public interface View extends BaseView {

        /**
         * 设置OSS提供的图片地址
         */
        void setImage(OssUploadImageMode imageMode);

        /**
         * 上传图片失败
         *
         * @param msg
         */
        void setImageFail(String msg);

    }
}
