/*
 * Edits one store setting, chosen by the integer "type" read from the launch data: types 1 and 2
 * edit a start/end time pair through a shared hour-minute wheel, and type 3 edits a number typed
 * into a text field. onCreate reads the data, then initView shows the section for the type, then
 * initData turns any existing times into hour and minute fields. Wheel picks come back through
 * onSelect, which keeps a new value only if checkTime still passes. On save, the fields for the
 * current type are filled and all six values go to the presenter; updateSuccess then closes the
 * screen.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.wheelview.CommonDoubleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.model.HourMinuteModel;
import com.pelvinia.meikejob_common.view.wheelview.support.EHourType;
import com.pelvinia.meikejob_common.view.wheelview.support.WheelModelSupport;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.EditStoreMessageContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.EditStoreMessagePresenter;

/**
 * 类名称：修改考勤时间
 */
public class EditStoreMessageActivity extends NormalStatusBarActivity implements View.OnClickListener,OnMultiSelectListener, EditStoreMessageContact.View {


   private EditText et_sign_range;
   private LinearLayout ll_start_end_time;
   private LinearLayout ll_sign_range;
   private TextView tv_start_time;
   private TextView tv_end_time;
   private LinearLayout mLlStartTime, mLlEndTime;
   private TextView tv_save;
   private TextView tv_sign_range;
   private CommonDoubleWheelView hourMinuteWheelView;
   private EditStoreMessagePresenter editStoreMessagePresenter;
   /**
    * Stays -1 when no launch data exists, and then both sections are shown and save sends only
    * null times and -1.
    */
   private int type = -1;
   /**
    * Wheel ids passed to show() and returned as wheelId in onSelect, so one wheel can serve both
    * the start and the end picker.
    */
   private int startId = 1;
   private int endId = 2;
   private String clockStartTime;
   private String clockEndTime;
   private String playStartTime;
   private String playEndTime;
   private String startTime;
   private String endTime;
   /**
    * -1 marks a value not yet known; checkTime passes whenever any of the four time parts is still
    * -1, and clockRange stays -1 unless type 3 saves a number.
    */
   private int startHour = -1, startMinute = -1, endHour = -1, endMinute = -1,clockRange=-1;
   private int psId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_storemessage;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the focused field stays visible when the soft
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (getData()!=null){
            startTime = getData().getString("startTime");
            endTime = getData().getString("endTime");
            psId=getData().getInt("psId");
            type = getData().getInt("type");
            if (type==1){
                setTitleName("考勤时间");
            }else if (type==2) {
                setTitleName("休息时间");
            }else if (type==3){
                setTitleName("考勤范围");
            }
        }
        initView();
        initData();
    }

    private void initView() {
        ll_start_end_time = (LinearLayout) findViewById(R.id.ll_start_end_time);
        ll_sign_range = (LinearLayout) findViewById(R.id.ll_sign_range);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_sign_range = (TextView) findViewById(R.id.tv_sign_range);
        et_sign_range = (EditText) findViewById(R.id.et_sign_range);
        tv_save.setOnClickListener(this);
        // Type 3 and any other value other than 1 or 2 show the range section; types 1 and 2 hide
        // it.
        ll_sign_range.setVisibility(type != 1 && type != 2 ? View.VISIBLE : View.GONE);
        ll_start_end_time.setVisibility(type != 3 ? View.VISIBLE : View.GONE);
        et_sign_range.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String rangeText = s.toString();
                // tv_sign_range is shown only while the field is empty, so it works like a hint.
                tv_sign_range.setVisibility(rangeText.isEmpty()?View.VISIBLE:View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLlStartTime = (LinearLayout) findViewById(R.id.ll_start_time);
        mLlStartTime.setOnClickListener(this);
        mLlEndTime = (LinearLayout) findViewById(R.id.ll_end_time);
        mLlEndTime.setOnClickListener(this);
    }

    private void initData() {
        hourMinuteWheelView = new CommonDoubleWheelView<HourMinuteModel>(this);
        hourMinuteWheelView.setOnMultiSelectListener(this);
        hourMinuteWheelView.setData(WheelModelSupport.getHourMinute(EHourType.HOUR_24));
        // "09:30:00" splits into ["09","30","00"], giving hour 9 and minute 30; text without a
        // colon is still shown but leaves the fields at -1, and a part that is not a number makes
        // parseInt throw.
        if (!EmptyUtils.isEmpty(startTime)) {
            if (startTime.contains(":")) {
                String[] time = startTime.split(":");
                startHour = Integer.parseInt(time[0]);
                startMinute = Integer.parseInt(time[1]);
            }
            tv_start_time.setText(startTime);
        }
        if (!EmptyUtils.isEmpty(endTime)) {
            if (endTime.contains(":")) {
                String[] time = endTime.split(":");
                endHour = Integer.parseInt(time[0]);
                endMinute = Integer.parseInt(time[1]);
            }
            tv_end_time.setText(endTime);
        }

    }


    @Override
    protected void registerBus() {
        // The presenter is created here and detached in unregisterBus; the save click calls
        // postJobConfirm on it, so it must exist by then.
        editStoreMessagePresenter = new EditStoreMessagePresenter();
        editStoreMessagePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        this.editStoreMessagePresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_start_time) {
            hourMinuteWheelView.show(ll_start_end_time, startId);
        } else if (viewId == R.id.ll_end_time) {
            hourMinuteWheelView.show(ll_start_end_time, endId);
        } else if (viewId == R.id.tv_save) {
            // checkTime runs first, and type 3 saves even when it fails, since the range does not
            // depend on the times.
            if (checkTime()||type==3) {
                if (type == 1) {
                    clockStartTime = tv_start_time.getText().toString();
                    clockEndTime = tv_end_time.getText().toString();
                } else if (type == 2) {
                    playStartTime = tv_start_time.getText().toString();
                    playEndTime = tv_end_time.getText().toString();
                } else if (type == 3) {
                    // An empty or blank range is sent as -1; other text goes through parseInt,
                    // which throws if it is not a whole number.
                    if (et_sign_range.getText().toString().trim().isEmpty()) {
                        clockRange = -1;
                    } else {
                        clockRange=Integer.parseInt(et_sign_range.getText().toString().trim());
                    }
                }
                // Only the fields of the current type are set here; the others keep their start
                // values, null for times and -1 for the range.
                editStoreMessagePresenter.postJobConfirm(psId,clockStartTime,clockEndTime,clockRange,playStartTime,playEndTime);
            } else {
                showToast("结束时间必须晚于开始时间");
            }
        }
    }

    /**
     * position[0] indexes the hour list and position[1] indexes that hour's minute list.
     */
    @Override
    public void onSelect(int[] position, int wheelId) {
        if (wheelId == startId) {
            int oldStartHour = startHour, oldStartMinute = startMinute;
            startHour = ((HourMinuteModel) hourMinuteWheelView.getData().get(position[0])).getHour();
            startMinute = ((HourMinuteModel) hourMinuteWheelView.getData().get(position[0]))
                    .getMinuteList().get(position[1])
                    .getMinute();
            // The new value is kept only if it still orders correctly against the other end; for
            // example, picking 8 and 5 shows "08:05:00", while a failing pick restores the old
            // hour and minute.
            if (checkTime()) {
                tv_start_time.setText(String.format("%02d:%02d:00", startHour, startMinute));
            } else {
                startHour = oldStartHour;
                startMinute = oldStartMinute;
                showToast("结束时间必须晚于开始时间");
            }
        } else if (wheelId == endId) {
            int oldEndHour = endHour, oldEndMinute = endMinute;
            endHour = ((HourMinuteModel) hourMinuteWheelView.getData().get(position[0])).getHour();
            endMinute = ((HourMinuteModel) hourMinuteWheelView.getData().get(position[0]))
                    .getMinuteList().get(position[1])
                    .getMinute();
            if (checkTime()) {
                tv_end_time.setText(String.format("%02d:%02d:00", endHour, endMinute));
            } else {
                endHour = oldEndHour;
                endMinute = oldEndMinute;
                showToast("结束时间必须晚于开始时间");
            }
        }
    }

    /**
     * Passes only when start is strictly before end: 9:30 to 10:00 passes, 9:30 to 9:30 and 10:00
     * to 9:59 fail.
     */
    private boolean checkTime() {
        boolean result = false;
        Log.e("时间", "..............开始:" + startHour + ":" + startMinute +
                "          结束：" + endHour + ":" + endMinute);
        if (startMinute == -1 || startHour == -1 || endMinute == -1 || endHour == -1) {
            result = true;
        } else {
            if (startHour <= endHour) {
                if ((startHour == endHour) && (startMinute > endMinute)) {
                    result = false;
                } else if ((startHour == endHour) && (startMinute == endMinute)) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public void updateSuccess() {
        showToast("卖场信息更新成功");
        // Closing through ActivityManager ends the screen once the presenter reports that the
        // update succeeded.
        ActivityManager.getInstance().finishActivity(this);
    }
}
