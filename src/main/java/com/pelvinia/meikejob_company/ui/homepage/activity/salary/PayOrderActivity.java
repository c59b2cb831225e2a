/*
 * Shows the detail of a payroll payment order. onCreate reads payroll ids and a payment value from
 * the launch data, builds two lists and asks a PayOrderPresenter to fetch the order detail. The
 * presenter is created and attached in registerBus and detached in unregisterBus, and onCreate
 * calls it directly, so registerBus must have run before that call. Results come back through
 * setOrderData, which fills an upper list of job groups (each row holding a nested list of paid
 * workers) and a lower list of order and transaction numbers, and sets the payment method label.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderDetailModel;
import com.pelvinia.meikejob_common.util.ClipboardUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.LabelUtils;
import com.pelvinia.meikejob_common.view.recyclerview.layoutmanager.DisableVerticalScrollLayoutManager;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayOrderContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayOrderPresenter;

import java.util.List;

public class PayOrderActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener,PayOrderContract.View {
    private ImageView ivPayBack;
    private TextView tvPayStaus;
    private ImageView ivPayRoll;
    private TextView tvPayStyle;
    private RecyclerView arvOrderList;
    private RecyclerView arvNumberList;
    private PayOrderPresenter payOrderPresenter;
    /**
     * Adapter for the workers of one job group. It is replaced with a new instance each time an
     * outer row is bound, so it only refers to the most recently bound group.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean.ConsumerPayrollListBean> consumerPayrollListBeanCoolCommonRecycleviewAdapter;
    private CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayrollOrderSnsBean> payrollOrderSnsBeanCoolCommonRecycleviewAdapter;
    /**
     * Outer adapter with one row per job group, attached to arvOrderList and refilled by
     * setOrderData.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean> payOrdersBeanCoolCommonRecycleviewAdapter;
/**
 * Both values are read once in onCreate and handed out by the contract getters; they stay null
 * when getData() is null or the key is absent.
 */
