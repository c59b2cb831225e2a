/*
 * Drives the form a company fills in to publish a part-time job. The form can start blank, be
 * prefilled from a job passed in the launch extras, or be prefilled from a job picked on the
 * history screen. Pickers and popups write straight into the form's views and into id fields for
 * job type, salary unit, region and gender, while typed fields are read back from their views.
 * Three presenters serve the screen: one loads job types and salary units and saves them through
 * mkOrm, one loads the region list when the cache is empty, and one, started in onResume, is
 * answered through checkCondition and checkResult, which recolour the next-step button. Next step
 * with a complete form packs every value into a Bundle and opens the submit screen; result code
 * 2004 coming back makes this screen return 2006 and close.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.CommonArrayWheelModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.MultiEditInputView;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.CommonArrayWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.address.config.NumericWheelAdapter;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnArrayChangeListener;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob.CReleaseJobPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.releasejob.ICReleaseJobView;
import com.squareup.timessquare.CalendarPickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Desr: 发布兼职
 */
public class CompanyReleaseJobActivity extends NormalStatusBarActivity
		implements View.OnClickListener, OnAddressChangeListener, CheckLocalAddressContact.View
		, ICReleaseJobView, OnArrayChangeListener, TextWatcher, LocationContact.View, RegularCheckContact.View {

	//标题
	private TextView tvHistoryTitle;
	//通过历史记录发布兼职  赋值
	private FindJobDetailsModel.JobBean mJobDetailsModelJob;
	/**
	 * Loads the province/city/district list when the cached list is empty; its answer arrives in
	 * loadLocalAddressSucess.
	 */
	private CheckLocalAddressPresent checkLocalAddressPresent;
	// 开始时
	private MyWheelView start_hour;
	// 开始分
	private MyWheelView start_min;
	//　结束时
	private MyWheelView end_hour;
	//　结束分
	private MyWheelView end_min;
	//日期、时间弹框
	private BasePopupWindow pop;
	// 选择省市县三级联动
	private ChooseAddressWheel chooseAddressWheel = null;
	//常用的选择器
	private CommonArrayWheel mCommonArrayWheel = null;
	//定位model
	private LocationModel locationModel;
	/**
	 * Also takes the initial focus in initView.
	 */
	private LinearLayout linearAddWork;//点击显示popwindow的父控件

	//兼职标题
	private EditText etWorkTitle;
	//请选择兼职类型
	private TextView tvPleaseSelect;
	//请输入工作工资
	private EditText etWorkMoneyNum;
	//请选择单位
	private TextView tvUnitSelect;
	//请选择发放工资方式
	private TextView tvPayMethodSelect;
	//工作日期
	private TextView tvWorkDate;
	//工作时间
	private TextView tvWorkTime;
	/**
	 * Label beside the any-time checkbox; its colour is switched together with the checkbox state.
	 */
	private TextView tvAnyTime;
	//任意时间
	private CheckBox rbWorkTime;
	//工作地点
	private TextView tvWorkAddress;
	/**
	 * Street-level address, typed by the user or filled by locationResult, and sent on as
	 * workAddress.
	 */
	private EditText edAddressDetails;
	//  招聘人数
	private EditText etPersonNum;
	// 工作信息
	private MultiEditInputView etWorkInfo;
	//性别选择
	private RadioButton rbSexPerson, rbSexMan, rbSexWoman;
	//选择城市省市县地址
	private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;
	//下一步
	private TextView tvNextStep;
	/**
	 * Content views of the date and time popups; each is inflated again every time its popup
	 * opens, so no picker state carries over between openings.
	 */
	private View dateView;
	private View timeView;
	/**
	 * Created only in registerBus, yet onCreate calls it directly, so registerBus must have run
	 * before the body of onCreate.
	 */
	private CReleaseJobPresenter mCReleaseJobPresenter;
	//省
	private int mProvinceId = 0;
	//市
	private int mCityId = 0;
	//县
	private int mAreaId = 0;
	//兼职工种标识字段
	private int mCurrentJobTypeId = 0;
	//查询工种列表
	private List<FindJobTypeModel.ListBean> mJobTypeModelList = null;
	//查询薪资类型
	private List<SalaryTypeModel.ListBean> salaryType = null;
	//常用数据类型
	private List<CommonArrayWheelModel> dataType = null;
	//常用支付金额类型
	private List<String> payType = null;
	//常用支付金额
	private List<CommonArrayWheelModel> payDataType = null;
	//选中的时候薪资类型的id
	private int salaryTypeId = 3;
	//存储点击类型 （1，工资单位；2支付方式）
	private int clickType = 0;
	//兼职工种类型
	private static final int JOB_TYPE_REQUEST_CODE = 1001;
	//查看历史兼职
	private static final int HISTORY_JOB_REQUEST_CODE = 1003;
	//  性别标识字段 0不限,1男,2女
	private int mSexType = 0;
	//任意时间
	private boolean isAnyTime = false;
	//工作日期
	private List<Date> dates = null;
	//工作日期
	private String workDate = "";
	//工作时间
	private String workTime = "";
	/**
	 * Copied from the ext1 field of a prefilled job and passed on unchanged as weiXin; stays empty
	 * for a blank form.
	 */
	private String weiXin = "";
	//传给提交的时间
	private String startDate = "";
	//数据继承
	private FindMyJobByStatusModel.MyJobListBean dataBean;
	/**
	 * Read from the launch extras (0 when absent) and forwarded unchanged to the submit screen.
	 */
	private long jobsId;
	/**
	 * Started in onResume; it asks checkCondition and reports back through checkResult.
	 */
	private RegularCheckPresenter regularCheckPresenter;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_release_job;
	}

	/**
	 * No fragment is hosted; the form lives entirely in the activity layout, which is also why the
	 * fragment container id is 0.
	 */
	@Override
	protected BaseFragment getFistFragment() {
		return null;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	/**
	 * Order matters: extras first, then cached lists, then the presenter requests and pickers,
	 * then views, then prefill. Prefill writes into views, and the pickers must exist before any
	 * click can reach them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("发布兼职");
		setTitleContentVisible(true);
		// Fixed settlement options for the pay-method wheel; only their labels ever reach the
		// form.
		payType = new ArrayList<>();
		payType.add("面议");
		payType.add("日结");
		payType.add("周结");
		payType.add("月结");

		//获取跳转此页面时携带的数据
		Bundle data = getData();
		// Present when an existing job is being edited; without extras dataBean stays null and
		// jobsId stays 0.
		if (data != null) {
			dataBean = (FindMyJobByStatusModel.MyJobListBean) data.getSerializable("dataBean");
			jobsId = data.getLong("jobsId", 0);
		}

		// Cached lists are read first so the pickers work at once; the two presenter calls below
		// refresh them, and the responses are saved back to the cache.
		provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
		salaryType = AddressDataHelper.getSalaryTypeFromOrm();
		dataType = new ArrayList<>();
		payDataType = new ArrayList<>();
		mCReleaseJobPresenter.findJobType();
		mCReleaseJobPresenter.findSalaryType();

		//设置省市县三级联动
		chooseAddressWheel = new ChooseAddressWheel(this);
		chooseAddressWheel.setOnAddressChangeListener(this);

		//设置常用的选择器
		mCommonArrayWheel = new CommonArrayWheel(this);
		mCommonArrayWheel.setOnArrayChangeListener(this);
		// initView must come before initGetData, which writes into the views that initView looks
		// up.
		initView();
		initGetData();

	}

	/**
	 * description 赋值
	 */
	private void initGetData() {
		// Reads job types from the cache so that matching the prefilled job's type does not depend
		// on showJobType having already run.
		mJobTypeModelList = mkOrm.INSTANCE.queryAll(FindJobTypeModel.ListBean.class);
		if (mJobTypeModelList != null) {
			LogUtils.e("TTT", "=== " + mJobTypeModelList.size());
		}
		if (dataBean != null) {
			//标题
			etWorkTitle.setText(dataBean.getTitle());
			if (mJobTypeModelList != null) {
				// Every entry is checked, so if ids repeat the last match wins; with no match
				// mCurrentJobTypeId stays 0 and the label keeps its text.
				for (int i = 0; i < mJobTypeModelList.size(); i++) {
					if (dataBean.getJobTypeId() == mJobTypeModelList.get(i).getId()) {
						mCurrentJobTypeId = dataBean.getJobTypeId();
						tvPleaseSelect.setText(mJobTypeModelList.get(i).getName());
					}
				}
			}
			//工资
			switch (dataBean.getPriceTypes()) {
				// priceTypes picks the salary text. Type 1 and any unknown value show one figure
				// formatted with 1 decimal place, and type 2 appends 以上 to the low figure. Type 3
				// joins low and high with ~, both formatted with 0 decimal places; for example 80
				// and 120 give 80~120.
				case 1://0 面议 1默认单个值 2 3
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(dataBean.getSalary().doubleValue(), 1));
					break;
				case 2://最小值
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(dataBean.getSalary().doubleValue(), 0) + "以上");
					break;
				case 3://区间值     0 无小数点
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(dataBean.getSalary().doubleValue(), 0) + "~" + DecimalUtil.keepDecimal(dataBean.getHighSalary(), 0));
					break;
				default://默认1位小数
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(dataBean.getSalary().doubleValue(), 1));
					break;
			}
			//单位
			if (salaryType != null && salaryType.size() > 0) {
				for (int i = 0; i < salaryType.size(); i++) {

					// Matches the saved unit against the cached salary types; without a match
					// salaryTypeId keeps its current value and the label is left unchanged.
					if (dataBean.getSalaryType() == salaryType.get(i).getId()) {
						salaryTypeId = salaryType.get(i).getId();
						tvUnitSelect.setText(salaryType.get(i).getName());
					}
				}
			}
			//结算方式
			tvPayMethodSelect.setText(dataBean.getSalaryRemark());

			//工作日期
			tvWorkDate.setText(dataBean.getStartTime() + "," + dataBean.getEndTime());
			//工作时间
			tvWorkTime.setText(dataBean.getWorkTime());

			// 不限 marks an any-time job. isAnyTime stays false here, but next step then reads
			// tvWorkTime, which already holds 不限, so 不限 is still sent.
			if (dataBean.getWorkTime().equals("不限")) {
				rbWorkTime.setChecked(true);
				tvAnyTime.setTextColor(getResources().getColor(com.pelvinia.meikejob_common.R.color.text_six_seven));
			}
			//省市区
			showRegion(dataBean.getProvinceId(), dataBean.getCityId(), dataBean.getDistrictId());
			edAddressDetails.setText(dataBean.getWorkAddress());//设置工作详细地址

			//招聘人数
			etPersonNum.setText(dataBean.getUserCount() + "");
			//性别
			mSexType = dataBean.getGender();
			// Radio buttons follow the gender codes 0 any, 1 male, 2 female; any other code checks
			// none, while mSexType still holds that code.
			switch (dataBean.getGender()) {
				case 0:
					rbSexPerson.setChecked(true);
					break;
				case 1:
					rbSexMan.setChecked(true);
					break;
				case 2:
					rbSexWoman.setChecked(true);
					break;
			}
			//工作内容
			etWorkInfo.setContentText(dataBean.getJobDescription());
			// The ext block is optional; without it weiXin stays empty.
			FindMyJobByStatusModel.MyJobListBean.JobsExpandBean jobsExt = dataBean.getJobsExt();
			if (jobsExt != null)
				weiXin = jobsExt.getExt1();
		}
	}

	/**
	 * Finds every form view and routes all their clicks to onClick; only the money field also gets
	 * this class as TextWatcher, which filters what can be typed.
	 */
	private void initView() {
		//标题
		tvHistoryTitle = (TextView) findViewById(R.id.tv_history_title);
		linearAddWork = (LinearLayout) findViewById(R.id.linear_add_work);
		//兼职标题
		etWorkTitle = (EditText) findViewById(R.id.ed_work_title);
		//请选择兼职类型
		tvPleaseSelect = (TextView) findViewById(R.id.tv_please_select);
		//请输入工作工资
		etWorkMoneyNum = (EditText) findViewById(R.id.et_work_money_num);
		//请选择发放工资方式
		tvPayMethodSelect = (TextView) findViewById(R.id.tv_pay_method_select);
		//工作日期
		tvWorkDate = (TextView) findViewById(R.id.tv_work_date);
		//工作时间
		tvWorkTime = (TextView) findViewById(R.id.tv_work_time);
		tvAnyTime = (TextView) findViewById(R.id.tv_any_time);
		//任意时间
		rbWorkTime = (CheckBox) findViewById(R.id.cb_work_time);
		//工作地点
		tvWorkAddress = (TextView) findViewById(R.id.tv_work_address);
		edAddressDetails = (EditText) findViewById(R.id.ed_address_details);
		//  招聘人数
		etPersonNum = (EditText) findViewById(R.id.et_person_num);
		// 工作信息
		etWorkInfo = (MultiEditInputView) findViewById(R.id.et_work_info);
		//性别选择
		rbSexPerson = (RadioButton) findViewById(R.id.rb_sex_person);
		rbSexMan = (RadioButton) findViewById(R.id.rb_sex_man);
		rbSexWoman = (RadioButton) findViewById(R.id.rb_sex_woman);

		//下一步
		tvNextStep = (TextView) findViewById(R.id.next_step);

		//选择单位
		tvUnitSelect = (TextView) findViewById(R.id.tv_pay_unit_select);

		rbWorkTime.setOnClickListener(this);
		tvWorkAddress.setOnClickListener(this);
		rbSexPerson.setOnClickListener(this);
		rbSexMan.setOnClickListener(this);
		rbSexWoman.setOnClickListener(this);

		tvNextStep.setOnClickListener(this);
		tvUnitSelect.setOnClickListener(this);

		etWorkMoneyNum.addTextChangedListener(this);

		//兼职类型
		findViewById(R.id.ll_work_type).setOnClickListener(this);
		//选择支付方式
		findViewById(R.id.ll_pay_method).setOnClickListener(this);
		//历史兼职
		findViewById(R.id.ll_history_mode).setOnClickListener(this);
		//添加工作日期
		findViewById(R.id.ll_add_workdate).setOnClickListener(this);
		//添加工作时间
		findViewById(R.id.ll_add_worktime).setOnClickListener(this);
		//获取工作地址
		findViewById(R.id.tv_work_location).setOnClickListener(this);
		//选择性别
		findViewById(R.id.rb_sex_man).setOnClickListener(this);
		findViewById(R.id.rb_sex_woman).setOnClickListener(this);

		// Giving focus to the container keeps it off the first EditText when the screen opens.
		linearAddWork.setFocusable(true);
		linearAddWork.setFocusableInTouchMode(true);
		linearAddWork.requestFocus();

	}

	@Override
	public void onResume() {
		super.onResume();
		//定时检查表单是否填写完整
		regularCheckPresenter.startUpdateByInterval();

	}

	/**
	 * Creates and attaches all three presenters; onCreate and onResume both use them.
	 */
	@Override
	protected void registerBus() {
		//发布兼职
		mCReleaseJobPresenter = new CReleaseJobPresenter();
		mCReleaseJobPresenter.attachView(this);
		//获取省市县区三级联动
		checkLocalAddressPresent = new CheckLocalAddressPresent(this);
		checkLocalAddressPresent.attachView(this);
		//定时检查
		regularCheckPresenter = new RegularCheckPresenter();
		regularCheckPresenter.attachView(this);

	}

	@Override
	protected void unregisterBus() {
		if (mCReleaseJobPresenter != null) mCReleaseJobPresenter.detachView();
		if (checkLocalAddressPresent != null) checkLocalAddressPresent.detachView();

	}

	@Override
	public void finish() {
		super.finish();

	}

	/**
	 * Dispatches by view id. Salary unit and pay method share one wheel, so clickType records
	 * which field the next onArrayChange writes to.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ll_history_mode) {//历史兼职
			if (canClick()) {
				goToActivityForResult(CHistoryJobActivity.class, HISTORY_JOB_REQUEST_CODE);
			}
		} else if (view.getId() == R.id.ll_work_type) {//兼职工种
			// With no job types loaded, the tap does nothing.
			if (mJobTypeModelList != null && mJobTypeModelList.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("jobType", (Serializable) mJobTypeModelList);
				goToActivityForResult(CReleaseJobTypeActivity.class, bundle, JOB_TYPE_REQUEST_CODE);
			}
		} else if (view.getId() == R.id.tv_pay_unit_select) {//日结周结单位
			//1 工资单位
			clickType = 1;
			// Rebuilds the wheel items from salaryType on each tap, clearing first so repeated
			// taps do not double them. With no units loaded it requests them again instead, and
			// the user must tap once more after showSalaryType has filled the list.
			if (salaryType != null && salaryType.size() != 0) {
				if (dataType != null) {
					dataType.clear();
				}
				for (int i = 0; i < salaryType.size(); i++) {//工资单位

					CommonArrayWheelModel wheelModel = new CommonArrayWheelModel();
					wheelModel.setDataname(salaryType.get(i).getName());
					wheelModel.setDatacode(salaryType.get(i).getId());
					dataType.add(wheelModel);
				}

				mCommonArrayWheel.setData(dataType);
				mCommonArrayWheel.show(linearAddWork);
			} else {
				mCReleaseJobPresenter.findSalaryType();
			}
		} else if (view.getId() == R.id.ll_pay_method) {//选择支付方式
			//2 支付方式
			clickType = 2;
			if (payDataType != null) {
				payDataType.clear();
			}
			// Pay-method items carry only a name; onArrayChange with clickType 2 uses the label
			// alone.
			for (int i = 0; i < payType.size(); i++) {//选择支付方式
				CommonArrayWheelModel wheelModel = new CommonArrayWheelModel();
				wheelModel.setDataname(payType.get(i));
				payDataType.add(wheelModel);

			}
			mCommonArrayWheel.setData(payDataType);
			mCommonArrayWheel.show(linearAddWork);
		} else if (view.getId() == R.id.ll_add_workdate) {//工作日期
			initDateSelectPop();
		} else if (view.getId() == R.id.ll_add_worktime) {//工作时间
			// Opening the time picker leaves any-time mode first, so a picked range replaces 不限.
			rbWorkTime.setChecked(false);
			isAnyTime = false;
			tvAnyTime.setTextColor(getResources().getColorStateList(com.pelvinia.meikejob_common.R.color.text_six_A));
			initTimeSelectPop();
		} else if (view.getId() == R.id.cb_work_time) {//任意时间
			// A CheckBox has already toggled when its click arrives, so isChecked gives the new
			// state. Unticking empties the time field, which makes checkParams fail until a range
			// is picked.
			if (rbWorkTime.isChecked()) {
				tvWorkTime.setText("不限");
				isAnyTime = true;
				tvAnyTime.setTextColor(getResources().getColorStateList(com.pelvinia.meikejob_common.R.color.text_six_three));
			} else {
				tvWorkTime.setText("");
				isAnyTime = false;
				tvAnyTime.setTextColor(getResources().getColorStateList(com.pelvinia.meikejob_common.R.color.text_six_A));
			}
		} else if (view.getId() == R.id.tv_work_location) {//获取工作地址
			locationPresenter.startLocation();
		} else if (view.getId() == R.id.tv_work_address) {//选择城市
			// Uses the cached region list when there is one; otherwise it asks the address
			// presenter, and loadLocalAddressSucess shows the wheel once the list arrives.
			if (provinceCityDistrictListBeen != null && provinceCityDistrictListBeen.size() != 0) {
				//省市县三级联弹框
				chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
				chooseAddressWheel.show(linearAddWork);
			} else {
				checkLocalAddressPresent.checkLoacalAddress(1);
			}

		} else if (view.getId() == R.id.rb_sex_person) {
			// The same 0/1/2 codes that the prefill switch reads.
			mSexType = 0;
		} else if (view.getId() == R.id.rb_sex_man) {
			mSexType = 1;
		} else if (view.getId() == R.id.rb_sex_woman) {
			mSexType = 2;
		} else if (view.getId() == R.id.next_step) {//下一步

			// The bundle is built only for a complete form; the optional history job and the
			// edited job are passed whole alongside the field values.
			if (checkParams()) {
				Bundle bundle = new Bundle();
				if (mJobDetailsModelJob != null)
					bundle.putSerializable("mJobDetailsModelJob", mJobDetailsModelJob);

				if (dataBean != null)
					bundle.putSerializable("dataBean", dataBean);

				bundle.putString("jobTitle", EdtUtil.getEdtText(etWorkTitle));
				bundle.putLong("jobsId", jobsId);
				//工种Id
				bundle.putString("jobType", String.valueOf(mCurrentJobTypeId));
				//工作日期
				bundle.putString("workDay", tvWorkDate.getText().toString());

				//工作时间，任意时间时为不限
				String workTimes = isAnyTime ? "不限" : tvWorkTime.getText().toString();
				// In any-time mode 不限 is sent, whatever the time field shows.
				bundle.putString("weiXin", weiXin);
				bundle.putString("workTime", workTimes);
				//工作内容
				bundle.putString("jobDescription", etWorkInfo.getContentText());

				//工资单位
				bundle.putInt("salaryType", salaryTypeId);
				//发放类型
				bundle.putString("salaryRemark", tvPayMethodSelect.getText().toString());
				//工作地点
				bundle.putString("workAddress", EdtUtil.getEdtText(edAddressDetails));

				// Region ids are 0 when the address came from location or no region was ever
				// chosen.
				bundle.putInt("provinceId", mProvinceId);

				bundle.putInt("cityId", mCityId);

				bundle.putInt("districtId", mAreaId);

				//招聘人数
				bundle.putInt("userCount", StringUtils.stringToint(EdtUtil.getEdtText(etPersonNum)));
				//  性别标识字段 0不限,1男,2女
				bundle.putInt("gender", mSexType);
				//工作工资
				bundle.putDouble("salary", StringUtils.stringTodouble(EdtUtil.getEdtText(etWorkMoneyNum)));

				// First day from the last date-picker confirm; stays empty when prefilled dates
				// were never picked again.
				bundle.putString("startDate", startDate);

				// Result code 2004 from the submit screen also closes this screen, as handled in
				// onActivityResult.
				goToActivityForResult(CSubmitJobInfoActivity.class, bundle, 2002);
			} else {
				showToast("请检查是否有未填写的内容");
			}
		}
	}


	/**
	 * description 日期选择器
	 */
	private void initDateSelectPop() {
		// Builds a fresh full-screen calendar popup that allows picking several days from today up
		// to one year later, with none preselected.
		dateView = getLayoutInflater().inflate(R.layout.popu_date_choice, null);
		final CalendarPickerView calendarPickerView = (CalendarPickerView) dateView.findViewById(R.id.calendar_view);
		TextView txt_confirm = (TextView) dateView.findViewById(R.id.id_txt_popitem_choice_date);
		LinearLayout layout1 = (LinearLayout) dateView.findViewById(R.id.id_linear_pop);
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		// 可选范围为今天到一年后，可多选，无默认选中日期
		calendarPickerView.init(new Date(), nextYear.getTime())
				.inMode(CalendarPickerView.SelectionMode.MULTIPLE)
				.withSelectedDates(null);
		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (pop != null) {
					pop.dismiss();
				}
				// Days are joined in list order as yyyy-MM-dd strings separated by commas, so two
				// picked days give two date strings with one comma between them, and startDate
				// takes the first. With nothing picked the field becomes empty and startDate keeps
				// its previous value.
				dates = calendarPickerView.getSelectedDates();// 得到选中的时间集合
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < dates.size(); i++) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					//默认获取第一个时间
					if (i == 0) {
						startDate = sdf.format(dates.get(i).getTime());
						sb.append(sdf.format(dates.get(i).getTime()));
					} else {
						sb.append("," + sdf.format(dates.get(i).getTime()));
					}
				}
				tvWorkDate.setText(sb.toString().trim().isEmpty() ? "" : sb.toString().trim());
				workDate = sb.toString().trim();
			}
		});
		// Tapping the outer layout closes the popup without applying the selection.
		layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

		pop = new BasePopupWindow(dateView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		pop.setFocusable(false);//点击外部不消失关键代码
		pop.setBackgroundDrawable(null);//点击外部不消失关键代码
		pop.showAtLocation(linearAddWork, Gravity.CENTER, 0, 0);

	}

	/**
	 * description 时间选择器
	 */
	private void initTimeSelectPop() {
		// Builds a bottom popup with four cyclic wheels, hours 0 to 23 and minutes 0 to 59; each
		// wheel starts at the current hour or minute.
		timeView = getLayoutInflater().inflate(R.layout.popu_time_choice, null);
		TextView txt_confirm = (TextView) timeView.findViewById(R.id.id_txt_confirm);
		LinearLayout layout1 = (LinearLayout) timeView.findViewById(R.id.id_linear_pop_time);
		Calendar c = Calendar.getInstance();
		int curHour = c.get(Calendar.HOUR_OF_DAY);
		int curMin = c.get(Calendar.MINUTE);

		start_hour = (MyWheelView) timeView.findViewById(R.id.id_start_hour);
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 0, 23, "%02d", start_hour);
		numericWheelAdapter3.setLabel("时");
		start_hour.setViewAdapter(numericWheelAdapter3);
		start_hour.setCyclic(true);
		start_hour.setCurrentItem(curHour);

		start_min = (MyWheelView) timeView.findViewById(R.id.id_start_min);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, 0, 59, "%02d", start_min);
		numericWheelAdapter1.setLabel("分");
		start_min.setViewAdapter(numericWheelAdapter1);
		start_min.setCyclic(true);
		start_min.setCurrentItem(curMin);

		end_hour = (MyWheelView) timeView.findViewById(R.id.id_end_hour);
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 0, 23, "%02d", end_hour);
		numericWheelAdapter4.setLabel("时");
		end_hour.setViewAdapter(numericWheelAdapter4);
		end_hour.setCyclic(true);
		end_hour.setCurrentItem(curHour);

		end_min = (MyWheelView) timeView.findViewById(R.id.id_end_min);
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d", end_min);
		numericWheelAdapter.setLabel("分");
		end_min.setViewAdapter(numericWheelAdapter);
		end_min.setCyclic(true);
		end_min.setCurrentItem(curMin);

		txt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel index is used as the value, which matches adapters that start at 0,
				// and values below 10 get a leading zero; for example 9, 5, 18, 30 give
				// 09:05-18:30.
				StringBuffer sb = new StringBuffer();
				sb.append((start_hour.getCurrentItem() < 10) ? "0" + start_hour.getCurrentItem() : start_hour.getCurrentItem())
						.append(":")
						.append((start_min.getCurrentItem() < 10) ? "0" + start_min.getCurrentItem() : start_min.getCurrentItem())
						.append("-")
						.append((end_hour.getCurrentItem() < 10) ? "0" + end_hour.getCurrentItem() : end_hour.getCurrentItem())
						.append(":")
						.append((end_min.getCurrentItem() < 10) ? "0" + end_min.getCurrentItem() : end_min.getCurrentItem())
						.toString().trim();
				tvWorkTime.setText(sb.toString().trim().isEmpty() ? "" : sb.toString().trim());
				// Unticks any-time so the chosen range wins; isAnyTime was already cleared when
				// the picker opened.
				rbWorkTime.setChecked(false);
				workTime = sb.toString().trim();
				pop.dismiss();
			}
		});
		layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

		pop = new BasePopupWindow(timeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//参数为pop的宽度和高度

		pop.setFocusable(true);//点击外部消失
		pop.setBackgroundDrawable(new BitmapDrawable());//点击外部消失

		pop.showAtLocation(linearAddWork, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * For the four municipalities the province name repeats the city, so only city and district
	 * are shown; any other province gives province, city and district. The codes replace any ids
	 * set earlier by prefill or location.
	 */
	@Override
	public void onAddressChange(String province, String city, String district, int provinceCode, int cityCode, int areaCode) {
		String addressStr;
		//北京，上海，重庆，天津
		if (province.contains("北京") || province.contains("上海") || province.contains("天津") || province.contains("重庆")) {
			addressStr = city + district;
		} else {
			addressStr = province + city + district;
		}

		tvWorkAddress.setText(addressStr.trim().isEmpty() ? "" : addressStr.trim());
		mProvinceId = provinceCode;
		mCityId = cityCode;
		mAreaId = areaCode;
	}

	/**
	 * Presenter errors are only logged; the form is left as it is.
	 */
	@Override
	public void fail(String msg) {
		LogUtils.e(TAG, "ReleaseJobActivity  " + msg);
	}

	/**
	 * The target is set by clickType from onClick: 1 stores the code as salaryTypeId and sets the
	 * unit label, 2 sets only the pay-method label, and any other value is ignored.
	 */
	@Override
	public void onArrayChange(String dataname, int dataCode) {
		LogUtils.e("TTTT", dataname + dataCode);
		//1 工资单位
		if (clickType == 1) {
			//保存选择的薪资类型
			salaryTypeId = dataCode;
			tvUnitSelect.setText(dataname);
		} else if (clickType == 2) {
			tvPayMethodSelect.setText(dataname);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * description 兼职工种请求
	 */
	@Override
	public void showJobType(FindJobTypeModel findJobTypeModel) {
		// Replaces the in-memory list and saves it to the cache that initGetData reads; a null
		// response leaves both untouched.
		if (findJobTypeModel != null) {
			mJobTypeModelList = findJobTypeModel.getList();
			mkOrm.INSTANCE.save(mJobTypeModelList);
		}
	}

	/**
	 * description 查询薪资类型请求
	 */
	@Override
	public void showSalaryType(SalaryTypeModel salaryTypeModel) {
		if (salaryTypeModel.getList() != null && salaryTypeModel.getList().size() > 0) {
			// When the response arrives and no dataBean is being edited, the third entry (index 2),
			// if present, becomes the selected unit, replacing both the id and the label.
			salaryType = salaryTypeModel.getList();
			if (dataBean == null && salaryTypeModel.getList().size() > 2) {
				salaryTypeId = salaryTypeModel.getList().get(2).getId();
				tvUnitSelect.setText(salaryTypeModel.getList().get(2).getName());
			}
			mkOrm.INSTANCE.save(salaryTypeModel.getList());
		}
	}

	/**
	 * Sets the region ids and the work address label from the first cache row for each id. An id
	 * not found in the local cache leaves the matching field as it was (0 on a new form).
	 */
	private void showRegion(Object provinceId, Object cityId, Object districtId) {
		List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list1 = mkOrm.INSTANCE.queryByKey(FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.class, "id", provinceId);
		List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> list2 = mkOrm.INSTANCE.queryByKey(FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.class, "id", cityId);
		List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> list3 = mkOrm.INSTANCE.queryByKey(FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean.class, "id", districtId);
		if (list1.size() > 0) mProvinceId = list1.get(0).getId();
		if (list2.size() > 0) mCityId = list2.get(0).getId();
		if (list3.size() > 0) mAreaId = list3.get(0).getId();

		if (list1.size() > 0 && list2.size() > 0 && list3.size() > 0) {
			// A province name that contains the city name marks a municipality, and then the city
			// part is left out. The label is set only when all three ids were found.
			if (list1.get(0).getCityname().contains(list2.get(0).getCityname())) {
				//北京，上海，重庆，天津
				tvWorkAddress.setText(list1.get(0).getCityname() + list3.get(0).getCityname());//设置工作省市区
			} else {
				tvWorkAddress.setText(list1.get(0).getCityname() + list2.get(0).getCityname() + list3.get(0).getCityname());//设置工作省市区
			}
		}
	}

	/**
	 * description 发布兼职成功回调
	 */
	@Override
	public void showAddJob(BaseModel baseModel) {
		// Shows only a toast; the form is neither cleared nor closed here.
		showToast("发布兼职成功！");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read only when data came back, while the 2004 check below runs even without
		// data.
		if (data != null) {
			switch (requestCode) {
				case JOB_TYPE_REQUEST_CODE:
					// A missing id becomes 0.
					mCurrentJobTypeId = data.getIntExtra("jobTypId", 0);
					tvPleaseSelect.setText(data.getStringExtra("jobTypName"));

					break;
				case HISTORY_JOB_REQUEST_CODE://历史兼职
					Bundle extras = data.getExtras();
					if (extras != null) {
						// Fills the form from the picked history job through the overload below.
						mJobDetailsModelJob = (FindJobDetailsModel.JobBean) extras.getSerializable("jobDetailsData");
						//标题
						tvHistoryTitle.setText(mJobDetailsModelJob.getTitle());
						initGetData(mJobDetailsModelJob);
					}
					break;
			}

		}
		// Result code 2004 from any child makes this screen report 2006 to its own caller and
		// close through ActivityManager.
		if (resultCode == 2004) {
			setResult(2006);
			ActivityManager.getInstance().finishActivity(CompanyReleaseJobActivity.class);
		}

	}

	/**
	 * Same prefill as initGetData() but for a history job. It also clears any-time mode when the
	 * time is not 不限, and it expects mJobTypeModelList to be non-null.
	 */
	private void initGetData(FindJobDetailsModel.JobBean jobDetailsModelJob) {
		if (jobDetailsModelJob != null) {
			etWorkTitle.setText(jobDetailsModelJob.getTitle());
			//工种
			int i;
			for (i = 0; i < mJobTypeModelList.size(); i++) {
				if (jobDetailsModelJob.getJobTypeId() == mJobTypeModelList.get(i).getId()) {
					mCurrentJobTypeId = jobDetailsModelJob.getJobTypeId();
					tvPleaseSelect.setText(mJobTypeModelList.get(i).getName());
				}
			}
			//工资
			switch (jobDetailsModelJob.getPriceTypes()) {
				case 1://0 面议 1默认单个值 2 3
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(jobDetailsModelJob.getSalary(), 1));
					break;
				case 2://最小值
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(jobDetailsModelJob.getSalary(), 0) + "以上");
					break;
				case 3://区间值     0 无小数点
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(jobDetailsModelJob.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(jobDetailsModelJob.getHighSalary(), 0));
					break;
				default://默认1位小数
					etWorkMoneyNum.setText(DecimalUtil.keepDecimal(jobDetailsModelJob.getSalary(), 1));
					break;
			}
			//单位
			if (salaryType != null && salaryType.size() > 0) {
				for (i = 0; i < salaryType.size(); i++) {

					if (jobDetailsModelJob.getSalaryType() == salaryType.get(i).getId()) {
						salaryTypeId = salaryType.get(i).getId();
						tvUnitSelect.setText(salaryType.get(i).getName());
					}
				}
			}
			//结算方式
			tvPayMethodSelect.setText(jobDetailsModelJob.getSalaryRemark());

			//工作日期
			tvWorkDate.setText(jobDetailsModelJob.getStartTime() + "," + jobDetailsModelJob.getEndTime());
			//工作时间
			tvWorkTime.setText(jobDetailsModelJob.getWorkTime());

			if (jobDetailsModelJob.getWorkTime().equals("不限")) {
				rbWorkTime.setChecked(true);
				tvAnyTime.setTextColor(getResources().getColor(com.pelvinia.meikejob_common.R.color.text_six_seven));
			} else {
				rbWorkTime.setChecked(false);
				isAnyTime = false;
				tvAnyTime.setTextColor(getResources().getColorStateList(com.pelvinia.meikejob_common.R.color.text_six_A));
			}

			showRegion(jobDetailsModelJob.getProvinceId(), jobDetailsModelJob.getCityId(), jobDetailsModelJob.getDistrictId());

			edAddressDetails.setText(jobDetailsModelJob.getWorkAddress());//设置工作详细地址

			//招聘人数
			etPersonNum.setText(jobDetailsModelJob.getUserCount() + "");
			//性别
			mSexType = jobDetailsModelJob.getGender();
			switch (jobDetailsModelJob.getGender()) {
				case 0:
					rbSexPerson.setChecked(true);
					break;
				case 1:
					rbSexMan.setChecked(true);
					break;
				case 2:
					rbSexWoman.setChecked(true);
					break;
			}
			//工作内容
			etWorkInfo.setContentText(jobDetailsModelJob.getJobDescription());
			// weiXin is overwritten with the history job's ext1.
			weiXin = jobDetailsModelJob.getExt1();

		}
	}

	@Override
	public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen) {
		// Presets the wheel to the first province, its first city and that city's first district,
		// so the first entry must have at least one city, and that city at least one district.
		if (provinceCityDistrictListBeen.size() > 0) {
			chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
			chooseAddressWheel.defaultValue(provinceCityDistrictListBeen.get(0).getCityname(), provinceCityDistrictListBeen.get(0).getCityList().get(0).getCityname(), provinceCityDistrictListBeen.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
			chooseAddressWheel.show(linearAddWork);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Limits the salary text to a 1 to 5 digit whole number without a leading zero, or 1 to 3
	 * digits with an optional point and one decimal digit; a whitespace alternative is also in the
	 * pattern. On a mismatch the last character is cut and the cursor moved to the end; for
	 * example a sixth digit typed after 12345 fails, and the text returns to 12345. setText fires
	 * this watcher again, so the shorter text is checked in turn.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		//判断金额款式输入
		if (!RegularUtils.isMatch("^[1-9]\\d{0,4}$|^\\d{1,3}[.]?\\d?$|\\s", s.toString())
				&& s.toString().length() > 0) {

			showToast("您输入有误");
			String subStr = s.toString().substring(0, s.length() - 1);
			etWorkMoneyNum.setText(subStr);
			etWorkMoneyNum.setSelection(subStr.length());
		}
	}

	@Override
	public void locationResult(LocationModel locationModel) {
		// Location gives names only, so the region ids are reset to 0. The detail field gets the
		// detail address without its first locationStr.length() characters, so the detail is
		// expected to begin with the region text and be at least that long.
		this.locationModel = locationModel;
		//获取省市区
		String locationStr = locationModel.getPCDStr();
		String addressLocationStr = locationModel.getDetailAddress();
		//清空code 值
		mProvinceId = 0;
		mCityId = 0;
		mAreaId = 0;

		tvWorkAddress.setText(locationStr);
		edAddressDetails.setText(addressLocationStr.substring(locationStr.length(), addressLocationStr.length()));
	}

	@Override
	public void locationFail() {

	}

	/**
	 * Gives the regular-check presenter the same test that the next-step button uses.
	 */
	@Override
	public boolean checkCondition() {
		return checkParams();
	}

	/**
	 * description 验证数据
	 */
	private boolean checkParams() {
		//edt控件   worktitle worksalary address personnum
		if (!EdtUtil.isHaveEdtEmpty(etWorkTitle, etWorkMoneyNum,
				edAddressDetails, etPersonNum)
				&& //textview控件   jobtype payunit paymethod jobdate worktime workaddress
				!EmptyUtils.isOneEmptyInTextView(tvPleaseSelect, tvUnitSelect,
						tvPayMethodSelect, tvWorkDate, tvWorkTime, tvWorkAddress)
				&& //jobdescription
				!EmptyUtils.isEmpty(etWorkInfo.getContentText().toString().trim())) {
			// All four EditTexts, the six labels and the description must be non-empty; the gender
			// and region ids are not checked here.
			return true;
		}
		return false;

	}

	@Override
	public void checkResult(boolean isPass) {
		// true gives the blue gradient background and false the grey one; the button takes clicks
		// either way, and onClick runs checkParams again itself.
		if (isPass) {
			tvNextStep.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
		} else {
			tvNextStep.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
		}
	}

}
