// Stand-in for the NetEase IM SDK (com.netease), which is not served.
package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous IM request.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
