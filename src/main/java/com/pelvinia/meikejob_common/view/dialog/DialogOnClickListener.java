package com.pelvinia.meikejob_common.view.dialog;

import android.view.View;

/**
 * Callbacks for a two-button dialog, one for each side.
 */
public interface DialogOnClickListener {
    /**
     * 点击右边的按钮
     * @param view
     */
    void clickRightButton(View view);

    /**
     * 点击左边的按钮
     * @param view
     */
    void clickLeftButton(View view);
}
