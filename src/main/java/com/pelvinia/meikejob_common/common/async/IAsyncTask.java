/*
 * Unit of work for AsyncPresenter: task() runs on a background thread, and a null return is
 * reported as failure.
 */
package com.pelvinia.meikejob_common.common.async;

public interface IAsyncTask<T> {
    /**
     * 处理返回的数据
     */
    T task();
}
