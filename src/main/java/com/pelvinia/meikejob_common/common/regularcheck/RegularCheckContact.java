package com.pelvinia.meikejob_common.common.regularcheck;

/**
 * 定时检查
 */
public class RegularCheckContact {
    /**
     * Overloads that take no isPromptly or targetTime keep the values set by an earlier call.
     * second is in seconds and must be positive, because it becomes the timer period.
     */
    public interface Presenter {
        /**
         * 开启更新,1s
         */
        void startUpdateByInterval();
        /**
         * 自定义间隔时间
         * 默认开始时不会检查
         * @param second   间隔时间
         */
        void startUpdateByInterval(int second);

        /**
         * 自定义间隔时间及是否立即检查
         * @param isPromptly 是否立即检查
         * @param second     间隔时间
         */
        void startUpdateByInterval(boolean isPromptly,int second);
        /**
         * 自定义时间及次数
         * @param second     间隔时间
         * @param targetTime 目标次数
         */
        void startUpdateByInterval(int second,int targetTime);
        /**
         * 自定义时间及次数
         * @param isPromptly 是否立即检查
         * @param second     间隔时间
         * @param targetTime 目标次数
         */
        void startUpdateByInterval(boolean isPromptly,int second,int targetTime);

        /**
         * 取消定时器
         */
        void cancleTimer();

        /**
         * 设置标志
         * @param tag 标志
         */
        void setTag(int tag);
        /**
         * 获取标志
         */
        int getTag();
    }


    /**
     * On each tick checkCondition is called and its result goes straight to checkResult. Both run
     * on the handler's thread, not the timer thread.
     */
    public interface View {

        /**
         * 检查返回结果
         * @param result 检查条件的结果
         */
        void checkResult(boolean result);


        /**
         * 检查条件
         * @return 条件是否满足
         */
        boolean checkCondition();
    }
}
