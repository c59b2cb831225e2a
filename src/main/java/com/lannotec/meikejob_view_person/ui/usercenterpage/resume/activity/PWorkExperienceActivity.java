/*
 * Form for adding a new work-experience entry to a resume, or editing an existing one. If the
 * launching screen passed an entry under "workinfo", the screen edits that entry and takes the
 * resume id from it; otherwise it adds a new entry and reads "resumeId" from the extras. Two date
 * pickers fill startMill and endMill and keep the start date no later than the end date. The save
 * button validates the form and hands it to WorkExperiencePresenter, which answers through
 * saveWorkListResult or delWorkListResult. The activity finishes when the status is 0.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact.WorkExperienceContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.present.WorkExperiencePresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Describe: 编辑工作经历
 */
public class PWorkExperienceActivity extends NormalStatusBarActivity implements View.OnClickListener, WorkExperienceContact.View, DatePicker.OnWheelListener {


    private TextView tv_in_job;
    private TextView tv_out_job;
    private EditText et_job_name;
    private EditText et_work_content;
    private Button bt_save;
    private WorkExperiencePresenter workExperiencePresenter;
    /**
     * Null means add mode; a non-null value means edit mode and supplies the prefilled values.
     */
    private WorkExperienceModel.WorkExperienceListBean workExperienceListBean = null;
    private long resumeId; // 主表id
    /**
     * A value of 0 means no date has been chosen yet; the picker checks and the save validation
     * rely on this.
     */
    private long startMill; // 入职时间毫秒数
    private long endMill; // 离职时间毫秒数

    private Calendar cd_start;
    private Calendar cd_end;

