/*
 * Enum over the three View.MeasureSpec modes, so a packed measure spec can be mapped back to a
 * named mode and the platform constant can be read from it.
 */
package com.pelvinia.meikejob_common.view.materialrangebar;

import android.view.View;

public enum MeasureSpecMode {
    /**
     * 内容可适应控件大小
     */
    AT_MOST(View.MeasureSpec.AT_MOST), // 10...0
    /**
     * 内容与控件一样大,完全显示在控件内
     */
    EXACTLY(View.MeasureSpec.EXACTLY), // 01...0
    /**
     * 自由度高,内容完全显示
     */
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);
    /**
     * The platform mode constant, which sits in the high bits of a spec.
     */
    private final int mModeValue;

    /**
     * A measure spec mode
     *
     * @param modeValue
     */
    private MeasureSpecMode(int modeValue) {
        mModeValue = modeValue;
    }

    /**
     * 获取 measure spec mode
     *
     * @return
     */
    public int getModeValue() {
        return mModeValue;
    }

    /**
     * 从 {@link android.view.View.MeasureSpec} 中获取MeasureSpecMode的mode
     *
     * @param measureSpec
     * @return
     */
    public static MeasureSpecMode getMode(int measureSpec) {
        MeasureSpecMode result = null;
        // getMode strips the size bits; for example, a spec made from EXACTLY with size 500 yields
        // the EXACTLY constant, and the loop returns EXACTLY, or null if nothing matches.
        int modeValue = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode mode : MeasureSpecMode.values()) {
            if (mode.getModeValue() == modeValue) {
                result = mode;
                break;
            }
        }
        return result;
    }
}
