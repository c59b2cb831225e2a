/*
 * A horizontal LinearLayout holding two TextViews side by side: a normal text followed by an
 * emphasized text. The XML constructor reads sizes, colors, texts and a gap from styled attributes
 * into the fields, then initView builds both children from those fields. The code-only constructor
 * goes straight to initView and uses the field defaults. After construction, the setters change
 * the text and click listeners of each child.
 */
package com.pelvinia.meikejob_common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

/**
 * 普通文字与强化文字组合显示
 *
 */

public class WithOtherTextView extends LinearLayout {
    private TextView normalTextView;//普通文字
    private TextView otherTextView;//强化文字

    /**
     * The defaults are pixels, not sp, because initView applies sizes with COMPLEX_UNIT_PX.
     */
    private float normalTextSize = 30;
    private float otherTextSize  = 30;
    /**
     * Field initializers run after super() and before the constructor body, so getResources is
     * usable here, and these values become the fallbacks for the attribute reads.
     */
    private int normalTextColor  = getResources().getColor(R.color.text_six_six);
    private int otherTextColor   = getResources().getColor(R.color.blue_color);
    private String normalStr = "";
    private String otherStr = "";
    private float marginSpace = 0;


    public WithOtherTextView(Context context) {
        super(context);
        initView();
    }

    public WithOtherTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithOtherTextView);
        // getDimension returns pixels already converted from the dp or sp unit written in XML,
        // which matches the PX unit used in initView.
        normalTextSize = array.getDimension(R.styleable.WithOtherTextView_normalTextSize, 30);
        otherTextSize = array.getDimension(R.styleable.WithOtherTextView_otherTextSize, 30);
        marginSpace = array.getDimension(R.styleable.WithOtherTextView_marginSpace, 0);
        normalTextColor = array.getInt(R.styleable.WithOtherTextView_normalTextColor, normalTextColor);
        otherTextColor = array.getInt(R.styleable.WithOtherTextView_otherTextColor, otherTextColor);
        // An absent attribute yields null here, and setNormalText ignores null, leaving the
        // TextView empty.
        normalStr = array.getString(R.styleable.WithOtherTextView_normalText);
        otherStr = array.getString(R.styleable.WithOtherTextView_otherText);
        array.recycle();
        initView();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        normalTextView = new TextView(getContext());
        otherTextView = new TextView(getContext());

        // These setters dereference the TextViews, so they must run after the two views are
        // created above.
        setNormalText(normalStr);
        setOtherText(otherStr);

        normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,normalTextSize);
        otherTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,otherTextSize);
        normalTextView.setTextColor(normalTextColor);
        otherTextView.setTextColor(otherTextColor);
        setOrientation(HORIZONTAL);

        addView(normalTextView);
        addView(otherTextView);

        // With a zero or negative space no margin is set. The cast works because addView gave the
        // child LinearLayout.LayoutParams generated by this layout.
        if (marginSpace > 0) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) otherTextView.getLayoutParams();
            layoutParams.setMargins((int) marginSpace, 0, 0, 0);
            otherTextView.setLayoutParams(layoutParams);
        }
    }

    //设置普通的文字
    public void setNormalText(String str) {
        // A null argument keeps the current text instead of clearing it.
        if (str != null) {
            normalTextView.setText(str);
        }
    }

    //设置强化的文字
    public void setOtherText(String str) {
        if (str != null) {
            otherTextView.setText(str);
        }
    }

    //设置普通的点击事件
    public void setNormalTextViewOnclick(OnClickListener onClickListener) {
        // A null listener is ignored, so this method cannot remove a listener that is already set.
        if (onClickListener != null) {
            normalTextView.setOnClickListener(onClickListener);
        }
    }

    //设置强化的点击事件
    public void setOtherTextViewOnclick(OnClickListener onClickListener) {
        if (onClickListener != null) {
            otherTextView.setOnClickListener(onClickListener);
        }
    }

}
