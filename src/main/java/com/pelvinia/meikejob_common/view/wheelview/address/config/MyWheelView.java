/*
 * Draws a vertical list of adapter views itself, shifted by a pixel offset, and turns touch
 * gestures into changes of the current index. Drags, flings and taps all feed doScroll, which adds
 * the movement to scrollingOffset and turns each whole item height of offset into an index step
 * through setCurrentItem. A Scroller driven by scrollRunnable animates flings and snapping; when
 * it stops with an offset left over, justify schedules a short scroll to the nearest row boundary.
 * The scrolling flag pairs startScrolling with finishScrolling, so scroll listeners hear one start
 * and one finish per gesture.
 */
package com.pelvinia.meikejob_common.view.wheelview.address.config;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 visibleItems 行，中间一行为当前项。拖动或快速滑动后自动对齐到最近一项；
 * 当前项变化时回调 MyOnWheelChangedListener（setCurrentItem 也会回调），拖动开始和停下时回调 MyOnWheelScrollListener。
 * cyclic 为 true 时首尾相接。各行由 MyWheelViewAdapter 提供 View，由本控件测量后直接画出。
 */
public class MyWheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private MyWheelViewAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    private boolean cyclic;
    /**
     * Cached row height; 0 means not yet measured, and the data observer resets it so the next
     * getItemHeight call measures again.
     */
    private int itemHeight;
    /** 内容相对当前项的像素偏移，向下为正。 */
    private int scrollingOffset;
    private boolean scrolling;
    /**
     * Last Scroller Y already applied; each animation step passes doScroll only the difference
     * since the previous step.
     */
    private int lastScrollY;

    private final List<MyOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<MyOnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Views are keyed by draw slot (-3 to 3 for five visible rows), not by item index, so the same
     * view is rebound as items move past.
     */
    private final SparseArray<View> recycled = new SparseArray<>();
    /**
     * Never added to this view; it only serves as the parent passed to adapter calls.
     */
    private final LinearLayout itemsParent;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /**
     * White fading to transparent, drawn over the rows above and below the center so the outer
     * rows look faded.
     */
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recycled.clear();
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset moves the Scroller to the current time; the difference from
            // lastScrollY is the movement to apply in this frame.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch down stops any fling or snap in progress, so the finger takes over from
                // the current offset.
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old position minus the new one, so it is negated: dragging down
                // gives a positive delta and moves the content down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling always starts from 0 and its Y range is effectively unbounded;
                // doScroll does the clamping at the ends of the list.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(scrollRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点中上下某一行时滚到那一行
                int rows = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
                // Example: a height of 200, a row height of 40 and a tap at y = 150 give round(50
                // / 40) = 1, so the content scrolls up 40 px and the next item becomes current.
                if (rows != 0) {
                    startScrolling();
                    scrollBy(-rows * getItemHeight());
                } else {
                    // A tap on the center row only snaps away any leftover offset.
                    justify();
                }
                return true;
            }
        });
    }

    public void setViewAdapter(MyWheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            int count = adapter.getItemsCount();
            // Keeps the current index inside the new item count; for example, index 9 with 5 items
            // becomes 4.
            currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        }
        scrollingOffset = 0;
        // Called directly to drop the views cached from the old adapter and to force a new
        // measurement.
        dataObserver.onChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // Wraps in cyclic mode, so -1 with 12 items becomes 11; otherwise an out-of-range
            // index is ignored.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Any partial scroll is dropped here, so doScroll has to reapply its remainder after
        // calling this.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners fire only on a real change, synchronously, and may call back into this
            // view.
            for (MyOnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(MyOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(MyOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemHeight() {
        if (itemHeight == 0 && adapter != null && adapter.getItemsCount() > 0) {
            // Only item 0 is measured, with no constraints, and its height is used for every row.
            View view = adapter.getItem(0, null, itemsParent);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        // Falls back to 40 dp while there is no adapter, no items or a measured height of zero.
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is the visible rows plus padding, unless the parent's spec limits
        // it.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int center = getHeight() / 2;
        // One extra row is drawn on each side so that rows sliding in during a partial offset
        // appear; with five visible items, slots -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = adapter.getItem(index, recycled.get(i), itemsParent);
            if (view == null) continue;
            recycled.put(i, view);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            canvas.save();
            // Row i's top sits i rows away from the centered row, shifted by the live offset; for
            // example, center 100, h 40, i = 1 and offset 10 give 100 - 20 + 40 + 10 = 130.
            canvas.translate(getPaddingLeft(), center - h / 2f + i * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // The separator lines mark the center row, and the shadows cover the space above and below
        // it.
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
        topShadow.setBounds(0, 0, getWidth(), center - h / 2);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, center + h / 2, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        // Stops parents such as scrolling containers from taking over the vertical drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // When the detector does not handle the release, as after a slow drag that ends without a
        // fling or tap, the wheel snaps on its own.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    /**
     * Example with h = 40: an offset of 90 gives moved = 2, so the index goes back two and 10 px
     * remain. Integer division truncates toward zero, so an offset of -50 gives moved = -1 and
     * leaves -10.
     */
    private void doScroll(int delta) {
        int count = adapter.getItemsCount();
        int h = getItemHeight();
        scrollingOffset += delta;
        int moved = scrollingOffset / h;
        int pos = currentItem - moved;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            moved = currentItem;
            pos = 0;
        } else if (pos >= count) {
            moved = currentItem - count + 1;
            pos = count - 1;
        }
        // The remainder is worked out before setCurrentItem, which resets the offset, and is
        // restored right after it.
        int offset = scrollingOffset - moved * h;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        // 不循环时首尾不能再往外拖
        if (!cyclic && ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            // Stopping the Scroller ends a fling at the edge of the list instead of pushing
            // against it in every frame.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Snaps to the nearer row boundary: with h = 40, an offset of 25 scrolls a further 15 to the
     * next row, while an offset of 15 scrolls back by 15.
     */
    private void justify() {
        int h = getItemHeight();
        int delta = -scrollingOffset;
        if (scrollingOffset > h / 2) {
            delta = h - scrollingOffset;
        } else if (scrollingOffset < -h / 2) {
            delta = -h - scrollingOffset;
        }
        // Already aligned, so the gesture ends here and the scroll listeners get their finish.
        if (delta == 0) {
            finishScrolling();
            return;
        }
        scrollBy(delta);
    }

    private void scrollBy(int delta) {
        // Cancels any running animation and restarts from 0 over 200 ms; the runnable is removed
        // before it is posted, so only one copy runs.
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, 200);
        removeCallbacks(scrollRunnable);
        postOnAnimation(scrollRunnable);
    }

    private void startScrolling() {
        // The flag makes repeated calls during one gesture report the start only once.
        if (!scrolling) {
            scrolling = true;
            for (MyOnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (MyOnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
