/*
 * Builds a numeric keypad in code as four rows of three text keys over a gray background, and the
 * 1px gaps between keys let the gray show as grid lines. A tap on a digit key passes that digit to
 * the registered listener, the delete key calls delete, and the blank cell does nothing.
 */
package com.pelvinia.meikejob_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：1-9、0 和删除键，按键通过 CustomerKeyboardClickListener 回调。
 */
public class CustomerKeyboard extends LinearLayout {

    /**
     * Index i lands in row i / 3 and column i % 3. A key's length sets its role: one character is
     * a digit, an empty string is the blank cell, and a longer label is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // 52dp converted to pixels with the screen density, for example 156px at density 3.
        int keyHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(key.length() > 1 ? 16 : 22);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#F2F2F2"));
            if (!key.isEmpty()) {
                // The listener field is read at tap time, so a listener set after construction
                // still takes effect, and with none set taps are ignored.
                keyView.setOnClickListener(v -> {
                    if (listener == null) return;
                    if (key.length() == 1) {
                        listener.click(key);
                    } else {
                        listener.delete();
                    }
                });
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only the second and third cells get a gap, so the row edges stay flush.
            if (i % 3 != 0) keyParams.leftMargin = 1;
            row.addView(keyView, keyParams);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
