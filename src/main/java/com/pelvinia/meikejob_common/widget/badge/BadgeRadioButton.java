/*
 * A RadioButton subclass with no behaviour of its own; both constructors forward to RadioButton
 * for use in code or XML.
 */
package com.pelvinia.meikejob_common.widget.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 首页底部导航的单选按钮。
 */
public class BadgeRadioButton extends RadioButton {

    public BadgeRadioButton(Context context) {
        super(context);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
