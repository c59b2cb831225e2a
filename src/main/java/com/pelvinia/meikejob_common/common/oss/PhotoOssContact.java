/*
 * Declares the contract between a photo upload view and its presenter. The presenter uploads
 * either a local file or a byte array to a given OSS path, optionally with a progress image view
 * and an image load type, and can cancel one upload by its OSS path or cancel all uploads. The
 * view gets back either an image URL or a failure message, each paired with an Object tag.
 */
package com.pelvinia.meikejob_common.common.oss;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;

public class PhotoOssContact {

    public interface View extends BaseView{
        void setImageUrl(Object tag,String imageUrl);

        void uploadImageFail(Object tag,String msg);

    }

    public interface Presenter {
        void uploadPhoto(String uploadFilePath, String ossPath);
        void uploadPhoto(String uploadFilePath, String ossPath, ProgressBaseImageView imageView);
        void uploadPhoto(String uploadFilePath, String ossPath, ImageLoadType loadType);
        void uploadPhoto(String uploadFilePath, String ossPath, ProgressBaseImageView imageView, ImageLoadType loadType);
        void uploadPhoto(byte[] uploadData, String ossPath);
        void uploadPhoto(byte[] uploadData, String ossPath, ProgressBaseImageView imageView);
        void uploadPhoto(byte[] uploadData, String ossPath, ImageLoadType loadType);
        void uploadPhoto(byte[] uploadData, String ossPath, ProgressBaseImageView imageView, ImageLoadType loadType);
        void cancelUploadByOssPath(String ossPath);

        void cancleAllUpload();
    }
}
