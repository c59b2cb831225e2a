/*
 * Activity base that applies AndroidBug5497Workaround to the content view, hides the title
 * content, and records whether the device is on KitKat or later.
 */
package com.pelvinia.meikejob_common.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelvinia.meikejob_common.util.softkeyboard.AndroidBug5497Workaround;

public abstract class FullAndStatusBarBaseActivity extends AppActivity {
    private boolean isImmersion=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the android.R.id.content view can be found.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        setTitleContentVisible(false);
        isImmersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    }




    public boolean isImmersion() {
        return isImmersion;
    }
}
