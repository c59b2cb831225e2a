/*
 * Draws a five-stage horizontal progress strip: for each label it draws the text, a filled circle
 * and, except after the last stage, a line to the next circle. Stages whose index is below step
 * use the light blue color and the rest use the grey line color. setStep stores the value and
 * invalidates so onDraw repaints with the new colors. onMeasure supplies a 300dp by 66dp default
 * when the parent passes AT_MOST for wrap_content.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.SizeUtils;

/**
 * 赏金进度展示
 */

public class SalaryProgressView extends View {

    private Context   context;
    /**
     * The array length sets the number of circles, and the last entry gets no trailing line.
     */
    private String [] messages = {"工作开始", "工作结束", "财务审核", "过审待发", "发放成功"};
    private Paint paint;
    /**
     * Count of finished stages: 0 leaves every stage grey, and 5 or more colors all of them.
     */
    private int step;

    public SalaryProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SalaryProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置进度
     */
    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    //初始化
    private void initView(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //计算每个文字的位置、圆圈、线的位置
        int textX = 0;
        // Starting text baseline is 52dp, which puts the first label below the circle row at 28dp.
        int textY = SizeUtils.dp2px(context, 52);
        int circleX = SizeUtils.dp2px(context, 24);
        int circleY = SizeUtils.dp2px(context, 28);
        float radius = SizeUtils.dp2px(context, 6.5f);
        for (int i = 0; i < messages.length; i++) {
            //计算颜色
            if (i <step) {
                paint.setColor(getResources().getColor(R.color.light_blue));
            } else {
                paint.setColor(getResources().getColor(R.color.line_color3));
            }
            paint.setTextSize(SizeUtils.dp2px(context, 12));
            canvas.drawText(messages[i], textX, textY, paint);
            //绘制每个圆圈坐标
            canvas.drawCircle(circleX, circleY, radius, paint);
            if (i!=messages.length-1){
                paint.setStrokeWidth(SizeUtils.dp2px(context,2));
                // The line starts at the circle's right edge and runs 50dp, so with 63dp between
                // centers and a 6.5dp radius it ends at 56.5dp, exactly the next circle's left
                // edge.
                canvas.drawLine(circleX+radius,circleY,SizeUtils.dp2px(context,50)+(circleX+radius),circleY,paint);//横线
            }
            textX += SizeUtils.dp2px(context, 63);
            circleX += SizeUtils.dp2px(context, 63);
            // Sets the baseline for the next label: after i=0 the label at i=1 goes up to 12dp,
            // after i=1 the label at i=2 goes back to 52dp, so even-indexed labels sit below the
            // circles and odd-indexed ones above.
            if (i % 2 == 0) {
                textY = SizeUtils.dp2px(context, 12);
            } else {
                textY = SizeUtils.dp2px(context, 52);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置wrap_content的默认宽度
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // Only the AT_MOST (wrap_content) case is replaced, and EXACTLY widths pass through
            // unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(context, 300), MeasureSpec.AT_MOST);

        }
        //设置wrap_content的默认高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(context, 66), MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
