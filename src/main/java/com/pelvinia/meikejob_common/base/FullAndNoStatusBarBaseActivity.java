/*
 * Activity base that hides the title content after AppActivity setup and records whether the
 * device is on KitKat or later.
 */
package com.pelvinia.meikejob_common.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

/***
 * 不带状态栏
 */
public abstract class FullAndNoStatusBarBaseActivity extends AppActivity {
    private boolean isImmersion=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        // Exposed through isImmersion; it stays false on API levels below KITKAT.
        isImmersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }




    public boolean isImmersion() {
        return isImmersion;
    }
}
