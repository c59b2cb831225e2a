package com.pelvinia.meikejob_common.view.tab.flycotab.listener;

import android.support.annotation.DrawableRes;

/**
 * Each tab supplies a title plus drawable ids for its selected and unselected looks.
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();

}
