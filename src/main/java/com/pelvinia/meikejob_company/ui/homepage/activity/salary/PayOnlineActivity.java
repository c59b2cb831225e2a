/*
 * Shows the payroll payment page: on creation it asks PayOnlinePresenter for the pending payroll
 * orders, then fills the order list and the payment-method list from the reply and starts a
 * countdown to the payment deadline. Confirming asks for a payment certificate; setPayResult then
 * either asks for the result directly (wallet) or runs the Alipay SDK on a worker thread and posts
 * the outcome back to the main thread through mHandler. The presenters are created in registerBus
 * and detached in unregisterBus, and they read state back through the getters on this class. The
 * back button and back key open a cancel dialog that resets the order. Countdown expiry, a failed
 * Alipay payment and the RxBus foreground event each re-query the payment record by payrollIds.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdateContact;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdatePresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.payv3.AliPayResultModel;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollOrderListModel;
import com.pelvinia.meikejob_common.model.payv3.PostPaymentPayrollModel;
import com.pelvinia.meikejob_common.pay.alipay.AuthResult;
import com.pelvinia.meikejob_common.pay.alipay.PayResult;
import com.pelvinia.meikejob_common.util.ConstUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.LabelUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayCallBackContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayOnlineContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayCallBackPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayOnlinePresenter;

import java.util.List;
import java.util.Map;

public class PayOnlineActivity extends NormalStatusBarActivity implements PayOnlineContract.View, View.OnClickListener, TimeUpdateContact.View,PayCallBackContract.View {

    private ImageView ivSalaryBack;
    private TextView tvPayTime;
    private RecyclerView rvPayOrder;
    private RecyclerView rvPayStyle;
    private TextView tvConfirmPay;
    /**
     * Items are payment-method codes: 1 is wallet, 2 Alipay, 3 WeChat, as onBindView maps them.
     */
    private CoolCommonRecycleviewAdapter<Integer> coolPayStyleAdapter;
    private CoolCommonRecycleviewAdapter<PostFindPayrollOrderListModel.DataBean.PayOrdersBean> coolOrderAdapter;
    /**
     * Reassigned each time an order row is bound, so it only ever refers to the adapter of the
     * most recently bound row.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollOrderListModel.DataBean.PayOrdersBean.ConsumerPayrollListBean> coolItemAdapter;


    /*支付状态*/
    private int currentPayStyle;
    /**
     * Payment deadline in milliseconds from the order-list reply, compared against currentTime on
     * every countdown tick.
     */
    private long paymentTimeout;
    /**
     * Server time from the order-list reply, advanced locally by 1000 ms per tick instead of being
     * read from the device clock.
     */
    private long currentTime;
    /**
     * Payment record id from the order-list reply, handed to presenters through getPaymentRc.
     */
    private String paymentRc;
    /**
     * The cancel-payment dialog; the reset callbacks act on it only while it is showing.
     */
    private CommonDialog commonDialog;
    private TimeUpdatePresenter timeUpdatePresenter;
    private PayOnlinePresenter payOnlinePresenter;
    private PayCallBackPresenter payCallBackPresenter;
    private CommonDialog errorDialog;
    /**
     * Read from the launch bundle and only set when that bundle exists, so it stays null
     * otherwise.
     */
    private String payrollIds;

    /**
     * What-codes that mHandler switches on; the pay thread sends SDK_PAY_FLAG with the SDK result
     * map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    private Runnable payRunnable;
    /**
     * Set in onDestroy so that a pay result arriving after the activity is gone is ignored by
     * mHandler.
     */
    private boolean destroyed;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views and show toasts
     * even though the pay thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Alipay call can return after the activity has been destroyed; this flag covers
            // messages sent after onDestroy has cleared the queue.
            if (destroyed) {
                return;
            }

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The SDK status string; only "9000" counts as success here, and every other
                    // value takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // The result string is parsed as JSON; if parsing or any getter in this
                        // block throws, the catch drops it, so neither the server callback nor the
                        // navigation happens.
                        try {
                            AliPayResultModel aliPayResultModel = new Gson().fromJson(payResult.getResult(), AliPayResultModel.class);
                            Log.d("支付成功结果", "handleMessage: " + aliPayResultModel.toString());
                            // Reports the merchant order number and the Alipay trade number to the
                            // server before leaving the page.
                            payCallBackPresenter.postPaymentFinshCallBack(aliPayResultModel.getAlipay_trade_app_pay_response().getOut_trade_no(), aliPayResultModel.getAlipay_trade_app_pay_response().getTrade_no());
                            Bundle bundle = new Bundle();
                            // Uses the same "paymentRc" key as gotoResultPay, so
                            // PaySuccessActivity gets its argument the same way on both paths.
                            bundle.putString("paymentRc", aliPayResultModel.getAlipay_trade_app_pay_response().getOut_trade_no());
                            goToActivity(PaySuccessActivity.class, bundle);
                        } catch (Exception e) {
                        }
                    } else {
                        showToast("支付失败");
                        // Any non-success status asks the server for the payment record by
                        // payrollIds instead of trusting the client result.
                        payCallBackPresenter.postFindPaymentRcByPayrollIds(getPayrollIds());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 传入，则支付账户登录授权业务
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes PayRollActivity when this page opens, so it is no longer on the stack beneath it.
        ActivityManager.getInstance().finishActivity(PayRollActivity.class);
        setTitleContentVisible(false);
        if(getData()!=null){
            payrollIds=getData().getString("payrollIds");
        }
        // initView must run before initAdapter, because the adapters are attached to the
        // RecyclerViews that initView looks up.
        initView();
        initAdapter();
        // Starts the page's data flow; the reply arrives in setPayOnlineData, which fills both
        // adapters and starts the countdown.
        payOnlinePresenter.postFindPayrollOrderList();
    }

    private void initAdapter() {
        coolPayStyleAdapter = new CoolCommonRecycleviewAdapter<Integer>(getContext(), R.layout.item_pay_style) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Turns the code into a label and a left icon; a code other than 1, 2 or 3 leaves
                // left null.
                int payStyle = coolPayStyleAdapter.getmLists().get(position);
                Drawable left = null;
                // A selector drawable, so its checked look follows the setSelected call at the end
                // of onBindView.
                Drawable right = getResources().getDrawable(R.drawable.selector_circle_select_px36);
                if (payStyle == 1) {
                    holder.setText(R.id.tv_pay_style, "零钱");
                    left = getResources().getDrawable(R.mipmap.icon_pay_wallet);
                } else if (payStyle == 2) {
                    holder.setText(R.id.tv_pay_style, "支付宝");
                    left = getResources().getDrawable(R.mipmap.icon_pay_ali);
                } else if (payStyle == 3) {
                    holder.setText(R.id.tv_pay_style, "微信");
                    left = getResources().getDrawable(R.mipmap.icon_pay_wechat);
                }
                // Drawables are applied only for known codes, so an unknown code shows no icons.
                if (left != null) {
                    // 这一步必须要做,否则不会显示.
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_pay_style)).setCompoundDrawables(left, null, right, null);
                }
                // Selection comes from currentPayStyle rather than from per-row state, so a single
                // notifyDataSetChanged redraws exactly one selected row.
                holder.getView(R.id.tv_pay_style).setSelected(currentPayStyle == payStyle);
            }
        };
        coolPayStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Stores the code, not the position; with list [1, 2], tapping position 1 sets
                // currentPayStyle to 2.
                currentPayStyle = coolPayStyleAdapter.getmLists().get(i);
                coolPayStyleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
        rvPayStyle.setAdapter(coolPayStyleAdapter);
        coolOrderAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollOrderListModel.DataBean.PayOrdersBean>(getContext(), R.layout.item_payroll_order_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindPayrollOrderListModel.DataBean.PayOrdersBean payOrdersBean = coolOrderAdapter.getmLists().get(position);
                holder.setText(R.id.tv_group_tag, payOrdersBean.getJobClassName());
                // The colour string is trimmed before use, so surrounding spaces in the server
                // value are ignored.
                holder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(payOrdersBean.getJobClassColor().trim(), 8));
                holder.setText(R.id.tv_group_name, payOrdersBean.getJobTitle());
                holder.setText(R.id.tv_group_price, "￥" + payOrdersBean.getTotalWages());
                // The worker list under an order is shown only while the order is selected; a row
                // tap toggles that flag.
                holder.setViewVisiable(payOrdersBean.isSelect(), R.id.rv_salary_item);

                List<PostFindPayrollOrderListModel.DataBean.PayOrdersBean.ConsumerPayrollListBean> consumerPayrollListBeans = payOrdersBean.getConsumerPayrollList();
                // A new child adapter is built on every bind, attached to the nested list and then
                // filled with this order's payroll entries.
                coolItemAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollOrderListModel.DataBean.PayOrdersBean.ConsumerPayrollListBean>(getContext(), R.layout.item_payroll_pay_item) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int position) {
                        PostFindPayrollOrderListModel.DataBean.PayOrdersBean.ConsumerPayrollListBean consumerPayrollListBean = getmLists().get(position);
                        // Hides the remark and edit views first because holders are reused; the
                        // remark is shown again only when it is non-blank.
                        holder.setViewVisiable(false, R.id.tv_salary_user_remark, R.id.tv_updaye_salary);
                        holder.setText(R.id.tv_salary_user_name, consumerPayrollListBean.getConsumerName());
                        // 1 shows as male and every other value as female.
                        holder.setText(R.id.tv_salary_user_sex, consumerPayrollListBean.getConsumerSex() == 1 ? "男" : "女");
                        holder.setText(R.id.tv_salary_item_number, "￥" + consumerPayrollListBean.getWages());
                        holder.setText(R.id.tv_salary_user_school, consumerPayrollListBean.getConsumerSchoolName());
                        if(consumerPayrollListBean.getRemark()!=null&&!consumerPayrollListBean.getRemark().trim().isEmpty()) {
                            holder.setText(R.id.tv_salary_user_remark, consumerPayrollListBean.getRemark());
                            holder.setViewVisiable(true, R.id.tv_salary_user_remark);
                        }
                        holder.setRoundCornerImgByUrl(context, R.id.iv_salary_user_head, R.mipmap.default_corners10_px220_220, 10,
                                consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                    }
                };
                holder.setAdapter(R.id.rv_salary_item, coolItemAdapter);
                coolItemAdapter.replaceAll(consumerPayrollListBeans);
            }
        };
        coolOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                coolOrderAdapter.getmLists().get(i).setSelect(!coolOrderAdapter.getmLists().get(i).isSelect());
                coolOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
        rvPayOrder.setAdapter(coolOrderAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_online;
    }

    @Override
    protected int getFragmentContentId() {
        // No fragment container is used; getFistFragment likewise returns null.
        return 0;
    }


    @Override
    protected void registerBus() {
        // All three presenters are created and attached here, and unregisterBus detaches the same
        // three.
        payOnlinePresenter = new PayOnlinePresenter();
        payOnlinePresenter.attachView(this);
        timeUpdatePresenter = new TimeUpdatePresenter(this);
        timeUpdatePresenter.attachView(this);
        payCallBackPresenter=new PayCallBackPresenter();
        payCallBackPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        payOnlinePresenter.detachView();
        timeUpdatePresenter.detachView();
        payCallBackPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void setPayOnlineData(PostFindPayrollOrderListModel.DataBean dataBean) {
        // The first returned payment type becomes the default; when the list is null or empty,
        // currentPayStyle and the method list stay unchanged.
        if (dataBean.getPaymentTypes() != null && dataBean.getPaymentTypes().size() > 0) {
            currentPayStyle = dataBean.getPaymentTypes().get(0);
            coolPayStyleAdapter.replaceAll(dataBean.getPaymentTypes());
        }
        paymentRc = dataBean.getPaymentRc();
        tvConfirmPay.setText("确认支付￥" + dataBean.getOrderMoney());
        coolOrderAdapter.replaceAll(dataBean.getPayOrders());
        paymentTimeout = dataBean.getPaymentTimeout();
        currentTime = dataBean.getCurrentTime();
        // timeUpdate adds 1000 ms per call, so the countdown stays correct only if it is called
        // once per second.
        timeUpdatePresenter.startUpdateByInterval(1);
    }

    @Override
    public void setPayResult(PostPaymentPayrollModel.DataBean dataBean) {
        // Style 1 (wallet) is paid by the server already, so its result is asked for. Style 2
        // (Alipay) starts a payment. Style 3 and the default 0 return without doing anything.
        if (currentPayStyle == 1) {
            //零钱
            payCallBackPresenter.postFindPaymentRcByPayrollIds(payrollIds);
        } else if (currentPayStyle == 2) {
            //支付宝
            //获取APP支付宝秘钥信息
            payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the user finishes in Alipay, which is why it runs
                    // on a new thread and hands the result map to mHandler.
                    PayTask alipay = new PayTask(PayOnlineActivity.this);
                    Map<String, String> result = alipay.payV2(dataBean.getAlipaymentCert().getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // Each confirmation on the Alipay path starts a fresh thread with a new runnable.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (currentPayStyle == 3) {
            //微信
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Clears queued messages; the destroyed flag then covers any message the pay thread sends
        // later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getPayrollIds() {
        return payrollIds;
    }

    @Override
    public String getPaymentRc() {
        return paymentRc;
    }

    @Override
    public void getPayResultError(BaseModel baseModel) {
        // Only this one status code is handled: it shows a toast and closes the page, and any
        // other error does nothing here.
        if (baseModel.getStatus() == 900201103) {
            showToast("订单异常，请重试");
            gotoAllOrderList(baseModel.getMsg());
        }
    }

    @Override
    public int getPaymentType() {
        return currentPayStyle;
    }

    @Override
    public void resetPayrollOrderSuccess() {
        // Runs only while the cancel dialog is showing: it closes the dialog and this page, then
        // opens the payroll list on tab index 0.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            ActivityManager.getInstance().finishActivity();
            Bundle bundle=new Bundle();
            bundle.putInt("index",0);
            goToActivity(PayRollListActivity.class,bundle);
        }
    }

    @Override
    public void resetPayrollOrderFail(String msg) {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        // The server message is shown whether or not the dialog was open.
        showToast(msg);
    }


    private void initView() {
        ivSalaryBack = findViewById(R.id.iv_salary_back);
        tvPayTime = findViewById(R.id.tv_pay_time);
        rvPayOrder = findViewById(R.id.rv_pay_order);
        rvPayStyle = findViewById(R.id.rv_pay_style);
        tvConfirmPay = findViewById(R.id.tv_confirm_pay);
        ivSalaryBack.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
        rvPayStyle.setLayoutManager(new LinearLayoutManager(context));
        rvPayOrder.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * Receives the RxBus "SWITCH_FOREGROUND" event; the status argument is not read.
     */
    @Subscribe(
            tags = {
                    @Tag("SWITCH_FOREGROUND")
            }
    )
    public void postFindPaymentRcByPayrollIds(String status) {
        // Re-queries only when this page is the top activity, so the event does nothing while
        // another page is in front.
        if (payCallBackPresenter != null&&ActivityManager.getInstance().currentActivity()==PayOnlineActivity.this) {
            payCallBackPresenter.postFindPaymentRcByPayrollIds(payrollIds);
        }
    }


    @Override
    public void onClick(View view) {
        // Both buttons are gated by canClick, so a click it rejects does nothing.
        if (canClick()) {
            if (view.getId() == ivSalaryBack.getId()) {
                //返回
                canclePay();
            } else if (view.getId() == tvConfirmPay.getId()) {
                //确认支付
                payOnlinePresenter.postGetPaymentCert();
            }
        }
    }



    @Override
    public void timeUpdate(String time) {
        // Example: diff 125000 ms gives day 0, hour 0, min 2, s 5, so the label reads "02:05";
        // whole hours are not shown, so 3725000 ms also reads "02:05".
        currentTime = currentTime + 1000;
        Long diff = TimeUtils.getIntervalTime(currentTime, paymentTimeout, ConstUtils.TimeUnit.MSEC);
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String timeOut = "00:00";
        // A tick past the deadline keeps "00:00", as does a remaining diff under one second, e.g.
        // 800 ms gives min 0 and s 0.
        if (currentTime <= paymentTimeout) {
            timeOut = String.format("%02d:%02d", min, s);
        }
        // Reaching "00:00" asks the server for the payment record once and stops the timer thread,
        // so no further ticks arrive.
        if (timeOut.equals("00:00")) {
            payCallBackPresenter.postFindPaymentRcByPayrollIds(payrollIds);
            timeUpdatePresenter.destroyTimeThread();
        }
        tvPayTime.setText(timeOut);
    }

    @Override
    public void gotoResultPay(String paymentRc) {
        Bundle bundle = new Bundle();
        bundle.putString("paymentRc", paymentRc);
        // Opens PaySuccessActivity with the record id under the same key the Alipay success path
        // uses.
        goToActivity(PaySuccessActivity.class, bundle);
    }

    @Override
    public void gotoOnlinePay(String msg) {

    }


    @Override
    public void gotoAllOrderList(String msg) {
        ActivityManager.getInstance().finishActivity();
    }


    @Override
    public void findPaymentRcByPayrollIdsFail(String msg) {
        // A non-cancelable timeout dialog; its only button closes the page.
        errorDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogContent("支付订单超时~").setContentColor(com.pelvinia.meikejob_common.R.color.text_six_three)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        ActivityManager.getInstance().finishActivity();
                    }
                }).setSingleText("我知道了").setCanCancle(false);
        errorDialog.show();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and opens the cancel dialog instead of leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            canclePay();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void canclePay() {
        // Each call builds a new dialog and overwrites commonDialog, which the reset callbacks
        // then check.
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder().setDialogContent("是否确定取消支付?").setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    // Dismissing through destory leaves the order unchanged and the page open.
                    @Override
                    public void clickLeft() {
                        //取消
                        commonDialog.destory();
                    }

                    // Confirming resets the order on the server; the dialog stays open until
                    // resetPayrollOrderSuccess or resetPayrollOrderFail closes it.
                    @Override
                    public void clickRight() {
                        //确认
                        payOnlinePresenter.postResetPayrollOrder();
                    }
                }).setDoubleButtonText("取消", "确认");
        commonDialog.show();
    }


}
