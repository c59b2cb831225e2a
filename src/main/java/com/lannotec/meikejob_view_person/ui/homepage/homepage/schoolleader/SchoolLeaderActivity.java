/*
 * Reuses the inherited X5 web-view activity as it is: onCreate only forwards to the base class and
 * adds no behaviour.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.schoolleader;

import android.os.Bundle;

import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;

public class SchoolLeaderActivity extends BaseX5WebViewActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
