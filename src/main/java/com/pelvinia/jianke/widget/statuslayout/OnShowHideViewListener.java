/*
 * Callback pair reporting that a view, with its int id, was shown or hidden.
 */
package com.pelvinia.jianke.widget.statuslayout;

import android.view.View;

public interface OnShowHideViewListener {

    void onShowView(View view, int id);

    void onHideView(View view, int id);

}
