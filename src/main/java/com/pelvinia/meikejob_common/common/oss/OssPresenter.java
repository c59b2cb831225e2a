/*
 * Uploads check-in and store photos to Alibaba Cloud OSS for an attached view and reports back
 * either the image URL or an error message. Attaching a view builds the OSS client, whose
 * credential provider asks the app's API service for an STS token and keeps it in a shared field.
 * uploadPhoto builds the object key from the user type and sign type and passes it to one of the
 * upLoad overloads. These start an asynchronous put and send the result to the view through a
 * Handler. Detaching cancels the current task and drops that Handler, so later SDK callbacks reach
 * nothing.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.os.Handler;
import android.util.Log;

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
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.base.AppSubscriber;
import com.pelvinia.meikejob_common.model.OssSTSMode;
import com.pelvinia.meikejob_common.model.OssUploadImageMode;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;

import java.text.SimpleDateFormat;

import rx.Subscription;

/**
 * Holds one client, the last STS token, and only the most recent upload task and handler; each new
 * upload replaces both, so cancel calls reach only the latest upload.
 */
public class OssPresenter extends AppPresenter<OssContact.View> implements OssContact.Presenter {

    private OSS oss;
    /**
     * Written by the STS subscriber and read by the credential provider; it stays null until a
     * response with status 0 arrives.
     */
    private OSSFederationToken token;
    private OSSAsyncTask task;
    private Handler handler;

    @Override
    public void attachView(OssContact.View view) {
        // super.attachView must run first because initOss reads the context from getView().
        super.attachView(view);
        initOss();
    }