private String payrollIds;
private String paymentRc;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getData()!=null){
            payrollIds=getData().getString("payrollIds");
            paymentRc=getData().getString("paymentRc");
        }
        // initView must run first because initAdapter attaches adapters to the RecyclerViews it
        // finds. Both adapters must exist before the fetch, since setOrderData calls replaceAll on
        // them.
        initView();
        initAdapter();
        payOrderPresenter.postFindPayrollOrderDetail();
    }

    private void initAdapter() {
        payOrdersBeanCoolCommonRecycleviewAdapter=new CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean>(getContext(), R.layout.item_order_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean payOrdersBean = payOrdersBeanCoolCommonRecycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_group_tag,payOrdersBean.getJobClassName());
                // The tag background is built from the group's colour string, trimmed of
                // surrounding spaces.
                holder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(payOrdersBean.getJobClassColor().trim(),8));
                holder.setText(R.id.tv_group_name,payOrdersBean.getJobTitle());
                // The count and the total are shown in separate views; for a count of 3 this reads
                // "共3人录用 合计:￥" and tv_group_price then shows the wages number.
                holder.setText(R.id.tv_group_tip,"共"+payOrdersBean.getConsumerCount()+"人录用 合计:￥");
                holder.setText(R.id.tv_group_price,payOrdersBean.getTotalWages()+"");
                // The divider is hidden only on the last row: with 3 groups, positions 0 and 1
                // show it and position 2 hides it.
                holder.setViewVisiable(position!=payOrdersBeanCoolCommonRecycleviewAdapter.getmLists().size()-1,R.id.v_line_tip_long);
               List<PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean.ConsumerPayrollListBean> consumerPayrollListBeans = payOrdersBean.getConsumerPayrollList();
                // Groups with a null or empty worker list get no nested adapter; their
                // rv_salary_item is left as it is.
                if ((consumerPayrollListBeans!=null)&&(consumerPayrollListBeans.size()!=0)){
                    // A fresh nested adapter is built on every outer bind, so scrolling a group
                    // back into view rebuilds its worker list.
                    consumerPayrollListBeanCoolCommonRecycleviewAdapter=new CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean.ConsumerPayrollListBean>(getContext(),  R.layout.item_payroll_pay_item) {
                        @Override
                        protected void onBindView(CoolRecycleViewHolder holder, int position) {
                            // read from this row's own adapter, the shared field may already point to another group's adapter
                            PostFindPayrollOrderDetailModel.DataBean.PayOrdersBean.ConsumerPayrollListBean consumerPayrollListBean = getmLists().get(position);
                            // Both views are hidden on every bind; the remark view is shown again
                            // below when a remark is set.
                            holder.setViewVisiable(false,R.id.tv_salary_user_remark,R.id.tv_updaye_salary);
                            holder.setText(R.id.tv_salary_user_name,consumerPayrollListBean.getConsumerName());
                            // A sex code of 1 shows 男; every other value, including 0, shows 女.
                            holder.setText(R.id.tv_salary_user_sex,consumerPayrollListBean.getConsumerSex()==1?"男":"女");
                            // Wages are shown with a ￥ prefix, for example 150 becomes "￥150".
                            holder.setText(R.id.tv_salary_item_number,"￥"+consumerPayrollListBean.getWages());
                            holder.setText(R.id.tv_salary_user_school,consumerPayrollListBean.getConsumerSchoolName());
                            if ((consumerPayrollListBean.getRemark()!=null)&&(!consumerPayrollListBean.getRemark().trim().isEmpty())) {
                                holder.setText(R.id.tv_salary_user_remark, consumerPayrollListBean.getRemark());
                                holder.setViewVisiable(true,R.id.tv_salary_user_remark);
                            }
                            // Loads the avatar with rounded corners, cropped to fill the view. The
                            // default mipmap is used as the placeholder.
                            holder.setRoundCornerImgByUrl(context,R.id.iv_salary_user_head,R.mipmap.default_corners10_px220_220, 10, consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                        }
                    };
                    // The adapter is attached to the row's inner RecyclerView before its data is
                    // set, so replaceAll updates a list that is already on screen.
                    holder.setAdapter(R.id.rv_salary_item, consumerPayrollListBeanCoolCommonRecycleviewAdapter);
                    consumerPayrollListBeanCoolCommonRecycleviewAdapter.replaceAll(consumerPayrollListBeans);
                }
            }
        };
        arvOrderList.setAdapter(payOrdersBeanCoolCommonRecycleviewAdapter);
        payrollOrderSnsBeanCoolCommonRecycleviewAdapter=new CoolCommonRecycleviewAdapter<PostFindPayrollOrderDetailModel.DataBean.PayrollOrderSnsBean>(getContext(), R.layout.item_order_item) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindPayrollOrderDetailModel.DataBean.PayrollOrderSnsBean payrollOrderSnsBean = payrollOrderSnsBeanCoolCommonRecycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_order_num,"订单编号："+payrollOrderSnsBean.getOrderCode());
                holder.setText(R.id.tv_pay_num,"支付交易号："+payrollOrderSnsBean.getPaymentSn());
                holder.setText(R.id.tv_order_create_time,"创建时间："+payrollOrderSnsBean.getCreateTime());
                holder.setText(R.id.tv_order_pay_time,"付款时间："+payrollOrderSnsBean.getPaymentTime());
                // Same last-row rule as the group list: the bottom divider shows on every order
                // entry except the final one.
                holder.setViewVisiable(position!=payrollOrderSnsBeanCoolCommonRecycleviewAdapter.getmLists().size()-1,R.id.v_line_tip_bottom);
                // The listener captures this row's bean, so each copy button copies its own order
                // code, not that of whichever row was bound last.
                holder.setOnClickListener(R.id.tv_copy_order_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardUtils.copyText(payrollOrderSnsBean.getOrderCode());
                        showToast("复制订单编号到剪切板成功");
                    }
                });
            }
        };
        arvNumberList.setAdapter(payrollOrderSnsBeanCoolCommonRecycleviewAdapter);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_over;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
      // The presenter exists only from this point, and onCreate depends on it already being set.
      payOrderPresenter=new PayOrderPresenter();
        payOrderPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        payOrderPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivPayBack = (ImageView) findViewById(R.id.iv_pay_back);
        tvPayStaus = (TextView) findViewById(R.id.tv_pay_staus);
        ivPayRoll = (ImageView) findViewById(R.id.iv_pay_roll);
        tvPayStyle = (TextView) findViewById(R.id.tv_pay_style);
        arvOrderList = (RecyclerView) findViewById(R.id.arv_order_List);
        arvNumberList = (RecyclerView) findViewById(R.id.arv_number_List);
        ivPayBack.setOnClickListener(this);
        // Both lists use the same custom layout manager type, each with its own instance.
        arvOrderList.setLayoutManager(new DisableVerticalScrollLayoutManager(context));
        arvNumberList.setLayoutManager(new DisableVerticalScrollLayoutManager(context));

    }
    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any other view id does nothing.
        if (v.getId()==ivPayBack.getId()){
            // Closing goes through the shared ActivityManager instead of calling finish()
            // directly.
            ActivityManager.getInstance().finishActivity();
        }
    }

    @Override
    public void setOrderData(PostFindPayrollOrderDetailModel.DataBean dataBean) {
        // Both lists are replaced wholesale, so a second callback shows only the newest data.
        payOrdersBeanCoolCommonRecycleviewAdapter.replaceAll(dataBean.getPayOrders());
        payrollOrderSnsBeanCoolCommonRecycleviewAdapter.replaceAll(dataBean.getPayrollOrderSns());
        // Payment type 1 shows 零钱, 2 shows 支付宝 and 3 shows 微信; any other value leaves tvPayStyle's
        // text unchanged.
        if (dataBean.getPaymentType()==1){
            tvPayStyle.setText("零钱");
        }else if (dataBean.getPaymentType()==2){
            tvPayStyle.setText("支付宝");
        }else if (dataBean.getPaymentType()==3){
            tvPayStyle.setText("微信");
        }
    }

    @Override
    public String getPaymentRc() {
        return paymentRc;
    }

    @Override
    public String getPayrollIds() {
        return payrollIds;
    }
}
