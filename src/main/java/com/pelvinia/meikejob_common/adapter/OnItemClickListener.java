/*
 * Row callbacks; the long-click one also receives the pressed view.
 */
package com.pelvinia.meikejob_common.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(View view, int position);
}
