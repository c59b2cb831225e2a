/*
 * Defines the file-upload contract. The presenter uploads a local file or a byte array to an
 * ossPath and can cancel one upload by that path, or cancel all of them. The view reports each
 * result by index and supplies the OssSTSMode.StsBean.
 */
package com.pelvinia.meikejob_common.common.oss;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.OssSTSMode;

public class FileOssContact {
    public interface View extends BaseView {
        void setFileUrl(int index, String path);

        void uploadFileFail(int index, String msg);

        OssSTSMode.StsBean getOssStsModel();
    }

    public interface Presenter {
        void uploadFile(String filePath, String ossPath);

        void uploadFile(byte[] content, String ossPath);

        void cancelUploadByOssPath(String ossPath);

        void cancleAllUpload();
    }
}
