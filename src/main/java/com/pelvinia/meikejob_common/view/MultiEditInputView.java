/*
 * A vertical layout holding an EditText capped at 500 characters, with a right-aligned counter
 * below it. A TextWatcher rewrites the counter after every change, whether typed or set through
 * setContentText.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多行输入框，下方右侧显示已输入字数/上限（500 字）。
 */
public class MultiEditInputView extends LinearLayout {

    private static final int MAX_LENGTH = 500;
    private final EditText editText;
    private final TextView tvCount;

    public MultiEditInputView(Context context) {
        this(context, null);
    }

    public MultiEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setTextSize(14);
        // Removes the EditText's default background drawable.
        editText.setBackground(null);
        // LengthFilter counts UTF-16 chars and cuts typed, pasted or set text to fit, so the
        // counter never exceeds 500.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvCount = new TextView(context);
        tvCount.setTextSize(12);
        tvCount.setTextColor(Color.parseColor("#999999"));
        tvCount.setGravity(Gravity.END);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Initial counter for the empty field; later values come from the watcher above.
        tvCount.setText("0/" + MAX_LENGTH);
    }

    public void setContentText(String text) {
        editText.setText(text);
        // A null text leaves the field empty and skips moving the cursor; otherwise the cursor
        // goes to the end of the text.
        if (text != null) {
            editText.setSelection(editText.length());
        }
    }

    public String getContentText() {
        // Never null; returns an empty string when nothing was entered.
        return editText.getText().toString();
    }
}
