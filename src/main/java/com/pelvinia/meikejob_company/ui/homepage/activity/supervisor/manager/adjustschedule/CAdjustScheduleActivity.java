/*
 * Lets a supervisor change one store employee's schedule. It loads the schedule data for the psId
 * taken from the intent's "storeData" extra through CAdjustSchedulePresenter. It keeps that data
 * unchanged in dataSouce and records every edit in a clone, tempDateSouce. A radio group picks one
 * of four change kinds: early opening, delayed opening, rest-day change, or attendance info.
 * Calendar dialogs and a four-wheel time picker write into the clone. RegularCheckPresenter drives
 * checkCondition/checkResult to enable the submit button. On submit the presenter reads the clone,
 * reason and range back through the view methods, and souceUpdate ends the screen with RESULT_OK.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.adjustschedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostPrefectResumeModel;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.NestRadioGroupView;
import com.pelvinia.meikejob_common.view.dialog.chid.BaseSelectCalendar;
import com.pelvinia.meikejob_common.view.dialog.chid.MultiSelectCalendar;
import com.pelvinia.meikejob_common.view.dialog.chid.RangeSelectCalendar;
import com.pelvinia.meikejob_common.view.dialog.chid.ScheduleType;
import com.pelvinia.meikejob_common.view.wheelview.CommonFourWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.model.HourMinuteModel;
import com.pelvinia.meikejob_common.view.wheelview.support.EHourType;
import com.pelvinia.meikejob_common.view.wheelview.support.WheelModelSupport;
import com.pelvinia.meikejob_company.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 调整档期:修改门店员工档期
 */
public class CAdjustScheduleActivity extends NormalStatusBarActivity implements CAdjustScheduleContract.View, View.OnClickListener, RegularCheckContact.View, OnMultiSelectListener {

