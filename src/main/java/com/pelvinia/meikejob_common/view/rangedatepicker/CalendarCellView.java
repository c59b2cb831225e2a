/*
 * CalendarPickerView creates these cells and calls bind, which sets text, typeface, background and
 * text color on every call. A reused cell therefore never keeps the previous day's look, and
 * onDraw adds the optional marker after the text.
 */
package com.pelvinia.meikejob_common.view.rangedatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

/**
 * CalendarPickerView 里的一天：可选范围外灰色，选中为主题色底白字，范围中间为浅色底，今天加粗，
 * 可在底部画一个小标记（bottomPoint）。
 */
public class CalendarCellView extends TextView {

    private Drawable bottomPoint;

    public CalendarCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
    }

    void bind(int day, boolean selectable, boolean today, RangeState rangeState, boolean selected, Drawable bottomPoint) {
        setText(String.valueOf(day));
        this.bottomPoint = bottomPoint;
        setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int appColor = ContextCompat.getColor(getContext(), R.color.app_color);
        // A selected day whose state is MIDDLE falls through to the range fill, so only range ends
        // and non-range selections get the solid rounded block.
        if (selected && (rangeState == RangeState.NONE || rangeState == RangeState.FIRST || rangeState == RangeState.LAST)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(appColor);
            bg.setCornerRadius(6 * getResources().getDisplayMetrics().density);
            setBackground(bg);
            setTextColor(Color.WHITE);
        } else if (rangeState == RangeState.MIDDLE) {
            // Keeps the app color's RGB and replaces its alpha with 0x33, about 20 percent
            // opacity.
            setBackgroundColor((appColor & 0x00FFFFFF) | 0x33000000);
            setTextColor(Color.parseColor("#333333"));
        } else {
            setBackground(null);
            setTextColor(selectable ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        }
        // Forces onDraw to run again so the bottom marker follows the new bottomPoint.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bottomPoint != null) {
            int size = (int) (5 * getResources().getDisplayMetrics().density);
            int left = (getWidth() - size) / 2;
            // Example at density 2: size is 10 px, so in an 88 px tall cell the marker spans 73 to
            // 83, leaving 5 px below it.
            int top = getHeight() - size - size / 2;
            bottomPoint.setBounds(left, top, left + size, top + size);
            bottomPoint.draw(canvas);
        }
    }
}
