/*
 * Lays out items in a vertical list like LinearLayoutManager but reports that it cannot scroll
 * vertically, so the RecyclerView does not scroll its items up or down.
 */
package com.pelvinia.meikejob_common.view.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class DisableVerticalScrollLayoutManager extends LinearLayoutManager {
    public DisableVerticalScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
