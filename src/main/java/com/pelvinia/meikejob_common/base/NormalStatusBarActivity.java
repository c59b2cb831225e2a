/*
 * Overrides onCreate only to call super, so subclasses keep AppActivity's setup with nothing added
 * here.
 */
package com.pelvinia.meikejob_common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 自带状态栏
 */
public abstract class NormalStatusBarActivity extends AppActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
