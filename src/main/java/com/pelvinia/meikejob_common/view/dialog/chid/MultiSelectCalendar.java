/*
 * Configures the base calendar for picking several separate days, in a dialog sized by width and
 * height fractions of 1 and 0.6.
 */
package com.pelvinia.meikejob_common.view.dialog.chid;

import android.content.Context;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.view.rangedatepicker.CalendarPickerView;

import java.util.Date;

public class MultiSelectCalendar extends BaseSelectCalendar {
    public MultiSelectCalendar(Context context, Date startDate, Date endDate) {
        super(context, startDate, endDate);
    }

    @Override
    protected CalendarPickerView.SelectionMode getSelectionMode() {
        return CalendarPickerView.SelectionMode.MULTIPLE;
    }

    @Override
    protected int getDialogLayoutResouce() {
        return R.layout.dialog_schedule_multi_calendar;
    }

    @Override
    protected float getWithPercent() {
        return 1;
    }

    @Override
    protected float getHeightPercent() {
        return 0.6f;
    }

    @Override
    protected int getSubmitButtonResouce() {
        return R.id.tv_select_multi_over;
    }

    @Override
    protected int getCalendarResouce() {
        return R.id.cpv_multi_calendar;
    }

    @Override
    protected IEffectiveSelectListenner getIEffectiveSelectListenner() {
        return new IEffectiveSelectListenner() {
            @Override
            public void effectiveSelectDate(Date date) {
                // The button is enabled only when the selected count equals selectDayMaxNumber
                // exactly. For example, with a limit of 3, two picks show 请选择时间 with the button
                // disabled, and three show 选择完毕 with it enabled. An unset limit of -1 keeps the
                // button disabled.
                submitButton.setText(selectDayMaxNumber == -1 || selectDayMaxNumber != calendarPickerView.getSelectedDates().size() ? "请选择时间" : "选择完毕");
                submitButton.setEnabled(selectDayMaxNumber != -1 && selectDayMaxNumber == calendarPickerView.getSelectedDates().size());
            }
        };
    }
}
