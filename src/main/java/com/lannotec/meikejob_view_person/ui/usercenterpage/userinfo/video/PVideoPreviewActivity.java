/*
 * Previews a locally recorded video and, on confirm, uploads it with a cover image through a chain
 * of presenter callbacks. onCreate starts playback through the base class and requests the upload
 * configuration. setVideoInfo stores that configuration and sets up the file OSS client. Confirm
 * saves an early frame as a cover file and uploads the video. After that, setFileUrl reports the
 * video, the no-argument uploadSucess uploads the cover, setImageUrl reports the cover URL, and
 * the two-argument uploadSucess closes the recording screens. dataBean and urlPhoto carry the
 * state between these steps.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoIndexContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoIndexPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoUploadContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoUploadPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.common.oss.FileOssContact;
import com.pelvinia.meikejob_common.common.oss.FileOssPresenter;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.OssSTSMode;
import com.pelvinia.meikejob_common.model.otherv3.PostCreateUploadVideoInfoModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindAlbumsModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelectorActivity;
import com.pelvinia.meikejob_common.util.ImageUtils;

/**
 * 视频预览
 */
public class PVideoPreviewActivity extends BaseVideoPreViewActivity implements PVideoIndexContact.View, PhotoOssContact.View, PVideoUploadContact.View, View.OnClickListener, FileOssContact.View {

