package com.pelvinia.meikejob_common.view.tab.flycotab.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    /**
     * onTabReselect covers a tab that is chosen again while already selected.
     */
    void onTabReselect(int position);
}
