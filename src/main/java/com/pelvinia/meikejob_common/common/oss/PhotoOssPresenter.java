/*
 * Uploads images to OSS object storage, from either a local file path or a byte array, and reports
 * each result to the attached view. attachView creates a record map keyed by ossPath and the OSS
 * client, whose credential provider asks the app's API service for an STS token. Each upload
 * builds a PutObjectRequest and can preview the local image in a ProgressBaseImageView while
 * driving its progress. Success or failure goes back through a Handler to the view, together with
 * the tag captured at start. Records let uploads be cancelled by path or all at once, and
 * detachView cancels everything and drops the map and handler, so attachView must run before any
 * upload.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.OssSTSMode;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class PhotoOssPresenter extends AppPresenter<PhotoOssContact.View> implements PhotoOssContact.Presenter {
  private OSS oss;
  private OSSFederationToken token;
  /**
   * A second upload to the same ossPath replaces the earlier record, so only the newest task for
   * that path can then be cancelled by path.
   */
  private Map<String, OssUploadInfo> uploadInfoMap;//本地文件-ossPath对 key值为OSSpath
  /**
   * Radius passed to the rounded-corner loader when the load type is ROUNDCORNER.
   */
  private int roundCorner = 10;//默认圆角大小
  /**
   * Read when each upload starts, so changing it mid-upload does not change the tag reported for
   * uploads still running.
   */
  private Object uploadTag = null;//用于加以区分上传类别
  /**
   * Each upload replaces it with a new Handler bound to the calling thread's looper, and
   * completion callbacks post through it so view updates run on that thread.
   */
  private Handler handler;
  /**
   * Placeholder image handed to the local preview loader.
   */
  private int defaultLoadImage = R.mipmap.default_qr_code;

  @Override
  public void attachView(PhotoOssContact.View view) {
    super.attachView(view);
    uploadInfoMap = new HashMap<>();
    // initOss reads getView().getContext(), so it has to come after super.attachView.
    initOss();
  }

  /**
   * 初始化oss实例
   */
  private void initOss() {
    // Each time the SDK asks for credentials, this starts a request for a fresh STS token and
    // returns whatever the token field holds at that moment.
    OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
      @Override
      public OSSFederationToken getFederationToken() {
        GetSTSTokenFromNetWork();
        return token;
      }
    };

    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
    conf.setSocketTimeout(15 * 1000); // socket超时15秒
    conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
    conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
    conf.setIpWithHeader(System.getProperty("oss.host")); // 终端地址为 IP 时请求带的 Host
    OSSLog.enableLog();
    // The endpoint comes from the oss.endpoint system property, with a Shanghai-region endpoint as
    // the fallback.
    oss = new OSSClient(getView().getContext(), System.getProperty("oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider,
        conf);
  }


  /**
   * 设置图片圆角的大小
   *
   * @param roundCorner
   */
  public PhotoOssPresenter setRoundCorner(int roundCorner) {
    this.roundCorner = roundCorner;
    return this;
  }
  //======================================== STS ================================================//

  /**
   * 从服务器端获取STS Token
   */
  private void GetSTSTokenFromNetWork() {
    Subscription subscription = ApiFactory.INSTANCE.getApiService()
        .getOssSTSToken()
        .subscribe(new AppSubscriber<OssSTSMode>(getView().getContext()) {
          @Override
          public void onCompleted() {
            super.onCompleted();
          }

          @Override
          public void onNext(OssSTSMode ossSTSMode) {
            super.onNext(ossSTSMode);
            // Status 0 means success and only then is the token replaced; otherwise the view gets
            // a failure message and the previous token stays.
            if (ossSTSMode.getStatus() == 0) {
              token = new OSSFederationToken(ossSTSMode.getSts().getAccessKeyId(),
                  ossSTSMode.getSts().getAccessKeySecret(), ossSTSMode.getSts().getSecurityToken(),
                  ossSTSMode.getSts().getExpiration());
            }else {
              getView().fail("获取STS Token失败");
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
    // Registered through addSubscription so the base presenter keeps track of the request.
    addSubscription(subscription);
  }

  //======================================= 上传文件  ==================================//

  @Override
  public void uploadPhoto(byte[] fileData, String ossPath) {
      // Each uploadPhoto overload forwards to uploadPhotoToOss, passing null for whichever of the
      // progress view or load type it does not take; a null load type previews like NORMAL.
      uploadPhotoToOss(fileData,ossPath,null,null);
  }

  @Override
  public void uploadPhoto(byte[] fileData, String ossPath, ImageLoadType imageLoadType) {
    uploadPhotoToOss(fileData,ossPath,null,imageLoadType);
  }

  @Override
  public void uploadPhoto(byte[] fileData, String ossPath, ProgressBaseImageView progressBaseImageView) {
    uploadPhotoToOss(fileData,ossPath,progressBaseImageView,null);
  }

  @Override
  public void uploadPhoto(byte[] fileData, String ossPath, ProgressBaseImageView progressBaseImageView, ImageLoadType imageLoadType) {
    uploadPhotoToOss(fileData,ossPath,progressBaseImageView,imageLoadType);
  }

  @Override
  public void uploadPhoto(String filePath, String ossPath) {
    uploadPhotoToOss(filePath,ossPath,null,null);
  }

  @Override
  public void uploadPhoto(String filePath, String ossPath, ImageLoadType imageLoadType) {
    uploadPhotoToOss(filePath,ossPath,null,imageLoadType);
  }

  @Override
  public void uploadPhoto(String filePath, String ossPath, ProgressBaseImageView progressBaseImageView) {
    uploadPhotoToOss(filePath,ossPath,progressBaseImageView,null);
  }

  @Override
  public void uploadPhoto(String filePath, String ossPath, ProgressBaseImageView progressBaseImageView, ImageLoadType imageLoadType) {
    uploadPhotoToOss(filePath,ossPath,progressBaseImageView,imageLoadType);
  }

  /**
   * 设置上传的时候需要唯一区分的标签tag
   * @param uploadTag
   */
  public PhotoOssPresenter setUploadTag(Object uploadTag) {
    this.uploadTag = uploadTag;
    return this;
  }

  public PhotoOssPresenter setDefaultLoadImage(int defaultLoadImage) {
    this.defaultLoadImage = defaultLoadImage;
    return this;
  }
  /**
   * 上传文件到oss服务器
   * @param fileObj 文件 可以为byte[] 可以为filepath
   * @param ossPath oss存储地址
   */
  public void uploadPhotoToOss(Object fileObj, String ossPath, ProgressBaseImageView progressBaseImageView, ImageLoadType imageLoadType) {
    // Only one of filePath or fileData is filled from fileObj; any other type, including null,
    // makes the call return without uploading or touching the view.
    String filePath = "";
    byte[] fileData = new byte[0];
    if (fileObj instanceof String){
      filePath = (String) fileObj;
    }else if (fileObj instanceof byte[]){
      fileData = (byte[]) fileObj;
    }else {
      return;
    }
    OssUploadInfo ossUploadInfo = new OssUploadInfo();
    // This start time and the end time set in the completion callback give the duration that
    // printUploadLog prints.
    ossUploadInfo.setUploadStartMillis(System.currentTimeMillis());
    ossUploadInfo.setFilePath(filePath);
    ossUploadInfo.setFileData(fileData);
    ossUploadInfo.setOssPath(ossPath);
    ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.START);

    // Resets the progress view before a new upload: previous picture cleared, cancel state set,
    // progress back to 0.
    if (progressBaseImageView != null){
      progressBaseImageView.setImageBitmap(null);
      progressBaseImageView.setProgressCancel();
      progressBaseImageView.setProgress(0);
    }

    // Shows the local file at once as a preview while the upload runs; its shape follows
    // imageLoadType, and null or NORMAL gives a plain load.
    if (progressBaseImageView != null && fileObj != null){
      //先加载本地图
      AppImageLoad appImageLoad = AppImageLoad.getInstance().setDefaultImage(defaultLoadImage);
      if (imageLoadType == null || imageLoadType == ImageLoadType.NORMAL){
        appImageLoad.loadLocalImage(getView().getContext(),fileObj,progressBaseImageView);
      }else if (imageLoadType == ImageLoadType.CIRCLECROP){
        appImageLoad.loadLocalCircleImage(getView().getContext(),fileObj,progressBaseImageView);
      }else if (imageLoadType == ImageLoadType.CENTERCROP){

      }else if (imageLoadType == ImageLoadType.ROUNDCORNER){
        appImageLoad.loadRealSizeImageByRoundCorner(getView().getContext(),fileObj,progressBaseImageView,roundCorner, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
      }
    }

    handler =  new Handler();
    final Object startTag = uploadTag;
    PutObjectRequest put;
    // A String uploads from the local path and a byte array uploads from memory; both go to the
    // same bucket under ossPath.
    if (fileObj instanceof String){
      put = new PutObjectRequest("example-bucket", ossPath, filePath);
    }else {
      put = new PutObjectRequest("example-bucket", ossPath, fileData);
    }
    // 异步设置进度回调
    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
      @Override
      public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize + ">>>>>" + ((int) ((currentSize * 1.0) / (totalSize * 1.0) * 100)));
        // Status moves to ING on the first progress report and stays there until the completion
        // callback.
        ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.ING);
        if (progressBaseImageView != null){
          // Percentage is currentSize / totalSize * 100 truncated to int, e.g. 512 of 2048 bytes
          // gives 25.
          progressBaseImageView.setProgress((int) ((currentSize * 1.0) / (totalSize * 1.0) * 100));
        }
      }
    });
    OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.d("PutObject", "UploadSuccess");
        Log.d("ETag", result.getETag());
        Log.d("RequestId", result.getRequestId());
        // The public URL is the oss.photo.url system property, or a default base, with ossPath
        // appended directly, so the base must end with a slash.
        final String imgUrl = System.getProperty("oss.photo.url", "http://images.example/") + ossPath;
        // Status update, log and view callback are posted through handler so they run on the
        // thread that started the upload.
        handler.post(new Runnable() {
          @Override
          public void run() {
            ossUploadInfo.setUploadEndMillis(System.currentTimeMillis());
            ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.OK);
            printUploadLog(ossPath);
            getView().setImageUrl(startTag,imgUrl);
          }
        });

      }
      @Override
      public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // 请求异常。
        if (progressBaseImageView != null){
          progressBaseImageView.setProgressError();
        }
        String msg;
        // The message is picked in this order: no network, then a client-side exception, then a
        // service exception with its code translated by OssError, else a generic unknown-error
        // text.
        if (!NetworkUtils.isConnected(MkApplication.app)) {
          msg = "请检查您的网络是否可用.";
        } else if (clientExcepion != null) {
          msg = "向服务器发送请求时出现的错误，或无法处理请求结果。 建议你检查网络连接是否稳定。\n" + clientExcepion.getMessage();
        } else if (serviceException != null) {
          Log.e("ErrorCode", serviceException.getErrorCode());
          Log.e("RequestId", serviceException.getRequestId());
          Log.e("HostId", serviceException.getHostId());
          Log.e("RawMessage", serviceException.getRawMessage());
          msg = serviceException.getMessage() + "错误码：" + OssError.getErrorMsgByErrorCode(serviceException.getErrorCode());
        } else {
          msg = "未知错误";
        }
        final String finalMsg = msg;
        final Handler currentHandler = handler;
        // After detachView the handler is null, so a late failure is dropped instead of reaching
        // the detached view.
        if (currentHandler == null) {
          return;
        }
        currentHandler.post(new Runnable() {
          @Override
          public void run() {
            ossUploadInfo.setUploadEndMillis(System.currentTimeMillis());
            ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.FAILED);
            printUploadLog(ossPath);
            getView().uploadImageFail(startTag, finalMsg);
          }
        });

      }
    });
    // The task is stored so that cancelUploadByOssPath and cancleAllUpload can reach it.
    ossUploadInfo.setUploadTask(task);
    uploadInfoMap.put(ossPath,ossUploadInfo);
  }

  /**
   * 根据ossPath 取消上传
   * @param ossPath
   */
  @Override
  public void cancelUploadByOssPath(String ossPath){
    // An unknown ossPath or a detached presenter with a null map does nothing; a known path is
    // cancelled and its record removed.
    if (uploadInfoMap != null && uploadInfoMap.containsKey(ossPath)){
        uploadInfoMap.get(ossPath).getUploadTask().cancel();
        uploadInfoMap.remove(ossPath);
    }
  }


  /**
   * 取消所有文件上传
   */
  @Override
  public void cancleAllUpload() {
     if (uploadInfoMap != null){
       // Cancels each recorded task, then swaps in a fresh empty map rather than clearing the old
       // one.
       for(Map.Entry<String, OssUploadInfo> entry : uploadInfoMap.entrySet()) {
         entry.getValue().getUploadTask().cancel();
       }
     }
     uploadInfoMap = new HashMap<>();
  }

  @Override
  public void detachView() {
    super.detachView();
    // cancleAllUpload leaves an empty map behind, so it is nulled afterwards; removing handler
    // callbacks drops success or failure posts that have not yet run.
    cancleAllUpload();
    uploadInfoMap = null;
    if (handler!=null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  /**
   * Returns the live map, not a copy, and returns null after detachView.
   */
  public Map<String, OssUploadInfo> getUploadInfoMap() {
    return uploadInfoMap;
  }

  /**
   * 打印日志
   */
  private void printUploadLog(String ossPath){
    // Logs only uploads still recorded, so a path cancelled and removed before its callback prints
    // nothing.
    if (uploadInfoMap.containsKey(ossPath)){
      Logger.d( "本地文件路径"+uploadInfoMap.get(ossPath).getFilePath()+"上传oss路径:" + ossPath
          +"\n上传结果"+ (uploadInfoMap.get(ossPath).getOssStatus().getResult())
          +"\n耗时:"+uploadInfoMap.get(ossPath).getInterValMillisTime()+"ms");
    }
  }

}
