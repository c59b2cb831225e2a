package com.pelvinia.meikejob_common.view.tag;

import android.view.View;

public interface OnTagClickListener {
    /**
     * 当item中的View被点击时回调
     *
     * @param parent:     FlowTagLayout
     * @param view:       当前点击的view
     * @param position:   view在parent中的position
     */

    void onItemClick(FlowTagLayout parent, View view, int position);
}
