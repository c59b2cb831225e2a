/*
 * Wraps the Alibaba Cloud VOD short-video upload client to send a video with its cover image using
 * temporary STS credentials. The constructor creates and initialises the client and a shared HTTP
 * config. fromLocal then fills the title, description and category, and upload builds a session
 * from the file paths, the credentials and that info. Upload events are relayed to the registered
 * listener, so setVideoUploadListenner must be called before upload. pause, resume, cancel,
 * release and refreshSTSToken forward straight to the same client.
 */
package com.pelvinia.meikejob_common.common.vodsupload;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.pelvinia.meikejob_common.App;

public class VodUpload {
	public final String TAG = "VodUpload";
	private VODSVideoUploadClient vodsVideoUploadClient = null;
	private VideoUploadListenner videoUploadListenner;
	private SvideoInfo svideoInfo;

	/**
	 * Token source from the latest upload or refreshSTSToken call; it is read again whenever the
	 * client reports that the token has expired.
	 */
	private STSTokenInterface stsTokenInterface;
	private VodHttpClientConfig vodHttpClientConfig;

	public interface STSTokenInterface{
		public String getAccessKeyId();
		public String getAccessKeySecret();
		public String getSecurityToken();
		public String getExpriedTime();
	}

	/**
	 * Creates the client with the application-wide context App.app and initialises it. It also
	 * builds the HTTP config shared by every session: at most 2 retries, and connection and socket
	 * timeouts of 15 * 1000 ms, that is 15 seconds.
	 */
	public void init(){
		vodsVideoUploadClient = new VODSVideoUploadClientImpl(App.app);
		vodsVideoUploadClient.init();
		vodHttpClientConfig = new VodHttpClientConfig.Builder()
				.setMaxRetryCount(2)
				.setConnectionTimeout(15 * 1000)
				.setSocketTimeout(15 * 1000)
				.build();
	}

	public VodUpload() {
		super();
		init();
	}

	/**
	 * Reuses a single SvideoInfo and overwrites its fields on each call. Call it before upload,
	 * because upload passes the current svideoInfo into the session, and that value is null if
	 * fromLocal never ran.
	 */
	public VodUpload fromLocal(String title,String desc,int cateId){
		if (svideoInfo == null) {
			svideoInfo = new SvideoInfo();
		}
		svideoInfo.setTitle(title);
		svideoInfo.setDesc(desc);
		svideoInfo.setCateId(cateId);
		return this;
	}

	/**
	 * Stores the token source first so the expiry callback can read credentials from it later;
	 * transcoding is always requested.
	 */
	public VodUpload upload(String ImagePath,String VideoPath, STSTokenInterface stsToken){
		this.stsTokenInterface = stsToken;
		VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
				.setImagePath(ImagePath)
				.setVideoPath(VideoPath)
				.setAccessKeyId(stsTokenInterface.getAccessKeyId())
				.setAccessKeySecret(stsTokenInterface.getAccessKeySecret())
				.setSecurityToken(stsTokenInterface.getSecurityToken())
				.setExpriedTime(stsTokenInterface.getExpriedTime())
				.setIsTranscode(true)
				.setSvideoInfo(svideoInfo)
				.setVodHttpClientConfig(vodHttpClientConfig)
				.build();

		// Without a listener, upload builds the session but starts nothing and still returns this.
		if (videoUploadListenner != null) {
			vodsVideoUploadClient.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
				@Override
				public void onUploadSucceed(String videoId, String imageUrl) {
					Log.d(TAG, "onUploadSucceed" + "videoId:" +videoId + "imageUrl" +imageUrl);
					videoUploadListenner.uploadSucess(videoId,imageUrl);
				}
				@Override
				public void onUploadFailed(String code, String message) {
					Log.d(TAG, "onUploadFailed" + "code" + code + "message"+message);
					videoUploadListenner.uploadFail(message);
				}
				@Override
				public void onUploadProgress(long uploadedSize, long totalSize) {
					Log.d(TAG, "onUploadProgress" + 100 * uploadedSize / totalSize);
					// The percentage comes from a double ratio truncated to int; for example, 512
					// of 2048 bytes gives 0.25 * 100, which is 25.
					videoUploadListenner.uploadIng((int) (((uploadedSize*1.0)/(totalSize*1.0))*100));
				}
				@Override
				public void onSTSTokenExpried() {
					Log.d(TAG, "onSTSTokenExpried");
					// Credentials are read again from the stored token source, so they are new
					// only if its getters return fresh values or refreshSTSToken has replaced it
					// first.
					vodsVideoUploadClient.refreshSTSToken(
							stsTokenInterface.getAccessKeyId(),
							stsTokenInterface.getAccessKeySecret(),
							stsTokenInterface.getSecurityToken(),
							stsTokenInterface.getExpriedTime());
				}
				@Override
				public void onUploadRetry(String code, String message) {
					Log.d(TAG, "onUploadRetry" + "code" + code + "message"+message);
					videoUploadListenner.retry(message);
				}
				@Override
				public void onUploadRetryResume() {
					Log.d(TAG, "onUploadRetryResume");
					videoUploadListenner.retrySucess();
				}
			});
		}

		return this;
	}

	public VodUpload setVideoUploadListenner(VideoUploadListenner videoUploadListenner) {
		this.videoUploadListenner = videoUploadListenner;
		return this;
	}

	/**
	 * 暂停上传
	 */
	public void pause(){
		vodsVideoUploadClient.pause();
	}

	/**
	 * 恢复上传
	 */
	public void resume(){
		vodsVideoUploadClient.resume();
	}

	/**
	 * 取消上传
	 */
	public void cancel(){
		vodsVideoUploadClient.cancel();
	}

	public void release(){
		vodsVideoUploadClient.release();
	}

	/**
	 * 刷新sts.
	 */
	public void refreshSTSToken(STSTokenInterface stsTokenInterface){
		// Also replaces the stored token source, so later expiry callbacks during the same upload
		// read from this one.
		this.stsTokenInterface = stsTokenInterface;
		vodsVideoUploadClient.refreshSTSToken(
				stsTokenInterface.getAccessKeyId(),
				stsTokenInterface.getAccessKeySecret(),
				stsTokenInterface.getSecurityToken(),
				stsTokenInterface.getExpriedTime());
	}

	/**
	 * Progress is reported as a percent from 0 to 100; retry reports each retry attempt with its
	 * message, and retrySucess reports that the upload resumed after it.
	 */
	public interface VideoUploadListenner {
		void uploadIng(int progress);

		void uploadSucess(String videoId,String imageUrl);

		void uploadFail(String message);

		void retrySucess();

		void retry(String message);
	}
}
