/*
 * Collects the data for binding a bank card: cardholder name, card number, bank, city and phone.
 * It then hands everything to the verification-code screen as a parcelable DataBean. A nonzero
 * bankCardId from the launching bundle means an existing card is being changed, and 0 means a new
 * one. Typing a card number of 15 or more characters triggers a bank-name lookup. The result comes
 * back through setBankName and fills the bank field. Bank and city are picked from wheel dialogs,
 * and the next-step button is enabled or disabled through checkResult.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.BindBankCardContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.BindBankCardPresenter;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.CommonArrayWheelModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindBankInfoByUidModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.JsonUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.helper.JsonReadHelper;
import com.pelvinia.meikejob_common.view.wheelview.CommonArrayWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.EAddressShowType;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnArrayChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BindBankCardActivity extends NormalStatusBarActivity implements RegularCheckContact.View, TextWatcher, BindBankCardContact.View, View.OnClickListener, CheckLocalAddressContact.View{
    private RegularCheckPresenter checkPresenter;
    private EditText mEtCardUserName;
    private EditText mEtCardNum;
    private TextView mTvSelectBank;
    private TextView mTvSelectCity;
    private EditText mEtPhoneNum;
    private Button mBtnNextStep;
    private BindBankCardPresenter bindBankCardPresenter;
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * City code from the address wheel. It stays 0 until a city is picked.
     */
    private int cityId;
    private int bankCardId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("绑定银行卡");
        // Without launch extras the screen binds a new card, with id 0.
        if (getData()==null){
            bankCardId =0;
        }else {
            bankCardId = getData().getInt("bankCardId");
        }
        initView();
        // checkPresenter is created in registerBus, so that has to run before this line.
        checkPresenter.startUpdateByInterval();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        checkPresenter = new RegularCheckPresenter();
        checkPresenter.attachView(this);
        bindBankCardPresenter = new BindBankCardPresenter();
        bindBankCardPresenter.attachView(this);
        // Only province and city are offered. The district returned by the wheel is ignored.
        chooseAddressWheel = new ChooseAddressWheel(this, EAddressShowType.ProvinceCity);
        chooseAddressWheel.attachView();
    }

    @Override
    protected void unregisterBus() {
        if (checkPresenter != null) {
            checkPresenter.detachView();
        }
        if (bindBankCardPresenter != null) {
            bindBankCardPresenter.detachView();
        }
        if (chooseAddressWheel != null){
            chooseAddressWheel.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        mEtCardUserName = findViewById(R.id.et_card_user_name);
        mEtCardNum = findViewById(R.id.et_card_num);
        mTvSelectBank = findViewById(R.id.tv_select_bank);
        mTvSelectCity = findViewById(R.id.tv_select_city);
        mEtPhoneNum = findViewById(R.id.et_phone_num);
        mBtnNextStep = findViewById(R.id.btn_next_step);

        mEtCardNum.addTextChangedListener(this);
        mTvSelectBank.setOnClickListener(this);
        mTvSelectCity.setOnClickListener(this);
        mBtnNextStep.setOnClickListener(this);
    }


    /**
     * Function: 输入规则
     */
    @Override
    public boolean checkCondition() {
        // True only when all five fields hold text. Whitespace-only input is passed to EmptyUtils
        // unchanged.
        return !EmptyUtils.isEmpty(mEtCardUserName.getText().toString()) && !EmptyUtils.isEmpty(mEtCardNum.getText().toString())
                && !EmptyUtils.isEmpty(mTvSelectBank.getText().toString()) && !EmptyUtils.isEmpty(mTvSelectCity.getText().toString())
                && !EmptyUtils.isEmpty(mEtPhoneNum.getText().toString());
    }

    /**
     * Function: 检测结果
     */
    @Override
    public void checkResult(boolean isPass) {
        // The next-step button follows the latest check result, so an empty field keeps it
        // disabled.
        mBtnNextStep.setEnabled(isPass);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The lookup repeats on each edit from 15 characters on. For example, typing 16 digits
        // sends two requests, one at 15 and one at 16.
        if (s.length() >= 15) {
            bindBankCardPresenter.getBankNameByCardNo(s.toString());
        }
    }

    @Override
    public void setBankName(@Nullable String bankName) {
        // A null name clears any earlier bank so that a stale name doesn't stay next to a changed
        // card number. The hint is then restored.
        if (bankName == null) {
            mTvSelectBank.setText("");
            mTvSelectBank.setHint("选择开户银行");
        } else {
            mTvSelectBank.setText(bankName);
        }
    }

    @Override
    public void setBankCardInfo(GetFindBankInfoByUidModel getFindBankInfoByUidModel) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_bank) {
            CommonArrayWheel bankWheel = new CommonArrayWheel(this);
            bankWheel.setOnArrayChangeListener(new OnArrayChangeListener() {
                @Override
                public void onArrayChange(String dataname, int dataCode) {
                    mTvSelectBank.setText(dataname);
                }
            });

            // Bank names come from the bundled bankName.json list. Each wheel entry's code is
            // simply its index in that list.
            String bankJson = JsonReadHelper.getJSONString(this,"bankName.json");
            List<String> bankNameList ;
            try {
                bankNameList = JsonUtils.json2List(bankJson);
                List<CommonArrayWheelModel> bankNameWheelModelList = new ArrayList<>();
                for (int i = 0 ; i < bankNameList.size();i++) {
                    CommonArrayWheelModel bankWheelModel = new CommonArrayWheelModel();
                    bankWheelModel.setDatacode(i);
                    bankWheelModel.setDataname(bankNameList.get(i));
                    bankNameWheelModelList.add(bankWheelModel);
                }

                bankWheel.setData(bankNameWheelModelList);
                bankWheel.show(mRootContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.tv_select_city) {
            chooseAddressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
                @Override
                public void onAddressChange(String provinceName, String cityName, String districtName, int provinceCode, int cityCode, int disCode) {
                    // Province and city names are joined with no separator, and the city code is
                    // kept for the submission.
                    mTvSelectCity.setText(provinceName+cityName);
                    cityId=cityCode;
                }
            });
            chooseAddressWheel.show(mRootContent);
        }else if (v.getId() == R.id.btn_next_step){
            // The trimmed card number must have at least 16 characters. A 15-character number
            // passes the bank lookup but is stopped here.
            if (mEtCardNum.getText().toString().trim().length() < 16){
                showToast("请输入正确的银行卡号");
                mEtCardNum.requestFocus();
                return;
            }
            if (!RegularUtils.isMobileExact(mEtPhoneNum.getText().toString().trim())){
                showToast("请输入正确的手机号");
                mEtPhoneNum.requestFocus();
                return;
            }
            // Every field is trimmed before it is packed, and the bean is the only data handed to
            // the code screen.
            GetFindBankInfoByUidModel.DataBean dataBean=new GetFindBankInfoByUidModel.DataBean();
            dataBean.setCityId(cityId);
            dataBean.setCardholderName(mEtCardUserName.getText().toString().trim());
            dataBean.setBankNo(mEtCardNum.getText().toString().trim());
            dataBean.setBankName(mTvSelectBank.getText().toString().trim());
            dataBean.setBankCity(mTvSelectCity.getText().toString().trim());
            dataBean.setMobile(mEtPhoneNum.getText().toString().trim());
            dataBean.setBankCardId(bankCardId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("dataBean",dataBean);
            goToActivity(BindBankCardIdentifyingCodeActivity.class,bundle);
        }
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> localAddressList) {
        // An empty list does nothing. Otherwise the wheel defaults to the first province, its
        // first city and that city's first district. This assumes each of those lists has at least
        // one entry.
        if (localAddressList.size()>0){
            chooseAddressWheel.setProvince(localAddressList);
            chooseAddressWheel.defaultValue(localAddressList.get(0).getCityname(), localAddressList.get(0).getCityList().get(0).getCityname(),
                    localAddressList.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(mRootContent);
        }
    }
}
