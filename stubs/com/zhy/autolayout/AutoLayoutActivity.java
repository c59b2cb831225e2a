// Stand-in for com.zhy:autolayout, which is not served.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the auto-layout library; layouts are used as written, without screen scaling.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
