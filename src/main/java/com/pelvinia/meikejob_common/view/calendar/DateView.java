/*
 * Month calendar view: a header row of seven weekday labels starting Monday, above a seven-column
 * RecyclerView grid of day numbers. setOnBindViewListener is the entry point: it stores the
 * listener, builds the cell list for the given year and month with blank strings before day 1, and
 * installs a new adapter. For each non-blank cell, the adapter passes the holder and a zero-based
 * day index to the listener.
 */
package com.pelvinia.meikejob_common.view.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DateView extends LinearLayout {

    private Context context;
    /**
     * The header starts on Monday to match the weekday offset computed in setDateList, where
     * offset 0 is the first column.
     */
    private String[] week = {"一", "二", "三", "四", "五", "六", "日"};
    private RecyclerView mGridview;
    private CoolCommonRecycleviewAdapter<String> adapter;
    private List<String> dateList;
    private BindViewListener bindViewListener;
    /**
     * Number of leading blank cells (0 to 6), subtracted from the adapter position so the listener
     * receives 0 for day 1.
     */
    private int emptySize;

    public DateView(Context context) {
        super(context);
        init(context);
    }

    public DateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initUI();
    }

    private void initAdapter() {
        adapter = new CoolCommonRecycleviewAdapter<String>(dateList, context, R.layout.item_dateview) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                holder.setText(R.id.tv_date,dateList.get(position));
                // Blank padding cells only get empty text and never reach the listener.
                if (!TextUtils.isEmpty(dateList.get(position))) {

                    // Example: with 3 blanks, position 3 (day 1) is reported as 0 and day n as
                    // n-1.
                    bindViewListener.onBindViewListener(holder, position - emptySize);
                }
            }
        };
        mGridview.setAdapter(adapter);
    }

    private void initUI() {
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        //星期
        LinearLayout ll_week = new LinearLayout(context);
        // Weight 1 on each label splits the row into seven equal columns that line up with the
        // grid below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        ll_week.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < week.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(week[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(11);
            tv.setTextColor(context.getResources().getColor(R.color.text_six_four));
            ll_week.addView(tv, params);
        }
        this.addView(ll_week);

        //日期
        mGridview = new RecyclerView(context);
        mGridview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.topMargin = 27;
        mGridview.setLayoutParams(ll);
        // Seven columns match the seven header labels, so cell index modulo 7 gives the weekday
        // column.
        mGridview.setLayoutManager(new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false));

        this.addView(mGridview);
        AutoUtils.auto(this);

    }


    /**
     * A fresh adapter is built on every call and replaces the previous one, so calling again
     * redraws another month.
     */
    private void show(int year, int month) {
        setDateList(year, month);
        initAdapter();
    }


    public void setOnBindViewListener(int year, int month, BindViewListener bindViewListener) {
        this.bindViewListener = bindViewListener;
        show(year, month);
    }

    /**
     * Months are 1-based here (1 = January), unlike CalendarUtils.
     */
    private void setDateList(int year, int month) {
        int sumDays = 0;

        // Counts days from the start of 1990 to the start of the given year. For years up to 1990
        // this loop adds nothing.
        for (int i = 1990; i < year; i++) {
            if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                sumDays += 366;

            } else {
                sumDays += 365;

            }
        }

        for (int i = 1; i < month; i++) {

            sumDays += getDaysByMonth(year, i);
        }
        // Example: March 1990 sums 31+28=59 days, 59%7=3, so weekPlus is 4, three blanks are
        // added, and day 1 falls in the fourth column (Thursday).
        int weekPlus = sumDays % 7 + 1;//每个月第一天是星期几
        dateList = new ArrayList<>();
        for (int i = 1; i < weekPlus; i++) {
            dateList.add("");
            if (dateList.size() == 7) {
                dateList.clear();
            }
        }
        // Recorded here, before the day numbers are appended, so it counts only the padding.
        emptySize = dateList.size();

        for (int i = 1; i <= getDaysByMonth(year, month); i++) {
            dateList.add("" + i);
        }
    }

    /**
     * 1-based month to day count; any month outside 1..12 gives 0, which produces no day cells.
     */
    private int getDaysByMonth(int year, int month) {
        int days;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                days = 0;
                break;
        }

        return days;
    }

    /**
     * Called once per day cell with a zero-based day index, letting the caller style or label each
     * day.
     */
    public interface BindViewListener {
        void onBindViewListener(CoolRecycleViewHolder holder, int position);
    }

}
