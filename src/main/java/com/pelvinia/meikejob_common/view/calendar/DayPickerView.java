/*
 * A vertical list of months. setController creates a SimpleMonthAdapter for the given controller,
 * and nothing shows until it is called.
 */
package com.pelvinia.meikejob_common.view.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 按月纵向排列的日历，月份范围和高亮的起止日由 DatePickerController 提供，setController 后显示。
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        // Each call replaces the adapter, which resets the selection to the controller's start and
        // end days.
        setAdapter(new SimpleMonthAdapter(getContext(), controller));
    }
}
