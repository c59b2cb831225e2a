/*
 * Renders a type badge: a rounded rectangle covering the whole view, holding an image over one
 * line of text. Each is centred horizontally, and the two are stacked as a block centred
 * vertically. Setters store only resource ids and the title. Because onDraw recreates both paints
 * from those ids each time, a change shows on the following redraw.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;

public class JobTypeView extends View {
    private Paint shape_paint;
    private Paint text_paint;
    private Context mContext;
    private int stroke_color;
    private int solid_color;
    private int corners;
    private int text_color;
    private String title_type;
    /**
     * Drawable resource id; BitmapFactory decodes it anew on every draw.
     */
    private int img_type;
    private int TEXT_IMAGE_PADDING = 0;

    public JobTypeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public JobTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        stroke_color = R.color.transparency;
        solid_color = R.color.app_color;
        text_color = R.color.white;
        corners = 20;
        title_type = "其它";
        img_type = R.drawable.icon_type;
        initPaint();
    }

    private void initPaint() {
        shape_paint = new Paint();
        shape_paint.setColor(getcolor(solid_color));
        shape_paint.setAntiAlias(true);// 设置画笔的锯齿效果
        text_paint = new Paint();
        text_paint.setColor(getcolor(text_color));
        text_paint.setAntiAlias(true);// 设置画笔的锯齿效果
        text_paint.setTextSize(24);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        RectF oval = new RectF(0, 0, getWidth(), getHeight());// 设置矩形大小
        canvas.drawRoundRect(oval, corners, corners, shape_paint);
        if (title_type.length() > 0) {
            // Size equals the width over 2.5 times the character count: a 150-pixel view with a
            // three-character title gets 150 / 7.5 = 20. With an empty title, the 24 from
            // initPaint stays.
            text_paint.setTextSize(getWidth() / (2.5f * title_type.length()));
        }

        Paint.FontMetricsInt fm = text_paint.getFontMetricsInt();//测量字体高度：
        Logger.d("宽度" + getWidth() + " 高度" + getHeight());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), img_type);
        float y;
        float offy = (fm.bottom - fm.top);
        float height = bitmap.getHeight() + TEXT_IMAGE_PADDING + offy;
        y = (getHeight() - height) / 2;//bitmap和text绘制的基准点

        // The text baseline sits at the block's bottom minus the descent. For a 120-pixel view, a
        // 50-pixel image and a 30-pixel line, the block runs from 20 to 100, so the image is drawn
        // at 20 and the baseline at 100 minus the descent.
        float y2 = getHeight() - (getHeight() - height) / 2 - fm.descent;

        //总高度height = 文字高度(fm.bottom -fm.top) + 图片高度...
        canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, y, null);
        canvas.drawText(title_type, getWidth() / 2 - text_paint.measureText(title_type) / 2, y2, text_paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    // 宽度上的测量
    private int measureWidth(int measureSpec) {
        int specModle = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Returns the spec size whatever the mode, so wrap_content too fills the offered space.
        return specSize;
    }

    // 高度上的测量
    private int measureHeight(int measureSpec) {
        int specModle = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }

    /**
     * Turns a color resource id into an ARGB int: Context.getColor on API 23 and later,
     * Resources.getColor before.
     */
    private int getcolor(int coloRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getColor(coloRes);
        } else {
            return mContext.getResources().getColor(coloRes);
        }
    }

    public void setCorners(int corners) {
        this.corners = corners;
    }


    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }


    public void setSolid_color(int solid_color) {
        this.solid_color = solid_color;
    }

    /**
     * Expects a color resource id, which initPaint passes to getcolor.
     */
    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    /**
     * Must not be null, because onDraw reads its length.
     */
    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }


}
