/*
 * A vertical letter strip drawn in equal slots. Touching it picks the slot under the finger, shows
 * that letter in an optional TextView and scrolls the LinearLayoutManager so the first item with
 * that tag is at the top. setmSourceDatas sorts the caller's list in place through
 * IndexBarDataHelperImpl, which also fills in each item's tag. When needRealIndex is set, the
 * strip is rebuilt from the tags that actually occur, so setNeedRealIndex must come before
 * setmSourceDatas, and the header count must match the adapter's.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表右侧的字母索引条。setmSourceDatas 会按拼音首字母把数据原地排序；按住字母时在提示 TextView 里显示该字母，
 * 并把列表滚到该字母的第一项（跳过头部）。needRealIndex 为 true 时只显示数据里出现过的字母。
 */
public class IndexBar extends View {

    private static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final IIndexBarDataHelper dataHelper = new IndexBarDataHelperImpl();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the fixed list of A to Z plus #; it is replaced only in setmSourceDatas, and only
     * when needRealIndex is true.
     */
    private List<String> indexDatas = DEFAULT_INDEX;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataHelper.sortSourceDatas(sourceDatas);
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            dataHelper.getSortedIndexDatas(sourceDatas, real);
            // real follows the sorted order, so the letters appear as they do in the data with #
            // last; for example, data holding 北京 and 上海 gives [B, S].
            indexDatas = real;
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexDatas.isEmpty()) return;
        // Each letter gets an equal share of the padded height (for example, 540 px for 27 letters
        // is 20 px each). Subtracting (ascent + descent) / 2 centers each glyph on the middle of
        // its slot.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
                // The slot index is clamped, so drags above or below the strip stay on the first
                // or last letter; for example, y = 545 in 20 px slots gives 27, which is clamped
                // to 26 (#).
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                onIndexPressed(indexDatas.get(index));
                return true;
            // Up, cancel and any other action clear the highlight and hide the letter popup.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(text);
        }
        if (layoutManager == null || sourceDatas == null) return;
        // A linear scan over the sorted data; the first match plus headerViewCount gives the
        // adapter position. A letter with no matching item, which can happen with the default
        // list, leaves the list where it is.
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (text.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
