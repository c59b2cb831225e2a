/*
 * Collects the last part of a job posting (height requirement, application deadline, contact name,
 * phone and the edWechat value) and submits it together with the job fields that arrive in the
 * launch bundle. onCreate copies the bundle into fields and can prefill the form from a serialized
 * job list bean or job detail bean. On submit, checkParams and the latest location fix gate a call
 * to CReleaseJobPresenter.addJob, and showAddJob closes the screen on success. The deadline comes
 * from a wheel popup whose choice must pass checkTime before it is written to tvChooseDate.
 * RegularCheckPresenter repeatedly calls checkCondition to enable the submit button, so
 * registerBus must create both presenters before onResume starts that polling.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.CommonArrayWheelModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.CommonArrayWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyOnWheelScrollListener;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.address.config.NumericWheelAdapter;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnArrayChangeListener;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob.CReleaseJobPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob.ICReleaseJobView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CSubmitJobInfoActivity extends NormalStatusBarActivity implements View.OnClickListener, ICReleaseJobView, OnArrayChangeListener, LocationContact.View, RegularCheckContact.View {

    private CheckBox cbWorkInstitution;
    private TextView tvChooseDate;
    private TextView tvWorkSubmit;
    private LinearLayout submitInfo;
    private RadioButton rbHeightNo;
    /**
     * Height picker built once in initView and reused; it is shown over submitInfo with dataType
     * and reports the pick through onArrayChange.
     */
    private CommonArrayWheel mCommonArrayWheel = null;
    /**
     * Height options built from R.array.height, each labelled "<n>cm" with code n, so a value of
     * 170 shows as "170cm" and reports 170.
     */
    private List<CommonArrayWheelModel> dataType = null;
    private int[] mHeightMethod;
    private RadioButton rbHeightRequire;
    private LinearLayout llPersonHeight;
    private TextView tvPersonHeight;
    /**
     * Popup from the most recent tap on ll_choose_date; each tap builds a new one, and confirm
     * dismisses it only after checkTime accepts the choice.
     */
    private BasePopupWindow pop;
    private EditText edName;
    private EditText edPhone;
    private EditText edWechat;
    /**
     * When the bundle has it, initView shows this day with " 23:59:59" appended as the default
     * deadline.
     */
    private String startDate;

    /**
     * Stays null until locationResult delivers a fix; submitting is refused while it is null.
     */
    private LocationModel locationModel;
    /**
     * Replaced in onCreate by the bundle value, which Bundle.getString returns as null when the
     * key is absent.
     */
    private String weiXin = "";
    /**
     * Height sent to addJob: 0 for no requirement, otherwise the code picked on the wheel.
     */
    private int mHeightRequire = 0;

    private CReleaseJobPresenter mCReleaseJobPresenter;

    /**
     * These job fields come from the previous screen, are never edited here and go straight into
     * addJob.
     */
    private String mJobTitle;
    private String mJobType;
    private String mWorkDay;
    private String mWorkTime;
    private String mSalaryRemark;
    private int mProvinceId;
    private int mCityId;
    private int mDistrictId;
    private int mUserCount;
    private int mGender;
    private String mJobDescription;
    private String mWorkAddress;
    private double mSalary;


    private RegularCheckPresenter regularCheckPresenter;
    private int mSalaryType;
    private FindMyJobByStatusModel.MyJobListBean dataBean;
    /**
     * 0 when the bundle has no "jobsId"; it is passed as the last argument of addJob.
     */
    private long jobsId;
    /**
     * 已发布兼职的详情数据
     */
    private FindJobDetailsModel.JobBean jobDetailsModelJob;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_submit_job_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitleName("发布兼职");
        setTitleContentVisible(true);
        // Starting location as soon as the screen opens gives the fix time to arrive before the
        // user submits.
        locationPresenter.startLocation();


        weiXin = getData().getString("weiXin");
        jobsId = getData().getLong("jobsId", 0L);
        mJobTitle = getData().getString("jobTitle");
        mJobType = getData().getString("jobType");
        mWorkDay = getData().getString("workDay");
        mWorkTime = getData().getString("workTime");
        mWorkAddress = getData().getString("workAddress");
        mJobDescription = getData().getString("jobDescription");
        // Bundle.getDouble and getInt return 0 for missing keys, so absent numeric fields are
        // submitted as 0.
        mSalary = getData().getDouble("salary");
        mSalaryType = getData().getInt("salaryType");
        mProvinceId = getData().getInt("provinceId");
        mCityId = getData().getInt("cityId");
        mDistrictId = getData().getInt("districtId");
        mUserCount = getData().getInt("userCount");
        mGender = getData().getInt("gender");
        mSalaryRemark = getData().getString("salaryRemark");
        startDate = getData().getString("startDate");

        LogUtils.e("TTT",mWorkAddress);

        // Both beans are optional; when both are present, initGetData writes the detail bean's
        // values last, so they are the ones shown.
        dataBean = (FindMyJobByStatusModel.MyJobListBean) getData().getSerializable("dataBean");
        jobDetailsModelJob = (FindJobDetailsModel.JobBean) getData().getSerializable("mJobDetailsModelJob");
        // initView must run before initGetData, because the prefill writes into the views that
        // initView looks up.
        initView();

        initGetData();


    }

    /**
     * Prefills the form from whichever job bean was passed in. Height 0 selects "no requirement";
     * any other value selects the requirement button, shows the row and writes the bare number
     * without "cm".
     */
    private void initGetData() {
        if (dataBean != null) {
            int height = dataBean.getHeight();
            switch (height) {
                case 0:
                    rbHeightNo.setChecked(true);
                    break;
                default:
                    rbHeightRequire.setChecked(true);
                    llPersonHeight.setVisibility(View.VISIBLE);
                    tvPersonHeight.setText(height + "");
                    break;
            }

            // The validity time is turned into a string and parsed back as a long, read as
            // milliseconds and formatted with seconds, replacing the startDate text set by
            // initView.
            tvChooseDate.setText(TimeUtils.milliseconds2String(Long.parseLong(String.valueOf(dataBean.getValiditytime())), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            edName.setText(dataBean.getConcatUser());
            edPhone.setText(dataBean.getPhone());
            if (dataBean.getJobsExt() != null) {
                edWechat.setText(dataBean.getJobsExt().getExt1());
            }
            // Because this runs after the ext1 line, the field ends up showing weiXin from the
            // bundle.
            edWechat.setText(weiXin);

        }


        if (jobDetailsModelJob != null) {
            //身高要求
            int height = jobDetailsModelJob.getHeight();
            switch (height) {
                case 0:
                    rbHeightNo.setChecked(true);
                    break;
                default:
                    rbHeightRequire.setChecked(true);
                    llPersonHeight.setVisibility(View.VISIBLE);
                    tvPersonHeight.setText(height + "");
                    break;
            }

            tvChooseDate.setText(TimeUtils.milliseconds2String(Long.parseLong(String.valueOf(jobDetailsModelJob.getValiditytime())), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            edName.setText(jobDetailsModelJob.getConcatUser());
            edPhone.setText(jobDetailsModelJob.getPhone());
            if (jobDetailsModelJob.getJobsExt() != null) {
                edWechat.setText(jobDetailsModelJob.getJobsExt().getExt1());
            }
            edWechat.setText(weiXin);
        }

    }

    /**
     * Looks up the views, wires the click handlers and builds the height options and wheel.
     */
    private void initView() {
        submitInfo = (LinearLayout) findViewById(R.id.submit_info);
        tvChooseDate = (TextView) findViewById(R.id.tv_choose_date);
        edName = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        llPersonHeight = (LinearLayout) findViewById(R.id.ll_person_height);
        tvPersonHeight = (TextView) findViewById(R.id.tv_person_height);
        rbHeightRequire = (RadioButton) findViewById(R.id.rb_height_require);
        tvWorkSubmit = (TextView) findViewById(R.id.tv_work_submit);
        cbWorkInstitution = (CheckBox) findViewById(R.id.cb_work_institution);
        rbHeightNo = (RadioButton) findViewById(R.id.rb_height_no);
        edWechat = (EditText) findViewById(R.id.ed_wechat);

        // The placeholder "请选择日期" is the exact text checkParams treats as "no date chosen".
        tvChooseDate.setText(EmptyUtils.isEmpty(startDate) ? "请选择日期" : startDate + " 23:59:59");

        llPersonHeight.setOnClickListener(this);
        rbHeightRequire.setOnClickListener(this);
        tvWorkSubmit.setOnClickListener(this);
        findViewById(R.id.ll_choose_date).setOnClickListener(this);
        findViewById(R.id.tv_work_institution).setOnClickListener(this);
        rbHeightNo.setOnClickListener(this);
        findViewById(R.id.rb_height_require).setOnClickListener(this);
        mHeightMethod = getResources().getIntArray(R.array.height);

        LogUtils.e("TTT", mHeightMethod[0] + "");

        // An empty resource array leaves dataType empty, and the height row click then does
        // nothing.
        dataType = new ArrayList<>();
        if (mHeightMethod != null && mHeightMethod.length > 0) {
            for (int i = 0; i < mHeightMethod.length; i++) {
                CommonArrayWheelModel wheelModel = new CommonArrayWheelModel();
                wheelModel.setDataname(mHeightMethod[i] + "cm");
                wheelModel.setDatacode(mHeightMethod[i]);
                dataType.add(wheelModel);
            }
        }
        mCommonArrayWheel = new CommonArrayWheel(this);

        // Height selections arrive through onArrayChange.
        mCommonArrayWheel.setOnArrayChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Hides the height row and clears the submitted height, but the text already in
        // tvPersonHeight stays.
        if (viewId == R.id.rb_height_no) {
            llPersonHeight.setVisibility(View.GONE);
            mHeightRequire = 0;

        } else if (viewId == R.id.rb_height_require) {
            llPersonHeight.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.ll_person_height) {
            // Only opens the wheel when there are options; the list is handed over again on each
            // open.
            if (dataType != null && dataType.size() > 0) {
                mCommonArrayWheel.setData(dataType);
                mCommonArrayWheel.show(submitInfo);
            }
        } else if (viewId == R.id.ll_choose_date) {
            // Builds a fresh popup on every tap, so the wheels always start from the current time.
            initDateTimeSelectPop();
        } else if (viewId == R.id.tv_work_institution) {
            // Opens the agreement page in the web view activity, with its URL from UrlManager.
            Bundle bundle = new Bundle();
            bundle.putString(WebParams.title, "每刻用户协议");
            bundle.putString(WebParams.url, UrlManager.getAtompubUrl());
            goToActivity(BaseX5WebViewActivity.class, bundle);
        } else if (viewId == R.id.tv_work_submit) {
            // The deadline is sent exactly as displayed, whether it came from startDate, a prefill
            // or the picker.
            String chooseDate = String.valueOf(tvChooseDate.getText());
            LogUtils.e("TTT", chooseDate);

            // Passing true makes checkParams show a toast for the first failed check.
            if (checkParams(true)) {
                // Without a fix the job is not sent; location is started again and the user is
                // asked to retry.
                if (locationModel == null) {
                    locationPresenter.startLocation();
                    showToast("您的位置暂未定位成功，请重试！");
                    dismissProgress();
                } else {
                    // Arguments are positional and must keep the order of
                    // CReleaseJobPresenter.addJob; latitude and longitude come from the last fix.
                    mCReleaseJobPresenter.addJob(mJobTitle, mJobType, mSalary, mSalaryType, mWorkDay, mWorkTime, mProvinceId, mCityId, mDistrictId, mWorkAddress, locationModel.getLat(), locationModel.getLon(), mUserCount, mJobDescription, mGender, mHeightRequire, chooseDate, EdtUtil.getEdtText(edName), EdtUtil.getEdtText(edPhone), mSalaryRemark, EdtUtil.getEdtText(edWechat), jobsId);
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling calls checkCondition and feeds checkResult, which enables or disables the submit
        // button.
        regularCheckPresenter.startUpdateByInterval();
    }

    /**
     * Builds and shows the date-time wheels. One-element arrays hold the chosen parts so the
     * anonymous listeners can update them while the captured variables stay final.
     */
    private void initDateTimeSelectPop() {
        final int[] submitYear = {0};
        final int[] submitMonth = {0};
        final int[] submitDay = {0};

        final int[] submitHour = {0};
        final int[] submitMin = {0};

        View dateTimeView = getLayoutInflater().inflate(R.layout.popu_date_time_choice, null);
        TextView txt_confirm = (TextView) dateTimeView.findViewById(R.id.txt_confirm_date_time);

        //获取现在时间
        Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        final int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        final int curDay = c.get(Calendar.DAY_OF_MONTH);

        final int curHour = c.get(Calendar.HOUR_OF_DAY);
        final int curMin = c.get(Calendar.MINUTE);

        MyWheelView mWVYear = (MyWheelView) dateTimeView.findViewById(R.id.wv_year);
        // The year wheel runs from the current year to 30 years later, so the chosen year is item
        // index + curYear.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, curYear, curYear + 30, "%02d", mWVYear);
        numericWheelAdapter1.setLabel("年");
        mWVYear.setViewAdapter(numericWheelAdapter1);
        mWVYear.setCyclic(true);
        mWVYear.setCurrentItem(0);


        MyWheelView mWVMonth = (MyWheelView) dateTimeView.findViewById(R.id.wv_month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d", mWVMonth);
        numericWheelAdapter2.setLabel("月");
        mWVMonth.setViewAdapter(numericWheelAdapter2);
        mWVMonth.setCyclic(true);
        // Calendar months start at 0, so the month wheel's index is the month minus one.
        mWVMonth.setCurrentItem(curMonth - 1);

        //获取当前年当前月
        submitMonth[0] = mWVMonth.getCurrentItem() + 1;

        final int currentonth = mWVMonth.getCurrentItem() + 1;
        final int currentYear = mWVYear.getCurrentItem() + curYear;

        LogUtils.e("TTT", currentonth + "===" + currentYear);


        // Days in the month shown when the popup opens: 31 or 30 by month, and for February 29 in
        // leap years, so February 2024 gives 29 and February 2100 gives 28.
        int dayOfMonth;
        if (currentonth == 1 || currentonth == 3 || currentonth == 5 || currentonth == 7 || currentonth == 8 || currentonth == 10 || currentonth == 12) {
            dayOfMonth = 31;
        } else if (currentonth == 4 || currentonth == 6 || currentonth == 9 || currentonth == 11) {
            dayOfMonth = 30;
        } else {
            /**年份能被4整除且不能被100整除，或者能被400整除的是闰年，**/
            if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                dayOfMonth = 29;
            } else {
                dayOfMonth = 28;
            }
        }

        LogUtils.e("TTT", curYear + "===" + curMonth + "===" + curDay + "==当月天数==" + dayOfMonth);


        // When the month scroll stops, this recomputes the month length and rebuilds the day
        // wheel's range.
        mWVMonth.addScrollingListener(new MyOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(MyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(MyWheelView wheel) {
                int currentonth = wheel.getCurrentItem() + 1;
                final int currentYear = mWVYear.getCurrentItem() + curYear;

                LogUtils.e("TTT", currentonth + "===" + currentYear);

                int dayOfMonth;
                if (currentonth == 1 || currentonth == 3 || currentonth == 5 || currentonth == 7 || currentonth == 8 || currentonth == 10 || currentonth == 12) {
                    dayOfMonth = 31;
                } else if (currentonth == 4 || currentonth == 6 || currentonth == 9 || currentonth == 11) {
                    dayOfMonth = 30;
                } else {
                    /**年份能被4整除且不能被100整除，或者能被400整除的是闰年，**/
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                        dayOfMonth = 29;
                    } else {
                        dayOfMonth = 28;
                    }
                }

                submitMonth[0] = currentonth;
                // This finds the same wheel as mWVDay, which is now given a new adapter.
                MyWheelView wvDay = (MyWheelView) dateTimeView.findViewById(R.id.wv_day);
                NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1, dayOfMonth, "%02d", wvDay);
                dayAdapter.setLabel("日");
                wvDay.setViewAdapter(dayAdapter);
                // Clamps the day to the new month: day 31 (item 30) moved to April, with 30 days,
                // becomes item 29, which is day 30.
                if (wvDay.getCurrentItem() >= dayOfMonth) {
                    wvDay.setCurrentItem(dayOfMonth - 1);
                }
                submitDay[0] = wvDay.getCurrentItem() + 1;
                LogUtils.e("TTT", "TAG" + currentYear + "===" + currentonth + "===" + submitDay[0] + "==当月天数==" + dayOfMonth);

            }
        });


        MyWheelView mWVDay = (MyWheelView) dateTimeView.findViewById(R.id.wv_day);
        // The day range starts from the month and year shown when the popup is built, and the
        // month wheel's listener resets it when the month changes.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 1, dayOfMonth, "%02d", mWVDay);
        numericWheelAdapter3.setLabel("日");
        mWVDay.setViewAdapter(numericWheelAdapter3);
        mWVDay.setCyclic(true);
        // Preselects today.
        mWVDay.setCurrentItem(curDay - 1);

        submitDay[0] = mWVDay.getCurrentItem() + 1;

        mWVDay.addScrollingListener(new MyOnWheelScrollListener() {
            @Override
            public void onScrollingStarted(MyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(MyWheelView wheel) {
                // Keeps submitDay in step with the day wheel.
                submitDay[0] = mWVDay.getCurrentItem() + 1;
            }
        });


        MyWheelView mWVHour = (MyWheelView) dateTimeView.findViewById(R.id.wv_hour);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 0, 23, "%02d", mWVHour);
        numericWheelAdapter4.setLabel("时");
        mWVHour.setViewAdapter(numericWheelAdapter4);
        mWVHour.setCyclic(true);
        mWVHour.setCurrentItem(curHour);


        MyWheelView mWVMin = (MyWheelView) dateTimeView.findViewById(R.id.wv_min);
        NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(context, 0, 59, "%02d", mWVMin);
        numericWheelAdapter5.setLabel("分");
        mWVMin.setViewAdapter(numericWheelAdapter5);
        mWVMin.setCyclic(true);
        mWVMin.setCurrentItem(curMin);

        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Year, hour and minute are read from the wheels at confirm time, while month and
                // day come from the arrays the scroll listeners update.
                submitYear[0] = mWVYear.getCurrentItem() + curYear;

                submitHour[0] = mWVHour.getCurrentItem();
                submitMin[0] = mWVMin.getCurrentItem();

                // checkTime shows its own toast when it rejects the choice, and the popup then
                // stays open.
                if (checkTime(curYear, curMonth, curDay, curHour, curMin, submitYear[0], submitMonth[0], submitDay[0], submitHour[0], submitMin[0])) {
                    // Only the minute is zero-padded and ":59" seconds are appended, so 7 March
                    // 2030 at 9:05 shows as "2030-3-7 9:05:59".
                    if (submitMin[0] == 0 || submitMin[0] == 1 || submitMin[0] == 2 || submitMin[0] == 3 || submitMin[0] == 4 || submitMin[0] == 5 || submitMin[0] == 6 || submitMin[0] == 7 || submitMin[0] == 8 || submitMin[0] == 9) {
                        tvChooseDate.setText(submitYear[0] + "-" + submitMonth[0] + "-" + submitDay[0] + " " + submitHour[0] + ":" + "0" + submitMin[0] + ":59");
                    } else {
                        tvChooseDate.setText(submitYear[0] + "-" + submitMonth[0] + "-" + submitDay[0] + " " + submitHour[0] + ":" + submitMin[0] + ":59");
                    }
                    if (pop != null) {
                        pop.dismiss();
                    }
                }


            }
        });

        pop = new BasePopupWindow(dateTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom of submitInfo.
        pop.showAtLocation(submitInfo, Gravity.BOTTOM, 0, 0);


    }


    /**
     * Accepts the picked deadline only if it falls between now and the end of the last work day,
     * compared to the minute with both ends inclusive. mWorkDay is a comma-separated list of
     * yyyy-MM-dd days, and only its last entry is used. mWorkTime is either "不限" or "HH:mm-HH:mm",
     * and only the part after the last '-' is used. For example, a last day of Y-06-30 with
     * "09:00-18:00" gives a limit of Y-06-30 18:00. With "不限" the limit is 23:59 of that day. The
     * last day must split into three parts and the end time into two, or indexing fails.
     */
    private boolean checkTime(int curYear, int curMonth, int curDay, int curHour, int curMin, int submitYear, int submitMonth, int submitDay, int submitHour, int submitMin) {


        //格式化最后一天时间

        String[] strings = mWorkDay.split(",");
        // Only the last comma-separated work day sets the limit, e.g. "Y-06-29,Y-06-30" gives
        // Y-06-30.
        String[] date = strings[strings.length - 1].split("-");
        int lastyear = StringUtils.stringToint(date[0]);
        int lastmonth = StringUtils.stringToint(date[1]);
        int lastday = StringUtils.stringToint(date[2]);

        // With "不限", these values make the limit 23:59 of the last work day.
        int lasthour = 23;
        int lastmin = 59;


        if (!mWorkTime.equals("不限")) {
            String[] string = mWorkTime.split("-");
            String[] time = string[string.length - 1].split(":");
            lasthour = StringUtils.stringToint(time[0]);
            lastmin = StringUtils.stringToint(time[1]);
        }

        // All three times are formatted to the minute, so a current time of 10:30:45 compares as
        // 10:30 and picking 10:30 passes.
        String currenDate = String.format("%d-%02d-%02d %02d:%02d", curYear, curMonth, curDay, curHour, curMin);
        String lastData = String.format("%d-%02d-%02d %02d:%02d", lastyear, lastmonth, lastday, lasthour, lastmin);
        String submitDate = String.format("%d-%02d-%02d %02d:%02d", submitYear, submitMonth, submitDay, submitHour, submitMin);

        Long tsCurrenDate = TimeUtils.string2Milliseconds(currenDate, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        Long tsLastDate = TimeUtils.string2Milliseconds(lastData, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        Long tsSubmitDate = TimeUtils.string2Milliseconds(submitDate, new SimpleDateFormat("yyyy-MM-dd HH:mm"));



        LogUtils.e("TAG","当前时间" + currenDate +"        最后一个工作日"+lastData + "            要提交的时间"+submitDate);


        // The later limit is checked first, so a time that is out of range gets one toast.
        if(tsSubmitDate > tsLastDate){
            showToast("报名截止日期不得晚于最后一个工作日结束日期");
        }else if(tsSubmitDate < tsCurrenDate){
            showToast("报名截止日期不得早于当前时间");
        }

        // Both ends are inclusive.
        return tsSubmitDate <= tsLastDate && tsSubmitDate >= tsCurrenDate;
    }

    @Override
    protected BaseFragment getFistFragment() {
        // This screen hosts no fragments.
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

        // Both presenters are attached here and detached in unregisterBus; onResume and submit use
        // them.
        mCReleaseJobPresenter = new CReleaseJobPresenter();
        mCReleaseJobPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mCReleaseJobPresenter != null) {
            mCReleaseJobPresenter.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }

    /**
     * This screen does not request job or salary types, so these callbacks do nothing.
     */
    @Override
    public void showJobType(FindJobTypeModel jobTypeModel) {

    }

    @Override
    public void showSalaryType(SalaryTypeModel salaryTypeModel) {

    }

    /**
     * On success, returns result code 2004 to the caller and closes every CSubmitJobInfoActivity
     * through ActivityManager.
     */
    @Override
    public void showAddJob(BaseModel baseModel) {
        dismissProgress();
        setResult(2004);
        ActivityManager.getInstance().finishActivity(CSubmitJobInfoActivity.class);


        LogUtils.e(TAG, "SubmitJobInfo_Success  " + baseModel.getMsg());

    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 身高
     *
     * @param dataname
     * @param dataCode
     */
    @Override
    public void onArrayChange(String dataname, int dataCode) {
        // The code becomes the height sent on submit, and the label adds "cm".
        mHeightRequire = dataCode;
        tvPersonHeight.setText(dataCode + "cm");
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // Each new fix replaces the previous one; submit uses the latest.
        this.locationModel = locationModel;
    }

    /**
     * A failure leaves locationModel as it was, so with no earlier fix, submit keeps asking the
     * user to retry.
     */
    @Override
    public void locationFail() {

    }

    @Override
    public boolean checkCondition() {
        // A silent check for the polling presenter, so no toasts appear while the user is still
        // filling in the form.
        return checkParams(false);
    }

    /**
     * Checks in order: agreement ticked, height text when a height is required, a deadline other
     * than the placeholder, then name and phone. The first failure returns false, and isHandle
     * decides whether it shows a toast.
     */
    private boolean checkParams(boolean isHandle) {
        boolean result = false;
        if (!cbWorkInstitution.isChecked()) {
            if (isHandle) {
                showToast("请先勾选同意发布兼职协议");
            }
        } else {
            if (rbHeightRequire.isChecked()) {
                // This checks the shown text, not mHeightRequire.
                if (EmptyUtils.isOneEmptyInTextView(tvPersonHeight)) {
                    if (isHandle) {
                        showToast("请填写具体的身高要求");
                    }
                    return result;
                }
            }
            if (EmptyUtils.isOneEmptyInTextView(tvChooseDate) || "请选择日期".equals(String.valueOf(tvChooseDate.getText()))) {
                if (isHandle) {
                    showToast("请填写兼职的截至日期");
                }
                return result;
            }
            if (EdtUtil.isHaveEdtEmpty(edName, edPhone)) {
                if (isHandle) {
                    showToast("请检查联系人姓名或联系电话是否填写完整");
                }
                return result;
            }
            result = true;
        }
        return result;
    }


    @Override
    public void checkResult(boolean isPass) {
        // Follows the latest poll result, so the button turns back on as soon as checkParams
        // passes.
        tvWorkSubmit.setEnabled(isPass);
    }
}
