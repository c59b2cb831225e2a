/*
 * Holds the state of one image upload: the source as a file path or raw bytes, the target OSS
 * path, the async task, start and end timestamps, and a status that starts at NORMAL. The two
 * interval getters derive the upload duration from the timestamps.
 */
package com.pelvinia.meikejob_common.common.oss;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.pelvinia.meikejob_common.util.ConstUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;

public class OssUploadInfo {

    private long uploadStartMillis; //上传开始时间毫秒
    private long uploadEndMillis;   //上传结束时间毫秒
    private OSSAsyncTask uploadTask;
    private String filePath;    //图片文件路径
    private String ossPath;     //oss路径文件路径
    private byte[] fileData;    //图片字节数据
    private OssStatus ossStatus = OssStatus.NORMAL;

    public long getUploadStartMillis() {
        return uploadStartMillis;
    }

    public void setUploadStartMillis(long uploadStartMillis) {
        this.uploadStartMillis = uploadStartMillis;
    }

    public long getUploadEndMillis() {
        return uploadEndMillis;
    }

    public void setUploadEndMillis(long uploadEndMillis) {
        this.uploadEndMillis = uploadEndMillis;
    }

    public OSSAsyncTask getUploadTask() {
        return uploadTask;
    }

    public void setUploadTask(OSSAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public OssStatus getOssStatus() {
        return ossStatus;
    }

    public void setOssStatus(OssStatus ossStatus) {
        this.ossStatus = ossStatus;
    }

    public int getInterValSecondTime(){
       // Passes end, then start, to TimeUtils with the seconds unit and truncates the result to
       // int.
       return (int) TimeUtils.getIntervalTime(uploadEndMillis,uploadStartMillis, ConstUtils.TimeUnit.SEC);
    }

    public int getInterValMillisTime(){
        // The absolute difference gives the same value whichever time is set first; for example,
        // start 1000 and end 3500 give 2500. Gaps above Integer.MAX_VALUE milliseconds (about 24.8
        // days) wrap on the int cast.
        return (int) Math.abs(uploadEndMillis-uploadStartMillis);
    }

    /**
     * Each status carries the Chinese display text returned by getResult, from not yet uploaded
     * through started, uploading, succeeded and failed.
     */
    public enum OssStatus{
        NORMAL("还未上传"),START("开始上传"),ING("上传中..."),OK("上传成功"),FAILED("上传失败");
        String result;

        OssStatus(String result){
            this.result=result;
        }

        public String getResult() {
            return result;
        }
    }
}
