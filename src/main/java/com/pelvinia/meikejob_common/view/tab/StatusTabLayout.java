/*
 * A TabLayout that paints its background white and draws lineNum vertical lines splitting its
 * width into equal parts, with line count, thickness, height, padding and color read from the
 * JobStatusLine styled attributes. It also scales its children with AutoLayoutHelper: children
 * declared in XML get AutoFrameLayout params, and the helper adjusts them before each measure pass
 * outside the layout editor preview.
 */
package com.pelvinia.meikejob_common.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvinia.meikejob_common.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class StatusTabLayout extends TabLayout {
    private float lineSize;
    private float lineHeight;

    private Context context;
    private float y_start;
    private float y_end;
    private int lineNum;
    private int lineColor;
    private float linePading;
    private int IndicatorLineBgColor;
    private float indicatorLineWidth = -1;
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    /**
     * Instances built in code skip the attribute reads, so lineSize and lineHeight stay 0: the
     * guard in onDraw draws no lines, and the vertical extent takes the linePading branch.
     */
    public StatusTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public StatusTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray mType = context.obtainStyledAttributes(attrs, R.styleable.JobStatusLine);
        // The getDimension defaults are raw pixels, not dp: without attributes the lines are 2 px
        // thick and 24 px tall, with 5 px padding.
        lineSize = mType.getDimension(R.styleable.JobStatusLine_lineSize, 2);
        linePading = mType.getDimension(R.styleable.JobStatusLine_linePading, 5);
        lineHeight = mType.getDimension(R.styleable.JobStatusLine_lineHeight, 24);
        indicatorLineWidth = mType.getDimension(R.styleable.JobStatusLine_indicatorLineWidth, -1); //默认小于0
        lineNum = mType.getColor(R.styleable.JobStatusLine_lineNum, 2);
        lineColor = mType.getColor(R.styleable.JobStatusLine_lineColor, getResources().getColor(R.color.line_main));
        IndicatorLineBgColor = mType.getColor(R.styleable.JobStatusLine_IndicatorLineBgColor, getResources().getColor(R.color.line_main));
        // The TypedArray may be recycled only after the last read above.
        mType.recycle();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning AutoFrameLayout.LayoutParams lets children declared in XML carry the
        // auto-layout size attributes that mHelper later rescales.
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Children are rescaled before super.onMeasure so the adjusted sizes count in this
            // same pass.
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();
        mPaint.setColor(lineColor);
        mPaint.setAntiAlias(true);
        // The white fill comes after super.onDraw and before the lines, and children draw after
        // onDraw, so the tab views sit on top of both.
        canvas.drawColor(Color.WHITE);
        mPaint.setStrokeWidth(lineSize);//划线宽度
        // A positive lineHeight centers the lines vertically: with height 48 and lineHeight 24
        // they run from y 12 to 36. Otherwise they span the full height minus linePading at the
        // top and at the bottom.
        if (lineHeight > 0) {
            y_start = (getHeight() - lineHeight) / 2;
            y_end = y_start + lineHeight;
        } else {
            y_start = linePading;
            y_end = getHeight() - linePading;
        }
        float x_start;
        float x_end;
        float spacing;
        // getWidth() / (lineNum + 1) is integer division. With width 300, lineNum 2 and lineSize
        // 2, the spacing is 100, so the lines sit at x 100 - 1 = 99 and 199.
        spacing = getWidth() / (lineNum + 1);
        // Skips drawing when no lines are asked for or the stroke has no width.
        if (lineNum > 0 && lineSize > 0) {
            for (int i = 0; i < lineNum; i++) {
                x_start = spacing + i * spacing - lineSize / 2;
                x_end = x_start;
                canvas.drawLine(x_start, y_start, x_end, y_end, mPaint);//起点x,y,终点x,y,画笔 起点（0,0）为左上角
            }
        }
    }
}
