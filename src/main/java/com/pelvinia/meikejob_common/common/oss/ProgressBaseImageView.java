/*
 * Abstract ImageView that subclasses extend to draw upload progress over an image, holding the
 * current progress and a ProgressStatus for them. PhotoOssPresenter resets it with
 * setImageBitmap(null), setProgressCancel and setProgress(0), then feeds it 0–100 percentages and
 * calls setProgressError on failure.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ProgressBaseImageView extends ImageView {
  /**
   * The presenter sets this through setProgress as a percentage from 0 to 100.
   */
  protected int progress = 0;//当前进度
  protected ProgressStatus progressStatus = ProgressStatus.NORMAL;

  public ProgressBaseImageView(Context context) {
    super(context);
  }
  public ProgressBaseImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }


  /**
   * 清除画布内容
   * @param canvas
   */
  protected void clearCanvas(Canvas canvas) {
    // The CLEAR transfer mode wipes the whole canvas to transparent; switching back to SRC
    // afterwards only affects this local Paint.
    Paint paint = new Paint();
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); //清屏
    canvas.drawPaint(paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
  }

  /**
   * 返回显示的文字
   * @return
   */
  protected abstract String getDrawText();

  /**
   * 设置进度
   * @param progress
   */
  public abstract void setProgress(int progress);

  /**
   * 设置当前进度与最大值
   * @param progress
   * @param max
   */
  public abstract void setProgress(int progress, int max);


  /**
   * 设置进度取消
   */
  public abstract void setProgressCancel();

  /**
   * 设置进度出现失败
   */
  public abstract void setProgressError();

  protected enum ProgressStatus{
    NORMAL,RUNNING,CANCLE,ERROR,COMPLETE
  }
}
