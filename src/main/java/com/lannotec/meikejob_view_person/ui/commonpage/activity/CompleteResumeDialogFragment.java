/*
 * A full-screen dialog collects a job seeker's name, sex, birthday, height and school, then hands
 * them to CompleteResumePresenter for checking and posting. Birthday and height are chosen through
 * a date picker and a number wheel. Both pickers write formatted text into TextViews, and submit
 * later reads that text back and parses it. The school is picked in PSchoolSelectActivity, which
 * returns its code and name as result extras under the keys "schoolCode" and "schoolName". On
 * success or failure the dialog defers to its host PJobDetailActivity, which must be the activity
 * hosting this fragment.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseDialogFragment;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

/**
 * 完善基本资料
 */
public class CompleteResumeDialogFragment extends BaseDialogFragment implements View.OnClickListener, CompleteResumeContact.View {


    /**
     * When checked, the submitted sex is 1; otherwise it is 2.
     */
    private RadioButton radioMale;
    private TextView tvAge;
    private TextView tvHigh;
    private TextView tvSchool;
    private Button btnSubmit;


    private CommonSingleWheelView singleHight;
    private DatePicker picker;

    private EditText etName;


    /**
     * Request code used to match the school picker's result in onActivityResult.
     */
    private final int REQUEST_SCHOOL = 10001;
    /**
     * Host activity, used to launch the school picker, to report errors and to continue after a
     * successful save.
     */
    private PJobDetailActivity pJobDetailActivity;
    /**
     * Stays null until a school result arrives, and the presenter rejects a null or empty code
     * with a prompt.
     */
    private String schoolCode; // 学校代号
    private String schoolName;
    private CompleteResumePresenter completeResumePresenter;
    private View vOutSide;


    @Override
    protected int getDialogLayoutId() {
        return R.layout.dialog_complete_resume;
    }

    @Override
    protected LinearLayout.LayoutParams getDialogLayoutParams() {
        return getMatchMatchParams();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the dialog is shown from any activity other than
        // PJobDetailActivity.
        pJobDetailActivity = (PJobDetailActivity) getActivity();

        // initView needs getView(), so it has to run here rather than before the view exists;
        // initData then builds the height wheel that the tv_high click opens.
        initView();

        initData();

    }

    private void initView() {
        etName = (EditText) getView().findViewById(com.pelvinia.meikejob_common.R.id.et_name);
        radioMale = (RadioButton) getView().findViewById(com.pelvinia.meikejob_common.R.id.radio_male);

        tvAge = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_age);
        tvHigh = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_high);
        tvSchool = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_school);
        btnSubmit = (Button) getView().findViewById(com.pelvinia.meikejob_common.R.id.btn_submit);

        etName = (EditText) getView().findViewById(com.pelvinia.meikejob_common.R.id.et_name);
        radioMale = (RadioButton) getView().findViewById(com.pelvinia.meikejob_common.R.id.radio_male);

        tvAge = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_age);
        tvHigh = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_high);
        tvSchool = (TextView) getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_school);
        btnSubmit = (Button) getView().findViewById(com.pelvinia.meikejob_common.R.id.btn_submit);



        vOutSide = getView().findViewById(R.id.v_out_side);


        tvAge.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        vOutSide.setOnClickListener(this);


    }

    @Override
    protected void registerBus() {
        // The presenter is created only here, so onClick's submit branch depends on the base class
        // calling registerBus before any click.
        completeResumePresenter = new CompleteResumePresenter();
        completeResumePresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        completeResumePresenter.detachView();

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_age) {
            picker = new DatePicker(getActivity());

            // If the current year is Y, the allowed birthdays run from today's month and day in
            // Y-50 up to today.
            picker.setRangeStart(DateUtils.getYear() - 50, DateUtils.getMonth(), DateUtils.getDay());
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            // The picker opens on 1 January of Y-18.
            picker.setSelectedItem(DateUtils.getYear() - 18, 1, 1);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    tvAge.setText(year + "-" + month + "-" + day);
                }
            });
            // While the wheels turn, the title shows the date being built, and only the confirmed
            // pick is written to tvAge.
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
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
            });

            picker.show();

        } else if (vId == R.id.tv_high) { // 高度选择器
            // The wheel is anchored to tvHigh, and its listener in initData fills tvHigh in.
            singleHight.show(tvHigh);

        } else if (vId == R.id.tv_school) { // 选择学校
            if (canClick()) {
                // Launched through the host activity, so the result carries the "schoolCode" and
                // "schoolName" extras read in onActivityResult.
                pJobDetailActivity.goToActivityForResult(PSchoolSelectActivity.class, REQUEST_SCHOOL);
            }
        } else if (vId == R.id.btn_submit) { // 提交，接口请求
            String realName = etName.getText().toString().trim();
            // A sex is always sent, because an unchecked male button means 2.
            int sex = radioMale.isChecked() ? 1 : 2;
            String birthday = tvAge.getText().toString().trim();
            String highStr = tvHigh.getText().toString().trim();
            // -1 marks "no height chosen", which the presenter rejects. The wheel's text "175cm"
            // becomes "175" and then 175. Text that does not parse becomes 0.
            int high = -1;
            if (!highStr.isEmpty()) {
                if (highStr.contains("cm")) {
                    highStr = highStr.replace("cm", "");
                }
                try {
                    high = Integer.parseInt(highStr);

                } catch (Exception e) {
                    high = 0;
                }
            }

            // Fields are sent unchecked, and the presenter performs all validation.
            completeResumePresenter.postPrefectResume(realName, sex, birthday, high, schoolCode);

        } else if (vId == R.id.v_out_side) { // 点击外部
            dismiss();
        }


    }

    private void initData() {
        // A number wheel from 120 to 230 with 170 preselected. Each pick is shown with a "cm"
        // suffix, which submit strips again.
        singleHight = new CommonSingleWheelView(getActivity());
        singleHight.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                tvHigh.setText(itemName + "cm");
            }
        });
        singleHight.setNumberData(120, 230);
        singleHight.setDefaultValue("170");

    }

    @Override
    public void saveResumeSuccess() {
        // The dialog does not dismiss itself here; what follows is up to the host activity.
        pJobDetailActivity.startAddDeliveryRecord();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCHOOL) {
            // Only an OK result updates the school, so cancelling keeps any earlier choice.
            if (getActivity().RESULT_OK == resultCode) {
                schoolCode = data.getStringExtra("schoolCode");
                schoolName = data.getStringExtra("schoolName");
                tvSchool.setText(schoolName);
            }
        }
    }

    @Override
    public void fail(String msg) {
      // Errors from validation or the server are shown through the host activity.
      pJobDetailActivity.fail(msg);
    }
}
