/*
 * A thin subclass that only forwards context and orientation to the support library's
 * DividerItemDecoration and adds no behavior of its own.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.content.Context;

/**
 * 列表分割线，orientation 取 LinearLayoutManager.HORIZONTAL(0) 或 VERTICAL(1)，线条用系统的 listDivider。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
