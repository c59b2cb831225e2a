/*
 * Shows the pay slip for one wage record. onCreate reads psId from the incoming bundle, builds the
 * views and two nested-list adapters, then asks MySalaryPresenter for that record's detail. The
 * presenter answers through setWagesRecordDetail. That method sets the progress step, total,
 * project and store, appends additions and deductions to the adapters' lists, redraws both lists,
 * and hides any section whose list is empty. Rows with a note icon open a single-button
 * CommonDialog showing that row's reason.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.MySalaryContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.MySalaryPresenter;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetMyWagesModel;
import com.pelvinia.meikejob_common.model.imsv2.GetWagesRecordDetailModel;
import com.pelvinia.meikejob_common.view.SalaryProgressView;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;

import java.util.ArrayList;

public class SalaryListActivity extends NormalStatusBarActivity implements  View.OnClickListener, MySalaryContact.View {
    private SalaryProgressView mSalaryProgress;
    private TextView mTvShouldPay;
    private NestFullListView mRecyclerShouldPay;
    private NestFullListView mRecyclerDeductSalary;
    /**
     * Wage record id passed in by MySalaryActivity's row click. It is used once, for the detail
     * request in onCreate.
     */
    private int psId;
    /**
     * These backing lists belong to this activity and are handed to the adapters. Items added to
     * them appear only after updateUI is called on the matching list view.
     */
    private ArrayList<GetWagesRecordDetailModel.DataBean.AddMoneyListBean> addList;
    private ArrayList<GetWagesRecordDetailModel.DataBean.SubtractMoneyListBean> subList;
    private NestFullListViewAdapter<GetWagesRecordDetailModel.DataBean.AddMoneyListBean> addListAdapter;
    private NestFullListViewAdapter<GetWagesRecordDetailModel.DataBean.SubtractMoneyListBean> subListAdapter;
    private MySalaryPresenter presenter;
    private TextView mTvStoreName;
    private TextView mTvProjectName;
    /**
     * Holds whichever reason dialog was opened most recently, so that the dialog's own button can
     * destroy it.
     */
    private CommonDialog commDialog;
    private LinearLayout mLl_salary;
    private LinearLayout mLl_sub;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_salary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same "psId" key that MySalaryActivity puts into the bundle it sends.
        psId = getData().getInt("psId");
        setTitleName("工资单");
        initView();
        initAdapter();
        // Order matters here. Views and adapters must exist before the response arrives, and
        // presenter must already have been created by registerBus.
        presenter.getWagesRecordDetail(psId);
    }

    private void initAdapter() {
        addList = new ArrayList<>();
        subList = new ArrayList<>();
        addListAdapter = new NestFullListViewAdapter<GetWagesRecordDetailModel.DataBean.AddMoneyListBean>(R.layout.item_shouldpay, addList
        ) {
            @Override
            public void onBind(int pos, final GetWagesRecordDetailModel.DataBean.AddMoneyListBean addMoneyListBean, NestFullViewHolder holder) {
                holder.setText(R.id.tv_date, addMoneyListBean.getDate());
                // Type 1 gets the first label and a hidden note icon. Any other type gets the
                // second label plus a visible icon that opens the reason. The amount gets a plus
                // sign, so money 150 shows as "+150".
                holder.setText(R.id.tv_type,addMoneyListBean.getType() ==1?"当日工资":"奖金");
                holder.setText(R.id.tv_num, "+" + addMoneyListBean.getMoney());
                if (addMoneyListBean.getType() == 1){
                        // Visibility is set in both branches, so the icon state always follows
                        // this row's type.
                        holder.setVisible(R.id.iv_icon_note,false);
                }else {
                        holder.setVisible(R.id.iv_icon_note,true);
                        holder.setOnClickListener(R.id.iv_icon_note, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shows this row's reason with a single button.
                                // Clicking that button destroys the dialog through the commDialog
                                // field.
                                commDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogContent(addMoneyListBean.getReason())
                                        .setRightColor(R.color.text_six_six)
                                        .setContentSize(34f)
                                        .setContentColor(R.color.text_six_three)
                                        .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                                            @Override
                                            public void clickcenter() {
                                                commDialog.destory();
                                            }
                                        }).setSingleText("我知道啦");
                                commDialog.show();
                            }
                        });
                }
            }
        };
        mRecyclerShouldPay.setAdapter(addListAdapter);
        subListAdapter = new NestFullListViewAdapter<GetWagesRecordDetailModel.DataBean.SubtractMoneyListBean>(R.layout.item_shouldpay,subList) {
            @Override
            public void onBind(int pos, final GetWagesRecordDetailModel.DataBean.SubtractMoneyListBean subtractMoneyListBean, NestFullViewHolder holder) {
                holder.setText(R.id.tv_date,subtractMoneyListBean.getDate());
                // Every deduction row uses the same fixed label, a minus sign and a red amount, so
                // money 20 shows as "-20". Its note icon click is always wired to show the reason.
                holder.setText(R.id.tv_type,"罚金");
                holder.setText(R.id.tv_num,"-"+subtractMoneyListBean.getMoney());
                holder.setTextColor(R.id.tv_num,getResources().getColor(R.color.color_DF0000));
                holder.setOnClickListener(R.id.iv_icon_note, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogContent(subtractMoneyListBean.getReason())
                                .setRightColor(R.color.text_six_six)
                                .setContentSize(34f)
                                .setContentColor(R.color.text_six_three)
                                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                                    @Override
                                    public void clickcenter() {
                                        commDialog.destory();
                                    }
                                }).setSingleText("我知道啦");
                        commDialog.show();
                    }
                });
            }
        };
        mRecyclerDeductSalary.setAdapter(subListAdapter);

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        presenter = new MySalaryPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        presenter.unsubcrible();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        mTvShouldPay = (TextView) findViewById(R.id.tv_should_pay);
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mTvStoreName = (TextView) findViewById(R.id.tv_store_name);
        mSalaryProgress = (SalaryProgressView) findViewById(R.id.salary_progress);
        mRecyclerShouldPay = (NestFullListView) findViewById(R.id.recycler_should_pay);
        mRecyclerDeductSalary = (NestFullListView) findViewById(R.id.recycler_deduct_salary);
        mLl_salary= (LinearLayout) findViewById(R.id.ll_should_pay);
        mLl_sub= (LinearLayout) findViewById(R.id.ll_sub);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Wage summaries are handled by MySalaryActivity. This screen only requests record detail, so
     * this callback does nothing.
     */
    @Override
    public void setMyWages(GetMyWagesModel getMyWagesModel) {
    }

    @Override
    public void setWagesRecordDetail(GetWagesRecordDetailModel getWagesRecordDetailModel) {
        // The record status is passed unchanged to setStep to mark how far the payment has
        // progressed.
        mSalaryProgress.setStep(getWagesRecordDetailModel.getData().getStatus());
        mTvShouldPay.setText(getWagesRecordDetailModel.getData().getAllMoney() + "");
        mTvProjectName.setText(getWagesRecordDetailModel.getData().getProjectName());
        mTvStoreName.setText(getWagesRecordDetailModel.getData().getStoreName());
        // addAll appends the response rows to the lists the adapters hold. updateUI then redraws
        // both nested lists from them.
        addList.addAll(getWagesRecordDetailModel.getData().getAddMoneyList());
        subList.addAll(getWagesRecordDetailModel.getData().getSubtractMoneyList());
        mRecyclerShouldPay.updateUI();
        mRecyclerDeductSalary.updateUI();
        // Each section's visibility follows its list size. For example, a record with additions
        // but no deductions hides mLl_sub and keeps mLl_salary visible.
        if (addList == null || addList.size()== 0){
            mLl_salary.setVisibility(View.GONE);
        }else {
            mLl_salary.setVisibility(View.VISIBLE);
        }
        if (subList == null ||subList.size() == 0){
            mLl_sub.setVisibility(View.GONE);
        }else {
            mLl_sub.setVisibility(View.VISIBLE);
        }
    }
}
