/*
 * Click and long-click callbacks for typed list items; the long-click result reports whether the
 * event was handled.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
