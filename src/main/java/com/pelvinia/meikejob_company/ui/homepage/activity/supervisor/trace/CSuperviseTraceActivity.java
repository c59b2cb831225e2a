/*
 * Shows one month as a calendar and, below it, the clock-in and clock-out rows of the selected
 * day, backed by CSignSecPagerPresenter. onCreate reads today's date and binds the views and the
 * list adapter, then asks the presenter which days of the month have records. The presenter
 * answers in showClockrecordByMonth, which marks those days, picks the selected day and requests
 * that day's rows. The presenter then answers in showClockrecordByDay, which fills the list.
 * mYear, mMonth and selectedDay are the shared state that every request string is built from, and
 * the month picker and calendar clicks restart this chain.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.trace;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDatePunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthPunchTheClockRecordDayModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.view.calendar.DateView;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;
import com.pelvinia.meikejob_common.xrecyclerview.progressindicator.NoScrollAPPRecyclerView;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignsecpage.CSignSecPagerContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.ddsign.ddsignsecpage.CSignSecPagerPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CActivitiesActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CSignInDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CSuperviseTraceActivity extends NormalStatusBarActivity implements View.OnClickListener, CSignSecPagerContact.View {
    private TextView tvTime;
    private DateView dateView;
    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * Day of month (1-based) whose rows are shown; it is kept within the current month's length
     * before use.
     */
    private int selectedDay;
    /**
     * Backing list of the adapter; showClockrecordByDay replaces its contents through the adapter.
     */
    private List<GetFindDatePunchTheClockRecordListModel.DataBean> mRecordList;
    /**
     * Stays true until today's calendar cell is first bound, which selects today once; it is never
     * set back, so later month switches keep selectedDay instead of jumping to today.
     */
    private boolean isFirst = true;
    /**
     * The calendar cell currently drawn as selected, so the next click can clear its highlight
     * before marking the new cell.
     */
    private CoolRecycleViewHolder lastHolder;
    private CSignSecPagerPresenter mSignSecPagePresenter;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("足迹");
        // All setup and the first request run only when the network check succeeds; on failure
        // nothing is bound or requested.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                // Order matters: initCurrentDate fills mYear and mMonth, which initWidgetView
                // writes into tvTime, and initWidgetView assigns mRecyclerView, which initHaveData
                // sets the adapter on.
                initCurrentDate();
                initWidgetView();
                initHaveData();
                // Month key is year and month joined by "-", using the zero-padded month from the
                // formatter, such as 03.
                mSignSecPagePresenter.getFindMonthPunchTheClockRecordDay(mYear + "-" + mMonth);
            }

            @Override
            public void netConnectFail() {

            }
        });
    }

    /**
     * 获取系统当前时间
     */
    private void initCurrentDate() {
        // The pattern yields zero-padded fields, so mMonth and mDay are strings like "03" and
        // "07"; parseInt turns "07" into selectedDay 7.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        String[] date = timestamp.split("-");
        mYear = date[0];
        mMonth = date[1];
        mDay = date[2];
        selectedDay = Integer.parseInt(mDay);
    }

    @Override
    protected int getContentViewId() {
        return com.pelvinia.meikejob_company.R.layout.fragment_supervise_trace;
    }

    private NoScrollAPPRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<GetFindDatePunchTheClockRecordListModel.DataBean> mAdapter;

    private void initHaveData() {
        mRecordList = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<GetFindDatePunchTheClockRecordListModel.DataBean>(mRecordList, getContext(), R.layout.item_supervise_signlist) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                final GetFindDatePunchTheClockRecordListModel.DataBean dataBean = mRecordList.get(position);
                // The connector line above a row is hidden only for the first row.
                holder.setViewVisiable(position != 0, com.pelvinia.meikejob_company.R.id.v_top_line);
                holder.setText(com.pelvinia.meikejob_company.R.id.store_name, dataBean.getStoreName());
                // These toast listeners are set first so that a row with no usable clock entry
                // still answers a tap; the listeners set further down replace them when entries
                // exist.
                holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.tv_time_signIn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("当天没有你的签到记录");
                    }
                });
                holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.tv_time_signOut, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("当天没有你的签离记录");
                    }
                });
                holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.tv_feed_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sid", dataBean.getStoreId());
                        bundle.putString("storeName", dataBean.getStoreName());
                        // The day is not padded, so day 7 gives year-month-7 while the month keeps
                        // its two digits.
                        bundle.putString("date", mYear + "-" + mMonth + "-" + selectedDay);
                        goToActivity(CActivitiesActivity.class, bundle);
                    }
                });
                // Entry 0 is shown as the sign-in time only if its type is 1, and entry 1 as the
                // sign-out time only if its type is 2; any other type shows "无". For example, one
                // entry of type 1 shows its time and opens its detail on tap, while the sign-out
                // line shows "无" and still shows the toast.
                if (dataBean.getClockList() != null) {
                    if (dataBean.getClockList().size() > 0) {
                        holder.setViewVisiable(true, com.pelvinia.meikejob_company.R.id.tv_time_signOut);
                        holder.setText(com.pelvinia.meikejob_company.R.id.tv_time_signOut, "签离时间：  无");
                        holder.setText(com.pelvinia.meikejob_company.R.id.tv_time_signIn, "签到时间：  " + (dataBean.getClockList().get(0).getType() == 1 ? dataBean.getClockList().get(0).getClockTime() : "无"));
                        holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.tv_time_signIn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转签到详情activity
                                Bundle bundle = new Bundle();
                                // The sign-in tap opens the detail of entry 0 by its clock id,
                                // whatever that entry's type.
                                bundle.putInt("recordId", dataBean.getClockList().get(0). getClockId());
                                goToActivity(CSignInDetailsActivity.class, bundle);
                            }
                        });
                    }
                    if (dataBean.getClockList().size() > 1) {
                        holder.setText(com.pelvinia.meikejob_company.R.id.tv_time_signOut, "签离时间：  " + (dataBean.getClockList().get(1).getType() == 2 ? dataBean.getClockList().get(1).getClockTime() : "无"));
                        holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.tv_time_signOut, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("recordId", dataBean.getClockList().get(1). getClockId());
                                goToActivity(CSignInDetailsActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    // With no clock list at all, the sign-in line shows a placeholder and the
                    // sign-out line is hidden.
                    holder.setText(com.pelvinia.meikejob_company.R.id.tv_time_signIn, "暂无签到信息");
                    holder.setViewVisiable(false, com.pelvinia.meikejob_company.R.id.tv_time_signOut);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initWidgetView() {
        mRecyclerView = (NoScrollAPPRecyclerView) findViewById(com.pelvinia.meikejob_company.R.id.notice_listview);
        // The text and the 280 by 280 image are what the list shows when it has no rows.
        mRecyclerView.fastSetEmptyView("你还没有签到过", com.pelvinia.meikejob_company.R.mipmap.empty_no_sign, 22).fastSetEmptyImageSize(280, 280);
        // Pull-to-refresh and load-more are both off; the list changes only through
        // showClockrecordByDay.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        tvTime = (TextView) findViewById(com.pelvinia.meikejob_company.R.id.tv_time);
        dateView = (DateView) findViewById(com.pelvinia.meikejob_company.R.id.date_view);
        svContent = (ScrollView) findViewById(com.pelvinia.meikejob_company.R.id.sv_content);
        tvTime.setText(mYear + "-" + mMonth);
        vLine = (View) findViewById(com.pelvinia.meikejob_company.R.id.v_line);
        // Only the work-time row is wired to onClick, which opens the month picker.
        findViewById(com.pelvinia.meikejob_company.R.id.rl_work_time).setOnClickListener(this);
    }

    private ScrollView svContent;
    private View vLine;

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.pelvinia.meikejob_company.R.id.rl_work_time) {
            if (canClick()) {
                dialog();
            }

        }
    }

    /**
     * 弹出年月选择对话框
     */
    private void dialog() {
        // The range runs from January of last year through the current month, and the picker
        // always opens on the current month, not on the month being shown.
        DatePicker picker = new DatePicker(this, 1);
        picker.setRangeStart(DateUtils.getYear() - 1, 1); // 最小年月(含)
        picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth());  // 最大年月(含)
        picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth()); // 默认选中当前年月
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, final String month) {
                tvTime.setText(year + "-" + month);
                LogUtils.e("TTT", mYear + "-" + mMonth);
                // The new year and month are stored before the request, so showClockrecordByMonth
                // works out the month length and request strings from the picked month;
                // selectedDay is kept and clamped there.
                mYear = year;
                mMonth = month;
                checkNetWork(new INetPage() {
                    @Override
                    public void netConnectSuccess() {
                        mSignSecPagePresenter.getFindMonthPunchTheClockRecordDay(mYear + "-" + month);
                    }

                    @Override
                    public void netConnectFail() {

                    }
                });
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel change rewrites the title to the pending year-month before the pick
                // is confirmed.
                picker.setTitleText(year + "-" + picker.getSelectedMonth());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here; unregisterBus detaches it only if it was
        // created.
        mSignSecPagePresenter = new CSignSecPagerPresenter();
        mSignSecPagePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mSignSecPagePresenter != null) {
            mSignSecPagePresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    @Override
    public void showClockrecordByMonth(final GetFindMonthPunchTheClockRecordDayModel getFindMonthPunchTheClockRecordDayModel) {
        // Clamps a day carried over from a longer month, e.g. selectedDay 31 after switching to a
        // 30-day month becomes 30.
        int daysInMonth = DateUtils.calculateDaysInMonth(Integer.parseInt(mYear), Integer.parseInt(mMonth));
        if (selectedDay > daysInMonth) {
            selectedDay = daysInMonth;
        }
        dateView.setOnBindViewListener(Integer.parseInt(mYear), Integer.parseInt(mMonth), new DateView.BindViewListener() {
            @Override
            public void onBindViewListener(final CoolRecycleViewHolder holder, final int position) {
                // 有打卡记录的日期
                List<Integer> clockTimeList = getFindMonthPunchTheClockRecordDayModel.getData().getClockTimeList();
                // 有打卡记录的日期显示蓝点
                if (clockTimeList != null) {
                    // Cell positions are 0-based, so position 0 is day 1; clockTimeList holds the
                    // day numbers that have records.
                    if (clockTimeList.contains(position + 1)) {
                        holder.setImageResource(com.pelvinia.meikejob_company.R.id.v_circle, com.pelvinia.meikejob_company.R.drawable.circle_4a90e2_px4);
                    }
                }
                // 给今天特殊处理
                if (Integer.parseInt(mYear) == DateUtils.getYear() && Integer.parseInt(mMonth) == DateUtils.getMonth() && position + 1 == DateUtils.getDay()) {
                    holder.setText(com.pelvinia.meikejob_company.R.id.tv_today, DateUtils.getDay() + "");
                    holder.setViewBackground(com.pelvinia.meikejob_company.R.id.tv_today, com.pelvinia.meikejob_company.R.drawable.circle_daefff_px28);

                    if (isFirst) {
                        // 选中背景色
                        holder.setTextColor(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.color.white);
                        holder.setViewBackground(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.drawable.circle_4a90e2_px28);
                        lastHolder = holder;
                        selectedDay = position + 1;
                        isFirst = false;
                    }
                }
                // 给选中日期着色
                // 切换年月后，selectedDay超出当前月份的最大天数
                if (selectedDay > DateUtils.calculateDaysInMonth(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
                    selectedDay = DateUtils.calculateDaysInMonth(Integer.parseInt(mYear), Integer.parseInt(mMonth));
                }
                // Whichever cell matches selectedDay is highlighted and remembered, so after a
                // month switch the carried-over day stays selected.
                if (selectedDay == position + 1) {
                    // 选中背景色
                    holder.setTextColor(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.color.white);
                    holder.setViewBackground(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.drawable.circle_4a90e2_px28);
                    lastHolder = holder;
                }

                holder.setOnClickListener(com.pelvinia.meikejob_company.R.id.dateview_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous cell's highlight first, so only one day is drawn as
                        // selected.
                        if (lastHolder != null) {
                            lastHolder.setTextColor(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.color.text_six_seven);
                            lastHolder.setViewBackground(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.color.transparent);
                        }
                        holder.setTextColor(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.color.white);
                        holder.setViewBackground(com.pelvinia.meikejob_company.R.id.tv_date, com.pelvinia.meikejob_company.R.drawable.circle_4a90e2_px28);
                        lastHolder = holder;
                        selectedDay = position + 1;
                        // A tap requests the tapped day's rows directly, without the network check
                        // used elsewhere.
                        mSignSecPagePresenter.getClockrecordBySteering(mYear + "-" + mMonth + "-" + selectedDay);
                    }
                });
            }
        });
        // Once the calendar is bound, the rows for selectedDay are loaded, which is today on first
        // load or the carried-over day after a month switch.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                mSignSecPagePresenter.getClockrecordBySteering(mYear + "-" + mMonth + "-" + selectedDay);
            }

            @Override
            public void netConnectFail() {

            }
        });
    }

    @Override
    public void showClockrecordByDay(GetFindDatePunchTheClockRecordListModel getFindDatePunchTheClockRecordListModel) {
        // An empty or missing day list gives a white background and shows vLine; a non-empty list
        // gives a light grey background and hides it.
        svContent.setBackgroundColor(getFindDatePunchTheClockRecordListModel.getData() == null || getFindDatePunchTheClockRecordListModel.getData().size() == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#F5F5F5"));
        vLine.setVisibility(getFindDatePunchTheClockRecordListModel.getData() != null && getFindDatePunchTheClockRecordListModel.getData().size() != 0 ? View.GONE : View.VISIBLE);
        mAdapter.replaceAll(getFindDatePunchTheClockRecordListModel.getData());
    }
}
