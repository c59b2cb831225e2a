/*
 * Runs a repeating check on a timer. A java.util.Timer posts a message with what == 1 to mHandler
 * every interval, and the handler asks the view for checkCondition() and passes the answer back
 * through checkResult(). The startUpdateByInterval overloads store isPromptly and targetTime in
 * fields and all end in startUpdateByInterval(int), which cancels any running timer before
 * starting a new one. The handler reads these fields, and cancleTimer or detachView stop the
 * ticks.
 */
package com.pelvinia.meikejob_common.common.regularcheck;

import android.os.Handler;
import android.os.Message;

import com.pelvinia.meikejob_common.base.AppPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时检查
 */
public class RegularCheckPresenter extends AppPresenter<RegularCheckContact.View> implements RegularCheckContact.Presenter {


    private Timer mTimer;

    //频率
    private int second = 1;
    //已执行次数
    private int time = 0;
    //目标次数
    private int targetTime = -1;

    private int tag;

    //是否立即执行
    private boolean isPromptly = false;

    /**
     * A Handler built with no Looper argument binds to the constructing thread, so the checks run
     * there and not on the Timer's background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The first tick (time 0) checks only when isPromptly is set. With second=1,
                // targetTime=3 and isPromptly false, checks run at 1s, 2s and 3s, and the stop
                // test then cancels at time 3.
                if(time > 0 || (isPromptly && time <= 0 && getView() != null)){

                    //更新Ui
                    try {
                        // The catch covers getView() returning null once a tick with time > 0
                        // arrives after the view has detached.
                        getView().checkResult(getView().checkCondition());
                    } catch (Exception e) {
                        //视图可能已分离，忽略异常
                    }

                }
                //停止
                if((time >= targetTime && targetTime > 0 && time > 0)|| getView() == null){
                    RegularCheckPresenter.this.cancleTimer();
                    mHandler.removeCallbacksAndMessages(null);
                }


                time++;
            }
        }
    };

    @Override
    public void startUpdateByInterval() {
        startUpdateByInterval(1);
    }
    @Override
    public void startUpdateByInterval(int second) {
        cancleTimer();
        this.second=second;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 0, second * 1000);
    }

    @Override
    public void startUpdateByInterval(boolean isPromptly, int second) {
        this.isPromptly = isPromptly;
        startUpdateByInterval(second);
    }

    @Override
    public void startUpdateByInterval(int second, int targetTime) {
        this.targetTime = targetTime;
        startUpdateByInterval(second);
    }

    @Override
    public void startUpdateByInterval(boolean isPromptly, int second, int targetTime) {
        this.isPromptly = isPromptly;
        startUpdateByInterval(second,targetTime);
    }

    @Override
    public void cancleTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        time = 0;
    }

    @Override
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }



    @Override
    public void detachView() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.detachView();
    }


}
