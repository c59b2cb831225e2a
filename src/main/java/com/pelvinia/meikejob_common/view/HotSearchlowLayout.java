/*
 * Places visible children left to right in rows, starting a new row when the next child, margins
 * included, would pass the inner width. onMeasure and onLayout apply the same wrapping rule, so
 * the rows measured are the rows laid out. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to. addViewFromT replaces all children with small
 * styled TextView tags built from a list.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseSelectModel;

import java.util.List;

/**
 * 流式布局：子控件从左到右排列，一行放不下就换行，子控件的 margin 计入间距。
 * addViewFromT 把一组标签（String、BaseSelectModel 取 getItemName，其余取 toString）显示成小标签。
 */
public class HotSearchlowLayout extends ViewGroup {

    public HotSearchlowLayout(Context context) {
        super(context);
    }

    public HotSearchlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void addViewFromT(Context context, List<T> tags) {
        removeAllViews();
        // One dp in pixels, truncated to int; the paddings and margins below are multiples of it.
        int dp1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        for (T tag : tags) {
            TextView tv = new TextView(context);
            // BaseSelectModel items show getItemName and anything else goes through
            // String.valueOf, so a null entry shows the text null.
            tv.setText(tag instanceof BaseSelectModel ? ((BaseSelectModel) tag).getItemName() : String.valueOf(tag));
            tv.setTextSize(11);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(4 * dp1, dp1, 4 * dp1, dp1);
            tv.setBackground(JobLabelUtils.getDrawable("#DDDDDD"));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // There are no left margins, so tags sit 6 dp apart horizontally and rows 4 dp apart,
            // and the measuring code counts these margins.
            lp.setMargins(0, 2 * dp1, 6 * dp1, 2 * dp1);
            addView(tv, lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measures the child with this layout's padding and the child's own margins deducted,
            // and no width counted as used by siblings.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the inner width on its own row
            // instead of emitting an empty row first. Example: an inner width of 280 and tag
            // widths of 120, 120 and 120 give rows of 240 and 120.
            if (lineWidth > 0 && lineWidth + w > maxWidth - getPaddingLeft() - getPaddingRight()) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Closes the last row, which the loop never flushes. With no visible children, width and
        // height are just the padding.
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the widest row is used, capped by the available
        // size.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth, maxWidth),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the usable area in local coordinates. The wrap test below matches the
        // measuring one when the final width equals the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and x then advances by the full
            // margin-inclusive width.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
