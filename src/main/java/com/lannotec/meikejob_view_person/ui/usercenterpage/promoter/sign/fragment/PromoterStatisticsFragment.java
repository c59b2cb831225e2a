/*
 * Shows a promoter's monthly attendance: a header with the stored avatar and name, the selected
 * month and the count of work days, above a list with one row per day showing clock-in and
 * clock-out time, store and status. The presenter is created and attached in registerBus, detached
 * in unregisterBus, and asked to load in initView, on pull-to-refresh and after a month is picked.
 * setSignRecordList receives the result, ends the refresh animation and swaps the list contents.
 * The yyyyMM field holds the selected month: it is set at start and by the picker, and getyyyyMM
 * hands it out.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.GetClockrecordByImsuidContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.GetClockrecordByImsuidPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary.MySalaryActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PSignInDetailsActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMonthCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PromoterStatisticsFragment extends BaseFragment implements GetClockrecordByImsuidContact.View, View.OnClickListener {

    private PromoterSignActivity parentActivity;
    /**
     * Selected month; it starts as the current month and changes only when the user picks one in
     * the date picker.
     */
    private String yyyyMM;
    private AppRecyclerView rv_list;
    /**
     * onBindView reads rows from this list by position, so it has to stay the same list that was
     * given to the adapter.
     */
    private List<GetFindMonthCheckWorkAttendanceModel.DataBean.ListBean> imsClockRecordByDayeListBeanList;
    private CoolCommonRecycleviewAdapter<GetFindMonthCheckWorkAttendanceModel.DataBean.ListBean> cool_adapter;
    private ImageView tv_promotion_lable;
    private TextView tv_promotion_name;
    private TextView tv_statistics_date;
    private TextView tv_workday_count;
    private TextView tv_see_salary;
    private GetClockrecordByImsuidPresenter getClockrecordByImsuidPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_statistics;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views must be looked up first, because the adapter, the click listeners and the header
        // text all use these fields.
        initWedgetView(view);
        initListAdapter();
        initOnclick();
        initPromoterNickNameAndAvatar();
        // Uses the presenter created in registerBus, so registerBus must already have run when
        // this is called.
        getClockrecordByImsuidPresenter.getClockrecordByImsuid();
    }

    /**
     * 初始化头像、昵称、当前时间
     */
    private void initPromoterNickNameAndAvatar() {
        if (EmptyUtils.isEmpty(AppSPUtils.getIcon())) {
            tv_promotion_lable.setImageResource(R.mipmap.ic_default_head);
        } else {
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), AppSPUtils.getIcon(), tv_promotion_lable, CacheType.NONE);
        }

        tv_promotion_name.setText(EmptyUtils.isEmpty(AppSPUtils.getName()) ? "游客" : AppSPUtils.getName());
        yyyyMM = StringUtils.getyyyyMM(DateUtils.getYear(), DateUtils.getMonth());
        // The month is zero-padded by hand: year 2024 with month 3 gives 2024-03, while month 11
        // gives 2024-11.
        if (DateUtils.getMonth() < 10) {
            tv_statistics_date.setText(DateUtils.getYear() + "-0" + DateUtils.getMonth());
        } else {
            tv_statistics_date.setText(DateUtils.getYear() + "-" + DateUtils.getMonth());
        }
    }

    private void initWedgetView(View view) {
        tv_promotion_lable = view.findViewById(R.id.tv_promotion_lable);
        tv_promotion_name = view.findViewById(R.id.tv_promotion_name);
        tv_statistics_date = view.findViewById(R.id.tv_statistics_date);
        tv_workday_count = view.findViewById(R.id.tv_workday_count);
        tv_see_salary = view.findViewById(R.id.tv_see_salary);
        rv_list = view.findViewById(R.id.rv_signrecord_list);
        // Paging is off and onLoadMore does nothing, so pull-to-refresh is the only list gesture,
        // and it reloads the whole selected month.
        rv_list.setLoadingMoreEnabled(false);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getClockrecordByImsuidPresenter.getClockrecordByImsuid();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Shown when the list has no rows for the selected month.
        rv_list.fastSetEmptyView("你还没有签到过", R.mipmap.empty_no_sign, 60);
    }

    private void initOnclick() {
        tv_statistics_date.setOnClickListener(this);
        tv_see_salary.setOnClickListener(this);
    }

    private void initListAdapter() {
        imsClockRecordByDayeListBeanList = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<GetFindMonthCheckWorkAttendanceModel.DataBean.ListBean>(imsClockRecordByDayeListBeanList, getHoldingActivity(), com.pelvinia.meikejob_common.R.layout.item_sign_p_statistics) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // The final local is captured by the click listeners below, so each listener acts
                // on the row it was bound with.
                GetFindMonthCheckWorkAttendanceModel.DataBean.ListBean bean = imsClockRecordByDayeListBeanList.get(position);

                holder.setText(R.id.tv_sign_date, bean.getDay());
                holder.setText(R.id.tv_sign_week, bean.getWeek());
                holder.setText(R.id.tv_vlock_in, "上班打卡时间： " + bean.getSignTime());
                holder.setText(R.id.tv_vlock_out, "下班打卡时间： " + bean.getSignOutTime());
                holder.setText(R.id.tv_vlock_in_market, "打卡卖场：" + bean.getSignAddress());
                holder.setText(R.id.tv_vlock_out_market, "打卡卖场：" + bean.getSignOutAddress());
                holder.setText(R.id.tv_vlock_in_status, bean.getSignStatusStr());
                holder.setText(R.id.tv_vlock_out_status, bean.getSignOutStatusStr());
                holder.setOnClickListener(R.id.rl_vlock_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status of 0 means there was no clock-in that day, so there is no
                        // record to open and a toast is shown instead.
                        if (bean.getSignStatus() == 0) {
                            showToast("当天没有你的上班打卡记录");
                        } else {
                            Bundle bundle = new Bundle();
                            // The detail screen gets only the record id; clock-out rows pass their
                            // own id, taken from getSignOutRecordId.
                            bundle.putInt("recordId", bean.getSignRecordId());
                            goToActivity(PSignInDetailsActivity.class, bundle);
                        }
                    }
                });

                holder.setOnClickListener(R.id.rl_vlock_out, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getSignOutStatus() == 0) {
                            showToast("当天没有你的下班打卡记录");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("recordId", bean.getSignOutRecordId());
                            goToActivity(PSignInDetailsActivity.class, bundle);
                        }
                    }
                });

                // Status 1 gets the app colour; any other value, 0 included, gets the alternative
                // colour.
                holder.setTextColor(R.id.tv_vlock_in_status, bean.getSignStatus() == 1 ? R.color.app_color : R.color.sex_name_star_color);
                holder.setTextColor(R.id.tv_vlock_out_status, bean.getSignOutStatus() == 1 ? R.color.app_color : R.color.sex_name_star_color);

            }
        };
        rv_list.setAdapter(cool_adapter);
    }

    @Override
    protected void registerBus() {
        // The cast assumes this fragment is only ever hosted by PromoterSignActivity; any other
        // host throws ClassCastException.
        parentActivity = (PromoterSignActivity) getHoldingActivity();
        getClockrecordByImsuidPresenter = new GetClockrecordByImsuidPresenter();
        getClockrecordByImsuidPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null check covers the case where registerBus never ran, so detaching is skipped.
        if (getClockrecordByImsuidPresenter != null) {
            getClockrecordByImsuidPresenter.detachView();
        }
    }

    @Override
    public void setSignRecordList(GetFindMonthCheckWorkAttendanceModel clockrecordByImsuidModel) {
        // Ends the pull-to-refresh animation, which is needed when onRefresh started this load.
        rv_list.refreshComplete();
        // Prefixing with an empty string makes the count a String, so it is set as text and not
        // read as a resource id.
        tv_workday_count.setText("" + clockrecordByImsuidModel.getData().getWorkDateCount());
        // Replaces the whole row set instead of appending to it, which matches the
        // one-page-per-month loading.
        cool_adapter.replaceAll(clockrecordByImsuidModel.getData().getList());
    }

    @Override
    public String getyyyyMM() {
        // Inserts a hyphen after the fourth character: if yyyyMM is 202403, the result is 2024-03.
        return new StringBuffer(yyyyMM).insert(4, "-").toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_statistics_date) {
            final DatePicker picker = new DatePicker(getHoldingActivity(), DatePicker.YEAR_MONTH);
            // The picker spans January of last year through the current month and opens on the
            // current month; in March 2024 that means 2023-01 to 2024-03.
            picker.setRangeStart(DateUtils.getYear() - 1, 1);
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth());
            picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth());
            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    // The label shows the picker's month string as given, while yyyyMM is rebuilt
                    // from the parsed numbers before the list reloads.
                    tv_statistics_date.setText(year + "-" + month);
                    yyyyMM = StringUtils.getyyyyMM(Integer.parseInt(year), Integer.parseInt(month));
                    getClockrecordByImsuidPresenter.getClockrecordByImsuid();
                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    // Keeps the title in step with the wheels while scrolling, pairing the new
                    // value with the other wheel's current selection.
                    picker.setTitleText(year + "-" + picker.getSelectedMonth());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    picker.setTitleText(picker.getSelectedYear() + "-" + month);
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    picker.setTitleText(picker.getSelectedYear() + "-");
                }
            });
            picker.show();
        }

        if (v.getId() == R.id.tv_see_salary) {
            // Opens the salary screen without passing the selected month.
            goToActivity(MySalaryActivity.class);
        }
    }
}
