/*
 * Shows the bonus and fine records for one promoter. The extras give psId and consumerId.
 * AwardListPresenter fetches the list and hands it back through setListData, which fills the three
 * totals and the rows. The views, adapter and first fetch are set up only after checkNetWork
 * reports a connection. onResume refetches whenever the adapter exists, so the page reloads when
 * it comes back to the front, for example from AddAwardActivity. Both entry points to
 * AddAwardActivity forward the same extras this page received.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterBonusFineListModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AwardListContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.AwardListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资明细
 */

public class AwardListActivity extends NormalStatusBarActivity implements AwardListContact.View {

    private TextView mTvTotalMoney;
    private TextView mTvBonus;
    private TextView mTvForfeit;
    private AppRecyclerView mAppRecyclerview;
    private LinearLayout ll_award_content;
    private TextView tv_add_award;


    /**
     * Both ids stay 0 when there is no extras bundle, and become -1 when the bundle lacks the key.
     * getPsId and getConsumerId return them unchanged.
     */
    private int psId;
    private long consumerId;
    /**
     * Built in initAdapter over listBeanList. It stays null until the network check succeeds, and
     * onResume uses that as its guard.
     */
    private CoolCommonRecycleviewAdapter<GetFindPromoterBonusFineListModel.DataBean.ListBean> listAdapter;
    private AwardListPresenter awardListPresenter;
    private List<GetFindPromoterBonusFineListModel.DataBean.ListBean> listBeanList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_award_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("工资明细");

        if (getData() != null) {
            psId = getData().getInt("psId", -1);
            consumerId = getData().getLong("consumerId", -1);
        }

        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                initView();
                initAdapter();     //设置adapter
                awardListPresenter.getFindPromoterBonusFineList();   //获取数据
            }

            @Override
            public void netConnectFail() {

            }
        });
    }

    private void initAdapter() {
        listBeanList = new ArrayList<>();
        listAdapter = new CoolCommonRecycleviewAdapter<GetFindPromoterBonusFineListModel.DataBean.ListBean>(listBeanList, context,
                R.layout.item_award_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                GetFindPromoterBonusFineListModel.DataBean.ListBean bean = listAdapter.getmLists().get(position);
                holder.setText(R.id.tv_date, CommonUtils.getNoEmptyStr(bean.getDate()));

                // The adder line is hidden when the creator name is null or empty. Otherwise it
                // reads "添加人 " plus the name, so a name X gives "添加人 X".
                holder.setViewVisiable(!CommonUtils.getNoEmptyStr(bean.getCreaterName()).isEmpty(), R.id.tv_adder);
                holder.setText(R.id.tv_adder, bean.getCreaterName() == null ? "" : "添加人 " + bean.getCreaterName());

                holder.setText(R.id.tv_type, CommonUtils.getNoEmptyStr(bean.getType()));

                // A null or empty reason is shown as "无备注".
                holder.setText(R.id.tv_reason, CommonUtils.getNoEmptyStr(bean.getReason()).isEmpty() ? "无备注" : CommonUtils.getNoEmptyStr(bean.getReason()));

                // The in-row add button appears only on the last row, for example row 3 of 3 but
                // not row 2. setListData shows the page-level button only when the list is empty,
                // so one of the two is offered in each case.
                holder.setViewVisiable(position == listAdapter.getmLists().size() - 1, R.id.tv_add_award);

                holder.setOnClickListener(R.id.tv_add_award, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToActivity(AddAwardActivity.class, getData());
                    }
                });


                // Bonuses get a "+" prefix and fines a "-" prefix, each with its own color, so a
                // fine of 30 shows "-30".
                if (CommonUtils.getNoEmptyStr(bean.getType()).equals("奖金")) {
                    holder.setText(R.id.tv_money, "+" + bean.getMoney());
                    holder.setTextColor(R.id.tv_money, R.color.sex_name_star_color);
                }

                if (CommonUtils.getNoEmptyStr(bean.getType()).equals("罚金")) {
                    holder.setText(R.id.tv_money, "-" + bean.getMoney());
                    holder.setTextColor(R.id.tv_money, R.color.green_1AB65C);
                }

            }
        };

        mAppRecyclerview.setAdapter(listAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新数据
        if (listAdapter != null){
            // Shows the load_award_list placeholder over ll_award_content until setListData hides
            // it again.
            showLoadingDataImg(R.mipmap.load_award_list, ll_award_content);
            awardListPresenter.getFindPromoterBonusFineList();
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here and detached in unregisterBus. The network
        // success callback and onResume call it without a null check, so this must run before
        // them.
        awardListPresenter = new AwardListPresenter();
        awardListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        awardListPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvBonus = findViewById(R.id.tv_bonus);
        mTvForfeit = findViewById(R.id.tv_forfeit);
        mAppRecyclerview = findViewById(R.id.app_recyclerview);
        ll_award_content = findViewById(R.id.ll_award_content);
        tv_add_award = findViewById(R.id.tv_add_award);

        mAppRecyclerview.setLoadingMoreEnabled(false);
        mAppRecyclerview.setPullRefreshEnabled(false);

        //添加奖罚
        tv_add_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(AddAwardActivity.class, getData());
            }
        });
    }

    @Override
    public void setListData(GetFindPromoterBonusFineListModel.DataBean data) {

        hideLoadingDataImg();

        // data.getList() must not be null here, because its size is read before replaceAll.
        tv_add_award.setVisibility(data.getList().size() == 0 ? View.VISIBLE : View.GONE);

        mTvTotalMoney.setText(data.getAllMoney() + "");
        // Totals are shown as received with a sign prefix, so a bonus total of 200 and a fine
        // total of 50 give "+200" and "-50".
        mTvBonus.setText("+" + data.getAllBonusMoney());
        mTvForfeit.setText("-" + data.getAllFineMoney());

        // Replaces all rows at once, so the list mirrors the latest fetch rather than growing with
        // each resume.
        listAdapter.replaceAll(data.getList());
    }

    @Override
    public int getPsId() {
        return psId;
    }

    @Override
    public long getConsumerId() {
        return consumerId;
    }
}
