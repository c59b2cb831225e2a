/*
 * Holds the view for a presenter and gathers its Rx subscriptions in a CompositeSubscription that
 * is created lazily. detachView cancels them all and clears the view, while unsubcrible cancels
 * them and keeps the view.
 */
package com.pelvinia.meikejob_common.base;

import com.pelvinia.meikejob_common.model.BaseModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有 View，收集本 Presenter 发出的 Rx 请求，detachView 时全部取消。
 */
public class AppPresenter<V> implements BasePresenter<V> {

    private V mView;
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    /**
     * 取消未完成的请求并放开 View。
     */
    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // An unsubscribed CompositeSubscription cancels anything added later, so it is dropped
            // and addSubscription makes a new one after reattaching.
            mCompositeSubscription = null;
        }
        mView = null;
    }

    /**
     * 取消全部请求，View 仍保留。
     */
    public void unsubcrible() {
        if (mCompositeSubscription != null) {
            // clear cancels the current subscriptions but keeps the composite usable for new ones.
            mCompositeSubscription.clear();
        }
    }

    /**
     * 未 attachView 时抛出。
     */
    public void chekViewAttached() {
        if (mView == null) {
            throw new IllegalStateException("View not attached");
        }
    }

    public V getView() {
        // This is null before attachView and after detachView.
        return mView;
    }

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消并移出一个请求。
     */
    protected void removeSubscription(Subscription subscription) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.remove(subscription);
        }
    }

    /**
     * 服务器返回的提示文字，没有时为空串。
     */
    public String getErrorMsg(BaseModel baseModel) {
        // Both a null model and a null message give an empty string.
        return baseModel == null || baseModel.getMsg() == null ? "" : baseModel.getMsg();
    }
}
