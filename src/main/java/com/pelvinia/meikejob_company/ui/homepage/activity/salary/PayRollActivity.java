/*
 * Shows a payroll grouped by job, lets the user edit single workers' wages and pick a payment
 * style, then pays and moves on to a result screen. onCreate reads payrollIds from the launch data
 * and asks PayRollPresenter for the list. setPayRollData fills a group list, whose rows each hold
 * a nested worker list, and the pay-style list, then sums the total. Tapping pay calls
 * postPaymentPayroll, and the contract getters here hand the payment type, payroll ids and update
 * list to the presenters. setPayResult then either asks PayCallBackPresenter for the wallet result
 * or runs the Alipay SDK on a worker thread and posts its answer to mHandler on the main thread.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.payv3.AliPayResultModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;
import com.pelvinia.meikejob_common.pay.PayStyle;
import com.pelvinia.meikejob_common.pay.alipay.AuthResult;
import com.pelvinia.meikejob_common.pay.alipay.PayResult;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.LabelUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayCallBackContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayCallBackPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayRollPresenter;

import java.util.List;
import java.util.Map;

public class PayRollActivity extends FullAndStatusBarBaseActivity implements PayRollContract.View, View.OnClickListener, PayCallBackContract.View {
    private ImageView ivPayBack, ivPayRoll;
    private TextView tvPayStyle, tvPayMoney, tvGoPay;
    private LinearLayout llSelectInfo;
    private AppRecyclerView arvSelectRoll;
    private PayRollPresenter payRollPresenter;
    private PayCallBackPresenter payCallBackPresenter;
    /**
     * One item per job group; each group row builds its own worker adapter when bound.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListModel.DataBean.JobPayrollsBean> coolGroupAdapter;
    /**
     * Reassigned on every group bind, so after a full bind it refers to the adapter of whichever
     * group row was bound last.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean> coolItemAdapter;
    /**
     * Holds the payment style codes from the server; 1, 2 and 3 are the ones given a label and
     * icon.
     */
    private CoolCommonRecycleviewAdapter<Integer> coolPayStyleAdapter;
    /**
     * Set only by setPayRollData; getUpdateJsonBean reads it, so it needs that data to have
     * arrived first.
     */
    private PostFindPayrollListModel.DataBean dataBean;
    private AppAlertDialog payDialog, updateDialog;
    private RecyclerView payStyleRecyclerView;
    /**
     * Comes from the launch data; stays null when the activity was opened without it.
     */
    private String payrollIds;
    /**
     * The worker row whose wage is being edited; the dialog's submit writes the new wage and
     * remark straight into this object.
     */
    private PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean updateBean;
    /**
     * Starts at 0, which matches no style, until setPayRollData or a tap in the pay-style dialog
     * sets it.
     */
    private int currentPayStyle;
    private Thread payThread;
    private Runnable payRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initAdapter attaches adapters to arvSelectRoll from initView and to
        // payStyleRecyclerView from initDialog, so both must run first.
        initView();
        initDialog();
        initAdapter();
        if (getData() != null) {
            payrollIds = getData().getString("payrollIds");
        }
        // Uses payRollPresenter, which is created and attached in registerBus.
        payRollPresenter.postFindPayrollList();
    }

    private void initDialog() {
        // Built once and reused; each show reopens the same bottom sheet with its pay-style list.
        payDialog = new AppAlertDialog.Builder(context).setDialogView(R.layout.dialog_pay_salary).fullWidth().fromBottom(true).create();
        payStyleRecyclerView = (RecyclerView) payDialog.getView(R.id.rv_pay_style);
        payStyleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Submit checks in order: salary empty, remark empty, then parses the salary and rejects
        // values below 0.01. For example, 0.005 is refused and 0.01 is accepted.
        updateDialog = new AppAlertDialog.Builder(context).setDialogView(R.layout.dialog_update_salary).fullWidth().fromBottom(true).setIsPopSoftKey(true).setOnclickListener(R.id.tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((EditText) updateDialog.getView(R.id.et_salary)).getText().toString().trim().isEmpty()) {
                    showToast("请填写你要修改的后的薪资");
                } else if (((EditText) updateDialog.getView(R.id.et_salary_remark)).getText().toString().trim().isEmpty()) {
                    showToast("请填写薪资差异部分的原因");
                } else {
                    double salary = Double.parseDouble(((EditText) updateDialog.getView(R.id.et_salary)).getText().toString());
                    String remark = ((EditText) updateDialog.getView(R.id.et_salary_remark)).getText().toString();
                    if (salary < 0.01) {
                        showToast("修改的薪资最低限额为0.01");
                    } else {
                        // Editing the bean in place is enough: rebinding the groups rebuilds each
                        // worker list from the same beans, and refreshTotalWages sums those new
                        // wages.
                        if (updateBean != null) {
                            updateBean.setWages(salary);
                            updateBean.setRemark(remark);
                            coolGroupAdapter.notifyDataSetChanged();
                            refreshTotalWages();
                        }
                        // The dialog closes only after a valid entry; on a refusal it stays open
                        // with the typed values.
                        updateDialog.dismiss();
                    }
                }
            }
        }).create();
        // Clears both fields so the next edit starts empty; the edit button then preloads the
        // current wage before showing.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((EditText) updateDialog.getView(R.id.et_salary)).setText("");
                ((EditText) updateDialog.getView(R.id.et_salary_remark)).setText("");
            }
        });
        EditText salaryRemarkEdit = (EditText) updateDialog.getView(R.id.et_salary_remark);
        // Only shows a count: typing seven characters gives "7/20字". The listener itself does not
        // cap the length.
        salaryRemarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TextView) updateDialog.getView(R.id.tv_word_listener)).setText(s.toString().length() + "/20字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initAdapter() {
        coolGroupAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListModel.DataBean.JobPayrollsBean>(getContext(), R.layout.item_payroll_pay_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Binds one job group: the tag, the title and a fresh nested adapter for that
                // group's workers.
                PostFindPayrollListModel.DataBean.JobPayrollsBean resultBean = coolGroupAdapter.getmLists().get(position);
                holder.setText(R.id.tv_group_tag, resultBean.getJobClassName());
                // LabelUtils builds the tag background from the trimmed colour string sent with
                // the group.
                holder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(resultBean.getJobClassColor().trim(), 8));
                holder.setText(R.id.tv_group_name, resultBean.getJobTitle());
                List<PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean> consumerPayrollListBeans = resultBean.getConsumerPayrollList();

                // A new adapter per bind, so each group row shows its own worker list and not
                // another group's.
                coolItemAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean>(getContext(), R.layout.item_payroll_pay_item) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int position) {
                        // read from this group's own adapter, the shared field points at the last bound group
                        final PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean consumerPayrollListBean = getmLists().get(position);
                        holder.setText(R.id.tv_salary_user_name, consumerPayrollListBean.getConsumerName());
                        // Sex code 1 shows "男"; any other value shows "女".
                        holder.setText(R.id.tv_salary_user_sex, consumerPayrollListBean.getConsumerSex() == 1 ? "男" : "女");
                        holder.setText(R.id.tv_salary_item_number, "￥" + consumerPayrollListBean.getWages());
                        holder.setText(R.id.tv_salary_user_school, consumerPayrollListBean.getConsumerSchoolName());
                        // The remark line is set only when the remark is non-blank.
                        if (consumerPayrollListBean.getRemark() != null && !consumerPayrollListBean.getRemark().trim().isEmpty()) {
                            holder.setText(R.id.tv_salary_user_remark, "备注：" + consumerPayrollListBean.getRemark());
                        }
                        // Captures this row's bean as updateBean and fills the salary field with
                        // its current wage, so submit changes exactly this worker.
                        holder.setOnClickListener(R.id.tv_updaye_salary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateBean = consumerPayrollListBean;
                                ((EditText) updateDialog.getView(R.id.et_salary)).setText("" + updateBean.getWages());
                                updateDialog.show();
                            }
                        });
                        holder.setRoundCornerImgByUrl(context, R.id.iv_salary_user_head, R.mipmap.default_corners10_px220_220, 10, consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                    }
                };
                holder.setAdapter(R.id.rv_salary_item, coolItemAdapter);
                // Filled after being attached to the row's RecyclerView.
                coolItemAdapter.replaceAll(consumerPayrollListBeans);
            }
        };
        arvSelectRoll.setAdapter(coolGroupAdapter);
        // Turns each style code into a label and left icon, with a selector circle on the right.
        coolPayStyleAdapter = new CoolCommonRecycleviewAdapter<Integer>(getContext(), R.layout.item_pay_style) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                int payStyle = coolPayStyleAdapter.getmLists().get(position);
                Drawable leftDrawable = null;
                Drawable rightDrawable = getResources().getDrawable(R.drawable.selector_circle_select_px36);
                if (payStyle == 1) {
                    holder.setText(R.id.tv_pay_style, "零钱");
                    leftDrawable = getResources().getDrawable(R.mipmap.icon_pay_wallet);
                } else if (payStyle == 2) {
                    holder.setText(R.id.tv_pay_style, "支付宝");
                    leftDrawable = getResources().getDrawable(R.mipmap.icon_pay_ali);
                } else if (payStyle == 3) {
                    holder.setText(R.id.tv_pay_style, "微信");
                    leftDrawable = getResources().getDrawable(R.mipmap.icon_pay_wechat);
                }
                // Only codes 1 to 3 get icons; for any other code the text and drawables are left
                // as they were.
                if (leftDrawable != null) {
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_pay_style)).setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                }


                // Marks only the row matching currentPayStyle as selected, which drives the
                // selector circle.
                holder.getView(R.id.tv_pay_style).setSelected(currentPayStyle == payStyle);


            }
        };
        coolPayStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a style updates the label under the total, rebinds the list so the
                // selection mark moves, and closes the dialog.
                currentPayStyle = coolPayStyleAdapter.getmLists().get(position);
                if (currentPayStyle == PayStyle.WALLET.getStyle()) {
                    tvPayStyle.setText("零钱");
                } else if (currentPayStyle == PayStyle.ALIPAY.getStyle()) {
                    tvPayStyle.setText("支付宝");
                } else if (currentPayStyle == PayStyle.WECHATPAY.getStyle()) {
                    tvPayStyle.setText("微信");
                }
                coolPayStyleAdapter.notifyDataSetChanged();
                payDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        payStyleRecyclerView.setAdapter(coolPayStyleAdapter);
    }

    /**
     * Sums every worker's wage across all groups as decimal strings through DecimalUtil.add. For
     * example, wages 100.5 and 80 are added as "0" + "100.5" + "80.0", because a double turned
     * into a string keeps its ".0".
     */
    private void refreshTotalWages() {
        int totalCount = 0;
        String strTotalWages = "0";
        for (PostFindPayrollListModel.DataBean.JobPayrollsBean resultBean : coolGroupAdapter.getmLists()) {
            totalCount = totalCount + resultBean.getConsumerCount();
            for (PostFindPayrollListModel.DataBean.JobPayrollsBean.ConsumerPayrollListBean consumerPayrollListBean : resultBean.getConsumerPayrollList()) {
                strTotalWages = DecimalUtil.add(strTotalWages, consumerPayrollListBean.getWages() + "");
            }
        }
        // The displayed total is the string DecimalUtil returns, with no extra formatting here.
        tvPayMoney.setText(strTotalWages);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_roll;
    }

    @Override
    protected int getFragmentContentId() {
        // This screen hosts no fragments, so there is no container id and no first fragment.
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are created and attached here and detached in unregisterBus, so the view
        // callbacks below reach them only while they are attached.
        payRollPresenter = new PayRollPresenter();
        payRollPresenter.attachView(this);
        payCallBackPresenter = new PayCallBackPresenter();
        payCallBackPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        payRollPresenter.detachView();
        payCallBackPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivPayBack = (ImageView) findViewById(R.id.iv_pay_back);
        ivPayRoll = (ImageView) findViewById(R.id.iv_pay_roll);
        tvPayStyle = (TextView) findViewById(R.id.tv_pay_style);
        llSelectInfo = (LinearLayout) findViewById(R.id.ll_select_info);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvGoPay = (TextView) findViewById(R.id.tv_go_pay);
        arvSelectRoll = (AppRecyclerView) findViewById(R.id.arv_select_roll);
        // The payroll comes in one response, so paging and pull refresh are turned off.
        arvSelectRoll.setLoadingMoreEnabled(false);
        arvSelectRoll.setPullRefreshEnabled(false);

        // Only these three views get click handling, all routed through onClick.
        tvGoPay.setOnClickListener(this);
        tvPayStyle.setOnClickListener(this);
        ivPayBack.setOnClickListener(this);
    }

    @Override
    public void setPayRollData(PostFindPayrollListModel.DataBean data) {
        dataBean = data;
        // The first payment type the server lists becomes the default. When the list is null or
        // empty, currentPayStyle keeps its earlier value.
        if (data.getPaymentType() != null && data.getPaymentType().size() > 0) {
            currentPayStyle = data.getPaymentType().get(0);
            if (currentPayStyle == PayStyle.WALLET.getStyle()) {
                tvPayStyle.setText("零钱");
            } else if (currentPayStyle == PayStyle.ALIPAY.getStyle()) {
                tvPayStyle.setText("支付宝");
            } else if (currentPayStyle == PayStyle.WECHATPAY.getStyle()) {
                tvPayStyle.setText("微信");
            }
        }
        // refreshTotalWages reads coolGroupAdapter's list, so the groups must be replaced before
        // the total is computed.
        coolPayStyleAdapter.replaceAll(data.getPaymentType());
        coolGroupAdapter.replaceAll(data.getJobPayrolls());
        refreshTotalWages();
    }

    @Override
    public void setPayResult(final PostPaymentPayrollModel.DataBean postPaymentPayrollModel) {
        // Style 1 (wallet) is paid by the server already, so its result is asked for. Style 2
        // (Alipay) starts a payment here. Style 3 does nothing in this method.
        if (currentPayStyle == 1) {
            payCallBackPresenter.postFindPaymentRcByPayrollIds(payrollIds);
        } else if (currentPayStyle == 2) {
            payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the user finishes in the SDK; its result map is sent to
                    // mHandler as SDK_PAY_FLAG so that it is handled on the main thread.
                    PayTask alipay = new PayTask(PayRollActivity.this);
                    Map<String, String> result = alipay.payV2(postPaymentPayrollModel.getAlipaymentCert().getOrderInfo(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            payThread = new Thread(payRunnable);
            payThread.start();
        } else if (currentPayStyle == 3) {

        }
    }

    @Override
    public List<PostFindPayrollListModel.DataBean.UpdateJsonBean> getUpdateJsonBean() {
        // Needs setPayRollData to have run, since dataBean is null until then.
        return dataBean.getUpdateJsonBeans();
    }

    @Override
    public int getPaymentType() {
        return currentPayStyle;
    }

    @Override
    public String getPayrollIds() {
        return payrollIds;
    }

    @Override
    public void onClick(View v) {
        // All three actions go through canClick(), so a press it turns down does nothing.
        if (canClick()) {
            if (v.getId() == tvGoPay.getId()) {
                // Starts the payment; the presenter answers through setPayResult, which branches
                // on currentPayStyle.
                payRollPresenter.postPaymentPayroll();
            } else if (v.getId() == tvPayStyle.getId()) {
                payDialog.show();
            } else if (v.getId() == ivPayBack.getId()) {
                // Closes the screen through ActivityManager rather than calling finish() directly.
                ActivityManager.getInstance().finishActivity();
            }
        }
    }

    /**
     * 变回前台请求查询支付结果
     */
    @Subscribe(tags = {@Tag("SWITCH_FOREGROUND")})
    public void postFindPaymentRcByPayrollIds(String msg) {
        // Runs on the bus tag SWITCH_FOREGROUND and queries only when this activity is the current
        // one. That way, coming back from another app re-checks the payment of these payroll ids.
        if (payCallBackPresenter != null && ActivityManager.getInstance().currentActivity() == this) {
            payCallBackPresenter.postFindPaymentRcByPayrollIds(payrollIds);
        }
    }

    /**
     * A failed query is ignored; the screen stays as it is.
     */
    @Override
    public void findPaymentRcByPayrollIdsFail(String msg) {

    }

    @Override
    public void gotoResultPay(String paymentRc) {
        Bundle bundle = new Bundle();
        bundle.putString("paymentRc", paymentRc);
        goToActivity(PaySuccessActivity.class, bundle);
    }

    @Override
    public void gotoOnlinePay(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("payrollIds", getPayrollIds());
        goToActivity(PayOnlineActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(payRunnable);
        super.onDestroy();
    }

    @Override
    public void gotoAllOrderList(String msg) {
        // Closes this screen.
        ActivityManager.getInstance().finishActivity();
    }

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries a payment result map, SDK_AUTH_FLAG an
     * authorisation result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK result map so its status and result strings can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("支付", "handleMessage: " + payResult.toString());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Parses the SDK's JSON result, reports the out_trade_no and trade_no to
                        // the server, then opens the success screen with out_trade_no as
                        // paymentRc. If parsing throws, neither step runs and only the toast is
                        // left.
                        try {
                            Gson gson = new Gson();
                            AliPayResultModel aliPayResultModel = gson.fromJson(payResult.getResult(), AliPayResultModel.class);
                            Log.d("支付成功结果", "handleMessage: " + aliPayResultModel.toString());
                            payCallBackPresenter.postPaymentFinshCallBack(aliPayResultModel.getAlipay_trade_app_pay_response().getOut_trade_no(), aliPayResultModel.getAlipay_trade_app_pay_response().getTrade_no());
                            Bundle bundle = new Bundle();
                            bundle.putString("paymentRc", aliPayResultModel.getAlipay_trade_app_pay_response().getOut_trade_no());
                            goToActivity(PaySuccessActivity.class, bundle);
                        } catch (Exception e) {
                            // an unparsable result is ignored
                        }
                    } else {
                        // For any other status, the user is told it failed and the payment state
                        // of these payroll ids is queried again.
                        showToast("支付失败");
                        payCallBackPresenter.postFindPaymentRcByPayrollIds(getPayrollIds());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Counts as success only when the status is "9000" and the result code is
                    // "200"; the toast shows the auth code either way.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
