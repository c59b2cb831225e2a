/*
 * Registers itself as the ViewPager's page change listener and builds one equal-weight TextView
 * per title inside a horizontal container. onPageScrolled stores the position and offset and
 * redraws, and onDraw interpolates the indicator between the current and the next tab.
 * onPageSelected recolors the tabs and scrolls the strip. Tapping a tab sets the pager's current
 * item, which then comes back through these same callbacks.
 */
package com.pelvinia.meikejob_common.view.tab.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

import java.util.ArrayList;

/**
 * 与 ViewPager 联动的顶部标签栏：标签等分宽度，选中标签文字变主题色，下方指示条随翻页滑动，点击标签切页。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private ViewPager viewPager;
    private int currentPosition;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets the equal-weight tabs stretch across the full width when their content
        // is narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw by default, so this flag is needed for the indicator
        // to be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        selectedColor = ContextCompat.getColor(context, R.color.app_color);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * 绑定 ViewPager 并按 titles 建立标签。ViewPager 还没有适配器时，用 fragments 建一个。
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<? extends Fragment> fragments) {
        viewPager = vp;
        // An existing adapter is kept, and fa and fragments then go unused; tabs come from titles
        // alone, whatever the adapter's page count.
        if (vp.getAdapter() == null) {
            vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
        }
        // Removing before adding keeps the listener registered only once when setViewPager is
        // called again with the same pager.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            // Reads the viewPager field at click time, so after rebinding, taps go to the latest
            // pager.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentPosition = vp.getCurrentItem();
        currentOffset = 0;
        updateTabColors();
    }

    public void setTitle(String title, int index) {
        if (index >= 0 && index < tabsContainer.getChildCount()) {
            ((TextView) tabsContainer.getChildAt(index)).setText(title);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the visible offset, and positionOffset is the
        // fraction toward the next page, which onDraw interpolates.
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateTabColors();
        if (position < tabsContainer.getChildCount()) {
            // Puts the selected tab about a third of the width from the left edge;
            // HorizontalScrollView clamps the target, so early tabs scroll to 0.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft() - getWidth() / 3, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabColors() {
        // Prefers the pager's current item to the stored position, which onPageScrolled may have
        // set to the left-hand page during a drag.
        int selected = viewPager == null ? currentPosition : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : Color.parseColor("#666666"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns when there are no tabs yet or when the position lies beyond the titles.
        if (currentPosition >= tabsContainer.getChildCount()) return;
        TextView tab = (TextView) tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft(), right = tab.getRight();
        if (currentOffset > 0 && currentPosition + 1 < tabsContainer.getChildCount()) {
            TextView next = (TextView) tabsContainer.getChildAt(currentPosition + 1);
            // Example: a current tab spanning 0 to 200 and a next tab spanning 200 to 400, at
            // offset 0.5, give left 100 and right 300.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Cutting a quarter from each side leaves the bar at half the tab width; in that example
        // it spans 150 to 250 in the bottom indicatorHeight pixels.
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }
}