    private ImageView ivVideoConfirm, ivVideoBack;//确定,返回
    private SurfaceView svVideo;
    private PVideoUploadPresenter pVideoUploadPresenter;//获取阿里oss配置
    private FileOssPresenter fileOssPresenter;//oss操作
    private PhotoOssPresenter photoOssPresenter;//封面图片oss
    private PVideoIndexPresenter pVideoIndexPresenter;//上传封面地址及参数
    /**
     * urlPhoto holds the local path of the cover frame saved on confirm, not a remote URL; the
     * remote cover URL arrives separately in setImageUrl.
     */
    private String playAddress, urlPhoto;//视频地址,封面图片地址
    /**
     * Upload configuration from the server, null until setVideoInfo runs; both the confirm handler
     * and getOssStsModel check for that null.
     */
    private PostCreateUploadVideoInfoModel.DataBean dataBean;//数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playAddress is a local video path from the start data; it is checked for null or empty
        // only when confirm is pressed.
        this.playAddress = this.getData().getString("playAddress");//播放地址
        this.initView();
        // initView assigns svVideo, which getSurfaceView hands to the base class, so it runs
        // before startPlay. The upload presenter used next is created in registerBus, so this
        // relies on that having run already.
        this.startPlay();
        //获取视频上传配置
        this.pVideoUploadPresenter.postCreateUploadVideoInfo();
    }

    @Override
    protected SeekBar getProgressView() {
        // This layout has no progress bar or time labels, so all three of these getters return
        // null to the base class.
        return null;
    }

    @Override
    protected TextView getCurrentPositionTextView() {
        return null;
    }

    @Override
    protected TextView getTotalDurationTextView() {
        return null;
    }

    @Override
    protected SurfaceView getSurfaceView() {
        return this.svVideo;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_video_style;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Each presenter is attached with this activity as its view, so its results come back
        // through the callback methods below; unregisterBus detaches all four.
        this.pVideoUploadPresenter = new PVideoUploadPresenter();
        this.pVideoUploadPresenter.attachView(this);
        this.fileOssPresenter = new FileOssPresenter();
        this.fileOssPresenter.attachView(this);
        this.photoOssPresenter = new PhotoOssPresenter();
        this.photoOssPresenter.attachView(this);
        this.pVideoIndexPresenter = new PVideoIndexPresenter();
        this.pVideoIndexPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        this.pVideoUploadPresenter.detachView();
        this.fileOssPresenter.detachView();
        this.photoOssPresenter.detachView();
        this.pVideoIndexPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        this.svVideo = ((SurfaceView) this.findViewById(R.id.sv_video));
        this.ivVideoBack = ((ImageView) this.findViewById(R.id.iv_video_back));
        this.ivVideoConfirm = ((ImageView) this.findViewById(R.id.iv_video_confirm));
        this.ivVideoBack.setOnClickListener(this);
        this.ivVideoConfirm.setOnClickListener(this);
        this.svVideo.setZOrderOnTop(true);
        this.svVideo.setZOrderMediaOverlay(true);
    }

    @Override
    public void setVideoInfo(PostCreateUploadVideoInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
        // The bucket and endpoint from the configuration set up the file OSS client; credentials
        // are supplied separately through getOssStsModel.
        this.fileOssPresenter.setBucketName(dataBean.getBucket()).setEndPoint(dataBean.getEndpoint()).initOss();
    }

    /**
     * After the video record is reported, the cover frame saved at urlPhoto is uploaded under the
     * consumer-video-photo OSS path.
     */
    @Override
    public void uploadSucess() {
        //封面地址上传oss
        this.photoOssPresenter.uploadPhoto(this.urlPhoto, OssPathType.CONSUMER_VIDEO_PHOTO.getOssPath());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.ivVideoBack.getId()) {//返回
            ActivityManager.getInstance().finishActivity(this);
        } else if (v.getId() == this.ivVideoConfirm.getId()) {//确定
            if (this.playAddress != null && !this.playAddress.isEmpty()) {
                // Without the configuration there is no file name, bucket or credentials, so the
                // user is asked to record again instead.
                if (this.dataBean == null) {
                    showToast("视频配置暂未获取成功，请重新拍摄");
                } else {
                    showProgress("正在上传中...");
                    // The cover is extracted and saved before the video upload starts, so urlPhoto
                    // is already set when uploadSucess later uploads it.
                    this.urlPhoto = ImageUtils.saveBitmap(this, getLocalVideoBitmap(this.playAddress));
                    // The video is stored under the server-assigned file name from the
                    // configuration; success arrives in setFileUrl and failure in uploadFileFail.
                    this.fileOssPresenter.uploadFile(this.playAddress, this.dataBean.getFileName());
                }
            } else {
                showToast("本地视频已经不存在");
            }
        }
    }

    /**
     * 获取本地视频封面
     *
     * @param path 视频地址
     * @return 封面
     */
    public static Bitmap getLocalVideoBitmap(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The time is in microseconds, so 1 asks for the sync frame nearest the very start. A
            // bad path raising IllegalArgumentException leaves bitmap null, and the retriever is
            // released in every case.
            bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    @Override
    public void setFileUrl(int uploadId, String fileUrl) {
        dismissProgress();
        // The progress dialog closes and the server is told that the upload for this videoId
        // finished; the fileUrl argument itself is not used.
        this.pVideoUploadPresenter.postUploadVideo(this.dataBean.getVideoId());
    }

    @Override
    public void uploadFileFail(int uploadId, String msg) {
        dismissProgress();
        showToast(msg);
    }

    @Override
    public OssSTSMode.StsBean getOssStsModel() {
        // Builds temporary OSS credentials from the configuration, or returns null while
        // setVideoInfo has not yet run.
        return this.dataBean != null ? new OssSTSMode.StsBean(this.dataBean.getAccessKeyId(), this.dataBean.getAccessKeySecret(), this.dataBean.getSecurityToken(), this.dataBean.getExpiration()) : null;
    }

    /**
     * The cover's remote URL is sent to the server together with the fixed argument "0".
     */
    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        //封面oss地址
        this.pVideoIndexPresenter.postUploadPhotoPath(imageUrl, "0");
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        // A failed cover upload only shows the message; the progress dialog was already closed in
        // setFileUrl.
        showToast(msg);
    }

    @Override
    public void setUserAlbums(PostFindAlbumsModel.DataBean dataBean) {

    }

    @Override
    public void uploadSucess(int index, String imageUrl) {
        // Closes this preview and the record, index and picture-selector screens, then opens a new
        // video index screen.
        ActivityManager.getInstance().finishActivity(PVideoPreviewActivity.class, PVideoRecordActivity.class, PVideoIndexActivity.class, PictureSelectorActivity.class);
        this.goToActivity(PVideoIndexActivity.class);
    }
}
