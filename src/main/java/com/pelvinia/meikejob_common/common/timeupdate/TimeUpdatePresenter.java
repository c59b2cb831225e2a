/*
 * Drives a clock display. startUpdateByInterval subscribes to an Rx interval that fires at once
 * and then every interval seconds. On the main thread, each tick formats the current time as
 * HH:mm:ss and passes it to the view's timeUpdate. The subscription is kept in a field and
 * registered with the presenter, and destroyTimeThread cancels and unregisters it.
 */
package com.pelvinia.meikejob_common.common.timeupdate;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 计时：每 interval 秒（开始时立即一次）在主线程把当前时间（HH:mm:ss）推给 View。
 */
public class TimeUpdatePresenter extends AppPresenter<TimeUpdateContact.View> implements TimeUpdateContact.Presenter {

    private Subscription timeSubscription;

    public TimeUpdatePresenter(TimeUpdateContact.View view) {
        attachView(view);
    }

    /**
     * 已在计时则重新开始。
     */
    @Override
    public void startUpdateByInterval(int interval) {
        // Cancelling first keeps at most one ticker alive; starting with 1 and then 5 leaves only
        // the five-second one.
        destroyTimeThread();
        timeSubscription = rx.Observable.interval(0, interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // If the view is detached while ticks continue, the tick is skipped.
                        if (getView() != null) {
                            getView().timeUpdate(TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())));
                        }
                    }
                });
        addSubscription(timeSubscription);
    }

    @Override
    public void destroyTimeThread() {
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
            // Also taken out of the presenter's set, so the cancelled subscription is not kept
            // there.
            removeSubscription(timeSubscription);
            timeSubscription = null;
        }
    }
}
