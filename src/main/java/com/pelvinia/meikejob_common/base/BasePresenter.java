/*
 * Presenter contract: attach and detach a view of type V, both on the UI thread.
 */
package com.pelvinia.meikejob_common.base;

import android.support.annotation.UiThread;

public interface BasePresenter<V> {

    @UiThread
    void attachView(V view);


    @UiThread
    void detachView();
}
