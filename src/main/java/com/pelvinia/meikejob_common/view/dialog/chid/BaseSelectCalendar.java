/*
 * Shows a dialog anchored at the bottom that holds a CalendarPickerView, and reports the dates the
 * user picks. The constructor builds the dialog from the layout, size and view ids that subclasses
 * supply, then sets up the picker in the selection mode they return. Every date tap goes through
 * validateStatus, which hands accepted dates to the subclass's IEffectiveSelectListenner so it can
 * update the submit button. Submit sends the selected dates to the ICalendarOnclickListenner and
 * dismisses, and any dismiss clears the picker. Callers set the listener and the day limit after
 * construction and before the user selects.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * @explain 基类，实现了很多通用方法，通过继承关系完成
 */
public abstract class BaseSelectCalendar {
    private Context calendarContext;
    protected AppAlertDialog calendarDialog;
    //日历控件
    protected CalendarPickerView calendarPickerView;
    //开始和结束时间
    protected Date startDate, endDate;
    //最大可选维度天数
    protected int selectDayMaxNumber = -1;

    private ICalendarOnclickListenner iCalendarOnclickListenner;

    //选择完成按钮
    protected TextView submitButton;
    private int tag;

    /**
     * createDialog must run before initCanlendar, because the picker is looked up inside the
     * dialog that createDialog builds. Both steps call the abstract getters before the subclass
     * constructor body has run, so overrides must not read subclass fields.
     */
    public BaseSelectCalendar(Context context, Date startDate, Date endDate) {
        calendarContext = context;
        this.startDate = startDate;
        this.endDate = endDate;
        createDialog();
        initCanlendar();
    }

    //创建dialog
    private void createDialog() {
        calendarDialog = new AppAlertDialog.Builder(calendarContext)
                .setDialogView(getDialogLayoutResouce())
                .setWidthAndHeightWithPercent(getWithPercent(), getHeightPercent())
                .fromBottom(true).setOnclickListener(getSubmitButtonResouce(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iCalendarOnclickListenner != null) {
                            // The selected dates are read before dismiss, because the dismiss
                            // listener below clears them.
                            iCalendarOnclickListenner.submitSelectDate(calendarPickerView.getSelectedDates());
                        }
                        calendarDialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The picker is cleared on every dismiss, whether by submit or otherwise,
                        // so a reopened dialog shows no earlier selection or highlight.
                        if (calendarPickerView != null) {
                            calendarPickerView.clearSelectedDates();
                            calendarPickerView.clearHighlightedDates();
                        }
                    }
                }).create();

        // The submit button starts disabled, and subclasses enable it from their effective-select
        // listener once enough dates are picked.
        submitButton = (TextView) calendarDialog.getView(getSubmitButtonResouce());
        submitButton.setEnabled(false);
        submitButton.setText("请选择时间");
    }

    //日历初始化
    private void initCanlendar() {
        // The endDate field is replaced by the day after the given end, and that later date is
        // what init receives and what subclasses later see in endDate. For example, an end of the
        // 20th becomes the 21st.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(endDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endDate = calendar.getTime();
        calendarPickerView = (CalendarPickerView) calendarDialog.getView(getCalendarResouce());
        calendarPickerView.init(startDate, endDate, new SimpleDateFormat("yyyy年MM月", Locale.getDefault()))
                .inMode(getSelectionMode())
                .withHideWeekNumber(true);
        calendarPickerView.scrollToToday();
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                validateStatus(true, date);
            }

            @Override
            public void onDateUnselected(Date date) {
                // Unselecting passes no date, so validateStatus skips its checks and only logs the
                // current selection.
                validateStatus(false, null);
            }
        });

    }

    //判断是否可选过
    private void validateStatus(boolean select, Date date) {
        if (select && date != null) {
            // In MULTIPLE mode, a selection that pushes the count past selectDayMaxNumber is
            // passed back to selectDate and reported through showErrorMsg instead of reaching the
            // subclass. For example, with a limit of 3, a fourth date gives a size of 4, which is
            // greater than 3. With the default of -1 every selection takes that branch, so
            // setSelectDayMaxNumber must be called first.
            if (calendarPickerView.getSelectionMode() == CalendarPickerView.SelectionMode.MULTIPLE) {
                //日历多选的时候
                if (selectDayMaxNumber < calendarPickerView.getSelectedDates().size()) {
                    //如果超过最大选择天数，提示错误信息
                    calendarPickerView.selectDate(date);
                    showErrorMsg("档期范围内最多可休息" + selectDayMaxNumber + "天");
                } else {
                    if (getIEffectiveSelectListenner() != null) {
                        getIEffectiveSelectListenner().effectiveSelectDate(date);
                    }
                }
            } else if (calendarPickerView.getSelectionMode() == CalendarPickerView.SelectionMode.RANGE) {
                //范围选择选择
                if (selectDayMaxNumber > 0) {
                    // In RANGE mode the subclass is told about the tap only when the limit is
                    // positive. No error path exists here.
                    if (getIEffectiveSelectListenner() != null) {
                        getIEffectiveSelectListenner().effectiveSelectDate(date);
                    }
                }
            }
        }
        //打印一下当前已选的时间
        calendarPickerView.printSelectDate(new SimpleDateFormat("yyyy-MM-dd"));
    }

    //由各个子类实现的接口
    protected abstract CalendarPickerView.SelectionMode getSelectionMode();

    protected abstract int getDialogLayoutResouce();

    protected abstract float getWithPercent();

    protected abstract float getHeightPercent();

    protected abstract int getSubmitButtonResouce();

    protected abstract int getCalendarResouce();

    protected abstract IEffectiveSelectListenner getIEffectiveSelectListenner();

    //显示dialog
    public void show() {
        // Calling show on a dialog that is already visible does nothing.
        if (calendarDialog != null && !calendarDialog.isShowing()) {
            calendarDialog.show();
        }
    }

    /**
     * Errors go only to the ICalendarOnclickListenner, and with none set they are dropped.
     */
    protected void showErrorMsg(String msg) {
        if (iCalendarOnclickListenner != null) {
            iCalendarOnclickListenner.selectOnError(msg);
        }
    }

    public void setiCalendarOnclickListenner(ICalendarOnclickListenner iCalendarOnclickListenner) {
        this.iCalendarOnclickListenner = iCalendarOnclickListenner;
    }

    //每个子类中有逻辑的日期选择监听接口
    public interface IEffectiveSelectListenner {
        void effectiveSelectDate(Date date);
    }

    //完成选择的回调接口
    public interface ICalendarOnclickListenner {
        void submitSelectDate(List<Date> selectDate);

        void selectOnError(String msg);
    }

    public AppAlertDialog getCalendarDialog() {
        return calendarDialog;
    }

    public CalendarPickerView getCalendarPickerView() {
        return calendarPickerView;
    }

    public Context getCalendarContext() {
        return calendarContext;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The limit is read on each tap, so it can change between selections. The value -1 means it is
     * unset.
     */
    public void setSelectDayMaxNumber(int selectDayMaxNumber) {
        this.selectDayMaxNumber = selectDayMaxNumber;
    }
}
