/*
 * Activity base that hides the title content after AppActivity creation and requires subclasses to
 * supply a status bar color.
 */
package com.pelvinia.meikejob_common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 自带状态栏
 */
public abstract class CustomStatusBarActivity extends AppActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
    }
    abstract protected int getStatusBarColor();
}
