/*
 * Shows toast messages and turns map-service error codes into a toast plus a bordered block of log
 * lines. showShortToast keeps one shared Toast in a static field and uses a static Handler to
 * cancel and clear it one second after the latest call. The two show overloads create a fresh long
 * toast each time. showerror maps each known code to a message by throwing it inside an
 * AMapException and catching it, then passes the message and code to logError, which writes every
 * line through print under TAG.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/**
 * 自定义Toast弹出框
 */

public class GaodeToastUtil {
    public static final String TAG = "AMAP_ERROR";
    /**
     * Shared by showShortToast and hideToastTask; null means the next showShortToast must build a
     * new Toast.
     */
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    /**
     * Cancels the shared toast and clears the field, so a later showShortToast starts from a new
     * Toast rather than one already cancelled.
     */
    private static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    /**
     * Wraps msg in a black TextView with 10 px padding on each side. Calls made within a second of
     * each other swap the view on the same Toast and push the hide back, so the latest text stays
     * until one second after the last call.
     */
    public static void showShortToast(Context context, String msg) {
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setBackgroundColor(Color.BLACK);
        textView.setPadding(10, 10, 10, 10);
        if (mToast != null) {
            // The existing toast is reused with the new text view attached before show() below.
            mToast.setView(textView);
        } else {
            // Duration, gravity and offset are set only when the Toast is created; a reused Toast
            // keeps them.
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // Anchored to the bottom edge and raised 150 px, with x offset 0.
            mToast.setGravity(Gravity.BOTTOM, 0, 150);
            mToast.setView(textView);
        }
        // Every call queues a hide after 1000 ms; hides queued by earlier calls are removed first.
        mHandler.removeCallbacks(hideToastTask);
        mHandler.postDelayed(hideToastTask, 1000);
        mToast.show();
    }


    /**
     * Unlike showShortToast, each call makes its own long toast and keeps no reference to it.
     */
    public static void show(Context mContext, String strInfo) {
        Toast.makeText(mContext, strInfo, Toast.LENGTH_LONG).show();
    }

    /**
     * resourceID is a string resource id that Toast.makeText resolves itself.
     */
    public static void show(Context mContext, int resourceID) {
        Toast.makeText(mContext, resourceID, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据错误码显示错误信息并打印日志
     * @param rCode 错误码
     */
    public static void showerror(Context context, int rCode) {

        try {
            // Every listed case throws, so none falls through, and the catch block below turns the
            // thrown message into the toast and the log. For example, rCode 1002 throws its
            // message, and the catch shows it and logs it with code 1002.
            switch (rCode) {
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");
                case 1003:
                    throw new AMapException("请求服务不存在");
                case 1004:
                    throw new AMapException("访问已超出日访问量");
                case 1005:
                    throw new AMapException("用户访问过于频繁");
                case 1006:
                    throw new AMapException("用户IP无效");
                case 1007:
                    throw new AMapException("用户域名无效");
                case 1008:
                    throw new AMapException("用户MD5安全码未通过");
                case 1009:
                    throw new AMapException("请求key与绑定平台不符");
                case 1010:
                    throw new AMapException("IP访问超限");
                case 1011:
                    throw new AMapException("服务不支持https请求");
                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");
                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                case 1100:
                    throw new AMapException("请求服务响应错误");
                case 1101:
                    throw new AMapException("引擎返回数据异常");
                case 1102:
                    throw new AMapException("服务端请求链接超时");
                case 1103:
                    throw new AMapException("读取服务结果超时");
                case 1200:
                    throw new AMapException("请求参数非法");
                case 1201:
                    throw new AMapException("缺少必填参数");
                case 1202:
                    throw new AMapException("请求协议非法");
                case 1203:
                    throw new AMapException("其他未知错误");

                case 1800:
                    throw new AMapException("没有对应的错误");
                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");
                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");
                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");
                case 1900:
                    throw new AMapException("未知错误");
                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");
                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");


                case 2000:
                    throw new AMapException("tableID格式不正确不存在");
                case 2001:
                    throw new AMapException("ID不存在");
                case 2002:
                    throw new AMapException("服务器维护中");
                case 2003:
                    throw new AMapException("key对应的tableID不存在");


                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");
                case 2202:
                    throw new AMapException("NearbyInfo对象为空");
                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");
                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");


                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                case 3003:
                    throw new AMapException("起点终点距离过长");

                case 4000:
                    throw new AMapException("短串分享认证失败");
                case 4001:
                    throw new AMapException("短串请求失败");
                // Codes not listed, such as 0 or negative values, show only the raw code and log a
                // fixed prefix text instead of a specific message.
                default:
                    Toast.makeText(context, "错误码：" + rCode, Toast.LENGTH_LONG).show();
                    logError("查询失败", rCode);
                    break;
            }
        } catch (Exception e) {

            // Reached for every listed code. The exception's message becomes both the toast text
            // and the info line in the log block.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            logError(e.getMessage(), rCode);
        }
    }

    /**
     * Border line built once by the static block below: LENGTH copies of LINE_CHAR, that is 80 '='
     * characters.
     */
    static String LINE;
    final static int LENGTH = 80;
    final static String LINE_CHAR = "=";
    final static String BOARD_CHAR = "|";

    static {
        // Runs at class initialization after the constants above are set, so LINE is ready before
        // any logError call.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(LINE_CHAR);
        }
        LINE = sb.toString();
    }


    /**
     * 打印错误信息，包括提示说明和错误码
     * @param info 提示说明
     * @param errorCode 编码
     */
    private static void logError(String info, int errorCode) {
        // Emits a fixed block framed by LINE: a title, the given info, the code and lines pointing
        // to further lookup by code. Each line is a separate Log.i call.
        print(LINE);
        print("                                   错误信息                                     ");
        print(LINE);
        print(info);
        print("错误码: " + errorCode);
        print("                                                                               ");
        print("如果需要更多信息，请根据错误码到以下地址进行查询");
        print("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");
        print("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");
        print(LINE);

    }

    /**
     * 打印错误日志，如果日志不足1行，则全部打印，否则拆分成多行显示
     * @param s 要打印的日志
     */
    private static void printLog(String s) {
        // Text shorter than 78 characters (LENGTH minus the two borders) is padded with spaces to
        // a full 80-character bordered line. Longer text prints its first 78 characters and
        // recurses on the rest. For a 100-character string, this gives one line of 78 characters,
        // then the last 22 padded with 56 spaces.
        if (s.length() < LENGTH - 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(BOARD_CHAR).append(s);
            for (int i = 0; i < LENGTH - 2 - s.length(); i++) {
                sb.append(" ");
            }
            sb.append("|");
            print(sb.toString());
        } else {
            // A string of exactly 78 characters takes this branch, so the recursion then prints an
            // all-space bordered line for the empty remainder.
            String line = s.substring(0, LENGTH - 2);
            print("|" + line + "|");
            printLog(s.substring(LENGTH - 2));
        }
    }

    /**
     * 输出一行日志
     * @param s 要打印的日志
     */
    private static void print(String s) {
        // All logging in this class goes through here at info level under TAG.
        Log.i(TAG, s);
    }


}
