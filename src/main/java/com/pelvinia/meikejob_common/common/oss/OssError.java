/*
 * Translates OSS service error codes into Chinese messages for display in upload failure text. It
 * has one static lookup and holds no state, so it can be called from any upload callback.
 */
package com.pelvinia.meikejob_common.common.oss;

public class OssError {

    /**
     * Returns the mapped message for a known code and the input unchanged otherwise; for example
     * "NoSuchKey" yields 文件不存在, while "Foo" yields "Foo".
     */
    public static String getErrorMsgByErrorCode(String errorCode){
        // Switching on a null string throws NullPointerException, so the caller must pass a
        // non-null code.
        switch (errorCode){
            case "AccessDenied":
                // The parameter also serves as the result variable, so each case overwrites it and
                // breaks out to the shared return.
                errorCode = "拒绝访问";
                break;
            case "BucketAlreadyExists":
                errorCode = "Bucket已经存在";
                break;
            case "BucketNotEmpty":
                errorCode = "Bucket不为空";
                break;
            case "EntityTooLarge":
                errorCode = "实体过大";
                break;
            case "EntityTooSmall":
                errorCode = "实体过小";
                break;
            case "FileGroupTooLarge":
                errorCode = "文件组过大";
                break;
            case "FilePartNotExist":
                errorCode = "文件Part不存在";
                break;
            case "FilePartStale":
                errorCode = "文件Part过时";
                break;
            case "InvalidArgument":
                errorCode = "参数格式错误";
                break;
            case "InvalidAccessKeyId":
                errorCode = "AccessKeyId不存在";
                break;
            case "InvalidBucketName":
                errorCode = "无效的Bucket名字";
                break;
            case "InvalidDigest":
                errorCode = "无效的摘要";
                break;
            case "InvalidObjectName":
                errorCode = "无效的Object名字";
                break;
            case "InvalidPart":
                errorCode = "无效的Part";
                break;
            case "InvalidPartOrder":
                errorCode = "无效的part顺序";
                break;
            case "InvalidTargetBucketForLogging":
                errorCode = "Logging操作中有无效的目标bucket";
                break;
            case "InternalError":
                errorCode = "OSS内部发生错误";
                break;
            case "MalformedXML":
                errorCode = "XML格式非法";
                break;
            case "MethodNotAllowed":
                errorCode = "不支持的方法";
                break;
            case "MissingArgument":
                errorCode = "缺少参数";
                break;
            case "MissingContentLength":
                errorCode = "缺少内容长度";
                break;
            case "NoSuchBucket":
                errorCode = "Bucket不存在";
                break;
            case "NoSuchKey":
                errorCode = "文件不存在";
                break;
            case "NoSuchUpload":
                errorCode = "Multipart Upload ID不存在";
                break;
            case "NotImplemented":
                errorCode = "无法处理的方法";
                break;
            case "PreconditionFailed":
                errorCode = "预处理错误";
                break;
            case "RequestTimeTooSkewed":
                errorCode = "发起请求的时间和服务器时间超出15分钟";
                break;
            case "RequestTimeout":
                errorCode = "请求超时";
                break;
            case "SignatureDoesNotMatch":
                errorCode = "签名错误";
                break;
            case "TooManyBuckets":
                errorCode = "用户的Bucket数目超过限制";
                break;
        }
        // Every path reaches this return; a code with no matching case leaves the switch unchanged
        // and is returned as it came in.
        return errorCode;
    }
}
