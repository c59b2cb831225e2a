/*
 * Shows a promoter's wage summary. On creation it builds the views and an empty row adapter, then
 * asks MySalaryPresenter for wages. The presenter answers through setMyWages, which fills the
 * unpaid and total amounts and hands the rows to the adapter. Each row's view button opens
 * SalaryListActivity with that row's psId, and the title bar's right text opens BankCardActivity.
 * The presenter is created and attached in registerBus and released in unregisterBus.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.MySalaryContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.MySalaryPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetMyWagesModel;
import com.pelvinia.meikejob_common.model.imsv2.GetWagesRecordDetailModel;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;

public class MySalaryActivity extends NormalStatusBarActivity implements  View.OnClickListener, MySalaryContact.View {
    private TextView mTvWagesSalary;
    private TextView mTvAllSalary;
    private AppRecyclerView mRecyclerView;
    /**
     * Row adapter: created empty in initAdapter, then filled from the wages response in
     * setMyWages.
     */
    private CoolCommonRecycleviewAdapter<GetMyWagesModel.DataBean.ListBean> adapter;
    /**
     * Assigned only in registerBus, so registerBus must have run before onCreate calls getMyWages
     * and before unregisterBus unsubscribes.
     */
    private MySalaryPresenter presenter;
    private CommonDialog commonDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_salary;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的工资");
        setRightContentName("银行卡",34.0F,R.color.white);
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(BankCardActivity.class);
            }
        });
        initView();
        initAdapter();
        // initView must come before initAdapter because the adapter is set on mRecyclerView. Both
        // must come before the request, since setMyWages writes to the text views and to the
        // adapter.
        presenter.getMyWages();
    }

    private void initAdapter() {
        ArrayList<GetMyWagesModel.DataBean.ListBean> list = new ArrayList<>();
        adapter = new CoolCommonRecycleviewAdapter<GetMyWagesModel.DataBean.ListBean>(list, this, R.layout.item_mysalay) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Binds by position from the list the adapter was built with. Numbers become text
                // by concatenation with an empty string, so a money value of 150 shows as "150".
                holder.setText(R.id.tv_working, list.get(position).getType());
                holder.setText(R.id.tv_salary_number, list.get(position).getMoney() + "");
                holder.setText(R.id.tv_project_name, list.get(position).getProjectName());
                holder.setText(R.id.tv_store_name, list.get(position).getStoreName());
                holder.setOnClickListener(R.id.tv_look_salary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // psId identifies the wage record. SalaryListActivity reads it back under
                        // the same "psId" key to request that record's detail.
                        bundle.putInt("psId", list.get(position).getPsId());
                        goToActivity(SalaryListActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        mTvWagesSalary = (TextView) findViewById(R.id.tv_wages_salary);
        mTvAllSalary = (TextView) findViewById(R.id.tv_all_salary);
        mRecyclerView = (AppRecyclerView) findViewById(R.id.recycler_view);
        // With pull refresh and load-more both off, the single request made in onCreate is the
        // only thing that loads rows here.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.fastSetEmptyView("暂无工资记录",R.mipmap.icon_default_walle,31);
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
        presenter = new MySalaryPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        presenter.unsubcrible();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setMyWages(GetMyWagesModel getMyWagesModel) {
        // Amounts are shown as their raw string form without formatting. The rows come from the
        // same response's list.
        mTvWagesSalary.setText(getMyWagesModel.getData().getUnpaidWages() + "");
        mTvAllSalary.setText(getMyWagesModel.getData().getAllMoney() + "");
          adapter.replaceAll(getMyWagesModel.getData().getList());
    }

    /**
     * Record detail is handled by SalaryListActivity. This screen only requests wages, so this
     * callback does nothing.
     */
    @Override
    public void setWagesRecordDetail(GetWagesRecordDetailModel getWagesRecordDetailModel) {

    }
}
