/*
 * Builds a dialog at the bottom of the screen with year, month and optional day wheels, whose
 * contents always follow the current selection within a configured range. All selection state
 * lives in selectedYear, selectedMonth and selectedDay; clampSelection pulls these into range and
 * regenerates the three value lists, and refreshWheels pushes those lists and positions into the
 * wheels. A wheel change writes the chosen value back and calls refreshWheels, so picking a new
 * year or month can narrow the other columns. The dialog is built on the first show and reused
 * afterwards.
 */
package com.pelvinia.meikejob_common.view.wheelview.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.view.wheelview.address.config.AbstractWheelTextAdapter;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的日期选择框：年、月、日（或只有年、月）三个滚轮，取消/标题/确定一栏在上。
 * 可选范围由 setRangeStart/setRangeEnd 限定（含两端），月份 1-12。选中值以字符串给出，月和日补足两位。
 */
public class DatePicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private final int mode;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * A selectedYear of -1 means nothing has been chosen yet; clampSelection then starts from the
     * start of the range.
     */
    private int selectedYear = -1, selectedMonth = 1, selectedDay = 1;
    /**
     * Value lists regenerated by clampSelection; a wheel index is mapped to a value through these
     * lists.
     */
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private CharSequence titleText;
    private Dialog dialog;
    private TextView titleView;
    private MyWheelView yearWheel, monthWheel, dayWheel;
    /**
     * True while refreshWheels updates the wheels, so the change listeners this triggers return at
     * once.
     */
    private boolean refreshing;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setRangeEnd(int year, int month) {
        // Ends the range on the day count that DateUtils.calculateDaysInMonth gives for that year
        // and month.
        setRangeEnd(year, month, DateUtils.calculateDaysInMonth(year, month));
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        // The day defaults to 1; clampSelection raises it if the range starts later in that month.
        setSelectedItem(year, month, 1);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        // Kept for a dialog built later and also applied directly to one that already exists.
        if (dialog != null) dialog.setOnDismissListener(listener);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public String getSelectedYear() {
        // Each getter clamps first, so a value set out of range is reported as the nearest allowed
        // date.
        clampSelection();
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        clampSelection();
        return DateUtils.fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        clampSelection();
        return DateUtils.fillZero(selectedDay);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        } else {
            // A reused dialog is resynced so that setters called since the last show take effect;
            // createDialog does the same on the first show.
            refreshWheels();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * 让选中值落在范围内，并据此重算月、日两列。
     */
    private void clampSelection() {
        if (selectedYear == -1) {
            setSelectedItem(startYear, startMonth, startDay);
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        fill(years, startYear, endYear);
        // Example: with the range 2020-03-15 to 2022-06-30 and the selection 2020-02-10, the
        // months become 3 to 12 and the month rises to 3; that is the start month, so the days
        // start at 15 and the day becomes 15.
        fill(months, selectedYear == startYear ? startMonth : 1, selectedYear == endYear ? endMonth : 12);
        selectedMonth = Math.max(months.get(0), Math.min(months.get(months.size() - 1), selectedMonth));
        int maxDay = DateUtils.calculateDaysInMonth(selectedYear, selectedMonth);
        boolean isStart = selectedYear == startYear && selectedMonth == startMonth;
        boolean isEnd = selectedYear == endYear && selectedMonth == endMonth;
        // Days past the month's length are cut, so a selected 31 drops to the month's last day.
        fill(days, isStart ? startDay : 1, isEnd ? Math.min(endDay, maxDay) : maxDay);
        selectedDay = Math.max(days.get(0), Math.min(days.get(days.size() - 1), selectedDay));
    }

    private static void fill(List<Integer> list, int from, int to) {
        list.clear();
        // Math.max makes a reversed range still give one value, so each list holds at least one
        // entry for the get calls in clampSelection.
        for (int i = from; i <= Math.max(from, to); i++) {
            list.add(i);
        }
    }

    private Dialog createDialog() {
        clampSelection();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        TextView cancel = headerText("取消", Color.parseColor("#999999"));
        titleView = headerText(titleText, Color.parseColor("#333333"));
        TextView submit = headerText("确定", Color.parseColor("#333333"));
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        top.addView(titleView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        root.addView(top);

        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = addWheel(wheels);
        }
        root.addView(wheels);
        // Filled before any listener is attached, so setting the initial positions fires no picker
        // callbacks.
        refreshWheels();

        yearWheel.addChangingListener((wheel, oldValue, newValue) -> {
            if (refreshing) return;
            // newValue is a wheel index and is turned into a year through the list; refreshWheels
            // may then narrow the months and days.
            selectedYear = years.get(newValue);
            refreshWheels();
            if (onWheelListener != null) onWheelListener.onYearWheeled(newValue, getSelectedYear());
        });
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> {
            if (refreshing) return;
            selectedMonth = months.get(newValue);
            refreshWheels();
            if (onWheelListener != null) onWheelListener.onMonthWheeled(newValue, getSelectedMonth());
        });
        if (dayWheel != null) {
            dayWheel.addChangingListener((wheel, oldValue, newValue) -> {
                if (refreshing) return;
                // The day affects no other column, so no refresh is needed.
                selectedDay = days.get(newValue);
                if (onWheelListener != null) onWheelListener.onDayWheeled(newValue, getSelectedDay());
            });
        }

        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        // Placed at the bottom of the screen and stretched to full width, with the height
        // following the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.setOnDismissListener(onDismissListener);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            // The dialog closes before the listener is told; the listener's type decides whether
            // the day is passed, and a listener of neither type gets no call.
            d.dismiss();
            if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            } else if (onDatePickListener instanceof OnYearMonthPickListener) {
                ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
            }
        });
        return d;
    }

    /**
     * 按当前选中值重设各列：内容变了才换适配器，位置不同才移动；期间各列的 onChanged 由 refreshing 挡住。
     */
    private void refreshWheels() {
        // Guards against re-entry from the wheel listeners that setWheel fires.
        if (refreshing) return;
        refreshing = true;
        clampSelection();
        setWheel(yearWheel, years, "年", selectedYear);
        setWheel(monthWheel, months, "月", selectedMonth);
        if (dayWheel != null) setWheel(dayWheel, days, "日", selectedDay);
        refreshing = false;
    }

    private void setWheel(MyWheelView wheel, List<Integer> values, final String label, int selected) {
        // The tag holds a copy of the values last given to this wheel; the adapter is replaced
        // only when the list differs, which also clears the wheel's cached views.
        if (!values.equals(wheel.getTag())) {
            // Copied because years, months and days are cleared and refilled by fill, which would
            // otherwise change the adapter's data underneath it.
            final List<Integer> shown = new ArrayList<>(values);
            wheel.setTag(shown);
            wheel.setViewAdapter(new AbstractWheelTextAdapter(activity) {
                @Override
                protected CharSequence getItemText(int index) {
                    return shown.get(index) + label;
                }

                @Override
                public int getItemsCount() {
                    return shown.size();
                }
            });
        }
        // selected is boxed, so this is List.indexOf(Object); after clampSelection the value is
        // always in the list, so the index is never -1.
        if (wheel.getCurrentItem() != values.indexOf(selected)) {
            wheel.setCurrentItem(values.indexOf(selected));
        }
    }

    private MyWheelView addWheel(LinearLayout parent) {
        MyWheelView wheel = new MyWheelView(activity);
        wheel.setVisibleItems(5);
        // Equal weights with zero width split the row evenly between the wheels.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView headerText(CharSequence text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    /**
     * 确定后的回调，按模式实现下面的某一个子接口。
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
