/*
 * Translates integer player and server error codes into text. getErrorReportDes gives an English
 * constant name for error reporting, and getErrorTipDes gives a Chinese message for the user. Both
 * switch over the same code set and start from an empty string. When the result is still empty,
 * they treat the code as undefined, substitute a fallback and log a warning through VcPlayerLog
 * under TAG. The methods are static and share no state except TAG.
 */
package com.aliyun.vodplayer.utils;

import android.text.TextUtils;

public class ErrorcodeUtils {

    /**
     * Log tag, the simple class name, used by the warnings in both methods.
     */
    private final static String TAG = ErrorcodeUtils.class.getSimpleName();

    /**
     * 获取当前服务器错误码的英文描述 ，用于错误上报
     * @param errorCode 错误码
     * @return 错误码的英文描述
     */
    public static String getErrorReportDes(int errorCode){
        // Fallback for unmatched codes: 999 leaves errorDes empty, so the method returns
        // "UNKOWN_ERROR" and logs a warning. Code 602, which getErrorTipDes maps, has no case here
        // and also gets this fallback.
        String unknowError = "UNKOWN_ERROR";
        String errorDes = "";
        switch (errorCode){
            case 501:
                errorDes = "ERR_UNKNOWN";
                break;
            case 502:
                errorDes = "ERR_NO_INPUTFILE";
                break;
            case 503:
                errorDes = "ERR_NO_VIEW";
                break;
            case 504:
                errorDes = "ERR_INVALID_INPUTFILE";
                break;
            case 505:
                errorDes = "ERR_NO_SUPPORT_CODEC";
                break;
            case 506:
                errorDes = "ERR_NO_MEMORY";
                break;
            case 400:
                errorDes = "ERR_ILLEGALSTATUS";
                break;
            case 401:
                errorDes = "ERR_NO_NETWORK";
                break;
            case 402:
                errorDes = "ERR_FUNCTION_DENIED";
                break;
            case 509:
                errorDes = "ERR_NOTAUTH";
                break;
            case 511:
                errorDes = "ERR_LOADING_TIMEOUT";
                break;
            case 600:
                errorDes = "ALIYUN_ERR_DATA_ERROR";
                break;
            case 601:
                errorDes = "ALIYUN_ERR_REQUEST_ERROR";
                break;

            default:
                break;
        }

        // This check is the only test for an unmatched code, because every mapped case assigns a
        // non-empty string.
        if (TextUtils.isEmpty(errorDes)){
            errorDes = unknowError;
            VcPlayerLog.w(TAG, "getErrorReportDes 有未定义的错误码：" + errorCode);
        }

        return errorDes;
    }

    /**
     * Returns a Chinese tip for display to the user, covering the same codes as getErrorReportDes
     * plus 602. Any other code gives the undefined-error text and a logged warning.
     */
    public static String getErrorTipDes(int errorCode){
        String errorTip = "";

        switch (errorCode){
            case 501:
                errorTip = "未知错误";
                break;
            case 502:
                errorTip = "无播放源";
                break;
            case 503:
                errorTip = "无播放窗口";
                break;
            case 504:
                errorTip = "无效的视频文件";
                break;
            case 505:
                errorTip = "不支持此格式视频";
                break;
            case 506:
                errorTip = "没有足够的内存";
                break;
            case 400:
                errorTip = "播放器状态非法";
                break;
            case 401:
                errorTip = "当前网络已断开";
                break;
            case 402:
                errorTip = "功能未经授权";
                break;
            case 509:
                errorTip = "播放器未授权";
                break;
            case 511:
                errorTip = "播放器加载超时";
                break;
            case 600:
                errorTip = "服务器数据错误";
                break;
            case 601:
                errorTip = "请求错误";
                break;
            // This case has no break and falls into default, which only breaks, so 602 still
            // returns its password tip.
            case 602:
                errorTip = "视频密码错误";
            default:
                break;
        }

        if (TextUtils.isEmpty(errorTip)){
            errorTip = "未定义的错误";
            VcPlayerLog.w(TAG, "getErrorTipDes 有未定义的错误码：" + errorCode);
        }

        return errorTip;
    }
}
