/*
 * Adapter with one item per month, from the controller's minimum year and month to its maximum;
 * each item is a title plus a DateView. Positions are turned into months by counting from the
 * minimum, and each day cell is styled through a DateView callback according to the selected
 * range. When the controller allows clicks, they drive a two-step range selection held in
 * selectedDays and redraw every month.
 */
package com.pelvinia.meikejob_common.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

/**
 * DayPickerView 的月份列表：从控制器给的最小年月到最大年月（月份 1-12，含两端），每月一个标题加一张 DateView 日历。
 * 控制器的起止日之间的日期高亮；控制器允许点击时，先后点两天重新选定范围并回调。
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private final Context context;
    private final DatePickerController controller;
    /**
     * Initialized from the controller's start and end days. A null first means nothing is
     * selected, and a null last means only the first day is.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        selectedDays.setFirst(controller.getCalStrDay());
        selectedDays.setLast(controller.getCalEndDay());
    }

    @Override
    public int getItemCount() {
        if (controller.getMinYear() < 0 || controller.getMaxYear() < 0) return 0;
        // Both ends are inclusive: Y/11 to (Y+1)/2 gives 12 + 2 - 11 + 1 = 4, and a maximum before
        // the minimum gives 0.
        int count = (controller.getMaxYear() - controller.getMinYear()) * 12 + controller.getMaxMonth() - controller.getMinMonth() + 1;
        return Math.max(count, 0);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        layout.addView(title);
        DateView dateView = new DateView(context);
        layout.addView(dateView);
        return new MonthHolder(layout, title, dateView);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // Months are counted from year zero with a 0-based month. With a minimum of Y/11, position
        // 2 is index Y*12+12, shown as (Y+1)年1月.
        int monthIndex = controller.getMinYear() * 12 + controller.getMinMonth() - 1 + position;
        final int year = monthIndex / 12;
        final int month = monthIndex % 12;
        holder.title.setText(year + "年" + (month + 1) + "月");
        // DateView gets the 1-based month, and the callback's 0-based dayIndex becomes the day of
        // the month.
        holder.dateView.setOnBindViewListener(year, month + 1, (dayHolder, dayIndex) -> {
            final CalendarDay day = new CalendarDay(year, month, dayIndex + 1);
            TextView tv = dayHolder.getView(R.id.tv_date);
            if (isSelected(day)) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(ContextCompat.getColor(context, R.color.app_color));
                bg.setCornerRadius(8);
                tv.setBackground(bg);
                tv.setTextColor(Color.WHITE);
            } else {
                // Cells are reused, so unselected cells must have any earlier highlight cleared.
                tv.setBackground(null);
                tv.setTextColor(Color.parseColor("#333333"));
            }
            // A null listener clears a click handler left on a reused cell when clicking is off.
            dayHolder.itemView.setOnClickListener(controller.isClick() ? v -> onDayClick(day) : null);
        });
    }

    private boolean isSelected(CalendarDay day) {
        CalendarDay first = selectedDays.getFirst(), last = selectedDays.getLast();
        if (first == null) return false;
        // With only first set, just that day is highlighted; otherwise the range including both
        // ends.
        if (last == null) return day.key() == first.key();
        return day.key() >= first.key() && day.key() <= last.key();
    }

    private void onDayClick(CalendarDay day) {
        // Reported on every click with the 0-based month, before the range is updated.
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        CalendarDay first = selectedDays.getFirst();
        // With no start, a finished range, or a day before the start, a new range begins.
        // Otherwise this day closes the range, even when it is the start day itself, and the range
        // is reported.
        if (first == null || selectedDays.getLast() != null || day.key() < first.key()) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        }
        // Redraws all months, since the highlight can change in any of them.
        notifyDataSetChanged();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final DateView dateView;

        MonthHolder(LinearLayout itemView, TextView title, DateView dateView) {
            super(itemView);
            this.title = title;
            this.dateView = dateView;
        }
    }

    /**
     * 某一天，month 从 0 开始（同 Calendar）。
     */
    public static class CalendarDay {
        final int year, month, day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        int key() {
            // Orders days chronologically, since month and day are below 100 and never carry over.
            // For example, year Y, month 0, day 5 gives Y*10000+5.
            return year * 10000 + month * 100 + day;
        }
    }

    /**
     * 选中范围的起止。
     */
    public static class SelectedDays<K> {
        private K first, last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
