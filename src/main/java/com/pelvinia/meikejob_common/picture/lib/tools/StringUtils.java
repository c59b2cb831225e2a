/*
 * Replaces one compound drawable of a TextView while keeping the other three.
 */
package com.pelvinia.meikejob_common.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 文字控件的小工具。
 */
public class StringUtils {

    /**
     * 替换 TextView 某一侧的图标，按图标原始大小显示。
     *
     * @param index 0 左、1 上、2 右、3 下
     */
    public static void modifyTextViewDrawable(TextView view, Drawable drawable, int index) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = view.getCompoundDrawables();
        // index must be 0 to 3, or the array access throws.
        drawables[index] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
