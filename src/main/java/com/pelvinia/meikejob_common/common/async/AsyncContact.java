/*
 * Contract for running one task in the background. The view is told of success with the result, of
 * failure, or of a timeout. The presenter starts the task either with a timeout value or without
 * one.
 */
package com.pelvinia.meikejob_common.common.async;

import com.pelvinia.meikejob_common.base.BaseView;

public class AsyncContact<T> {
    /**
     * 异步执行任务公用model
     * 可用于登陆等异步集合类型
     */

    public interface View<T> extends BaseView {
        void asyncSucess(T t);

        void asynFail();

        void asynTimeOut();
    }

    public interface Presenter<T> {
        void startAsyncTask(IAsyncTask<T> iAsyncTask);

        void startAsyncTask(IAsyncTask<T> iAsyncTask, int timeOut);
    }
}
