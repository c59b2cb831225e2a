/*
 * Shows a job offer identified by the int "recordId" from the launching Bundle and lets the user
 * accept or refuse it. registerBus creates and attaches WorkEnrollPresenter, and initData asks it
 * for the record and a floating ad. The presenter answers through setPageData, setFindFloatImg,
 * success and conflict. Accept and refuse store 1 or 2 in imsStatus before calling
 * updateWorkRecodeStatus, and getimsStatus exposes that choice. A success code of 1 opens an ad
 * dialog leading to check-in. Any other code closes PromoterInviteRecordActivity and this screen,
 * while conflict opens a dialog leading to WorkConflictActivity.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.WorkEnrollContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.activity.PromoterInviteRecordActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.WorkEnrollPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindRecordByIdModel;
import com.pelvinia.meikejob_common.model.imsv2.PostJobConfirmModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.IntentUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.transform.RoundedImageView;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/workenroll", group = "person")
public class WorkEnrollActivity extends NormalStatusBarActivity implements View.OnClickListener, WorkEnrollContact.View {


    /**
     * Stays 0 when the launching Bundle is null or lacks "recordId", because Bundle.getInt
     * defaults to 0.
     */
    int recordId;      //约活id

    private CoolCommonRecycleviewAdapter<GetFindRecordByIdModel.DataBean.SupervisorListBean> cool_adapter;
    private RecyclerView rl_contact_supervise;
    private TextView tv_promotion_name, tv_project_name, tv_store_name, tv_work_address, tv_work_time;
    private CheckBox cb_is_read;
    private ImageView iv_promotion_head;
    private GetFindRecordByIdModel.DataBean dataBean;
    private List<GetFindRecordByIdModel.DataBean.SupervisorListBean> steeringList;
    /**
     * Overwritten on every row bind, so it only holds the last bound supervisor; the click handler
     * reads steeringList by position instead.
     */
    private GetFindRecordByIdModel.DataBean.SupervisorListBean mSteeringListBean;
    private CommonDialog commonDialog;
    /**
     * Created in registerBus and set to the view there, so it must exist before initData sends
     * requests.
     */
    private WorkEnrollPresenter workEnrollPresenter;
    //1已录用  2已拒绝  -1待处理
    private int imsStatus = -1;
    private ImageView iv_loading;
    private LinearLayout ll_content;
    private AppAlertDialog floatDialog;
    /**
     * Floating ad data, null until setFindFloatImg runs; success and the ad click handler both
     * check for null.
     */
    private GetFindFloatingAdModel.DataBean getModel;
    private View floatDialogView;
    /**
     * Last code passed to success; the check-in button hands it to setResult.
     */
    private int code = -1;

    /**
     * Kept so the conflict dialog's click handler can pass the latest conflict data on.
     */
    private PostJobConfirmModel postJobConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("工作录取确认");
        if (getData() != null) {
            recordId = getData().getInt("recordId");
        }
        initView();
        initOnclick();
        initData();
        initAdapter();
    }

    private void initView() {
        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_work_address = findViewById(R.id.tv_work_address);
        tv_work_time = findViewById(R.id.tv_work_time);
        cb_is_read = findViewById(R.id.cb_is_read);
        iv_promotion_head = findViewById(R.id.iv_promotion_head);
        // Starts checked, so accepting works without first ticking the box; unticking it blocks
        // the accept button.
        cb_is_read.setChecked(true);
        rl_contact_supervise = findViewById(R.id.rl_contact_supervise);
        rl_contact_supervise.setLayoutManager(new LinearLayoutManager(context));
        iv_loading = findViewById(R.id.iv_loading);
        ll_content = findViewById(R.id.ll_content);
        // The loading image stays up and the content stays hidden until setPageData receives
        // non-null data.
        iv_loading.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    private void initOnclick() {
        findViewById(R.id.tv_is_read).setOnClickListener(this);
        findViewById(R.id.tv_refuse_join).setOnClickListener(this);
        findViewById(R.id.tv_agree_join).setOnClickListener(this);
    }

    private void initData() {
        // The presenter answers asynchronously through setPageData; that callback fills
        // cool_adapter, which initAdapter creates just after this.
        workEnrollPresenter.getWaitWorkRecodeByPromoterId(recordId);
        workEnrollPresenter.getFindFloatImg();//获取漂浮图
    }

    private void initAdapter() {
        steeringList = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<GetFindRecordByIdModel.DataBean.SupervisorListBean>(
                steeringList, context, R.layout.item_steering_contact) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                mSteeringListBean = steeringList.get(position);
                // Only the first row shows the supervisor label; INVISIBLE keeps its space so
                // later names line up with the first.
                holder.setViewVisiable(position == 0 ? View.VISIBLE : View.INVISIBLE, R.id.tv_supervise);
                holder.setText(R.id.tv_supervise_name, mSteeringListBean.getName());
                holder.setOnClickListener(R.id.tv_contact_supervise, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a number matching the exact mobile pattern opens the dial prompt;
                        // an empty or malformed number shows a toast instead.
                        if (RegularUtils.isMobileExact(steeringList.get(position).getMobile())) {
                            showCallDialog(steeringList.get(position).getMobile());
                        } else {
                            showToast("该督导未预留电话，建议您进行在线咨询客服");
                        }
                    }
                });
            }
        };
        rl_contact_supervise.setAdapter(cool_adapter);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_work_enroll;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        workEnrollPresenter = new WorkEnrollPresenter();
        workEnrollPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (workEnrollPresenter != null) {
            workEnrollPresenter.detachView();
        }
    }

    /**
     * 拔打电话
     *
     * @param mobile
     */
    private void showCallDialog(final String mobile) {
        // The dialog is kept in a field so both button callbacks can destroy it.
        commonDialog = new CommonDialog(context)
                .getDialogBuilder().setDialogTitle("拨打提示")
                .setDialogContent(mobile)
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        // Trimmed so stray spaces do not end up in the dial URI.
                        startActivity(IntentUtils.getDialIntent(mobile.trim()));
                        commonDialog.destory();
                    }
                }).setDoubleButtonText("取消", "拨打");
        commonDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Supervisor call buttons are handled in the adapter, not here.
        int viewId = view.getId();
        if (viewId == R.id.tv_contact_supervise) {//拨打电话
        } else if (viewId == R.id.tv_is_read) {
            Bundle bundle = new Bundle();
            bundle.putString(WebParams.title, "考勤打卡说明");
            bundle.putString(WebParams.url, UrlManager.getSignDirectionUrl());
            goToActivity(BaseX5WebViewActivity.class, bundle);
        } else if (viewId == R.id.tv_refuse_join) {//不想干
            // Refusal needs a second confirmation; imsStatus becomes 2 only when the right button
            // is pressed.
            commonDialog = new CommonDialog(context).getDialogBuilder()
                    .setDialogTitle("拒绝提示")
                    .setDialogContent("是否确认拒绝该职位的录取邀请？")
                    .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                        @Override
                        public void clickLeft() {
                            commonDialog.destory();
                        }

                        @Override
                        public void clickRight() {
                            imsStatus = 2;
                            commonDialog.destory();
                            workEnrollPresenter.updateWorkRecodeStatus(recordId);
                        }
                    }).setDoubleButtonText("取消", "依然拒绝");
            commonDialog.show();
        } else if (viewId == R.id.tv_agree_join) {//同意
            // Accepting needs the rules checkbox ticked; it then sets imsStatus to 1 before the
            // update call so the presenter reads the right status.
            if (cb_is_read.isChecked()) {
                imsStatus = 1;
                workEnrollPresenter.updateWorkRecodeStatus(recordId);
            } else {
                showToast("请您勾选并阅读《考勤打卡使用说明》再同意并开始工作");
            }
        }
    }

    /**
     * 录用状态
     *
     * @return
     */
    @Override
    public int getimsStatus() {
        // -1 until a button is confirmed, then 1 for accept or 2 for refuse.
        return imsStatus;
    }

    @Override
    public void setPageData(GetFindRecordByIdModel.DataBean data) {//接口请求道的数据
        if (data != null) {
            dataBean = data;
            // Cleared before addAll so a repeated load replaces the supervisor rows rather than
            // appending to them.
            cool_adapter.clear();

            // A blank or whitespace-only user name is shown as the guest label "游客".
            String s = EmptyUtils.isEmpty(dataBean.getUserName().trim()) ? "游客" : dataBean.getUserName().trim();
            tv_promotion_name.setText(s);

            AppImageLoad.getInstance().asUserHead().loadImageByCircle(context, dataBean.getUserIcon(), iv_promotion_head, CacheType.ALL);

            tv_project_name.setText(dataBean.getProjectName());
            tv_store_name.setText(dataBean.getStoreName());
            tv_work_address.setText(dataBean.getAddress());
            tv_work_time.setText(dataBean.getWorkTime());
            // Adds the supervisors to the adapter's backing list, which initAdapter created as
            // steeringList, so click handlers see the same rows.
            cool_adapter.addAll(dataBean.getSupervisorList());
            // Content is revealed only after every field is filled.
            iv_loading.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setFindFloatImg(GetFindFloatingAdModel getModels) {
        getModel = getModels.getData();
    }

    @Override
    public void success(String msg, int codes) {
        code = codes;
        // Code 1 means the offer was accepted; a fresh dialog view is inflated and loaded with the
        // ad image before the dialog is shown.
        if (code == 1) {
            floatDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_float_img_job, null);
            RoundedImageView floatImg = (RoundedImageView) floatDialogView.findViewById(R.id.iv_float_img);
            if (getModel != null) {
                // Without ad data the dialog still appears, just without the image.
                AppImageLoad.getInstance().loadRealSizeImage(getContext(), getModel.getContentThumb(), floatImg, CacheType.ALL);
            }
            showFloatDialog();
        } else {
            //返回并刷新约活列表
            ActivityManager.getInstance().finishActivity(PromoterInviteRecordActivity.class);
            finish();
        }
    }

    @Override
    public void conflict(PostJobConfirmModel postJobConfirmModel) {
        // Overwrites any earlier conflict, so the dialog always forwards the latest data.
        this.postJobConfirm = postJobConfirmModel;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_workconflic, null);
        TextView dialogTitle = dialogView.findViewById(R.id.tv_common_title);
        TextView clickView = dialogView.findViewById(R.id.tv_verify_submit);
        // The server's date string is put into the title, with a fixed prefix before it and a
        // fixed suffix after it.
        dialogTitle.setText("工作日期与其它活动冲突， " + postJobConfirmModel.getData().getMsgDateStr() + "以上日期已有工作安排");
        AppAlertDialog appAlertDialog = new AppAlertDialog.Builder(this)
                .setDialogView(dialogView)
                .setCancelable(true)
                .create();
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appAlertDialog.cancel();
                Bundle bundle = new Bundle();
                // Key "dataBean" must match what WorkConflictActivity reads in onCreate.
                bundle.putSerializable("dataBean", postJobConfirm.getData());
                goToActivity(WorkConflictActivity.class, bundle);
            }
        });
        appAlertDialog.show();
    }

    /**
     * 录取成功弹框
     */
    private void showFloatDialog() {
        // The dialog is built once from floatDialogView and then reused on later calls.
        if (floatDialog == null) {
            // Not cancelable, so the user has to leave through one of its buttons.
            floatDialog = new AppAlertDialog.Builder(getContext())
                    .setDialogView(floatDialogView)
                    .setCancelable(false)
                    .setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //稍后再说
                            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.ACCEPTWORK_LATER);

                            //返回并刷新约活列表
                            ActivityManager.getInstance().finishActivity(PromoterInviteRecordActivity.class);
                            // Dismissed before finish so the dialog window is closed before the
                            // activity goes away.
                            floatDialog.dismiss();
                            finish();
                        }
                    }).setOnclickListener(R.id.iv_float_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击漂浮图
                            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.ACCEPTWORK_ADVERTIDY);
                            //跳转相应页面
                            if (getModel != null) {
                                Bundle bundle = new Bundle();
                                // Types 1 and 3 both open contentUrl in the web page, type 2 opens
                                // the job detail with jobId and jobName, and any other type does
                                // nothing.
                                if (getModel.getContentType() == 1) {
                                    //前往秒开页面
                                    bundle.putString(WebParams.url, getModel.getContentUrl());
                                    goToActivity(BaseX5WebViewActivity.class, bundle);
                                } else if (getModel.getContentType() == 2) {
                                    //前往职位详情页面
                                    TriggerRuntimeAction.getInstance().addTrigger(
                                            TriggerUserAction.ACTION_JOB.getActionGroup(),
                                            new SourceTriggerModel(TriggerClickAction.CHOME_BANNER, Integer.valueOf(getModel.getSectionId())));
                                    bundle.putLong("jobId", getModel.getJobId());
                                    bundle.putString("jobName", getModel.getJobTitle());
                                    goToActivity(PJobDetailActivity.class, bundle);
                                } else if (getModel.getContentType() == 3) {
                                    //前往链接页面

                                    bundle.putString(WebParams.url, getModel.getContentUrl());
                                    goToActivity(BaseX5WebViewActivity.class, bundle);
                                }
                            }
                        }
                    }).setOnclickListener(R.id.btn_submit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs the check-in click before leaving.
                            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.ACCEPTWORK_CLOOK);
                            //前往签到页面
                            goToActivity(PromoterSignActivity.class);
                            // The dialog only appears for code 1, so the caller gets result 1
                            // here; it is set before finish so the result is delivered.
                            setResult(code);
                            //返回并刷新约活列表
                            ActivityManager.getInstance().finishActivity(PromoterInviteRecordActivity.class);
                            floatDialog.dismiss();
                            finish();
                        }
                    }).create();
        }
        // Shown on every success with code 1, whether the dialog was just built or reused.
        floatDialog.show();
    }
}
