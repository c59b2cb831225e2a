/*
 * Defines a presenter contract that starts interval-based timing and stops it, and a view contract
 * that receives the current time as a string.
 */
package com.pelvinia.meikejob_common.common.timeupdate;

public class TimeUpdateContact {
    public interface Presenter {
        //开始计算时间
        void startUpdateByInterval(int interval);
        //停止计时
        void destroyTimeThread();
    }

    public interface View {
        //同步当前时间
        void timeUpdate(String currentTimes);
    }
}
