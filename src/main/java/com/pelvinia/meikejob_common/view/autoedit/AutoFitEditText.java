/*
 * Text field that refits its text size whenever the text or its size changes. refit measures the
 * displayed text at the original size and steps down 1 px at a time until it fits or reaches half
 * that size. It then applies the result.
 */
package com.pelvinia.meikejob_common.view.autoedit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 单行输入框：文字超出宽度时逐步缩小字号（最小为原字号的一半），文字变短后恢复。
 */
public class AutoFitEditText extends EditText {

    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutoFitEditText(Context context) {
        this(context, null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size from attributes, kept as the upper bound for every refit.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0 and refit does nothing; onSizeChanged covers
        // that case.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    private void refit(int width) {
        // 构造过程中父类会先回调 onTextChanged，此时 maxTextSize 还未记录
        if (maxTextSize == 0 || width <= 0) return;
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Measures what is shown, such as password dots, rather than the raw text.
        CharSequence shown = getTransformationMethod() == null ? getText() : getTransformationMethod().getTransformation(getText(), this);
        // A separate paint copy, so trial sizes do not touch the view's own paint.
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // With a 40 px original size the loop stops at 20 px even if the text still overflows.
        while (size > maxTextSize / 2 && measurePaint.measureText(shown, 0, shown.length()) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // Skips setTextSize when the size is unchanged, avoiding an extra layout request on each
        // keystroke.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
