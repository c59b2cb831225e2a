/*
 * Draws group titles for a RecyclerView whose items carry suspension tags. getItemOffsets reserves
 * a title-height gap above each item that starts a new tag, and onDraw paints the title into that
 * gap. onDrawOver paints a sticky title for the first visible item at the top. Adapter positions
 * are reduced by headerViewCount before indexing datas, so header rows get no titles; datas must
 * be the list the adapter shows, in the same order.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 分组标题装饰：每组（同一个悬停标签）第一项上方画标题，列表顶部悬停当前组的标题，
 * 下一组标题顶上来时把它推出去。位置先减去头部数再对应数据。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int titleHeight;
    private final int textLeft;
    private List<? extends ISuspensionInterface> datas;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Title height is 30 dp and the text inset 16 dp, truncated to whole pixels; for example,
        // density 2.75 gives 82 and 44 px.
        titleHeight = (int) (30 * density);
        textLeft = (int) (16 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header rows give negative positions and so get no gap.
        if (hasTitle(parent.getChildAdapterPosition(view) - headerViewCount)) {
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child) - headerViewCount;
            if (hasTitle(pos)) {
                // The title sits in the gap just above the child, outside its top margin.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, parent, bottom - titleHeight, datas.get(pos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (datas == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first) - headerViewCount;
        if (pos < 0 || pos >= datas.size() || !datas.get(pos).isShowSuspension()) return;
        String tag = datas.get(pos).getSuspensionTag();
        int top = 0;
        // 本组最后一项滚到顶部标题之内时，跟着它把悬停标题推上去
        if (pos + 1 < datas.size() && !same(tag, datas.get(pos + 1).getSuspensionTag()) && first.getBottom() < titleHeight) {
            // For example, with a 90 px title and the group's last item ending at 60 px, the title
            // is drawn from -30 px, so it slides up in step with that item.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private boolean hasTitle(int pos) {
        if (datas == null || pos < 0 || pos >= datas.size() || !datas.get(pos).isShowSuspension()) return false;
        // An item starts a group when it is the first one or its tag differs from the previous
        // item's; two null tags count as equal.
        return pos == 0 || !same(datas.get(pos).getSuspensionTag(), datas.get(pos - 1).getSuspensionTag());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(Color.parseColor("#F2F2F2"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        // A null tag still paints the background bar, just without text.
        if (tag == null) return;
        paint.setColor(Color.parseColor("#999999"));
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // The baseline sits half the text height below the middle of the bar, which centers the
        // measured glyph bounds vertically.
        c.drawText(tag, parent.getPaddingLeft() + textLeft, top + titleHeight / 2f + bounds.height() / 2f, paint);
    }
}
