/*
 * Shows the payrolls requested with the WAIT_CLOSE status, grouped by job with one row per worker,
 * and lets the user pick whole groups or single workers to settle. PayRollListPresenter delivers
 * pages through setPayRollList, which replaces the list or appends to it depending on the shared
 * page and isRefresh fields. Selection state lives only in the isSelect flags of the group and
 * worker beans. Every checkbox change writes those flags, calls refreshTotalWages to rebuild
 * selectPayRoll and the totals bar, then rebinds all rows. The settle button turns selectPayRoll
 * into a comma-separated id string for PayRollActivity.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListPagingModel;
import com.pelvinia.meikejob_common.pay.OrderStatus;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.SerializeUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.LabelUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollListContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayRollListPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @项目模块: 待支付的工资单
 */

public class WaitPayRollListFragment extends BaseFragment implements PayRollListContract.View {


    private AppRecyclerView apvSalaryList;
    private LinearLayout llSelectInfo;
    private CheckBox cbCheckAll;
    private TextView tvAllMoney;
    private TextView tvAllCount;
    private View vBottomLine;
    /**
     * Outer adapter with one row per job group; its list is the source that refreshTotalWages and
     * the check-all box walk.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean> coolGroupAdapter;
    /**
     * Reassigned on every group bind, so after a full bind it points at the child adapter of the
     * last group bound, not at a single shared adapter.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> coolItemAdapter;
    /**
     * Rebuilt by refreshTotalWages. It holds fully selected groups as they are, plus copies of
     * partly selected groups that carry only their selected workers. resetTotalWages sets it to
     * null, and the settle button treats null like empty.
     */
    private List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean> selectPayRoll;

    /**
     * 工资单Presenter
     */
    private PayRollListPresenter payRollListPresenter;

    /**
     * 当前页码
     */
    private int page = 1;

