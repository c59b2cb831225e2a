/*
 * Shows Android toasts in three ways. The short and long variants share one static Toast, so a
 * later call changes the text of the toast already on screen instead of stacking a new one. The
 * long and centered variants use two java.util.Timers: one calls show() again every 3000 ms and
 * the other cancels the toast and both timers after a fixed delay. A null context or null content
 * makes any of them do nothing.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Toast 统一管理类
 */
public class ToastUtils {

    /**
     * Created by the first short or long call with that call's context and duration; later calls
     * only change its text, so the duration stays whichever was chosen first.
     */
    private static Toast mToast;//自定义全局Toast
    /**
     * 短暂显示Toast提示(来自String)
     *
     * @param context 上下文
     * @param content 显示内容
     */
    public static void showShortToast(Context context, String content) {
        // Bound to the main looper, so the delayed show() runs on the UI thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        if (context != null && content != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(content);
            }
            // Hides the current toast first, and the 200 ms delay below then shows it again with
            // the new text.
            mToast.cancel();
            //延时执行完展示toast的操作
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mToast.show();
                }
            }, 200);
        }
    }

    public static void showLongToast(final Context context, String content) {
        if (context != null && content != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            } else {
                mToast.setText(content);
            }

            // Calls show() immediately and then every 3000 ms until timerCancel stops it.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mToast.show();
                }
            }, 0, 3000);

            // After 3000 ms this hides the shared toast and cancels both timers, ending both
            // background timer threads.
            final Timer timerCancel = new Timer();
            timerCancel.schedule(new TimerTask() {
                @Override
                public void run() {
                    mToast.cancel();
                    timer.cancel();
                    timerCancel.cancel();
                }
            }, 3000);
        }
    }

    /**
     *  展示居中的toast
     * @param context 上下文
     * @param content 显示内容
     */
    public static void showToastOnCenter(Context context,String content,final int second){
        if (context!=null&&content!=null){
            // A new toast is made on each call, so the centered toast never changes the shared
            // mToast.
            final Toast toast = Toast.makeText(context,content,Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);//toast居中显示
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toast.show();
                }
            },0,3000);

            // For second = 7 the toast is shown at 0, 3000 and 6000 ms and hidden at 7000 ms; with
            // second = 0 the cancel is due at once; a negative value makes schedule throw
            // IllegalArgumentException.
            final Timer timerCancel = new Timer();
            timerCancel.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    toast.cancel();
                    timerCancel.cancel();
                }
            }, second*1000);
        }

    }
}
