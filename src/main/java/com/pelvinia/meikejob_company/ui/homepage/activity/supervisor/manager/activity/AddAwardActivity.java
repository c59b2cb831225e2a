/*
 * Records a bonus or fine for a promoter: the amount, remark and a picked plan date are gathered
 * here and handed to AddAwardPresenter, which answers through setPlanDate and addSuccess. A
 * RegularCheckPresenter started in onCreate keeps asking checkCondition whether all three inputs
 * are filled and passes the answer to checkResult, which toggles the save button. Tapping the date
 * opens a wheel picker once the presenter returns plan dates, and the pick arrives in onSelect.
 * Both presenters are created in registerBus, so that hook must have run before onCreate starts
 * the check.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterJobPlanDateMode;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.CashierInputFilter;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AddAwardContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.AddAwardPresenter;

/**
 * <p>describe：添加奖罚金</p>
 */

public class AddAwardActivity extends NormalStatusBarActivity implements AddAwardContact.View, View.OnClickListener, OnSingleSelectListener, RegularCheckContact.View {

    private RadioGroup rg_award;
    private RadioButton rb_bonus;
    private RadioButton rb_fine;
    private EditText et_money;
    private EditText et_remark;
    private TextView tv_save;
    /**
     * Award type sent with the save request: 2 when the bonus button is checked, 3 otherwise;
     * starting at 2 means a save without touching the radio group sends the bonus value.
     */
    private int type = 2;
    /**
     * Both ids come from the launch data, stay -1 when getData() returns null, and are exposed
     * through getPsId and getConsumerId.
     */
    private int psId = -1;
    private long consumerId = -1;
    private TextView tv_date;
    private AddAwardPresenter addAwardPresenter;
    private RegularCheckPresenter checkPresenter;
    private double money;
    private CommonSingleWheelView commonSingleWheelView;
    /**
     * Id of the picked plan date, -1 until onSelect runs; the save request sends it, while the
     * save check only looks at tv_date's text.
     */
    private int dateId = -1;
    private String dateStr;
    private TextView tv_money;
    private TextView tv_remark;
    private String tempMoney = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_award;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the layout's size when the keyboard opens over the
        // amount or remark field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleName("添加奖罚金");
        if (getData() != null) {
            psId = getData().getInt("psId");
            consumerId = getData().getLong("consumerId");
        }
        initView();
        // From here the check presenter drives checkCondition and checkResult; checkPresenter is
        // only assigned in registerBus.
        checkPresenter.startUpdateByInterval(1);
    }

    private void initView() {
        rg_award = findViewById(R.id.rg_award);
        rb_bonus = findViewById(R.id.rb_bonus);
        rb_fine = findViewById(R.id.rb_fine);
        et_money = findViewById(R.id.et_money);
        et_remark = findViewById(R.id.et_remark);
        tv_save = findViewById(R.id.tv_save);
        tv_date = findViewById(R.id.tv_date);
        tv_money = findViewById(R.id.tv_money);
        tv_remark = findViewById(R.id.tv_remark);
        // One picker is reused for every date tap; setPlanDate refills its data each time.
        commonSingleWheelView = new CommonSingleWheelView<>(this);
        tv_save.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_money.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        rg_award.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any checked id other than the bonus button, the fine button included, maps to 3.
                if (i == rb_bonus.getId()) {
                    type = 2;
                } else {
                    type = 3;
                }
            }
        });
        et_money.setFilters(new InputFilter[]{new CashierInputFilter()});
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nowMoney = s.toString();
                // tv_money is a placeholder shown while the amount is empty; it hides once there
                // is text and returns when the field is cleared.
                tv_money.setVisibility(nowMoney.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same placeholder rule as the amount field, applied to the remark.
                tv_remark.setVisibility(s.toString().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        addAwardPresenter = new AddAwardPresenter();
        addAwardPresenter.attachView(this);
        checkPresenter = new RegularCheckPresenter();
        checkPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Detaches the award presenter and calls unsubcrible on the check presenter, which pairs
        // with the startUpdateByInterval call in onCreate.
        addAwardPresenter.detachView();
        checkPresenter.unsubcrible();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void addSuccess() {
        showToast("保存并添加奖罚金信息成功");
        // The screen closes through the shared ActivityManager only after the presenter reports
        // success.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public int getPsId() {
        return psId;
    }

    @Override
    public long getConsumerId() {
        return consumerId;
    }

    @Override
    public void setPlanDate(GetFindPromoterJobPlanDateMode getFindPromoterJobPlanDateMode) {
        // Reloads the wheel with the fetched dates and shows it anchored to the radio group;
        // registering this activity as listener routes the pick to onSelect.
        commonSingleWheelView.setData(getFindPromoterJobPlanDateMode.getData());
        commonSingleWheelView.show(rg_award);
        commonSingleWheelView.setOnSingleSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_save) {
            // This runs only when save is clickable, which checkResult ties to checkCondition
            // (money, remark and date all non-empty). The amount can still be cleared, or be only a
            // decimal point, before the next check; such text is not saved.
            try {
                money = Double.parseDouble(et_money.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // dateId is still -1 here if no date was ever picked through onSelect.
            addAwardPresenter.postAddPromoterBonusFine(dateId, money, type, et_remark.getText().toString());
        } else if (viewId == R.id.tv_date) {
            addAwardPresenter.getFindPromoterJobPlanDate();
        } else if (viewId == R.id.tv_remark) {
            et_remark.requestFocus();
            // setSoftInputMode replaces the whole mode, so this state flag also drops the
            // ADJUST_PAN set in onCreate; the same happens for the amount placeholder below.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else if (viewId == R.id.tv_money) {
            et_money.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onSelect(String dateStr, long dateId, int position, int sequence) {
        // The long id is narrowed to int; dateStr is stored, but checkCondition reads tv_date's
        // text instead.
        this.dateId = (int) dateId;
        this.dateStr=dateStr;
        tv_date.setText(CommonUtils.getNoEmptyStr(dateStr));
    }

    @Override
    public boolean checkCondition() {
        // Save is enabled only when all three texts are non-empty; the date is judged by tv_date's
        // text, not by dateId.
        return !EmptyUtils.isEmpty(et_money.getText().toString()) && !EmptyUtils.isEmpty(et_remark.getText().toString()) && !EmptyUtils.isEmpty(tv_date.getText().toString());
    }

    @Override
    public void checkResult(boolean isPass) {
        tv_save.setEnabled(isPass);
    }
}