    /**
     * 是否刷新
     */
    private boolean isRefresh = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views are looked up before any listener or request below uses them.
        apvSalaryList = (AppRecyclerView) view.findViewById(R.id.apv_salary_list);
        llSelectInfo = (LinearLayout) view.findViewById(R.id.ll_select_info);
        llSelectInfo.setVisibility(View.VISIBLE);
        cbCheckAll = (CheckBox) view.findViewById(R.id.cb_check_all);
        tvAllMoney = (TextView) view.findViewById(R.id.tv_all_money);
        tvAllCount = (TextView) view.findViewById(R.id.tv_all_count);
        vBottomLine = (View) view.findViewById(R.id.v_bottom_line);
        vBottomLine.setVisibility(View.VISIBLE);
        // Settle button; it refuses to continue until at least one group or worker is selected.
        tvAllCount.setOnClickListener(new View.OnClickListener() {  //结算
            @Override
            public void onClick(View v) {
                if(null == selectPayRoll || selectPayRoll.size() == 0){
                    showToast("请先选择结算项");
                }else{
                    Bundle bundle = new Bundle();
                    // With workers whose ids are 12 and 15 selected, this passes "12,15".
                    bundle.putString("payrollIds",getPayrollIds());
                    goToActivity(PayRollActivity.class,bundle);
                }
            }
        });
        initAdapter();
        // Shown when the group adapter has no rows.
        apvSalaryList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        apvSalaryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1, and isRefresh tells setPayRollList to replace
                // rows rather than append.
                isRefresh = true;
                page = 1;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
            }
            @Override
            public void onLoadMore() {
                // Load more bumps the page first; fail() steps it back if the request fails.
                isRefresh = false;
                page++;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
            }
        });
        //请求工资单列表
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
        //全选or全不选
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Does nothing on an empty list. Otherwise it pushes the box's state into every
                // group and worker flag, then recomputes totals and rebinds.
                if(coolGroupAdapter.getmLists() != null && coolGroupAdapter.getmLists().size() > 0){
                    for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean : coolGroupAdapter.getmLists()){
                        resultBean.setSelect(isChecked);
                        for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean : resultBean.getConsumerPayrollList()){
                            consumerPayrollListBean.setSelect(isChecked);
                        }
                    }
                    refreshTotalWages();
                    coolGroupAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取当前结算的payrollIds
     * @return
     */
    public String getPayrollIds(){
        // Collects the payrollId of every worker in selectPayRoll. Partly selected groups were
        // copied with only their selected workers, so unselected workers never appear.
        StringBuffer sbPayrollIds = new StringBuffer();
        if(null != selectPayRoll && selectPayRoll.size() > 0){
            for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean : selectPayRoll ){
                if(null != resultBean.getConsumerPayrollList() && resultBean.getConsumerPayrollList().size() > 0){
                    for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean : resultBean.getConsumerPayrollList()){
                        sbPayrollIds.append(consumerPayrollListBean.getPayrollId()+",");
                    }
                }
            }
        }
        String payrollIds = "";
        // Drops the trailing comma: "12,15," becomes "12,15". An empty selection returns an empty
        // string.
        if(sbPayrollIds.toString().length() > 0){
            payrollIds = sbPayrollIds.toString().substring(0,sbPayrollIds.toString().length() - 1);
        }
        return payrollIds;
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //使用父子adapter 直接获取嵌套的含有父子关系的多维数据
        coolGroupAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean>(getContext(), R.layout.item_payroll_list) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder groupHolder, int position) {
                // Each bind reads the live bean, so checkbox state always comes from the model
                // flags rather than from a recycled view.
                final PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean =  coolGroupAdapter.getmLists().get(position);
                final List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> consumerPayrollListBeans =  resultBean.getConsumerPayrollList();
                // Hides the divider on the last group only.
                groupHolder.setViewVisiable(position != coolGroupAdapter.getmLists().size() -1 ,R.id.v_bottom_line);
                groupHolder.setText(R.id.tv_group_tag,resultBean.getJobClassName());
                // Expects a non-null class colour, since trim is called on it directly.
                groupHolder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(resultBean.getJobClassColor().trim(),8));
                groupHolder.setText(R.id.tv_group_name,resultBean.getJobTitle());
                groupHolder.setViewVisiable(true,R.id.cb_check_group);
                groupHolder.setText(R.id.tv_group_state,"待结算");
                // Hides the bottom panel, the state label just filled in and the long tip line for
                // this list.
                groupHolder.setViewVisiable(false,R.id.rl_payroll_bottom,R.id.tv_group_state,R.id.v_line_tip_long);
                ((CheckBox)groupHolder.getView(R.id.cb_check_group)).setOnCheckedChangeListener(null);
                ((CheckBox)groupHolder.getView(R.id.cb_check_group)).setChecked(resultBean.isSelect());
                //父检查逻辑
                ((CheckBox)groupHolder.getView(R.id.cb_check_group)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Acts only when the new check state differs from the bean's flag.
                        // Rebinding with a programmatic setChecked therefore cannot cascade, and
                        // neither can the listener being cleared first.
                        if(!isChecked == resultBean.isSelect()) {
                            resultBean.setSelect(isChecked);
                            for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean bean : consumerPayrollListBeans){
                                bean.setSelect(isChecked);
                            }
                            refreshTotalWages();
                            // The full rebind recreates the child adapters, so every worker
                            // checkbox picks up its new flag.
                            coolGroupAdapter.notifyDataSetChanged();
                        }
                    }
                });
                //子Item全部选中时勾选group，取消任一子Item时取消group的勾选
                coolItemAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean>(getContext(), R.layout.item_payroll_item) {
                    @Override
                    protected void onBindView(final CoolRecycleViewHolder holder, int position) {
                        // This list shadows the outer consumerPayrollListBeans; the all-selected
                        // scan below walks this adapter's own list.
                        final List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> consumerPayrollListBeans = getmLists();
                        final PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean = consumerPayrollListBeans.get(position);
                        ((CheckBox)holder.getView(R.id.cb_check_item)).
                                setOnCheckedChangeListener(null);
                        ((CheckBox)holder.getView(R.id.cb_check_item)).setChecked(consumerPayrollListBean.isSelect());
                        holder.setText(R.id.tv_salary_user_name,consumerPayrollListBean.getConsumerName());
                        // A sex code of 1 shows 男; any other value shows 女.
                        holder.setText(R.id.tv_salary_user_sex,consumerPayrollListBean.getConsumerSex()==1 ? "男" : "女");
                        holder.setText(R.id.tv_salary_item_number,"￥"+consumerPayrollListBean.getWages());
                        holder.setText(R.id.tv_salary_user_school,consumerPayrollListBean.getConsumerSchoolName());
                        holder.setText(R.id.tv_salary_user_phone,"联系方式："+consumerPayrollListBean.getConsumerMobile());
                        holder.setRoundCornerImgByUrl(getHoldingActivity(), R.id.iv_salary_user_head, R.mipmap.default_corners10_px220_220, 10, consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                        holder.setViewVisiable(true,R.id.cb_check_item);
                        //子检查项的逻辑
                        ((CheckBox)holder.getView(R.id.cb_check_item)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Proceeds if the box differs from the worker flag, or from the
                                // group flag. Unchecking a worker inside a fully selected group
                                // therefore still clears the group.
                                if(!isChecked ==consumerPayrollListBean.isSelect() || !isChecked == resultBean.isSelect()){
                                    consumerPayrollListBean.setSelect(isChecked);
                                    if(isChecked){
                                        // Checking a worker selects the group only when every
                                        // worker in it is now selected. For example, checking the
                                        // third of three already-selected workers sets the group
                                        // flag.
                                        boolean isAllSelect = true;
                                        for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean bean:consumerPayrollListBeans){
                                            if(!bean.isSelect())
                                                isAllSelect = false;
                                        }
                                        // The size check keeps an empty worker list from marking
                                        // its group selected.
                                        if(isAllSelect && consumerPayrollListBeans.size() > 0){
                                            resultBean.setSelect(true);
                                        }
                                    }else{
                                        // Any unchecked worker clears the group flag, which drops
                                        // the group from the whole-group branch of
                                        // refreshTotalWages.
                                        resultBean.setSelect(false);
                                    }
                                    refreshTotalWages();
                                    coolGroupAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                };
                // A new child adapter is attached per group bind and filled with that group's
                // workers.
                groupHolder.setAdapter(R.id.rv_salary_item, coolItemAdapter);
                coolItemAdapter.replaceAll(consumerPayrollListBeans);
            }
        };
        apvSalaryList.setAdapter(coolGroupAdapter);
    }

    /**
     * 刷新全选选中费用
     */
    private void refreshTotalWages(){
        // Rebuilds the selection from scratch on every call.
        selectPayRoll  = new ArrayList<>();
        int totalCount = 0;
        String strTotalWages = "0";
        for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean : coolGroupAdapter.getmLists()){
            // A fully selected group adds its own consumer count and total wages, not per-worker
            // sums. For example, a group with count 3 and total 300 adds 3 and "300".
            if(resultBean.isSelect()){
                selectPayRoll.add(resultBean);
                totalCount += resultBean.getConsumerCount();
                strTotalWages = DecimalUtil.add(strTotalWages,(resultBean.getTotalWages()+""));
            }else{
                // needsCopy makes sure at most one copy is made per partly selected group, on its
                // first selected worker.
                boolean needsCopy = true;
                List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> consumerPayrollListBeanList = new ArrayList<>();
                for(PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean : resultBean.getConsumerPayrollList()){
                    if(consumerPayrollListBean.isSelect()){
                        if(needsCopy){
                            //深拷贝字节流
                            PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean copyResultBean = null;
                            try {
                                // Copies the group by serializing it and reading it back, then
                                // swaps in consumerPayrollListBeanList. Later selected workers
                                // added to that list therefore also appear in the copy, while the
                                // original group keeps its full list.
                                copyResultBean = (PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean) SerializeUtils.deSerialization(SerializeUtils.serialize(resultBean));
                                copyResultBean.setConsumerPayrollList(consumerPayrollListBeanList);
                                selectPayRoll.add(copyResultBean);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            needsCopy = false;
                        }
                        consumerPayrollListBeanList.add(consumerPayrollListBean);
                        // Each selected worker adds one to the count and its wage to the running
                        // string total. With a full group of 3 at 300 and one worker at 70
                        // selected elsewhere, the count becomes 4 and the amounts 300 and 70 go
                        // through DecimalUtil.add.
                        strTotalWages = DecimalUtil.add(strTotalWages, (consumerPayrollListBean.getWages()+""));
                        totalCount ++;
                    }
                }
            }
        }
        // The settle button label carries the selected worker count.
        tvAllCount.setText("结算（" + totalCount+"）");
        tvAllMoney.setText(strTotalWages);
    }

    /**
     * 重设选择结算数量和总金额
     */
    private void resetTotalWages(){
        // Clears the selection after a refresh, since the old beans are no longer in the list.
        selectPayRoll = null;
        tvAllCount.setText("结算（0）");
        tvAllMoney.setText("0");
        // If the box was checked, this fires its listener, which clears every flag in the newly
        // loaded list and recomputes totals; if it was already unchecked, nothing fires.
        cbCheckAll.setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_roll_list;
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here; initView, the listeners and onResume all
        // call it, so it must exist before they run.
        payRollListPresenter = new PayRollListPresenter();
        payRollListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Detaches the view so later presenter callbacks no longer reach this fragment.
        payRollListPresenter.detachView();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // Only a failed load-more rolls the page back. For example, if page 3 fails, page returns
        // to 2 and the next load more requests 3 again. A failed refresh stays on page 1.
        if(!isRefresh && page > 1){
            page--;
        }
        // Stops the refresh or load-more indicator whether or not the page was rolled back.
        apvSalaryList.loadComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, replacing the rows and clearing the selection.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
    }

    @Override
    public void setPayRollList(PostFindPayrollListPagingModel.DataBean dataBean) {
        if(isRefresh){
            // A refresh replaces all rows and then resets the totals and selection, because
            // selectPayRoll may still refer to the old beans.
            coolGroupAdapter.replaceAll(dataBean.getJobPayrolls().getResult());
            //重设选择结算数量和总金额
            resetTotalWages();
        }else{
            // Load more appends the new page and keeps the current selection and totals.
            coolGroupAdapter.addAll(dataBean.getJobPayrolls().getResult());
        }
        apvSalaryList.loadComplete();
        ((PayRollListActivity)getHoldingActivity()).setWaitCountText(dataBean.getWaitSettlementCount());
        // White background when there are no rows, so the empty view shows; transparent otherwise.
        apvSalaryList.setBackgroundColor(coolGroupAdapter.getmLists().size() == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.transparency));
    }

    @Override
    public void canclePaySucess() {
        showToast("取消支付成功");
        // After a payment is cancelled, the first page is reloaded as a refresh.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
    }

    @Override
    public void deleteOrderSuccess() {
        showToast("删除记录成功");
        // After a record is deleted, the list is reloaded from page 1 in the same way.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.WAIT_CLOSE.getStatus());
    }
}
