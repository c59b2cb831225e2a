/*
 * Range-mode calendar that fills in the end of the range after the user taps a start date. The
 * base class calls this listener only when selectDayMaxNumber is positive, and the listener picks
 * the end by scheduleType. For weekend or Friday-to-Sunday schedules it walks forward, counting
 * those days until it has selectEffectiveNumber of them; otherwise it takes a fixed span of
 * selectDayMaxNumber days. The counted days get red points, and the submit button and the start
 * and end labels are updated. isAvailable stops a walk with an error once a needed day falls
 * outside the picker's range.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class RangeSelectCalendar extends BaseSelectCalendar {
    /**
     * scheduleType is compared with the codes of ScheduleType.WEEKEND and FIVE_SIX_SEVEN. Any
     * other value, null included, uses the fixed-span branch.
     */
    private String scheduleType;

    private TextView tvStartDate;
    private TextView tvEndDate;

    /**
     * 需要自动选中的有效天数
     */
    private int selectEffectiveNumber = -1;

    public RangeSelectCalendar(Context context, Date startDate, Date endDate) {
        super(context, startDate, endDate);
        // These labels can only be looked up after super returns, because the base constructor
        // creates calendarDialog.
        tvStartDate = (TextView) calendarDialog.getView(R.id.tv_start_date);
        tvEndDate = (TextView) calendarDialog.getView(R.id.tv_end_date);
    }

    @Override
    protected CalendarPickerView.SelectionMode getSelectionMode() {
        return CalendarPickerView.SelectionMode.RANGE;
    }

    @Override
    protected int getDialogLayoutResouce() {
        return R.layout.dialog_schedule_range_calendar;
    }

    @Override
    protected float getWithPercent() {
        return 1;
    }

    @Override
    protected float getHeightPercent() {
        return 0.8f;
    }

    @Override
    protected int getSubmitButtonResouce() {
        return R.id.tv_select_range_over;
    }

    @Override
    protected int getCalendarResouce() {
        return R.id.cpv_range_calendar;
    }

    @Override
    protected IEffectiveSelectListenner getIEffectiveSelectListenner() {
        return new IEffectiveSelectListenner() {
            @Override
            public void effectiveSelectDate(Date date) {

                List<Date> drawDay = new ArrayList<>();
                // Leaving the block by break search skips the drawDay.clear() at the end of each
                // walk, so only a completed walk keeps its days for drawing.
                search:
                {
                    // This branch needs a positive selectEffectiveNumber. With the default of -1,
                    // even a WEEKEND schedule falls through to the fixed span.
                    if (ScheduleType.WEEKEND.getScheduleType().equals(scheduleType) && selectEffectiveNumber > 0) {
                        //周六日
                        Calendar nextCalendar = new GregorianCalendar();
                        nextCalendar.setTime(date);
                        int stepDays = 1;
                        // Each pass requires the day stepDays after the current one to be in
                        // range. The walk moves one day at a time until it reaches a Saturday,
                        // then a week at a time. For example, with selectEffectiveNumber 4 and a
                        // tapped Wednesday, it steps through Thursday and Friday to Saturday. That
                        // Saturday and its Sunday are counted (size 2). Seven days later it counts
                        // the next pair (size 4), and that Sunday is selected as the range end.
                        while (isAvailable(nextCalendar.getTime(), stepDays)) {
                            //周末活动，查找周六、周日
                            int week = nextCalendar.get(Calendar.DAY_OF_WEEK);
                            if (week == Calendar.SATURDAY) {
                                // The pair is taken only if the Sunday after Saturday is in
                                // range. Otherwise nothing is drawn.
                                if (isAvailable(nextCalendar.getTime(), 1)) {
                                    drawDay.add(nextCalendar.getTime());
                                    Calendar tempCalendar = new GregorianCalendar();
                                    tempCalendar.setTime(nextCalendar.getTime());
                                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                    drawDay.add(tempCalendar.getTime());
                                    // The range end is set on the Sunday, while drawDay holds only
                                    // the counted weekend days, for the red points.
                                    if (drawDay.size() >= selectEffectiveNumber) {
                                        calendarPickerView.selectDate(tempCalendar.getTime());
                                        break search;
                                    } else {
                                        stepDays = 7;
                                    }
                                } else {
                                    drawDay.clear();
                                    break search;
                                }
                            } else {
                                stepDays = 1;
                            }
                            nextCalendar.add(Calendar.DAY_OF_MONTH, stepDays);
                        }
                        // This line is reached only after isAvailable returned false, which has
                        // already shown the error and cleared the selection.
                        drawDay.clear();
                    } else if (ScheduleType.FIVE_SIX_SEVEN.getScheduleType().equals(scheduleType) && selectEffectiveNumber > 0) {
                        //周五、六、日
                        Calendar nextCalendar = new GregorianCalendar();
                        nextCalendar.setTime(date);
                        int stepDays = 1;
                        while (isAvailable(nextCalendar.getTime(), stepDays)) {
                            //查找周五、周六、周日
                            int week = nextCalendar.get(Calendar.DAY_OF_WEEK);
                            // This is the same walk as WEEKEND, but anchored on Friday (6). It
                            // takes three days and checks Friday plus 2.
                            if (week == Calendar.FRIDAY) {
                                if (isAvailable(nextCalendar.getTime(), 2)) {
                                    drawDay.add(nextCalendar.getTime());
                                    Calendar tempCalendar = new GregorianCalendar();
                                    tempCalendar.setTime(nextCalendar.getTime());
                                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                    drawDay.add(tempCalendar.getTime());
                                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                    drawDay.add(tempCalendar.getTime());
                                    // For example, with selectEffectiveNumber 3 and a tapped
                                    // Friday, Friday, Saturday and Sunday are counted at once
                                    // (size 3) and the Sunday becomes the range end.
                                    if (drawDay.size() >= selectEffectiveNumber) {
                                        calendarPickerView.selectDate(tempCalendar.getTime());
                                        break search;
                                    } else {
                                        stepDays = 7;
                                    }
                                } else {
                                    drawDay.clear();
                                    break search;
                                }
                            } else {
                                stepDays = 1;
                            }
                            nextCalendar.add(Calendar.DAY_OF_MONTH, stepDays);
                        }
                        drawDay.clear();
                    } else {
                        Calendar endCalendar = new GregorianCalendar();
                        endCalendar.setTime(date);
                        // The span includes the tapped day. With selectDayMaxNumber 5 and a tap on
                        // the 10th, the end is the 14th.
                        endCalendar.add(Calendar.DAY_OF_MONTH, selectDayMaxNumber - 1);
                        if (calendarPickerView.betweenAvailable(endCalendar.getTime())) {
                            calendarPickerView.selectDate(endCalendar.getTime());
                            // In this branch every selected date gets a point, not only weekend
                            // days.
                            drawDay = calendarPickerView.getSelectedDates();
                        } else {
                            calendarPickerView.clearSelectedDates();
                            calendarPickerView.cleatBottomPoint();
                            showErrorMsg("自动计算活动档期超项目周期，请选择更早的日期");
                        }
                    }
                }
                if (drawDay.size() > 0) {
                    calendarPickerView.drawBottomPoint(drawDay, R.drawable.circle_red_px22, true);
                }
                //根据已选天数设置选择完成按钮
                submitButton.setText(selectEffectiveNumber == -1 || selectEffectiveNumber > calendarPickerView.getSelectedDates().size() ? "请选择时间" : "选择完毕");
                // Here the button is enabled once the selected count reaches selectEffectiveNumber
                // or more, not only when it matches exactly. A value of -1 keeps it disabled.
                submitButton.setEnabled(selectEffectiveNumber != -1 && selectEffectiveNumber <= calendarPickerView.getSelectedDates().size());

                if (calendarPickerView.getSelectedDates().size() > 0) {
                    // The start label's weekday comes from the tapped date, while the end label's
                    // weekday comes from the last selected date.
                    tvStartDate.setText(TimeUtils.date2String(calendarPickerView.getSelectedDates().get(0), new SimpleDateFormat("yyyy-MM-dd"))
                            + " 周" + TimeUtils.getWeek(TimeUtils.date2Milliseconds(date)));
                    tvEndDate.setText(TimeUtils.date2String(calendarPickerView.getSelectedDates().get(calendarPickerView.getSelectedDates().size() - 1), new SimpleDateFormat("yyyy-MM-dd"))
                            + " 周" + TimeUtils.getWeek(TimeUtils.date2Milliseconds(calendarPickerView.getSelectedDates().get(calendarPickerView.getSelectedDates().size() - 1))));
                }
            }
        };
    }

    //具体时间加上与当前时间是否合法
    private boolean isAvailable(Date startDate, int afterDays) {
        // Returns whether startDate plus afterDays lies within the picker's range. When it is
        // false, it also shows the error and clears the selections and points, so the walks above
        // just stop.
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(startDate);
        endCalendar.add(Calendar.DAY_OF_MONTH, afterDays);
        if (calendarPickerView.betweenAvailable(endCalendar.getTime())) {
            return true;
        } else {
            showErrorMsg("自动计算活动档期超项目周期，请选择更早的日期");
            calendarPickerView.clearSelectedDates();
            calendarPickerView.cleatBottomPoint();
            return false;
        }
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * This value is read on every tap, and it must be positive for the weekend branches to run.
     */
    public void setSelectEffectiveNumber(int selectEffectiveNumber) {
        this.selectEffectiveNumber = selectEffectiveNumber;
    }
}
