/*
 * Keeps the shown months, the selected day starts and the bottom-marker map as shared state, which
 * MonthAdapter reads to rebuild the cells of each bound month after every notifyDataSetChanged.
 * init fills the months and sets the range bounds and the title format the adapter reads, and its
 * FluentInitializer then sets the mode and the header option. Taps go through onCellClicked into
 * doSelectDate, which applies the mode rules to the selected list. rangeState turns its first two
 * entries into FIRST, MIDDLE and LAST for each cell.
 */
package com.pelvinia.meikejob_common.view.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 按月纵向排列的日期选择器。init 的可选范围含开始日、不含结束日。
 * 选择模式：SINGLE 单选；MULTIPLE 多选（再点一次取消）；RANGE 先点开始日再点结束日，getSelectedDates 返回其间每一天。
 * 只有点击会回调 OnDateSelectedListener，代码里的 selectDate 不回调。还可以在指定日期底部画小标记（drawBottomPoint）。
 */
public class CalendarPickerView extends RecyclerView {

    public enum SelectionMode {SINGLE, MULTIPLE, RANGE}

    /**
     * First day of each displayed month, one per adapter position, each stored as its own clone.
     */
    private final List<Calendar> months = new ArrayList<>();
    /** 已选的日期（当天零点的毫秒），按选择顺序。 */
    private final List<Long> selected = new ArrayList<>();
    /** 日期键（yyyyMMdd，月从 0 起）到标记图片资源。 */
    private final SparseIntArray bottomPoints = new SparseIntArray();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private boolean hideWeekNumber;
    /**
     * minDate is truncated to the start of its day, but maxDate is kept exactly as given.
     */
    private long minDate, maxDate;
    private SimpleDateFormat monthFormat;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MonthAdapter());
    }

    /**
     * Starts at the first day of minDate's month and adds one month at a time while that month's
     * start is before maxDate. For example, a minDate on the 15th and a maxDate on the 1st two
     * months later yield two months. Selections are dropped, but bottom markers are kept.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        this.minDate = dayStart(minDate.getTime());
        this.maxDate = maxDate.getTime();
        this.monthFormat = monthFormat;
        selected.clear();
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTimeInMillis() < this.maxDate) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        getAdapter().notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    /**
     * Compares raw times, so a later hour on the minDate day still passes, while any moment at or
     * after maxDate fails.
     */
    public boolean betweenAvailable(Date date) {
        return date.getTime() >= minDate && date.getTime() < maxDate;
    }

    /**
     * Picks the month whose span, from its first day up to the next month's first day, contains
     * the current time; nothing scrolls when today lies outside every shown month.
     */
    public void scrollToToday() {
        long today = System.currentTimeMillis();
        for (int i = 0; i < months.size(); i++) {
            Calendar next = (Calendar) months.get(i).clone();
            next.add(Calendar.MONTH, 1);
            if (today >= months.get(i).getTimeInMillis() && today < next.getTimeInMillis()) {
                scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * 按当前模式选中（多选时已选则取消）这一天，不回调监听。
     *
     * @return 日期在可选范围内时为 true
     */
    public boolean selectDate(Date date) {
        if (!betweenAvailable(date)) {
            return false;
        }
        // Stores the day start so that equality checks against cell times, which are also midnight
        // values, match.
        doSelectDate(dayStart(date.getTime()));
        getAdapter().notifyDataSetChanged();
        return true;
    }

    /**
     * Sorts a copy of the selection. In RANGE mode with two or more entries it steps day by day
     * from the earliest entry to the latest inclusive; otherwise it returns just the selected days
     * in order. Example: entries on day 3 and day 1 give days 1, 2 and 3.
     */
    public List<Date> getSelectedDates() {
        List<Long> sorted = new ArrayList<>(selected);
        Collections.sort(sorted);
        List<Date> dates = new ArrayList<>();
        if (selectionMode == SelectionMode.RANGE && sorted.size() > 1) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(sorted.get(0));
            while (day.getTimeInMillis() <= sorted.get(sorted.size() - 1)) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            for (long time : sorted) {
                dates.add(new Date(time));
            }
        }
        return dates;
    }

    public void clearSelectedDates() {
        selected.clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 清除所有高亮标记（即底部小标记）。
     */
    public void clearHighlightedDates() {
        cleatBottomPoint();
    }

    public void cleatBottomPoint() {
        bottomPoints.clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 在这些日期底部画 drawableRes 标记；replace 为 true 时先清掉原有标记。
     */
    public void drawBottomPoint(List<Date> dates, int drawableRes, boolean replace) {
        if (replace) {
            bottomPoints.clear();
        }
        Calendar day = Calendar.getInstance();
        for (Date date : dates) {
            day.setTime(date);
            // Keys by calendar fields, not millis, so any time within a day marks that day, and a
            // later call for the same day overwrites its drawable.
            bottomPoints.put(key(day), drawableRes);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void printSelectDate(SimpleDateFormat format) {
        StringBuilder sb = new StringBuilder();
        for (Date date : getSelectedDates()) {
            sb.append(format.format(date)).append(' ');
        }
        Log.d("CalendarPickerView", "已选日期：" + sb);
    }

    /**
     * Applies one tap or programmatic selection and returns whether the day ends up selected. In
     * RANGE mode, the list restarts when it already holds two entries or when its single entry is
     * later than the new day; the day is then appended. In MULTIPLE mode, a day already present is
     * removed and false is returned. In SINGLE mode, the list is cleared first.
     */
    private boolean doSelectDate(long day) {
        switch (selectionMode) {
            case RANGE:
                if (selected.size() > 1 || (selected.size() == 1 && day < selected.get(0))) {
                    selected.clear();
                }
                break;
            case MULTIPLE:
                // day is autoboxed to Long, so this calls remove(Object) and removes the matching
                // value, not an index.
                if (selected.remove(day)) {
                    return false;
                }
                break;
            default:
                selected.clear();
                break;
        }
        selected.add(day);
        return true;
    }

    /**
     * Ignores taps outside the selectable range, updates the selection, redraws, then reports
     * selection or unselection according to doSelectDate's result.
     */
    private void onCellClicked(long day) {
        if (day < minDate || day >= maxDate) {
            return;
        }
        boolean nowSelected = doSelectDate(day);
        getAdapter().notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            if (nowSelected) {
                onDateSelectedListener.onDateSelected(new Date(day));
            } else {
                onDateSelectedListener.onDateUnselected(new Date(day));
            }
        }
    }

    /**
     * Only the first two entries count, and min and max order them, so the range looks the same
     * whichever end was tapped first. Example: entries day 10 and day 4 make day 4 FIRST, days 5
     * to 9 MIDDLE and day 10 LAST.
     */
    private RangeState rangeState(long day) {
        if (selectionMode != SelectionMode.RANGE || selected.size() < 2) {
            return RangeState.NONE;
        }
        long first = Math.min(selected.get(0), selected.get(1));
        long last = Math.max(selected.get(0), selected.get(1));
        if (day == first) return RangeState.FIRST;
        if (day == last) return RangeState.LAST;
        return day > first && day < last ? RangeState.MIDDLE : RangeState.NONE;
    }

    /**
     * Truncates to local midnight in the default time zone used by Calendar.getInstance.
     */
    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Month times 100 is at most 1100 and the day is at most 31, so distinct days of one year
     * never share a key.
     */
    private static int key(Calendar day) {
        return day.get(Calendar.YEAR) * 10000 + day.get(Calendar.MONTH) * 100 + day.get(Calendar.DAY_OF_MONTH);
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            // Changing mode drops the current selection, so entries made under one mode are never
            // read by another mode's rules.
            selected.clear();
            getAdapter().notifyDataSetChanged();
            return this;
        }

        /**
         * true 时各月不显示星期表头（由页面自己放一行）。
         */
        public FluentInitializer withHideWeekNumber(boolean hide) {
            hideWeekNumber = hide;
            getAdapter().notifyDataSetChanged();
            return this;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private class MonthAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return months.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            LinearLayout layout = (LinearLayout) holder.itemView;
            // The holder may be recycled from another month, so its old views are removed before
            // rebuilding.
            layout.removeAllViews();
            float density = context.getResources().getDisplayMetrics().density;
            Calendar month = months.get(position);

            TextView title = new TextView(context);
            title.setText(monthFormat.format(month.getTime()));
            title.setTextSize(15);
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            layout.addView(title);

            int firstDayOfWeek = month.getFirstDayOfWeek();
            if (!hideWeekNumber) {
                String[] names = new DateFormatSymbols().getShortWeekdays();
                LinearLayout header = new LinearLayout(context);
                for (int i = 0; i < 7; i++) {
                    TextView tv = new TextView(context);
                    // getShortWeekdays is indexed by the Calendar day constants 1 to 7. With
                    // Monday (2) first, i 0 reads index 2, and i 6 wraps to index 1, Sunday.
                    tv.setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#999999"));
                    header.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                layout.addView(header);
            }

            Calendar day = (Calendar) month.clone();
            // Counts the empty cells before day 1. Example: a month starting on Wednesday (4),
            // with Sunday (1) as the first day of the week, gives (4 - 1 + 7) % 7 = 3 blanks.
            int blanks = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            long today = dayStart(System.currentTimeMillis());
            LinearLayout row = null;
            int cellHeight = (int) (44 * density);
            for (int cell = 0; cell < blanks + daysInMonth; cell++) {
                // Cell 0 always opens a row, so row is set before the first addView, and each
                // following group of seven starts a new fixed-height row.
                if (cell % 7 == 0) {
                    row = new LinearLayout(context);
                    layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                }
                CalendarCellView cellView = new CalendarCellView(context);
                row.addView(cellView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                // Blank cells still take a slot, so later days line up under their weekday, but
                // they get no text, style or click handler.
                if (cell < blanks) {
                    continue;
                }
                day.set(Calendar.DAY_OF_MONTH, cell - blanks + 1);
                final long time = day.getTimeInMillis();
                // SparseIntArray returns 0 for a missing key, which is read as no marker.
                int point = bottomPoints.get(key(day));
                cellView.bind(cell - blanks + 1, time >= minDate && time < maxDate, time == today, rangeState(time),
                        selected.contains(time), point == 0 ? null : ContextCompat.getDrawable(context, point));
                cellView.setOnClickListener(v -> onCellClicked(time));
            }
            // Pads the last row with empty views up to seven, so its cells keep the width of full
            // rows.
            if (row != null) {
                for (int i = row.getChildCount(); i < 7; i++) {
                    row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }
        }
    }
}