    private DatePicker picker;
    private int year, month, day;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getData() != null) {
            workExperienceListBean = (WorkExperienceModel.WorkExperienceListBean) getData().get("workinfo");
        }

        // The resume id has to come from the extras in add mode because there is no existing entry
        // to read it from.
        if (workExperienceListBean == null) {
            setTitleName("新增工作经历", 28, R.color.white); // 若是从编辑简历界面跳转过来需要简历id
            resumeId = getData().getLong("resumeId");
        } else {
            setTitleName("编辑工作经历", 28, R.color.white);// 若是从编辑列表界面跳转过来需要获取编辑bean.resueId
            resumeId = workExperienceListBean.getResumeId();
        }
        workExperiencePresenter = new WorkExperiencePresenter();
        // Attached before any click can trigger a save; it is detached again in unregisterBus.
        workExperiencePresenter.attachView(this);
        // Both calendars start at the current time; initData replaces them only when editing an
        // entry whose start and end times are both non-zero.
        cd_start = Calendar.getInstance();
        cd_end = Calendar.getInstance();
        initView();
        initData();
    }

    private void initView() {
        et_job_name = (EditText) findViewById(R.id.et_job_name);
        et_work_content = (EditText) findViewById(R.id.et_work_content);
        tv_in_job = (TextView) findViewById(R.id.tv_in_job);
        tv_out_job = (TextView) findViewById(R.id.tv_out_job);
        bt_save = (Button) findViewById(R.id.bt_save);

        tv_in_job.setOnClickListener(this);
        tv_out_job.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }

    private void initData() {
        // Copies the entry's dates into startMill and endMill. This lets a user save an edit
        // without reopening either picker and still pass the date checks.
        if (workExperienceListBean != null) {
            if (workExperienceListBean.getStartTime() != 0 && workExperienceListBean.getEndTime() != 0) {
                cd_start.setTime(new Date(workExperienceListBean.getStartTime()));
                cd_end.setTime(new Date(workExperienceListBean.getEndTime()));
            }
            et_job_name.setText(workExperienceListBean.getJobsName());
            et_work_content.setText(workExperienceListBean.getDescription());

            tv_in_job.setText(TimeUtils.milliseconds2String(workExperienceListBean.getStartTime(), new SimpleDateFormat("yyyy-MM-dd")));
            tv_out_job.setText(TimeUtils.milliseconds2String(workExperienceListBean.getEndTime(), new SimpleDateFormat("yyyy-MM-dd")));

            startMill = workExperienceListBean.getStartTime();
            endMill = workExperienceListBean.getEndTime();
        }
    }

    /**
     * This screen hosts no fragments, hence the null fragment and the 0 container id.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_exp;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
    }

    @Override
    protected void unregisterBus() {
        if (workExperiencePresenter != null) {
            workExperiencePresenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        // In add mode the start picker opens 20 years before the current year. For a current year
        // N, it opens at N-20, and the range runs from N-70 up to today.
        if (v.getId() == R.id.tv_in_job) {
            if (workExperienceListBean == null) {
                year = DateUtils.getYear() - 20;
                month = 1;
                day = 1;
            } else {
                year = cd_start.get(cd_start.YEAR);
                month = cd_start.get(cd_start.MONTH);
                day = cd_start.get(cd_start.DAY_OF_MONTH);
            }

            picker = new DatePicker(this);
            // Ending the range today keeps future dates out of reach.
            picker.setRangeStart(year - 50, 1, 1);//年月日
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());//年月日
            // Only the year carries over into the picker; the month and day wheels open on 1 and
            // 1.
            picker.setSelectedItem(year, 1, 1);//年月日
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picked date is turned back into milliseconds. It is rejected if a chosen
                    // end date lies before it; an unset end (0) skips the check.
                    long ctime = TimeUtils.string2Milliseconds(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd"));
                    if (endMill != 0 && endMill < ctime) {
                        showToast("入职时间应当小于离职时间");
                    } else {
                        tv_in_job.setText(year + "-" + month + "-" + day);
                        startMill = ctime;
                    }
                    Logger.d(startMill + " " + endMill);
                }
            });
            picker.setOnWheelListener(this);
            picker.show();
        }
        // In add mode the end picker opens at the current year instead.
        if (v.getId() == R.id.tv_out_job) {
            if (workExperienceListBean == null) {
                year = DateUtils.getYear();
                month = 1;
                day = 1;
            } else {
                year = cd_end.get(cd_end.YEAR);
                month = cd_end.get(cd_end.MONTH);
                day = cd_end.get(cd_end.DAY_OF_MONTH);
            }
            picker = new DatePicker(this);
            picker.setRangeStart(year - 50, 1, 1);//年月日
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());//年月日
            picker.setSelectedItem(year, 1, 1);//年月日
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    long ctime = TimeUtils.string2Milliseconds(year + "-" + month + "-" + day, new SimpleDateFormat("yyyy-MM-dd"));
                    // This mirrors the start check, and because the comparison is strict, an end
                    // date equal to the start date is accepted.
                    if (startMill != 0 && ctime < startMill) {
                        showToast("离职时间应当大于入职时间");
                    } else {
                        tv_out_job.setText(year + "-" + month + "-" + day);
                        endMill = ctime;

                    }
                    Logger.d(startMill + " " + endMill);
                }
            });
            picker.setOnWheelListener(this);
            picker.show();
        }

        if (v.getId() == R.id.bt_save) {
            // Validation stops at the first missing item, in this order: job name, work content,
            // start date, end date. Each gets its own toast.
            if (EmptyUtils.isEmpty(et_job_name.getText().toString())) {
                showToast("请填写岗位名称");
            } else if (EmptyUtils.isEmpty(et_work_content.getText().toString())) {
                showToast("请填写工作内容");
            } else if (startMill == 0) {
                showToast("请选择入职时间");
            } else if (endMill == 0) {
                showToast("请选择离职时间");
            } else {
                // The outcome comes back asynchronously through saveWorkListResult.
                workExperiencePresenter.saveWorkExperience(resumeId, startMill, endMill, et_job_name.getText().toString(), et_work_content.getText().toString());
            }
        }
    }

    @Override
    public void saveWorkListResult(BaseModel resultModel) {
        // A status of 0 counts as success and closes the form; any other status leaves the form
        // open with a toast.
        if (resultModel.getStatus() == 0) {
            finish();
        } else {
            ToastUtils.showShortToast(context, "保存或修改工作列表失败");
        }
    }

    @Override
    public void delWorkListResult(BaseModel resultModel) {
        if (resultModel.getStatus() == 0) {
            finish();
        } else {
            ToastUtils.showShortToast(context, "删除工作列表失败");
        }
    }

    @Override
    public long getWorkId() {
        // Returns 0 in add mode, since no entry exists yet.
        return workExperienceListBean != null ? workExperienceListBean.getId() : 0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    /**
     * The three wheel callbacks keep the picker title showing the current selection as
     * year-month-day while the user scrolls. They act on whichever picker was opened last.
     */
    @Override
    public void onYearWheeled(int index, String year) {
        picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
    }

    @Override
    public void onMonthWheeled(int index, String month) {
        picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
    }

    @Override
    public void onDayWheeled(int index, String day) {
        picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
    }
}