    /**
     * Deserialized from the "storeData" extra in onCreate; its psId is what getPsId hands to the
     * presenter.
     */
    private GetFindStoreListModel.DataBean storeInfo;
    /**
     * Created and attached in registerBus; onCreate calls postPrefectResume on it, so registerBus
     * must have run before onCreate reaches that line.
     */
    private CAdjustSchedulePresenter cAdjustSchedulePresenter;
    private TextView tvScheduleTypeValue;
    private TextView tvScheduleStartDateValue;
    private TextView tvScheduleEndDateValue;
    private TextView tvScheduleRestDateValue;
    private RangeSelectCalendar rangeSelectCalendar;
    private TextView tvScheduleTip;
    private TextView tvChangeRestDateValue;
    private EditText etReson;
    private TextView tvWorkTimeValue;
    private TextView tvRestTimeValue;
    /**
     * Built in onCreate after initView and shared by the work-time and rest-time fields; the
     * wheelChoiceId passed to show tells onSelect which pair of fields to write.
     */
    private CommonFourWheelView hourMinuteWheelView;
    private TextView tvWorkRange;
    private EditText etWorkRangeValue;
    private TextView tvSubmit;
    private NestRadioGroupView negvScheduleChange;
    private RadioButton rbEarthOpen;
    private RadioButton rbDelayOpen;
    private RadioButton rbChangeRest;
    private RadioButton rbMsgError;
    private RelativeLayout rlChangeSchedule;
    private RelativeLayout rlChangeRest;
    private RelativeLayout rlMsgError;
    /**
     * Holds the checked radio id; while it is -1 no submit branch in onClick matches, so
     * submitting before choosing a change kind does nothing.
     */
    private int currenCheckId = -1;
    private MultiSelectCalendar multiSelectCalendar;
    /**
     * Last result of the range calendar; only its first and last entries are used.
     */
    private List<Date> currenSelectScheduleDates;
    /**
     * Last result of the multi-select rest calendar, converted into the clone's play-date list.
     */
    private List<Date> currenSelectRestDates;
    /**
     * Schedule exactly as loaded from the server; scheduleIsChange compares the clone against it,
     * so it is never edited here.
     */
    private PostPrefectResumeModel.DataBean dataSouce;
    /**
     * Editable clone of dataSouce; re-cloned on every radio change, which throws away edits made
     * under the previous change kind.
     */
    private PostPrefectResumeModel.DataBean tempDateSouce;
    /**
     * Pattern for every date string exchanged with the data bean, both when parsing for calendars
     * and when formatting selections.
     */
    private SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Its tag is set to the checked radio id; it calls back checkCondition and checkResult on this
     * view.
     */
    private RegularCheckPresenter regularCheckPresenter;
    private TextView tvScheduleRestDate;
    private View vScheduleEndDateLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("档期调整");
        // Everything below, including presenter calls and picker setup, is skipped if there is no
        // intent.
        if (getIntent() != null){
            storeInfo = (GetFindStoreListModel.DataBean) getData().getSerializable("storeData");
            initView();
            // Requests the current schedule; the reply arrives in initStoreMsg, which fills
            // dataSouce and tempDateSouce.
            cAdjustSchedulePresenter.postPrefectResume();
            regularCheckPresenter.startUpdateByInterval(1);
            hourMinuteWheelView = new CommonFourWheelView<>(this);
            hourMinuteWheelView.setOnMultiSelectListener(this);
            // Loads 24-hour hour/minute data; onSelect casts entries back to HourMinuteModel when
            // reading a selection.
            hourMinuteWheelView.setData(WheelModelSupport.getHourMinute(EHourType.HOUR_24));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_adjust_schedule;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are attached here and detached in unregisterBus, so their callbacks
        // reach this activity only between those two calls.
        cAdjustSchedulePresenter = new CAdjustSchedulePresenter();
        cAdjustSchedulePresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        cAdjustSchedulePresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    //变更档期类型
    private final int START_DATE = 1;
    /**
     * Tags that tell shared dialogs and the time wheel which field started them. START_DATE and
     * END_DATE open the same range calendar. REST_SCHEDULE and REST_CHANEG decide which text view
     * shows the chosen rest days. REST_TIME and WORK_TIME decide which clone fields onSelect sets.
     */
    private final int END_DATE = 2;
    private final int REST_SCHEDULE = 3;
    private final int REST_CHANEG = 4;
    private final int REST_TIME = 5;
    private final int WORK_TIME = 6;

    /**
     * Binds views and registers this activity as click listener for the date, time and submit
     * fields; the radio-group listener drives which section is visible.
     */
    private void initView() {
        rlChangeSchedule = (RelativeLayout) findViewById(R.id.rl_change_schedule);
        tvScheduleTypeValue = (TextView) findViewById(R.id.tv_schedule_type_value);
        tvScheduleStartDateValue = (TextView) findViewById(R.id.tv_schedule_start_date_value);
        tvScheduleEndDateValue = (TextView) findViewById(R.id.tv_schedule_end_date_value);
        tvScheduleRestDateValue = (TextView) findViewById(R.id.tv_schedule_rest_date_value);
        tvScheduleTip = (TextView) findViewById(R.id.tv_schedule_tip);

        rlChangeRest = (RelativeLayout) findViewById(R.id.rl_change_rest);

        rlMsgError = (RelativeLayout) findViewById(R.id.rl_msg_error);
        tvWorkTimeValue = (TextView) findViewById(R.id.tv_work_time_value);
        tvRestTimeValue = (TextView) findViewById(R.id.tv_rest_time_value);
        tvWorkRange = (TextView) findViewById(R.id.tv_work_range);
        etWorkRangeValue = (EditText) findViewById(R.id.et_work_range_value);

        negvScheduleChange = (NestRadioGroupView) findViewById(R.id.negv_schedule_change);
        rbEarthOpen = (RadioButton) findViewById(R.id.rb_earth_open);
        rbDelayOpen = (RadioButton) findViewById(R.id.rb_delay_open);
        rbChangeRest = (RadioButton) findViewById(R.id.rb_change_rest);
        rbMsgError = (RadioButton) findViewById(R.id.rb_msg_error);

        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvChangeRestDateValue = (TextView) findViewById(R.id.tv_change_rest_date_value);
        tvScheduleRestDate = (TextView) findViewById(R.id.tv_schedule_rest_date);
        vScheduleEndDateLine = findViewById(R.id.v_schedule_end_date_line);

        etReson = (EditText) findViewById(R.id.et_reson);
        tvSubmit.setOnClickListener(this);
        tvScheduleStartDateValue.setOnClickListener(this);
        tvScheduleEndDateValue.setOnClickListener(this);
        tvScheduleRestDateValue.setOnClickListener(this);
        tvChangeRestDateValue.setOnClickListener(this);
        tvWorkTimeValue.setOnClickListener(this);
        tvRestTimeValue.setOnClickListener(this);
        negvScheduleChange.setOnCheckedChangeListener(new NestRadioGroupView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroupView negv, int checkedId) {
                // The checked id is stored both here and as the check presenter's tag, so submit
                // and the periodic check use the same change kind.
                currenCheckId = checkedId;
                regularCheckPresenter.setTag(currenCheckId);
                // The start/end date section is shared by early and delayed opening, and only the
                // tip text tells them apart.
                rlChangeSchedule.setVisibility(rbEarthOpen.isChecked() || rbDelayOpen.isChecked() ? View.VISIBLE : View.GONE);
                rlChangeRest.setVisibility(rbChangeRest.isChecked() ? View.VISIBLE : View.GONE);
                rlMsgError.setVisibility(rbMsgError.isChecked() ? View.VISIBLE : View.GONE);
                if (rbEarthOpen.isChecked() || rbDelayOpen.isChecked()) {
                    tvScheduleTip.setText(rbEarthOpen.isChecked() ? "活动提前开档" : "活动延期开档");
                }
                // Clearing the reason and disabling submit forces a fresh reason of at least five
                // characters for each change kind before checkResult can enable it again.
                etReson.setText("");
                tvSubmit.setEnabled(false);
                if (dataSouce != null) {
                    try {
                        // Resets the clone to the loaded data so dates or times picked under a
                        // previous radio choice are not submitted with the new one.
                        tempDateSouce = (PostPrefectResumeModel.DataBean) dataSouce.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                // Redraws every field from dataSouce as hints with empty text, matching the
                // freshly reset clone.
                updateView();
            }
        });
    }

    @Override
    public int getPsId() {
        // Supplies the store schedule id the presenter sends with its requests.
        return storeInfo.getPsId();
    }

    @Override
    public void initStoreMsg(PostPrefectResumeModel.DataBean data) {
        // The loaded data replaces both the original and the working clone, and then the view is
        // redrawn from it.
        dataSouce = data;
        try {
            tempDateSouce = (PostPrefectResumeModel.DataBean) dataSouce.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        updateView();
    }

    /**
     * Clears each editable field's text and puts the loaded value in its hint, so empty text means
     * "unchanged" and typed or picked text shows an edit.
     */
    private void updateView() {
        if (dataSouce != null){
            tvScheduleTypeValue.setText(dataSouce.getJobTypeStr() + "("+dataSouce.getPlanDayNum()+")");
            tvScheduleStartDateValue.setText("");
            tvScheduleStartDateValue.setHint(dataSouce.getPsStartDate());
            tvScheduleEndDateValue.setText("");
            tvScheduleEndDateValue.setHint(dataSouce.getPsEndDate());

            // The rest-change option is enabled, and its date row shown, only for the
            // work-five-rest-two/work-six-rest-one schedule type.
            rbChangeRest.setEnabled(ScheduleType.WORKFIVERESTTWO_WORKSIXRESTONE.getScheduleType().equals(dataSouce.getJobType()));
            if (ScheduleType.WORKFIVERESTTWO_WORKSIXRESTONE.getScheduleType().equals(dataSouce.getJobType())){
                tvChangeRestDateValue.setVisibility(View.VISIBLE);
                tvScheduleRestDate.setVisibility(View.VISIBLE);
                vScheduleEndDateLine.setVisibility(View.VISIBLE);
                tvChangeRestDateValue.setText("");
                // Shows the loaded rest days joined by getPlayDateStr as a hint.
                tvChangeRestDateValue.setHint(getPlayDateStr(dataSouce.getPlayDateList()));
            }else{
                tvChangeRestDateValue.setVisibility(View.GONE);
                tvScheduleRestDate.setVisibility(View.GONE);
                vScheduleEndDateLine.setVisibility(View.GONE);
            }

            tvScheduleRestDateValue.setText("");
            tvScheduleRestDateValue.setHint(getPlayDateStr(dataSouce.getPlayDateList()));

            tvWorkTimeValue.setText("");
            tvWorkTimeValue.setHint(dataSouce.getStartClockTime()+"~"+ dataSouce.getEndClockTime());
            tvRestTimeValue.setText("");
            tvRestTimeValue.setHint(dataSouce.getStartPlayTime()+"~"+ dataSouce.getEndPlayTime());
            etWorkRangeValue.setText("");
            // The range hint is also the value getRange falls back to when the field is left
            // empty.
            etWorkRangeValue.setHint(dataSouce.getRange()+"");
        }
    }

    @Override
    public void postChangeWorkScheduleSuccess() {
        showToast("调整档期成功");
    }

    @Override
    public void postChangeRestDateSuccess() {
        showToast("变更调休成功");
    }

    @Override
    public void postChangeAttendanceInfoSuccess() {
        showToast("考勤信息修改成功");
    }

    @Override
    public PostPrefectResumeModel.DataBean getChangeDateSouce() {
        // Returns the clone itself, so the presenter sees every edit made through the dialogs and
        // time picker.
        return tempDateSouce;
    }

    @Override
    public String getReson() {
        return etReson.getText().toString().trim();
    }

    @Override
    public int getRange() {
        // Text wins over hint. Text "" and hint "300" gives 300, text "150" gives 150, and both
        // empty gives 0. Integer.parseInt needs a plain decimal integer in whichever string is
        // used.
        if ((etWorkRangeValue.getText().toString().isEmpty() && etWorkRangeValue.getHint().toString().isEmpty())){
            return 0;
        }
        return Integer.parseInt(etWorkRangeValue.getText().toString().isEmpty() ? etWorkRangeValue.getHint().toString() : etWorkRangeValue.getText().toString());
    }

    @Override
    public void souceUpdate() {
        // Called after a successful update; RESULT_OK is set before the activity is finished
        // through ActivityManager.
        setResult(RESULT_OK);
        ActivityManager.getInstance().finishActivity();
    }

    /**
     * Joins dates with "、". For example ["a","b"] builds "a、b、", and the last character is then
     * cut to give "a、b". A null or empty list yields "".
     */
    private String getPlayDateStr(List<String> playDates) {
        String playDateStr = "";
        if (playDates != null && playDates.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : playDates) {
                stringBuffer.append(s + "、");
            }
            if (stringBuffer.toString().length() > 0) {
                playDateStr = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
            }
        }
        return playDateStr;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Start and end date fields open the same range calendar and differ only by tag. The two
        // rest-date fields share the multi-select calendar.
        if (viewId == R.id.tv_schedule_start_date_value) {
            showChangeScheduleDialog(START_DATE);
        } else if (viewId == R.id.tv_schedule_end_date_value) {
            showChangeScheduleDialog(END_DATE);
        } else if (viewId == R.id.tv_schedule_rest_date_value) {
            showChangeRestDialog(REST_SCHEDULE);
        } else if (viewId == R.id.tv_change_rest_date_value) {
            showChangeRestDialog(REST_CHANEG);
        } else if (viewId == R.id.tv_work_time_value) {
            hourMinuteWheelView.show(tvWorkTimeValue, WORK_TIME);
        } else if (viewId == R.id.tv_rest_time_value) {
            hourMinuteWheelView.show(tvRestTimeValue, REST_TIME);
        } else if (viewId == R.id.tv_submit) {
            // The presenter receives 1 for early opening and 2 for delayed opening; rest change
            // and attendance info use their own requests.
            if (currenCheckId == rbEarthOpen.getId()) {
                cAdjustSchedulePresenter.postChangeWorkSchedule(1);
            } else if (currenCheckId == rbDelayOpen.getId()) {
                cAdjustSchedulePresenter.postChangeWorkSchedule(2);
            } else if (currenCheckId == rbChangeRest.getId()) {
                cAdjustSchedulePresenter.postChangeRestDate();
            } else if (currenCheckId == rbMsgError.getId()) {
                cAdjustSchedulePresenter.postChangeAttendanceInfo();
            }
        }
    }

    /**
     * 变更档期
     */
    private void showChangeScheduleDialog(final int tag) {
        // Does nothing until data has loaded. The calendar is bounded by
        // getPStartDate/getPEndDate, which are separate fields from the psStart/psEnd dates it
        // edits. Up to allDayNum days may be picked, with planDayNum as the effective count for
        // the job type.
        if (tempDateSouce != null) {
            rangeSelectCalendar = new RangeSelectCalendar(context, TimeUtils.string2Date(tempDateSouce.getPStartDate(), serverDateFormat), TimeUtils.string2Date(tempDateSouce.getPEndDate(), serverDateFormat));
            rangeSelectCalendar.setSelectDayMaxNumber(tempDateSouce.getAllDayNum());
            rangeSelectCalendar.setScheduleType(dataSouce.getJobType());
            rangeSelectCalendar.setSelectEffectiveNumber(dataSouce.getPlanDayNum());
            rangeSelectCalendar.setTag(tag);
            rangeSelectCalendar.setiCalendarOnclickListenner(new BaseSelectCalendar.ICalendarOnclickListenner() {
                @Override
                public void selectOnError(String errorMsg) {
                    showToast(errorMsg);
                }

                @Override
                public void submitSelectDate(List<Date> allSelectDate) {
                    // Takes the first selected date as the new start and the last as the new end,
                    // writing both into the clone and the visible fields.
                    currenSelectScheduleDates = allSelectDate;
                    if (currenSelectScheduleDates.size() > 0) {
                        tempDateSouce.setPsStartDate(TimeUtils.date2String(currenSelectScheduleDates.get(0), serverDateFormat));
                        tempDateSouce.setPsEndDate(TimeUtils.date2String(currenSelectScheduleDates.get(currenSelectScheduleDates.size() - 1), serverDateFormat));
                        tvScheduleStartDateValue.setText(tempDateSouce.getPsStartDate());
                        tvScheduleEndDateValue.setText(tempDateSouce.getPsEndDate());
                        // The new range is kept even when existing rest days fall outside it; the
                        // toast only warns, and scheduleIsChange then refuses the change until
                        // rest days are repicked.
                        if (!restDayIsBetweenDates()) {
                            showToast("无效的休息日期，重新选择");
                        }
                    }
                }
            });
            rangeSelectCalendar.show();
        }
    }

    /**
     * 变更调休
     */
    private void showChangeRestDialog(final int tag) {
        // Not offered for FULL_SCHEDULE. Rest days may only fall within the clone's current
        // start/end, so a range picked first changes what can be chosen here. At most allDayNum
        // minus planDayNum days can be picked; for example 30 and 22 allow 8.
        if (tempDateSouce != null && !ScheduleType.FULL_SCHEDULE.getScheduleType().equals(tempDateSouce.getJobType())) {
            multiSelectCalendar = new MultiSelectCalendar(context, TimeUtils.string2Date(tempDateSouce.getPsStartDate(), serverDateFormat), TimeUtils.string2Date(tempDateSouce.getPsEndDate(), serverDateFormat));
            multiSelectCalendar.setSelectDayMaxNumber(tempDateSouce.getAllDayNum() - tempDateSouce.getPlanDayNum());
            multiSelectCalendar.setTag(tag);
            multiSelectCalendar.setiCalendarOnclickListenner(new BaseSelectCalendar.ICalendarOnclickListenner() {
                @Override
                public void selectOnError(String errorMsg) {
                    showToast(errorMsg);
                }

                @Override
                public void submitSelectDate(List<Date> allSelectDate) {
                    currenSelectRestDates = allSelectDate;
                    if (currenSelectRestDates.size() > 0) {
                        // The selection replaces the whole play-date list in the clone. The tag
                        // only chooses which text view displays it, since both fields share one
                        // list.
                        tempDateSouce.setPlayDateList(dateListToStringList(currenSelectRestDates));
                        if (tag == REST_SCHEDULE) {
                            tvScheduleRestDateValue.setText(getPlayDateStr(tempDateSouce.getPlayDateList()));
                        } else if (tag == REST_CHANEG) {
                            tvChangeRestDateValue.setText(getPlayDateStr(tempDateSouce.getPlayDateList()));
                        }
                    }
                }

            });
            multiSelectCalendar.show();
        }
    }

    /**
     * Formats each date with serverDateFormat; a null or empty input gives an empty list, never
     * null.
     */
    private List<String> dateListToStringList(List<Date> dateList) {
        List<String> tempDates = new ArrayList<>();
        if (dateList != null && dateList.size() > 0) {
            for (Date date : dateList) {
                tempDates.add(TimeUtils.date2String(date, serverDateFormat));
            }
        }
        return tempDates;
    }

    @Override
    public boolean checkCondition() {
        // Polled through the check presenter. Submit is allowed only when the clone differs from
        // the original in a way that counts for the chosen kind and the trimmed reason has at
        // least five characters.
        return scheduleIsChange() && etReson.getText().toString().trim().length() >= 5;
    }

    @Override
    public void checkResult(boolean isOk) {
        // Result of checkCondition as delivered by the check presenter; it is the only place
        // submit is re-enabled.
        tvSubmit.setEnabled(isOk);
    }

    /**
     * Returns false until data and clone both exist. Each change kind has its own test of what
     * counts as a change.
     */
    private boolean scheduleIsChange() {
        boolean isChange = false;
        if (dataSouce == null || tempDateSouce == null) {
            return false;
        }
        // For early or delayed opening, a change counts when the start date differs and every rest
        // day still lies within the new range; the end date alone is not compared here.
        if ((currenCheckId == rbEarthOpen.getId() || currenCheckId == rbDelayOpen.getId()) && (!dataSouce.getPsStartDate().equals(tempDateSouce.getPsStartDate()) && restDayIsBetweenDates())) {
            isChange = true;
        } else if ((currenCheckId == rbEarthOpen.getId() || currenCheckId == rbDelayOpen.getId() || currenCheckId == rbChangeRest.getId()) && (tempDateSouce.getPlayDateList() != null) && (tempDateSouce.getPlayDateList().size() > 0) && (currenCheckId == rbChangeRest.getId() || restDayIsBetweenDates())) {
            // For the opening kinds or the rest change, a change counts when some rest day in the
            // clone is missing from the original list. For the opening kinds this also needs all
            // rest days to lie within the range.
            for (String s : tempDateSouce.getPlayDateList()) {
                if (dataSouce.getPlayDateList() == null || !dataSouce.getPlayDateList().contains(s)) {
                    isChange = true;
                    break;
                }
            }
        } else if (currenCheckId == rbMsgError.getId()) {
            // Attendance info counts as changed if any clock or rest time differs, or if non-empty
            // range text differs from the loaded range; empty range text means the hint is kept.
            isChange = !dataSouce.getStartClockTime().equals(tempDateSouce.getStartClockTime()) || !dataSouce.getEndClockTime().equals(tempDateSouce.getEndClockTime()) || !dataSouce.getStartPlayTime().equals(tempDateSouce.getStartPlayTime()) || !dataSouce.getEndPlayTime().equals(tempDateSouce.getEndPlayTime()) || (etWorkRangeValue.getText().toString().trim().length() > 0 && !etWorkRangeValue.getText().toString().trim().equals(dataSouce.getRange() + ""));
        }
        return isChange;
    }

    /**
     * 休息日是否在开始日期和终止日期内
     */
    private boolean restDayIsBetweenDates() {
        // An absent or empty rest-day list counts as valid. One rest day outside the inclusive
        // start/end range makes the whole list invalid.
        if (tempDateSouce != null && tempDateSouce.getPlayDateList() != null && tempDateSouce.getPlayDateList().size() != 0) {
            for (String playDate : tempDateSouce.getPlayDateList()) {
                if (!betweenDates(playDate, tempDateSouce.getPsStartDate(), tempDateSouce.getPsEndDate())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSelect(int[] selectPos, int wheelChoiceId) {
        // Reads four wheel positions: start hour, start minute within that hour's own minute list,
        // end hour, and end minute. Other lengths are ignored.
        if (selectPos.length == 4) {
            int starHour = ((HourMinuteModel) hourMinuteWheelView.getData().get(selectPos[0])).getHour();
            int startMinute = ((HourMinuteModel) hourMinuteWheelView.getData().get(selectPos[0])).getMinuteList().get(selectPos[1]).getMinute();
            int endHour = ((HourMinuteModel) hourMinuteWheelView.getData().get(selectPos[2])).getHour();
            int endMinute = ((HourMinuteModel) hourMinuteWheelView.getData().get(selectPos[2])).getMinuteList().get(selectPos[3]).getMinute();
            boolean isRight = true;
            // The end must be strictly later than the start. For example 09:30~09:30 and
            // 10:00~09:45 are rejected, while 09:30~18:00 passes.
            if (starHour > endHour) {
                isRight = false;
            } else if (starHour == endHour) {
                if (startMinute >= endMinute) {
                    isRight = false;
                }
            }
            if (isRight) {
                // The picker is cancelled only for a valid range, and an invalid one just shows a
                // toast; the tag then picks rest times or clock times to write.
                hourMinuteWheelView.cancel();
                if (wheelChoiceId == REST_TIME) {
                    // %02d zero-pads, so 9 and 5 give "09:05", the same form the loaded times are
                    // compared against in scheduleIsChange.
                    tempDateSouce.setStartPlayTime(String.format("%02d:%02d", starHour,startMinute));
                    tempDateSouce.setEndPlayTime(String.format("%02d:%02d", endHour,endMinute));
                    tvRestTimeValue.setText(String.format("%02d:%02d~%02d:%02d", starHour,startMinute, endHour,endMinute));
                } else if (wheelChoiceId == WORK_TIME) {
                    tempDateSouce.setStartClockTime((String.format("%02d:%02d", starHour,startMinute)));
                    tempDateSouce.setEndClockTime((String.format("%02d:%02d", endHour,endMinute)));
                    tvWorkTimeValue.setText(String.format("%02d:%02d~%02d:%02d", starHour,startMinute, endHour,endMinute));
                }
            } else {
                showToast("结束时间必须晚于开始时间");
            }
            Log.d("选择", "............" + starHour + "   " + startMinute + "        " + endHour + "  " + endMinute);
        }
    }

    /**
     * 日期是否在最小值和最大值之间（含边界）
     */
    private boolean betweenDates(String date, String dateMin, String dateMax) {
        // Any missing or empty string counts as out of range. A rest day is therefore rejected
        // when the clone has no start or end date.
        if (date == null || dateMin == null || dateMax == null || date.isEmpty() || dateMin.isEmpty() || dateMax.isEmpty()) {
            return false;
        }
        return betweenDates(TimeUtils.string2Date(date, serverDateFormat), TimeUtils.string2Date(dateMin, serverDateFormat), TimeUtils.string2Date(dateMax, serverDateFormat));
    }

    /**
     * 日期是否在最小值和最大值之间（含边界）
     */
    private boolean betweenDates(Date date, Date dateMin, Date dateMax) {
        // Inclusive at both ends: equality with either bound counts, and because && binds tighter
        // than ||, the after/before pair checks only strictly inner dates.
        return date.equals(dateMin) || date.equals(dateMax) || date.after(dateMin) && date.before(dateMax);
    }
}