    private void initOss() {
        // The SDK asks this provider for credentials; it starts a fresh STS request and returns
        // whatever token the field holds at that moment, and the request's response later replaces
        // that value.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                GetSTSTokenFromNetWork();
                return token;
            }
        };
        // 15-second connection and socket timeouts, at most five parallel requests, and two
        // retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Host header used when the endpoint is an IP; it comes from the oss.host system property,
        // which may be unset.
        conf.setIpWithHeader(System.getProperty("oss.host")); // 终端地址为 IP 时请求带的 Host
        OSSLog.enableLog();
        // The endpoint comes from the oss.endpoint system property and falls back to the Shanghai
        // region endpoint.
        oss = new OSSClient(getView().getContext(), System.getProperty("oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }

    private void GetSTSTokenFromNetWork() {
        // The subscription is handed to addSubscription on the base presenter rather than kept in
        // a field here.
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
                        // Only status 0 counts as success; any other status leaves the previous
                        // token in place and tells the view through fail.
                        if (ossSTSMode.getStatus() == 0){
                            token = new OSSFederationToken(ossSTSMode.getSts().getAccessKeyId(),
                                    ossSTSMode.getSts().getAccessKeySecret(),
                                    ossSTSMode.getSts().getSecurityToken(),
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

        addSubscription(subscription);
    }

    @Override
    public void uploadPhoto(final String uploadFilePath, final int signType, String psId) {

        // The mode carries user type, uid and sign type through the upload and later receives the
        // image URL for the view.
        final OssUploadImageMode ossUploadImageMode = new OssUploadImageMode();
        ossUploadImageMode.setUtype(AppSPUtils.getUType());
        ossUploadImageMode.setUid(AppSPUtils.getUid());
        ossUploadImageMode.setSignType(signType);
        final StringBuffer key = new StringBuffer("");
        String signStr = "";
        // The folder prefix and the file-name tag depend on user type and sign type. utype 1 with
        // sign 1 or 2 uses consumer/checkon/. utype 2 with sign 1 or 2 uses company/checkon/, and
        // utype 2 with sign -1 uses company/store_adjust/ with no tag. Any other combination adds
        // no prefix, so the key starts directly with the date.
        if (ossUploadImageMode.getUtype() == 1) {
            switch (signType) {
                case 1:
                    key.append("consumer/checkon/");
                    signStr = "start_";
                    break;
                case 2:
                    key.append("consumer/checkon/");
                    signStr = "end_";
                    break;
            }
        } else if (ossUploadImageMode.getUtype() == 2) {
            switch (signType) {
                case -1:
                    key.append("company/store_adjust/");//店铺调整
                    signStr="";
                    break;

                case 1:
                    key.append("company/checkon/");
                    signStr = "start_";
                    break;
                case 2:
                    key.append("company/checkon/");
                    signStr = "end_";
                    break;
            }
        }
        long currentTime = System.currentTimeMillis();
        // The pattern yyyy/M/d gives unpadded month and day, so the date adds three folder levels
        // to the key.
        String date = new SimpleDateFormat("yyyy/M/d")
                .format(currentTime);
        // For utype 1, sign 2, psId 42 and uid 7 the key becomes
        // consumer/checkon/<y>/<M>/<d>/end_42_7_<millis>.jpg, where millis is the same timestamp
        // that chose the date folders.
        key.append(date + "/" + signStr + psId + "_" + AppSPUtils.getUid() + "_" + currentTime + ".jpg");

        upLoad(uploadFilePath, ossUploadImageMode, key.toString());

    }

    /**
     * Uploads a local file to the object key. It creates a new Handler on the calling thread, so
     * it must run on a thread with a Looper, and the success or failure callback is posted to that
     * thread.
     */
    public void upLoad(String uploadFilePath, final OssUploadImageMode ossUploadImageMode, final String objectKey) {
        // Replaces any earlier handler; detachView nulls it, and postToView then drops results.
        handler = new Handler();

        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }

        });
        // The returned task replaces the stored one, so cancelUpload and detachView affect only
        // this latest upload.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The public URL is the oss.img.url property (or its default) joined directly to
                // the key, so the base must end with a slash.
                final String imgUrl = System.getProperty("oss.img.url", "http://img.app.example/") + objectKey;
                ossUploadImageMode.setImageUrl(imgUrl);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        getView().setImage(ossUploadImageMode);
                    }
                });


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {

                final String msg;
                // Connectivity is checked first, so when offline the generic network message wins
                // over whatever exception the SDK reported. Otherwise a client exception gives a
                // message with its detail, and a service exception gives the SDK message plus its
                // error code.
                if (!NetworkUtils.isConnected(MkApplication.app)) {
                    msg = "请检查您的网络是否可用.";
                } else {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        msg = "向服务器发送请求时出现的错误，或无法处理请求结果。 建议你检查网络连接是否稳定。\n" + clientExcepion.getMessage();
                    } else if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        //网络或者服务器问题
                        msg = serviceException.getMessage() + "错误码：" + serviceException.getErrorCode();
                    } else {
                        // Reached only when the device is online but the SDK passed neither
                        // exception.
                        msg = "未知错误";
                    }
                }
                // Posting through the handler runs the view call on the thread that started the
                // upload, and only while the view is still attached.
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        getView().setImageFail(msg);
                    }
                });

            }
        });
    }


    /**
     * Same flow as the file overload, but it uploads an in-memory byte array and builds its
     * failure message differently.
     */
    public void upLoad(byte[] uploadData, final OssUploadImageMode ossUploadImageMode, final String objectKey) {
        handler = new Handler();

        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, uploadData);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }

        });
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                final String imgUrl = System.getProperty("oss.img.url", "http://img.app.example/") + objectKey;
                ossUploadImageMode.setImageUrl(imgUrl);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        getView().setImage(ossUploadImageMode);
                    }
                });


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常

                String msg = null;
                // A client exception supplies the SDK message; a service exception, checked
                // afterwards, overwrites it with the translated text for its error code.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    msg = clientExcepion.getMessage();
                    clientExcepion.printStackTrace();
                }

                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    //网络或者服务器问题
                    msg = getErrorMsgByErrorCode(serviceException.getErrorCode());

                }

                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables, and msg is reassigned above.
                final String finalMsg = msg;
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        getView().setImageFail(finalMsg);
                    }
                });

            }
        });
    }

    /**
     * Cancels whichever task the most recent upLoad call stored.
     */
    public void cancelUpload() {
        task.cancel(); // 可以取消任务
    }

    /**
     * Posts a view callback to the handler of the running upload; once detachView has dropped the
     * handler, nothing is posted.
     */
    private void postToView(Runnable callback) {
        // Reads the field once into a local, so a detachView that nulls it between the check and
        // the post cannot affect this call.
        Handler h = handler;
        if (h != null) h.post(callback);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The task is cancelled first so the SDK stops the running put. Queued callbacks are then
        // cleared so results already posted never reach the detached view.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * Maps an OSS service error code to a user-facing message, and codes outside the list fall
     * back to the unknown-error text. The switch on a String compares with equals.
     */
    private String getErrorMsgByErrorCode(String errorCode) {
        String msg;
        switch (errorCode) {
            case "AccessDenied":
                msg = "拒绝访问";
                break;
            case "BucketAlreadyExists":
                msg = "Bucket已经存在";
                break;
            case "BucketNotEmpty":
                msg = "Bucket不为空";
                break;
            case "EntityTooLarge":
                msg = "实体过大";
                break;
            case "EntityTooSmall":
                msg = "实体过小";
                break;
            case "FileGroupTooLarge":
                msg = "文件组过大";
                break;
            case "FilePartNotExist":
                msg = "文件Part不存在";
                break;
            case "FilePartStale":
                msg = "文件Part过时";
                break;
            case "InvalidArgument":
                msg = "参数格式错误";
                break;
            case "InvalidAccessKeyId":
                msg = "AccessKeyId不存在";
                break;
            case "InvalidBucketName":
                msg = "无效的Bucket名字";
                break;
            case "InvalidDigest":
                msg = "无效的摘要";
                break;
            case "InvalidObjectName":
                msg = "无效的Object名字";
                break;
            case "InvalidPart":
                msg = "无效的Part";
                break;
            case "InvalidPartOrder":
                msg = "无效的part顺序";
                break;
            case "InvalidTargetBucketForLogging":
                msg = "Logging操作中有无效的目标bucket";
                break;
            case "InternalError":
                msg = "OSS内部发生错误";
                break;
            case "MalformedXML":
                msg = "XML格式非法";
                break;
            case "MethodNotAllowed":
                msg = "不支持的方法";
                break;
            case "MissingArgument":
                msg = "缺少参数";
                break;
            case "MissingContentLength":
                msg = "缺少内容长度";
                break;
            case "NoSuchBucket":
                msg = "Bucket不存在";
                break;
            case "NoSuchKey":
                msg = "文件不存在";
                break;
            case "NoSuchUpload":
                msg = "Multipart Upload ID不存在";
                break;
            case "NotImplemented":
                msg = "无法处理的方法";
                break;
            case "PreconditionFailed":
                msg = "预处理错误";
                break;
            case "RequestTimeTooSkewed":
                msg = "发起请求的时间和服务器时间超出15分钟";
                break;
            case "RequestTimeout":
                msg = "请求超时";
                break;
            case "SignatureDoesNotMatch":
                msg = "签名错误";
                break;
            case "TooManyBuckets":
                msg = "用户的Bucket数目超过限制";
                break;
            default:
                msg = "未知错误";
                break;
        }
        return msg;
    }
}
