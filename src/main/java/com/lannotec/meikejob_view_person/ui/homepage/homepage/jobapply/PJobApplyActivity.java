/*
 * Builds a job application from four stored choices (expected jobs, area, free-time option,
 * self-introduction) and submits it through PJobApplyPresenter. Each choice lives in AppSPUtils
 * rather than in this activity. The rows open ExpectationJobActivity, the address wheel, a
 * single-choice dialog or SelfIntroducationActivity, and each of these writes its choice back to
 * storage. onResume rereads storage, so the rows show changes made elsewhere. The apply button
 * asks for confirmation, then applyJob validates the stored values in a fixed order and hands them
 * to the presenter. The success callback opens PApplySuccessActivity.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl.IJobApplyView;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.SerializeUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import java.io.IOException;
import java.util.List;

public class PJobApplyActivity extends NormalStatusBarActivity implements View.OnClickListener,
        IJobApplyView, CheckLocalAddressContact.View,OnAddressChangeListener {

    private LinearLayout mLlJob;

    private TextView mTvShowJob;

    private LinearLayout mLlPlace;

    private TextView mTvShowPlace;

    private LinearLayout mLlTime;

    private TextView mTvShowTime;

    private LinearLayout mLlSelf;

    private TextView mTvShowSelf;
    private Button mBtApply;
    private LinearLayout mLlRootLayout;
    /**
     * Index of the free-time choice (0, 1 or 2). It is both the preselected item in the time
     * dialog and the code saved to storage.
     */
    private int freetime = 0;

    private ChooseAddressWheel chooseAddressWheel = null;//城市地址选择
    private PJobApplyPresenter mPJobApplyPresenter;
    private CommonDialog commonDialog;
    private String resumeid;
    private int provinceId;
    private int cityId;
    private int districtId;
    private String selfcontent;
    /**
     * Job list deserialized from storage in applyJob; only its ids are sent.
     */
    private List<FindJobTypeModel.ListBean> currenJobs;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_applyctivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any click so the time dialog preselects the saved choice; an empty stored
        // value falls back to index 0.
        freetime = Integer.parseInt(EmptyUtils.isEmpty(AppSPUtils.getfreeTime()) ? "0" : AppSPUtils.getfreeTime());
        initBase();
        initView();
        initData();
        initClick();
    }

    private void initView() {
        mLlJob = (LinearLayout) findViewById(R.id.ll_job);
        mTvShowJob = (TextView) findViewById(R.id.tv_show_job);
        mLlPlace = (LinearLayout) findViewById(R.id.ll_place);
        mTvShowPlace = (TextView) findViewById(R.id.tv_show_place);
        mLlTime = (LinearLayout) findViewById(R.id.ll_time);
        mTvShowTime = (TextView) findViewById(R.id.tv_show_time);
        mLlSelf = (LinearLayout) findViewById(R.id.ll_self);
        mTvShowSelf = (TextView) findViewById(R.id.tv_show_self);
        mBtApply = (Button) findViewById(R.id.bt_apply);
        mLlRootLayout = (LinearLayout) findViewById(R.id.ll_root_layout);
    }

    private void initClick() {
        mLlJob.setOnClickListener(this);
        mLlPlace.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mLlSelf.setOnClickListener(this);
        mBtApply.setOnClickListener(this);
    }

    private void initBase() {
        setTitleName("岗位申请");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    /**
     * Both presenters are attached here and detached in unregisterBus. The wheel reports picks
     * through onAddressChange, so it needs this listener before it is first shown.
     */
    private void initData() {
        mPJobApplyPresenter = new PJobApplyPresenter();
        mPJobApplyPresenter.attachView(this);
        mPJobApplyPresenter.chekViewAttached();
        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(this);
    }

    /**
     * Rereads every row from storage on each return. The job and self-introduction screens change
     * only storage, and onActivityResult does nothing beyond super, so this refresh is what
     * updates their rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTvShowJob.setText(EmptyUtils.isEmpty(AppSPUtils.getjobList()) ? "未填" : "已填");
        mTvShowPlace.setText(EmptyUtils.isEmpty(AppSPUtils.getAddress()) ? "未填" : AppSPUtils.getAddress());
        mTvShowTime.setText(EmptyUtils.isEmpty(AppSPUtils.getfreeTime()) ? "不限" : AppSPUtils.getfreeTime());
        // Overwrites the raw text set just above with a label for the codes "0", "1" and "2"; for
        // example "2" shows the third dialog label. Any other non-empty value keeps the raw text.
        if (EmptyUtils.isEmpty(AppSPUtils.getfreeTime())) {
            mTvShowTime.setText("不限");
        } else {
            if (AppSPUtils.getfreeTime().equals("0")) {
                mTvShowTime.setText("不限");
            }
            if (AppSPUtils.getfreeTime().equals("1")) {
                mTvShowTime.setText("仅周末");
            }
            if (AppSPUtils.getfreeTime().equals("2")) {
                mTvShowTime.setText("仅工作日");
            }
        }
        mTvShowSelf.setText(EmptyUtils.isEmpty(AppSPUtils.getSelf()) ? "未填" : "已填");
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    /**
     * The null checks skip a presenter that was never created.
     */
    @Override
    protected void unregisterBus() {
        if (mPJobApplyPresenter != null) {
            mPJobApplyPresenter.detachView();
        }
        if (checkLocalAddressPresent != null) {
            checkLocalAddressPresent.detachView();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each row is gated by canClick(); the apply button is gated later, inside applyJob.
        if (id == R.id.ll_job) {
                if (canClick()) {
                    goToActivityForResult(ExpectationJobActivity.class, 1);
                }
        }
        if (id == R.id.ll_place) {
                if (canClick()) {
                    // When the locally stored province list is empty, the address presenter is
                    // asked to load it, and the wheel is shown later from loadLocalAddressSucess;
                    // otherwise the wheel opens at once.
                    List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
                    if (provinceCityDistrictListBeen.size() == 0) {
                        checkLocalAddressPresent.checkLoacalAddress(1);
                    } else {
                        chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                        chooseAddressWheel.show(mLlRootLayout);
                    }
                }
        }
        if (id == R.id.ll_time) {
                if (canClick()) {
                    // Array order matches the stored codes, so the tapped index `which` is saved
                    // directly as the code, e.g. "仅周末" at index 1 is saved as "1".
                    final String[] strings = {"不限", "仅周末", "仅工作日"};
                    final AlertDialog.Builder builder = new AlertDialog.
                            Builder(PJobApplyActivity.this).
                            setSingleChoiceItems(strings, freetime, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is saved as soon as it is tapped, so pressing the
                                    // negative button afterwards does not undo it.
                                    freetime = which;
                                    mTvShowTime.setText(strings[which]);
                                    AppSPUtils.savefreeTime(freetime + "");
                                }
                            }).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            })
                            .setNegativeButton("取消", null).setCancelable(false);
                    builder.show();
                }
        }
        if (id == R.id.ll_self) {
                if (canClick()) {
                    // Request code 4 is the same number SelfIntroducationActivity passes to
                    // setResult.
                    goToActivityForResult(SelfIntroducationActivity.class, 4);
                }
        }
        if (id == R.id.bt_apply) {
                // The right button runs applyJob before destroying the dialog; the left button
                // only destroys it.
                commonDialog = new CommonDialog(getContext())
                        .getDialogBuilder()
                        .setDialogContent("是否确认提交申请?")
                        .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE,
                                new CommonDialog.IDoubleButtonClickListener() {
                                    @Override
                                    public void clickLeft() {
                                        commonDialog.destory();
                                    }

                                    @Override
                                    public void clickRight() {
                                        applyJob();
                                        commonDialog.destory();
                                    }
                                })
                        .setDoubleButtonText("取消", "确认");
                commonDialog.show();
        }
    }

    /**
     * 申请岗位
     */
    private void applyJob() {
        // Checks run in a fixed order: jobs, the three area ids, free time, self-introduction. The
        // first missing value shows a toast and nothing is sent.
        if (canClick()) {
            if (EmptyUtils.isEmpty(AppSPUtils.getjobList())) {
                showToast("请选择期望岗位");
            } else {
                if (EmptyUtils.isEmpty(AppSPUtils.getPId()) || EmptyUtils.isEmpty(AppSPUtils.getCId()) || EmptyUtils.isEmpty(AppSPUtils.getDId())) {
                    showToast("请选择期望区域");
                } else {
                    if (EmptyUtils.isEmpty(AppSPUtils.getfreeTime())) {
                        showToast("请选择空闲时间");
                    } else {
                        if (EmptyUtils.isEmpty(AppSPUtils.getSelf())) {
                            showToast("请填写自我介绍");
                        } else {
                            try {
                                // If deserialization throws, the trace is printed and currenJobs
                                // keeps its earlier value, which is null on the first attempt and
                                // is caught by the check below.
                                currenJobs = (List<FindJobTypeModel.ListBean>) SerializeUtils.deSerialization(AppSPUtils.getjobList());
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (currenJobs == null) {
                                showToast("请选择期望岗位");
                            } else {
                                if (currenJobs.size() == 0) {
                                    showToast("请选择期望岗位");
                                } else {
                                    // Joins the job ids with commas and skips the separator after
                                    // the last index; for ids 3, 7 and 9 this gives "3,7,9".
                                    StringBuffer sb_jid = new StringBuffer();
                                    for (int i = 0; i < currenJobs.size(); i++) {
                                        sb_jid.append(currenJobs.get(i).getId());
                                        if ( i != (currenJobs.size() - 1)) {
                                            sb_jid.append(",");
                                        }
                                    }
                                    // These strings were written from ints in onAddressChange, so
                                    // they parse back to the picked ids.
                                    int pid = Integer.parseInt(AppSPUtils.getPId());
                                    int cid = Integer.parseInt(AppSPUtils.getCId());
                                    int did = Integer.parseInt(AppSPUtils.getDId());
                                    if (EmptyUtils.isEmpty(AppSPUtils.getfreeTime())) {
                                        freetime = 0;
                                    } else {
                                        freetime = Integer.parseInt(AppSPUtils.getfreeTime());
                                    }
                                    selfcontent = AppSPUtils.getSelf();
                                    // The joined job ids go into the presenter's first parameter,
                                    // which it names resumeId.
                                    mPJobApplyPresenter.postSaveJobApplication(sb_jid.toString(), pid, cid, did, freetime, selfcontent);
                                }
                            }
                        }
                    }
                }
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void success(String message) {
        // The message text is not used; any success opens the success screen.
        goToActivity(PApplySuccessActivity.class);
    }

    private CheckLocalAddressPresent checkLocalAddressPresent;
    @Override
    public void onAddressChange(String province, String city, String district, int provinceId, int cityId, int districtId) {
        Logger.d(province + ' ' + city + ' ' + district);
        mTvShowPlace.setText( province + city + district);

        AppSPUtils.saveAddress(province + city + district);
        AppSPUtils.savePId(provinceId + "");
        AppSPUtils.saveCId(cityId + "");
        AppSPUtils.saveDId(districtId + "");
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }
    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list) {
        // An empty list shows nothing. Otherwise the wheel starts at the first district of the
        // first city of the first province, which requires those nested lists to be non-empty.
        if (list.size() > 0) {
            chooseAddressWheel.setProvince(list);
            chooseAddressWheel.defaultValue(list.get(0).getCityname(), list.get(0).getCityList().get(0).getCityname(), list.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(mLlRootLayout);
        }
    }
}
