/*
 * Uploads local files to an OSS bucket asynchronously for an attached view and reports each
 * outcome back, tagged with an upload ID. The view supplies STS credentials on demand through the
 * provider built in initOss. The view must be attached first so the task map exists, and the
 * bucket, endpoint and ID are set through chained setters before the client or upload that reads
 * them. Each started upload is stored in a map keyed by its OSS path, which the cancel methods use
 * to stop tasks. Results reach the view through a Handler created in uploadFile.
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
import com.pelvinia.meikejob_common.util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 图片异步上传框架
public class FileOssPresenter extends AppPresenter<FileOssContact.View>
        implements FileOssContact.Presenter {

    /**
     * Keyed by OSS path, so a second upload to the same path replaces the earlier entry and
     * cancelling by that path then reaches only the newer task; created in attachView and replaced
     * wholesale by cancleAllUpload.
     */
    private Map<String, OssUploadInfo> uploadInfoMap;
    /**
     * Created anew on each uploadFile call; the completion callbacks read this field when they run
     * and post their view updates through it.
     */
    private Handler handler;
    /**
     * Passed back with every success and failure so the view can tell which slot a result belongs
     * to. It stays -1 until setUploadId is called, and it is captured when each upload starts.
     */
    private int uploadId = -1; // 记录需要上传的图片对应的ID
    /**
     * Null until initOss runs; both uploadFile overloads check it and report a failure instead of
     * uploading.
     */
    private OSS oss;

    /**
     * Passed to every PutObjectRequest, so it must be set before uploadFile is called.
     */
    private String bucketName;
    /**
     * Read only in initOss, so setEndPoint has an effect only when called before it.
     */
    private String endPoint;


    @Override
    public void attachView(FileOssContact.View view) {
        super.attachView(view);
        // uploadFile stores into this map, so attachView must come before any upload.
        uploadInfoMap = new HashMap<>();
    }

    public void initOss() {
        // The SDK asks this provider for credentials when it needs them, so the view's STS model
        // is read at that moment, not when initOss runs.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                OSSFederationToken ossFederationToken = null;
                // Without an STS model the view is told and null is returned, leaving the SDK with
                // no token.
                if (getView().getOssStsModel() == null) {
                    getView().fail("获取STS Token失败");
                    ossFederationToken = null;
                } else {
                    Log.d("oss", ".....sts配置" + getView().getOssStsModel().toString());
                    // Builds the token from the STS fields the view holds, including their
                    // expiration.
                    ossFederationToken = new OSSFederationToken(
                            getView().getOssStsModel().getAccessKeyId(),
                            getView().getOssStsModel().getAccessKeySecret(),
                            getView().getOssStsModel().getSecurityToken(),
                            getView().getOssStsModel().getExpiration());
                }
                return ossFederationToken;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // When the oss.host system property is unset, null is passed here.
        conf.setIpWithHeader(System.getProperty("oss.host")); // 终端地址为 IP 时请求带的 Host
        OSSLog.enableLog();
        // Endpoint precedence: the value from setEndPoint, then the oss.endpoint system property,
        // then the built-in default.
        String endpoint = endPoint != null ? endPoint : System.getProperty("oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com");
        // Any earlier client is replaced, so calling initOss again affects only uploads started
        // afterwards.
        oss = new OSSClient(getView().getContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Returns this so it can be chained with setBucketName and setEndPoint before initOss or
     * uploadFile.
     */
    public FileOssPresenter setUploadId(int uploadId) {
        this.uploadId = uploadId;
        return this;
    }

    public FileOssPresenter setBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public FileOssPresenter setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    @Override
    public void uploadFile(byte[] fileData, String ossPath) {
        if (oss == null) {
            getView().fail("请先初始化OSS");
            return;
        }
    }

    @Override
    public void uploadFile(final String filePath, final String ossPath) {
        if (oss == null) {
            getView().fail("请先初始化OSS");
            return;
        }

        // The same info object is later updated by the callbacks and stored in the map under
        // ossPath.
        final OssUploadInfo ossUploadInfo = new OssUploadInfo();

        ossUploadInfo.setUploadStartMillis(System.currentTimeMillis());
        ossUploadInfo.setFilePath(filePath);
        ossUploadInfo.setOssPath(ossPath);
        ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.START);

        // new Handler() binds to the calling thread's Looper, so uploadFile must run on a thread
        // that has one.
        handler = new Handler();
        // Copying the ID here means a later setUploadId call does not change which ID this upload
        // reports.
        final int currentUploadId = uploadId;

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, ossPath, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.ING);
                // Percent example: 512 of 2048 bytes gives 0.25 × 100, logged as 25; progress is
                // only logged, never sent to the view.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize + ">>>>>" +
                        (int) (((double) currentSize * 1.0 / (double) totalSize * 1.0) * 100D));
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        // The view receives the OSS object path, not a full URL.
                        final String fileUrl = ossPath;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ossUploadInfo.setUploadEndMillis(System.currentTimeMillis());
                                ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.OK);
                                getView().setFileUrl(currentUploadId, fileUrl);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        String failMsg = "未知错误";
                        // Connectivity is checked first, so while offline this message is used
                        // even when an exception describes the failure.
                        if (!NetworkUtils.isConnected(MkApplication.app)) {
                            failMsg = "请检查您的网络是否可用.";
                        } else if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            failMsg = "向服务器发送请求时出现的错误，或无法处理请求结果。 建议你检查网络连接是否稳定。" + "\n" + clientExcepion.getMessage();
                        } else if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                            // The SDK message is followed by the translated code; a code OssError
                            // does not list is appended unchanged.
                            failMsg = serviceException.getMessage() + "错误码：" + OssError.getErrorMsgByErrorCode(serviceException.getErrorCode());
                        }
                        final String finalMsg = failMsg;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ossUploadInfo.setUploadEndMillis(System.currentTimeMillis());
                                ossUploadInfo.setOssStatus(OssUploadInfo.OssStatus.FAILED);
                                getView().uploadFileFail(currentUploadId, finalMsg);
                            }
                        });
                    }
                });
        // Kept so the cancel methods can stop the task later.
        ossUploadInfo.setUploadTask(task);
        // Entries are removed only by the cancel methods, not when an upload succeeds or fails.
        uploadInfoMap.put(ossPath, ossUploadInfo);
    }

    @Override
    public void cancelUploadByOssPath(String ossPath) {
        // Unknown paths are ignored; a known path has its task cancelled and its entry dropped.
        if (uploadInfoMap != null && uploadInfoMap.containsKey(ossPath)) {
            uploadInfoMap.get(ossPath).getUploadTask().cancel();
            uploadInfoMap.remove(ossPath);
        }
    }

    @Override
    public void cancleAllUpload() {
        if (uploadInfoMap != null) {
            Iterator<Map.Entry<String, OssUploadInfo>> iterator = uploadInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().getUploadTask().cancel();
            }
        }
        // The map is replaced even when it was null, so a map exists after this call in either
        // case.
        uploadInfoMap = new HashMap<>();
    }
}
