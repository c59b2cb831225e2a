/*
 * Single-method callback that asks its implementer to perform a retry.
 */
package com.pelvinia.jianke.widget.statuslayout;

public interface OnRetryListener {

    void onRetry();

}
