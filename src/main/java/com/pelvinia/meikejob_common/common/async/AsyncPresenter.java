/*
 * Runs an IAsyncTask's task() on an IO thread and delivers the result on the main thread. A null
 * result or a thrown error counts as failure. When a positive timeout is given, a
 * RegularCheckPresenter is started with this presenter as its view. Whichever happens first wins.
 * A result cancels the timer. The timer firing calls checkResult, which cancels the timer, removes
 * the task's subscription and reports a timeout.
 */
package com.pelvinia.meikejob_common.common.async;

import com.pelvinia.meikejob_common.base.AppPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AsyncPresenter<T> extends AppPresenter<AsyncContact.View<T>> implements AsyncContact.Presenter<T>,RegularCheckContact.View {

    private Subscription asySubscribe;
    private int timeOut = 0;

    /**
     * Created only when a positive timeout is passed, which is why the result callbacks check it
     * for null before cancelling.
     */
    private RegularCheckPresenter regularCheckPresenter;


    @Override
    public void startAsyncTask(final IAsyncTask<T> iAsyncTask) {
        // A timeout of 0 means no timer is created, so only success or failure can be reported.
        startAsyncTask(iAsyncTask,0);

    }

    @Override
    public void startAsyncTask(final IAsyncTask<T> iAsyncTask, int timeOut) {

        if(timeOut>0){
            regularCheckPresenter = new RegularCheckPresenter();
            regularCheckPresenter.attachView(this);
            regularCheckPresenter.startUpdateByInterval(timeOut,1);
        }

        asySubscribe = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Runs on the IO scheduler. An exception thrown by task() reaches onError below,
                // which reports asynFail.
                T t = iAsyncTask.task();
                subscriber.onNext(t);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(regularCheckPresenter != null){
                            regularCheckPresenter.cancleTimer();
                        }
                        getView().asynFail();
                    }

                    @Override
                    public void onNext(T t) {
                        if(regularCheckPresenter != null){
                            regularCheckPresenter.cancleTimer();
                        }
                        // A null result is reported as failure rather than passed to asyncSucess.
                        if (t == null) {
                            getView().asynFail();
                        } else {
                            getView().asyncSucess(t);
                        }

                    }
                });
        addSubscription(asySubscribe);
    }

    @Override
    public boolean checkCondition() {
        //默认不需要额外条件
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        // The isPass argument is ignored; any call here is treated as a timeout. The field is
        // non-null because only the timer started in startAsyncTask calls back into this method.
        regularCheckPresenter.cancleTimer();
        if (asySubscribe != null) {
            removeSubscription(asySubscribe);
        }
        getView().asynTimeOut();
    }
}
