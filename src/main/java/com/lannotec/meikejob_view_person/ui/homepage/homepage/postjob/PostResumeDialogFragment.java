/*
 * Collects a name, sex, birth date, height and school in a dialog and submits them through
 * CompleteResumePresenter, acting as that presenter's view. The dialog relies on its host being a
 * PostSingleJobDetailActivity: the host launches the school picker, continues with
 * startAddDeliveryRecord once the save succeeds, and shows failures. Date and height come from
 * pickers whose callbacks write formatted text into the TextViews. Submit parses those texts back
 * rather than keeping separate values; only the school keeps its code in a field, filled when the
 * picker result returns.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.CompleteResumeContact;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.CompleteResumePresenter;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PSchoolSelectActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostSingleJobDetailActivity;
import com.pelvinia.meikejob_common.base.BaseDialogFragment;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

/**
 * 完善简历
 */
public class PostResumeDialogFragment extends BaseDialogFragment implements View.OnClickListener, CompleteResumeContact.View {

    /**
     * Host cast in onActivityCreated; used to launch the school picker, to report a successful
     * save and to show errors.
     */
    private PostSingleJobDetailActivity postSingleJobDetailActivity;
    private EditText etName;
    private RadioButton radioMale;
    private TextView tvAge;
    private TextView tvHigh;
    private TextView tvSchool;
    private Button btnSubmit;
    private View vOutSide;
    private DatePicker picker;
    private CommonSingleWheelView singleHight;
    /**
     * Code returned by the school picker and sent on submit; it stays null until a school is
     * chosen, so a submit before that passes null.
     */
    private String schoolCode;
    private String schoolName;

    private CompleteResumePresenter completeResumePresenter;

    /**
     * Request code matched in onActivityResult to pick out the school picker's result.
     */
    private final int REQUEST_SCHOOL = 10001;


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
        // The cast throws ClassCastException if the dialog is shown from any other activity, so
        // only PostSingleJobDetailActivity may host this fragment.
        postSingleJobDetailActivity = (PostSingleJobDetailActivity) getActivity();
        initView();
        initData();
    }

    private void initView() {
        etName = getView().findViewById(com.pelvinia.meikejob_common.R.id.et_name);
        radioMale = getView().findViewById(com.pelvinia.meikejob_common.R.id.radio_male);
        tvAge = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_age);
        tvHigh = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_high);
        tvSchool = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_school);
        btnSubmit = getView().findViewById(com.pelvinia.meikejob_common.R.id.btn_submit);

        etName = getView().findViewById(com.pelvinia.meikejob_common.R.id.et_name);
        radioMale = getView().findViewById(com.pelvinia.meikejob_common.R.id.radio_male);
        tvAge = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_age);
        tvHigh = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_high);
        tvSchool = getView().findViewById(com.pelvinia.meikejob_common.R.id.tv_school);
        btnSubmit = getView().findViewById(com.pelvinia.meikejob_common.R.id.btn_submit);
        // The area around the dialog content; clicking it dismisses the dialog.
        vOutSide = getView().findViewById(R.id.v_out_side);

        tvAge.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        vOutSide.setOnClickListener(this);
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here and detached in unregisterBus, so submit and
        // its callbacks only work between those two calls.
        completeResumePresenter = new CompleteResumePresenter();
        completeResumePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        completeResumePresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        // library module ids are not constants, so no switch here
        int vId = v.getId();
        if (vId == R.id.tv_age) {
            // Each tap builds a new picker that allows birth dates from 50 years ago up to today
            // and opens on 1 January of the year 18 years back. With current year Y, the wheel
            // spans Y-50 to Y and starts at Y-18-1-1.
            picker = new DatePicker(getActivity());
            picker.setRangeStart(DateUtils.getYear() - 50, DateUtils.getMonth(), DateUtils.getDay());
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            picker.setSelectedItem(DateUtils.getYear() - 18, 1, 1);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The chosen date is kept only as year-month-day text, and submit reads it
                    // back from tvAge.
                    tvAge.setText(year + "-" + month + "-" + day);
                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                // While the user scrolls, the title previews the moved wheel's new value combined
                // with the other two current selections.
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

        } else if (vId == R.id.tv_high) {
            // Shows the wheel built in initData, anchored to tvHigh; its selection callback sets
            // the text.
            singleHight.show(tvHigh);

        } else if (vId == R.id.tv_school) {
            // The picker is only launched when canClick allows it. The host starts it, and the
            // result is handled in onActivityResult under REQUEST_SCHOOL.
            if (canClick())
                postSingleJobDetailActivity.goToActivityForResult(PSchoolSelectActivity.class, REQUEST_SCHOOL);

        } else if (vId == R.id.btn_submit) {
            String realName = etName.getText().toString().trim();
            // Sex code is 1 when the male button is checked and 2 otherwise, including when
            // neither button is checked.
            int sex = radioMale.isChecked() ? 1 : 2;
            String birthday = tvAge.getText().toString().trim();

            String highStr = tvHigh.getText().toString().trim();
            // Height stays -1 when nothing was picked. The wheel writes text such as "175cm"; the
            // suffix is stripped and 175 is sent. Text that still fails to parse sends 0.
            int hight = -1;
            if (!highStr.isEmpty()) {
                if (highStr.contains("cm")) {
                    highStr = highStr.replace("cm", "");
                }
                try {
                    hight = Integer.parseInt(highStr);
                } catch (Exception e) {
                    hight = 0;
                }
            }
            // No field is checked before sending: an empty name or birthday and a null school code
            // reach the presenter as they are.
            completeResumePresenter.postPrefectResume(realName, sex, birthday, hight, schoolCode);

        } else if (vId == R.id.v_out_side) {
            dismiss();
        }
    }

    private void initData() {

        singleHight = new CommonSingleWheelView(getActivity());
        singleHight.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                // The unit suffix added here is the one submit strips again before parsing.
                tvHigh.setText(itemName + "cm");
            }
        });

        // Offers heights from 120 to 230, with 170 preselected.
        singleHight.setNumberData(120, 230);
        singleHight.setDefaultValue("170");

    }

    @Override
    public void saveResumeSuccess() {
        // After the resume is saved, the host continues its own flow; the dialog does not dismiss
        // itself here.
        postSingleJobDetailActivity.startAddDeliveryRecord();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCHOOL:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns both a code and a name: the code is kept for submit and
                    // the name is only shown.
                    schoolCode = data.getStringExtra("schoolCode");
                    schoolName = data.getStringExtra("schoolName");
                    tvSchool.setText(schoolName);
                }
                break;
        }
    }

    @Override
    public void fail(String msg) {
        postSingleJobDetailActivity.fail(msg);
    }
}
