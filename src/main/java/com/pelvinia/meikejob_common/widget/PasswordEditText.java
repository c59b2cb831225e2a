/*
 * A six-cell PIN field drawn by hand. onDraw skips the EditText text and paints one bordered box
 * per position, plus a dot for each character entered. Callers change the content through
 * addPassword, deleteLastPassword and deleteAll, and the full listener runs when addPassword
 * brings the length to six.
 */
package com.pelvinia.meikejob_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位支付密码框：画 6 个格子，已输入的位显示圆点。内容由 addPassword/deleteLastPassword/deleteAll 修改，
 * 满 6 位时回调 PasswordFullListener。
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordFullListener passwordFullListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter also caps typed or pasted input at six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        passwordFullListener = listener;
    }

    public void addPassword(String number) {
        if (length() >= PASSWORD_LENGTH) return;
        append(number);
        // Fires only when this call adds the sixth digit, so deleting one digit and adding it
        // again fires a second time.
        if (length() == PASSWORD_LENGTH && passwordFullListener != null) {
            passwordFullListener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        if (length() > 0) {
            getText().delete(length() - 1, length());
        }
    }

    public void deleteAll() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outer border lines inside the view. At width 600
        // and stroke 3, each cell is (600 - 3) / 6 = 99.5px.
        float half = borderPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = half + i * cell;
            canvas.drawRect(left, half, left + cell, getHeight() - half, borderPaint);
            if (i < length()) {
                // The dot radius is an eighth of the smaller of cell width and view height, about
                // 12.4px for a 99.5px cell in a 100px-tall view.
                canvas.drawCircle(left + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
            }
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
