/*
 * Shows a single job posting to a job seeker and drives the actions on it. onCreate reads the job
 * id from the launch bundle, builds the views and dialogs, and asks JobDetailPresenter for the
 * job, its consult messages and its applicants. The presenter answers through the
 * JobDetailContact.View callbacks, which fill shared fields such as findJobDetailsModel,
 * deliveryStatus, the start and end date parts and the publisher type. updateData renders those
 * fields and is called again when a location fix arrives, so that distances can be shown. Clicks
 * pass through one onClick, where guests are sent to a login dialog before any account action.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.home.PersonHomeActivity;
import com.lannotec.meikejob_view_person.ui.commonpage.contact.JobDetailContact;
import com.lannotec.meikejob_view_person.ui.commonpage.presenter.JobDetailPresenter;
import com.lannotec.meikejob_view_person.ui.commonpage.routemap.PBusRouteActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.PCompanyDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.activity.PAmbassadorDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.PConsultListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobreport.PJobReportActivity;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ClipboardUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.IntentUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.calendar.DatePickerController;
import com.pelvinia.meikejob_common.view.calendar.DayPickerView;
import com.pelvinia.meikejob_common.view.calendar.SimpleMonthAdapter;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Router path used to open this screen from other modules; callers put "jobId" (required,
 * non-zero) and optionally "jobName" in the bundle read by getData().
 */
@Route(path = "/activity/jobdetail",group = "person")
public class PJobDetailActivity extends NormalStatusBarActivity implements JobDetailContact.View, View.OnClickListener,DatePickerController,LocationContact.View {
    /**
     * Created and attached in registerBus and detached in unregisterBus; every network request on
     * this page goes through it.
     */
    private JobDetailPresenter jobDetailPresenter;

    /**
     * Expand/collapse flag for the job description. It starts true, and the first
     * updateWorkContent call flips it to false, which collapses descriptions longer than maxLine.
     */
    private boolean isShow = true;
    private RatingBar rb_company_star;
    private ImageView iv_collect;
    private ImageView iv_job_type, iv_pack_up;
    private ImageView iv_company_head;
    private TextView tv_job_title, tv_salary_num, tv_salary_date, tv_detail_salary_top;
    private TextView tv_salary_type;
    private TextView tv_job_date, tv_job_ask, tv_job_time, tv_job_address, tv_stop_apply_date;
    private TextView tv_work_ask;
    private TextView tv_company_name, tv_company_score, tv_apply_person_num;
    /**
     * Adapter for the recommended jobs; its rows read locationModel, so distances only appear once
     * a location fix exists.
     */
    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> coolAdapter_jobList;
    private CoolCommonRecycleviewAdapter<DeliveryRecordByJobIdModel.DeliverylistBean> coolAdapter_deliveryList; //报名人员列表
    private List<JobListModel.JobListBean> jobListBeen;
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> deliverylistBeanList; //报名人员列表

    private RecyclerView rl_recommend_job,rl_apply_user;

    private Button bt_reply;
    private AppAlertDialog applyDialog,calendarDialog;
    private AppAlertDialog concatDialog, consultDialog;
    private FindJobDetailsModel findJobDetailsModel;
    private CommonDialog commonDialog;
    /**
     * Stays 0 until getJobDetail copies it from the loaded job; returned to the presenter through
     * getJobTypeId.
     */
    private long jobTypeId;
    /**
     * isAttention is 0 when the job is not collected and any other value when it is, as set by
     * changeAttention. deliveryStatus keeps -1 until getJobDetail copies the server value.
     */
    private int isAttention = 0, deliveryStatus = -1;
    /**
     * True while the bottom button means apply; false once it means show contact details.
     * Recomputed in updateData and forced false after a successful application.
     */
    private boolean isApply=true;
    /**
     * Set only by postAddDeliveryRecord, so a later updateData (for example after a location fix)
     * cannot switch the button back to apply using the stale deliveryStatus from the first load.
     */
    private boolean hasApplied = false;
    //接收传递过来的参数
    private long jobId;
    private String jobName;
    private CompleteResumeDialogFragment completeResumeDialogFragment;
    private String consultContent = "";
    private TextView tv_consult;
    private RecyclerView rv_consult;
    private ImageView iv_go_consult;
    private RelativeLayout rl_consult;
    private List<FindJobsMessageModel.MessagelistBean> messagelist;
    private CoolCommonRecycleviewAdapter<FindJobsMessageModel.MessagelistBean> coolAdapter_consultList;
    private LocationModel locationModel;
    private String getAddressLocation;//企业或岗位的地址
    /**
     * Holds {0, 0} until getJobDetail fills both slots; passed as-is to the route screen.
     */
    private double[] getLocationStr = {0, 0};//企业或岗位的经纬度
    /**
     * Collapsed description shows this many lines at most; see updateWorkContent for the height it
     * turns into.
     */
    private int maxLine = 5;
    /**
     * -1 marks a date part that has not been parsed; the date click only opens the calendar when
     * all six are set. Months are stored 1-based (January is 1).
     */
    private int year_start = -1, year_end = -1, month_start = -1, month_end = -1, day_start = -1, day_end = -1;
    private Calendar calendar_start, calendar_end;
    private DayPickerView dayPickerView;
    /**
     * Guest mode when no account info is stored; refreshed in onResume so that logging in from the
     * login dialog takes effect on return.
     */
    private boolean isLooker = AppSPUtils.isExitAccountInfo()?false:true;//是否是游客
    private FindJobDetailsModel.JobBean.CompanyUserBean companyUserBean;
    private View v_consult_up;
    private View v_consult_down;
    private int type = 0;//用于区分企业和大使
    private LoginDialog loginDialog;
    /**
     * Page size passed to findJobsMessage both on load and after a consult is submitted;
     * showConsultNum prints any count above 10 as "10+".
     */
    private int consultSize = 11;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        // Location is requested first so that a fix can arrive while the job is loading;
        // locationResult re-renders once both exist.
        locationPresenter.startLocation();
        if (getData().getLong("jobId") == 0) {
            showToast("职位已不存在！");
            finish();
        }
        // jobId must be stored before initData, because the presenter requests made there read it
        // back through getJobId.
        jobName = getData().getString("jobName", "职位详情");
        jobId = getData().getLong("jobId");
        // initView binds the widgets that initData and updateData later write to, and initDialog
        // creates dayPickerView, which updateData wires to this controller.
        initView();
        initDialog();
        initData();

    }

    private void initDialog() {
        consultDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_edit_submit)
                .fullWidth()
                .fromBottom(true)
                .setText(R.id.tv_title, "咨询")
                .setIsPopSoftKey(true)
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        consultDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is kept in consultContent and only sent when non-empty; the
                        // dialog is closed in savePerJobsMessageResult or fail, not here.
                        consultContent = ((EditText) consultDialog.getView(R.id.et_content)).getText().toString();
                        if (!EmptyUtils.isEmpty(consultContent)) {
                            jobDetailPresenter.postPerJobsMessage(consultContent);
                        } else {
                            showToast("请填写咨询内容。");
                        }
                    }
                })
                .create();


        applyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_verify_message)
                .setOnclickListener(R.id.tv_verify_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_verify_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the application; success is reported through
                        // postAddDeliveryRecord, failure through fail.
                        startAddDeliveryRecord();
                        applyDialog.dismiss();
                    }
                })
                .create();


        concatDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_see_contact)
                .fromBottom(true)
                .setOnclickListener(R.id.tv_contact_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a number that passes the exact mobile check gets the dial dialog;
                        // anything else points the user to the consult button instead.
                        if (RegularUtils.isMobileExact(findJobDetailsModel.getJob().getMobile())) {
                            showCallDialog();
                        } else {
                            showToast("该职位未预留电话，建议您进行职位咨询");
                        }
                        concatDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_contact_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WeChat id is read from ext1 of the job; an empty value falls back to
                        // the same consult hint.
                        if (!EmptyUtils.isEmpty(findJobDetailsModel.getJob().getExt1())) {
                            showWeChatDialog();
                        } else {
                            showToast("该职位未预留微信，建议您进行职位咨询");
                        }
                        concatDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        concatDialog.dismiss();
                    }
                })
                .create();

        // The calendar dialog fills 80% of the width and 44% of the height; its date bounds come
        // from this activity as DatePickerController once updateData calls setController.
        calendarDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_calendar)
                .setWidthAndHeightWithPercent(0.8f, 0.44f)
                .create();
        //初始化 dayPickerView
        dayPickerView = (DayPickerView) calendarDialog.getView(R.id.dpv_calendar);
        // The calendar only displays the job's date range, so the view itself is made
        // non-clickable.
        dayPickerView.setClickable(false);
    }

    private void initView() {
        rb_company_star = (RatingBar) findViewById(R.id.rb_company_star);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_job_type = (ImageView) findViewById(R.id.iv_job_type);
        iv_pack_up = (ImageView) findViewById(R.id.iv_pack_up);
        iv_company_head = (ImageView) findViewById(R.id.iv_company_head);
        tv_job_title = (TextView) findViewById(R.id.tv_job_title);
        tv_salary_num = (TextView) findViewById(R.id.tv_salary_num);
        tv_detail_salary_top = (TextView) findViewById(R.id.tv_detail_salary_top);
        tv_salary_type = (TextView) findViewById(R.id.tv_salary_type);
        tv_salary_date = (TextView) findViewById(R.id.tv_salary_date);
        tv_job_ask = (TextView) findViewById(R.id.tv_job_ask);
        tv_job_date = (TextView) findViewById(R.id.tv_job_date);
        tv_job_time = (TextView) findViewById(R.id.tv_job_time);
        tv_job_address = (TextView) findViewById(R.id.tv_job_address);
        tv_stop_apply_date = (TextView) findViewById(R.id.tv_stop_apply_date);
        tv_work_ask = (TextView) findViewById(R.id.tv_work_ask);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_score = (TextView) findViewById(R.id.tv_company_score);
        tv_apply_person_num = (TextView) findViewById(R.id.tv_apply_person_num);
        tv_job_address = (TextView) findViewById(R.id.tv_job_address);
        tv_consult = (TextView) findViewById(R.id.tv_consult);
        iv_go_consult = (ImageView) findViewById(R.id.iv_go_consult);
        bt_reply = (Button) findViewById(R.id.bt_reply);
        rl_recommend_job = (RecyclerView) findViewById(R.id.rl_recommend_job);
        rl_apply_user = (RecyclerView) findViewById(R.id.rl_apply_user);
        rv_consult = (RecyclerView) findViewById(R.id.rv_consult);
        v_consult_up = findViewById(R.id.v_consult_up);
        v_consult_down = findViewById(R.id.v_consult_down);
        loginDialog = new LoginDialog(context);
        rl_consult = (RelativeLayout) findViewById(R.id.rl_consult);
        // The consult section stays hidden until showConsultNum or a bound consult row makes it
        // visible.
        rv_consult.setVisibility(View.GONE);
        rl_consult.setVisibility(View.GONE);
        iv_go_consult.setVisibility(View.GONE);
        initListener();
    }

    private void initListener() {
        // All of these ids are handled by the single onClick in this activity.
        findViewById(R.id.iv_job_back).setOnClickListener(this);
        findViewById(R.id.iv_collect).setOnClickListener(this);
        findViewById(R.id.iv_share_job).setOnClickListener(this);
        findViewById(R.id.iv_pack_up).setOnClickListener(this);
        findViewById(R.id.tv_job_date).setOnClickListener(this);
        findViewById(R.id.tv_job_address).setOnClickListener(this);
        findViewById(R.id.tv_see_more).setOnClickListener(this);
        findViewById(R.id.bt_consult).setOnClickListener(this);
        findViewById(R.id.bt_reply).setOnClickListener(this);
        findViewById(R.id.tv_report_job).setOnClickListener(this);
        findViewById(R.id.rl_poster_detail).setOnClickListener(this);
        findViewById(R.id.rl_consult).setOnClickListener(this);
    }

    private void initData() {
        calendar_start = Calendar.getInstance();
        calendar_end = Calendar.getInstance();
        // Recommended jobs and consult messages scroll vertically; the applicant avatars use a
        // separate horizontal manager.
        rl_recommend_job.setLayoutManager(new LinearLayoutManager(this));
        rv_consult.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_apply_user.setLayoutManager(linearLayoutManager);
        //获取职位详情
        jobDetailPresenter.getFindJobById();
        // The consult list starts at page 0 with consultSize items, and applicants start at 0 with
        // 20; both lists show nothing until their callbacks replace the adapter data.
        jobDetailPresenter.findJobsMessage(0, consultSize);
        jobDetailPresenter.getDeliveryRecord(0, 20);
        //职位推荐列表
        jobListBeen = new ArrayList<>();
        coolAdapter_jobList = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>
                (jobListBeen, context, R.layout.item_job_list_detail) {


            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = jobListBeen.get(position);
                // The row icon is picked from the job type id through JobTypeUtils, the same
                // lookup used for the header icon in updateData.
                holder.setImageByUrl(getContext(), R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(jobListBean.getDistrictName()) ? "未填写" : jobListBean.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime()));
                // Shown until the first location fix; locationResult then reloads the list so rows
                // bind again with a real distance.
                String workKm = "定位中...";
                if (locationModel != null) {
                    workKm = AMapUtil.calculateLineDistance(locationModel.getLat(), locationModel.getLon(),
                            jobListBean.getWalatitude(), jobListBean.getWalongitude()) + "km";
                }
                holder.setText(R.id.tv_work_distance, workKm);
                // The salary layout depends on priceTypes. Type 1 and unknown types show one
                // decimal, type 2 shows the top label with a whole number, and type 3 shows a
                // range, e.g. salary 150 and high salary 200 give "150~200".
                switch (jobListBean.getPriceTypes()) {
                    case 1:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 1));
                        break;
                    case 2:
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0));
                        break;
                    case 3:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0)
                                + "~" + DecimalUtil.keepDecimal(jobListBean.getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobListBean.getSalaryType()));
                holder.setText(R.id.tv_salary_type, jobListBean.getSalaryRemark());
            }

        };

        coolAdapter_jobList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reports the click with the job id and a 1-based position, so the first row is
                // sent as 1.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.JOBDETAIL_JOB, coolAdapter_jobList.getmLists().get(position).getId(), position + 1);
                Bundle bundle = new Bundle();
                bundle.putLong("jobId", coolAdapter_jobList.getmLists().get(position).getId());
                bundle.putString("jobName", coolAdapter_jobList.getmLists().get(position).getTitle());
                // Opens another instance of this same activity for the recommended job; this
                // instance stays on the back stack.
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rl_recommend_job.setAdapter(coolAdapter_jobList);

        deliverylistBeanList = new ArrayList<>();
        coolAdapter_deliveryList = new CoolCommonRecycleviewAdapter<DeliveryRecordByJobIdModel.DeliverylistBean>
                (deliverylistBeanList, context, R.layout.item_jobdetail_user_list) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                String name = deliverylistBeanList.get(position).getResume().getName();
                // The avatar is the first character of the trimmed resume name, or of "游客" when
                // the name is empty.
                String s = EmptyUtils.isEmpty(name) ? "游客" : name.trim();
                holder.setText(R.id.tv_user_head, s.substring(0,1));
            }
        };
        rl_apply_user.setAdapter(coolAdapter_deliveryList);

        messagelist = new ArrayList<>();
        coolAdapter_consultList = new CoolCommonRecycleviewAdapter<FindJobsMessageModel.MessagelistBean>(messagelist, context, R.layout.item_person_consult) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Binding any row means the list is non-empty, so the consult container and its
                // divider views are revealed here as well as in showConsultNum.
                if (messagelist.size() > 0) {
                    rl_consult.setVisibility(View.VISIBLE);
                    v_consult_up.setVisibility(View.VISIBLE);
                    v_consult_down.setVisibility(View.VISIBLE);
                }
                FindJobsMessageModel.MessagelistBean message = messagelist.get(position);
                // The display name gets a trailing colon, and its first character becomes the
                // round avatar text.
                String s = EmptyUtils.isEmpty(message.getConsumerName()) ? "游客:" : message.getConsumerName().trim() + ":";
                holder.setText(R.id.tv_person_name, s);
                holder.setText(R.id.tv_person_head, s.substring(0,1));
                holder.setText(R.id.tv_consult_content, message.getDiscription());
            }
        };
        rv_consult.setAdapter(coolAdapter_consultList);
    }


    private void updateData() {
        // Called from getJobDetail and again from locationResult, so each step must give the same
        // result when repeated; only the distance text and the date fields depend on the second
        // call.
        FindJobDetailsModel.JobBean jobBean = findJobDetailsModel.getJob();
        //获取发布者类型，用来区分企业和大使
        if(jobBean.getCompanyUser() != null){
            // Publisher type 4 is treated differently below: applying is not offered, the contact
            // button logs a recommendation, and the poster click opens PAmbassadorDetailActivity.
            type = jobBean.getCompanyUser().getType();
        }

        if (!EmptyUtils.isEmpty(jobBean.getStartTime())) {
            // Dates arrive as "yyyy-MM-dd" strings. Calendar months are 0-based, so 1 is added to
            // store them 1-based; a March start gives month_start 3.
            calendar_start.setTime(new Date(TimeUtils.string2Milliseconds(jobBean.getStartTime(), new SimpleDateFormat("yyyy-MM-dd"))));
            year_start = calendar_start.get(Calendar.YEAR);
            month_start = calendar_start.get(Calendar.MONTH) + 1;
            day_start = calendar_start.get(Calendar.DAY_OF_MONTH);
        }
        if (!EmptyUtils.isEmpty(jobBean.getEndTime())) {
            calendar_end.setTime(new Date(TimeUtils.string2Milliseconds(jobBean.getEndTime(), new SimpleDateFormat("yyyy-MM-dd"))));

            year_end = calendar_end.get(Calendar.YEAR);
            month_end = calendar_end.get(Calendar.MONTH) + 1;
            day_end = calendar_end.get(Calendar.DAY_OF_MONTH);
        }

        if (findJobDetailsModel.getJob().getCompanyUser() != null) {
            // The raw score is divided by 10 and capped at 5, so 43 gives 4.3 stars and 60 gives
            // 5.0; the same value feeds both the rating bar and the score text.
            double score = findJobDetailsModel.getJob().getCompanyUser().getScore() / 10.0 >= 5 ? 5 : findJobDetailsModel.getJob().getCompanyUser().getScore() / 10.0;
            rb_company_star.setRating(CommonUtils.getScaleNum(score, 1));
            tv_company_score.setText(CommonUtils.getScaleNum(score, 1) + "分");
            tv_company_name.setText(CommonUtils.getNoEmptyStr(jobBean.getCompanyUser().getName()));
            if (!EmptyUtils.isEmpty(jobBean.getCompanyUser().getIcon())) {
                AppImageLoad.getInstance().asUserHead().loadImageByCircle(context, jobBean.getCompanyUser().getIcon(), iv_company_head, CacheType.ALL);
            }
        }
        // Set here, after the date fields above are filled, so the calendar asks for its bounds
        // only once they hold parsed values.
        dayPickerView.setController(this);

        tv_salary_date.setText(CommonUtils.getNoEmptyStr(jobBean.getSalaryRemark()));
        tv_job_title.setText(CommonUtils.getNoEmptyStr(jobBean.getTitle()));
        // Same priceTypes rules as the recommended job rows, applied to the header salary;
        // tv_detail_salary_top is later copied into the apply dialog.
        switch (jobBean.getPriceTypes()) {
            case 1:
                tv_detail_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(CommonUtils.getNoEmptyStr("" + DecimalUtil.keepDecimal(jobBean.getSalary(), 1)));
                break;
            case 2:
                tv_detail_salary_top.setVisibility(View.VISIBLE);
                tv_salary_num.setText(CommonUtils.getNoEmptyStr("" + DecimalUtil.keepDecimal(jobBean.getSalary(), 0)));
                break;
            case 3:
                tv_detail_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(CommonUtils.getNoEmptyStr("" + DecimalUtil.keepDecimal(jobBean.getSalary(), 0)) + "~"
                        + CommonUtils.getNoEmptyStr("" + DecimalUtil.keepDecimal(jobBean.getHighSalary(), 0)));
                break;
            default:
                tv_detail_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(CommonUtils.getNoEmptyStr("" + DecimalUtil.keepDecimal(jobBean.getSalary(), 1)));
                break;
        }
        tv_salary_type.setText(CommonUtils.getSalaryType(jobBean.getSalaryType()));
        // Builds "gender | count人 | height", where a height of 0 becomes "身高不限" and 165 becomes
        // "165cm".
        tv_job_ask.setText(CommonUtils.getSexStr(jobBean.getGender()) + " | " + jobBean.getUserCount() + "人 | "
                + (jobBean.getHeight() == 0 ? "身高不限" : jobBean.getHeight() + "cm"));
        tv_job_date.setText(CommonUtils.getNoEmptyStr(jobBean.getStartTime() + "  -  " + jobBean.getEndTime()));
        tv_job_time.setText(CommonUtils.getNoEmptyStr(jobBean.getWorkTime()));
        // The address is only written when a location fix exists, with the straight-line distance
        // in km in parentheses after it; before that, the address view keeps whatever text it
        // already has.
        if (locationModel != null) {
            String workKm = "(" + AMapUtil.calculateLineDistance(locationModel.getLat(), locationModel.getLon(),
                    jobBean.getWalatitude(), jobBean.getWalongitude()) + "km)";
            tv_job_address.setText(CommonUtils.getNoEmptyStr(jobBean.getWorkAddress()) + workKm);
        }
        // A validity time of 0 falls back to the job end date string; otherwise the millisecond
        // value is formatted as "yyyy.MM.dd".
        if (jobBean.getValiditytime() == 0) {
            tv_stop_apply_date.setText(CommonUtils.getNoEmptyStr(jobBean.getEndTime()));
        } else {
            tv_stop_apply_date.setText(TimeUtils.milliseconds2String(jobBean.getValiditytime(), new SimpleDateFormat("yyyy.MM.dd")));
        }
        tv_work_ask.setText(CommonUtils.getNoEmptyStr(jobBean.getJobDescription()));
        // Line count is only known after layout, so the check is posted to the view. Short text
        // hides the expand arrow. Long text is collapsed only while isShow is still true, which
        // happens only on the first render.
        tv_work_ask.post(new Runnable() {
            @Override
            public void run() {
                int showCount = tv_work_ask.getLineCount();
                if (showCount <= maxLine) {
                    iv_pack_up.setVisibility(View.GONE);
                } else if (isShow) {
                    updateWorkContent();
                }
            }
        });

        // Applying is offered only before an application succeeds on this page and when
        // deliveryStatus is -1 (the initial value) or 4. Every other case switches the button to
        // showing contact details.
        if (!hasApplied && (deliveryStatus == -1 || deliveryStatus == 4)) {
            isApply = true;
        } else {
            isApply = false;
        }

        // Publisher type 4 never gets the apply action, whatever the delivery status.
        isApply = isApply && type != 4;
        bt_reply.setText(isApply ? "报名" : "查看联系方式");
        // The header job type icon uses the same JobTypeId to image lookup as the recommended
        // rows.
        AppImageLoad.getInstance().asJobType().loadImageByDefault(context, JobTypeUtils.getImgvType(jobBean.getJobTypeId()), iv_job_type, CacheType.ALL);

        //报名人数
        Logger.d("获取报名人数   " + jobBean.getApplyUserCount() + "人）");
        tv_apply_person_num.setText("已报名的同学（" + jobBean.getApplyUserCount() + "人）");

    }

    @Override
    protected BaseFragment getFistFragment() {
        // There is no initial fragment; the page is built from its own layout.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p_job_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here; initData in onCreate relies on it already
        // being attached.
        jobDetailPresenter = new JobDetailPresenter();
        jobDetailPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        jobDetailPresenter.detachView();
    }


    @Override
    public long getJobId() {
        return jobId;
    }

    @Override
    public long getJobTypeId() {
        return jobTypeId;
    }

    @Override
    public void getJobDetail(FindJobDetailsModel findJobDetailsModel) {
        // Status, publisher, address and coordinates are copied before updateData, because
        // updateData and later clicks read these fields instead of the model.
        this.findJobDetailsModel = findJobDetailsModel;
        deliveryStatus = findJobDetailsModel.getJob().getDeliveryStatus();
        companyUserBean = findJobDetailsModel.getJob().getCompanyUser();
        getAddressLocation = findJobDetailsModel.getJob().getWorkAddress();
        getLocationStr[0] = findJobDetailsModel.getJob().getWalatitude();
        getLocationStr[1] = findJobDetailsModel.getJob().getWalongitude();
        updateData();
        jobTypeId = findJobDetailsModel.getJob().getJobTypeId();
        Logger.d("获取推荐列表" + findJobDetailsModel.getJob().getCityId() + "   " + findJobDetailsModel.getJob().getDistrictId());
        // Loads recommended jobs for the same city and district, passing 0 and 3 as the last two
        // arguments.
        jobDetailPresenter.getJobList(findJobDetailsModel.getJob().getCityId(), findJobDetailsModel.getJob().getDistrictId(), 0, 3);
    }

    @Override
    public void changeAttention(int attentionCode, boolean isShow) {
        if (isShow) {
            // The message is chosen from the previous isAttention before it is overwritten: if it
            // was 1, the change was an un-collect.
            showToast(isAttention == 1 ? "取消收藏成功" : "收藏职位成功");
        }
        isAttention = attentionCode;
        // 0 shows the empty collect icon; any other code shows the collected icon.
        iv_collect.setImageResource(isAttention == 0 ? R.mipmap.ic_collect : R.mipmap.ic_have_collect);
    }

    @Override
    public void postAddDeliveryRecord(BaseModel baseModel) {
        showLongToast("报名成功!");
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
        if (completeResumeDialogFragment != null) {
            completeResumeDialogFragment.dismiss();
        }
        //更新岗位详情信息
        hasApplied = true;
        // The button switches to contact mode at once, without reloading the job detail.
        isApply = false;
        bt_reply.setText(isApply ? "报名" : "查看联系方式");
        if (null != findJobDetailsModel) {
            // The count shown is the loaded count plus one, computed locally; the applicant
            // avatars are refreshed from the server on the next line.
            int count = findJobDetailsModel.getJob().getApplyUserCount() + 1;
            tv_apply_person_num.setText("已报名的同学（" + count + "人）");
        }
        jobDetailPresenter.getDeliveryRecord(0, 20);
    }

    @Override
    public void getConsultList(FindJobsMessageModel findJobsMessageModel) {
        Logger.d("获取到了咨询列表：" + findJobsMessageModel.getMessagelist().toString());
        // The field is pointed at the new list as well, so the consult adapter's bind code, which
        // indexes messagelist, reads the same data the adapter now holds.
        messagelist = findJobsMessageModel.getMessagelist();
        coolAdapter_consultList.replaceAll(messagelist);
    }

    @Override
    public void shareResult() {

    }

    @Override
    public void getJobList(List<JobListModel.JobListBean> jobListBeanList) {
        // Replacing the list rebinds every row, which is how distances appear after a location
        // fix.
        coolAdapter_jobList.replaceAll(jobListBeanList);
    }

    @Override
    public void getDeliveryList(List<DeliveryRecordByJobIdModel.DeliverylistBean> deliverylistBeen) {
        Logger.d("获取到的报名人数列表" + deliverylistBeen.toString());
        coolAdapter_deliveryList.replaceAll(deliverylistBeen);
    }

    @Override
    public void savePerJobsMessageResult(BaseModel baseModel) {
        showToast("您的咨询信息已提交成功！");
        // Reloads the first page so the new consult appears.
        jobDetailPresenter.findJobsMessage(0, consultSize);
        if (consultDialog != null) {
            consultDialog.dismiss();
        }

    }

    @Override
    public void createRecommenLogResult(BaseModel baseModel) {
        // Status 0 is treated as success; any other status is only logged with the server message.
        if (baseModel.getStatus() == 0) {
            Logger.d("添加推荐记录成功！！！");
        } else {
            Logger.e("添加推荐记录失败：  " + baseModel.getMsg());
        }
    }

    @Override
    public void goCompleteResume() {
        // Keeps a reference so a later application success can dismiss it and onActivityResult can
        // forward results to it.
        completeResumeDialogFragment = new CompleteResumeDialogFragment();
        completeResumeDialogFragment.show(getFragmentManager(), "complete");
    }

    @Override
    public void showConsultNum(int listSize) {
        rl_consult.setVisibility(View.VISIBLE);
        v_consult_up.setVisibility(View.VISIBLE);
        v_consult_down.setVisibility(View.VISIBLE);
        iv_go_consult.setVisibility(listSize > 0? View.VISIBLE:View.GONE);
        // Counts above 10 are shown as "10+", e.g. 11 gives "工作咨询(10+人)" and 3 gives "工作咨询(3人)".
        tv_consult.setText("工作咨询(" + (listSize > 10 ? "10+人)" : listSize + "人)"));
    }

    public void startAddDeliveryRecord() {
        jobDetailPresenter.postAddDeliveryRecord();
    }

    @Override
    public void fail(String error) {
        // Any failed request closes both input dialogs, so the user does not stay inside a dialog
        // whose action failed.
        super.fail(error);
        if (consultDialog != null) {
            consultDialog.dismiss();
        }
        if (applyDialog != null) {
            applyDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // Each id is tested in its own if; the guest checks return early so the later checks are
        // skipped.
        int id = v.getId();
        if (id == R.id.iv_job_back) {
            finish();
        }
        if (id == R.id.iv_collect) {
            // Guests are sent to the login dialog instead of a collect request; the same guard
            // protects consult, apply and report.
            if(isLooker){
                loginDialog.show();
                return;
            }
            Logger.d("............" + isAttention);
            // The request sent depends on the current state; the icon only changes when
            // changeAttention reports back.
            if (isAttention == 0) {
                jobDetailPresenter.addJobsAttention();
            } else {
                jobDetailPresenter.cancleJobsAttention();
            }
        }
        if (id == R.id.iv_share_job) {
            if (findJobDetailsModel != null) {
                Logger.d("......分享");
                jobDetailPresenter.shareJobMsg(findJobDetailsModel);
            } else {
                showToast("正在获取职位详情信息,请稍后...");
            }
        }
        if (id == R.id.iv_pack_up) {
            updateWorkContent();
        }
        if (id == R.id.tv_job_date) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.JOBDETAIL_DATA);
            //获取到完整的起止日期才显示日历
            if (year_start != -1 && year_end != -1 && month_start != -1 && month_end != -1 && day_start != -1 && day_end != -1) {
                calendarDialog.show();
            } else {
                if (findJobDetailsModel == null) {
                    showToast("正在获取职位详情信息,请稍后...");
                } else {
                    showToast("企业暂未设置明确的兼职时段，请咨询");
                }
            }
        }
        if (id == R.id.tv_job_address) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.JOBDETAIL_ADDRESS);
            //围绕定位和公司的地址进行查询
            if (locationModel == null) {
                showToast("您的位置暂时未定位出来，请重试");
                locationPresenter.startLocation();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("currentCityName", locationModel.getCityName());
                bundle.putString("currentAddress", locationModel.getDetailAddress());
                bundle.putDoubleArray("currentLocation", new double[]{locationModel.getLat(), locationModel.getLon()});
                bundle.putString("getAddress", getAddressLocation);
                // Sends the job coordinates from getJobDetail, which are still {0, 0} if the
                // detail has not loaded.
                bundle.putDoubleArray("getLocation", getLocationStr);
                goToActivity(PBusRouteActivity.class, bundle);
            }
        }
        if (id == R.id.tv_see_more || id == R.id.rl_consult) {
            // Passes on this screen's own launch bundle, so the consult list receives the same
            // jobId.
            goToActivity(PConsultListActivity.class, getData());
        }
        if (id == R.id.bt_consult) {
            if(isLooker){
                loginDialog.show();
                return;
            }
            consultDialog.show();
        }
        if (id == R.id.bt_reply) {
            if(isLooker){
                loginDialog.show();
                return;
            }
            if (findJobDetailsModel == null) {
                showToast("正在获取职位详情信息,请稍后...");
                return;
            }
            FindJobDetailsModel.JobBean jobBean = findJobDetailsModel.getJob();
            // In apply mode the dialog copies the rendered salary text and the visibility of the
            // top label from the header, so both show the same formatting.
            if (isApply) {
                applyDialog.setText(R.id.tv_title, jobBean.getTitle());
                applyDialog.setText(R.id.tv_salary_num, tv_salary_num.getText());
                applyDialog.setText(R.id.tv_salary_type, CommonUtils.getSalaryType(jobBean.getSalaryType()));
                applyDialog.setText(R.id.tv_salary_method, jobBean.getSalaryRemark());
                applyDialog.setViewVisiable(R.id.tv_dialog_salary_top, tv_detail_salary_top.getVisibility());
                applyDialog.show();
            } else {
                //如果是大使则添加推荐记录
                if(type == 4 && null != findJobDetailsModel){
                    // For publisher type 4, the company user id is passed for both id arguments,
                    // with 2 as the last argument, before the contact dialog opens.
                    jobDetailPresenter.postCreateRecommendLog(findJobDetailsModel.getJob().getCompanyUser().getId(),
                            findJobDetailsModel.getJob().getCompanyUser().getId(),2);
                }
                concatDialog.show();
            }
        }
        if (id == R.id.tv_report_job) {
            if(isLooker){
                loginDialog.show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("jobId", jobId);
            // The report screen opens with this job id and a fixed report type.
            bundle.putString("reportType", "其他投诉");
            goToActivity(PJobReportActivity.class, bundle);
        }
        if (id == R.id.rl_poster_detail) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.JOBDETAIL_POSTER);
            if (companyUserBean == null) {
                showToast("未获取到发布者信息");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("companyInfo", companyUserBean);
                // Type 4 publishers open the ambassador page; every other type opens the company
                // page, both with the same serialized publisher bean.
                if(type != 4){
                    goToActivity(PCompanyDetailActivity.class,bundle);
                }else {
                    goToActivity(PAmbassadorDetailActivity.class,bundle);
                }
            }
        }
    }

    /**
     * Compresses to PNG first, then, while the output is longer than maxkb bytes, re-encodes as
     * JPEG at quality 100, 90 and so on down to 20. Once options reaches 10 the loop stops, so the
     * result can still be longer than maxkb.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length > maxkb && options != 10) {
            output.reset(); //清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();
    }


    private void updateWorkContent() {
        // Flips the state first; the posted block below then sizes the view for the new state
        // after layout.
        isShow = !isShow;
        tv_work_ask.post(new Runnable() {
            @Override
            public void run() {
                int showCount = tv_work_ask.getLineCount();
                // Height per line is the line height plus any extra spacing, e.g. 40 px lines with
                // no extra spacing give 40.
                int singleHeight = tv_work_ask.getLineHeight() + (int) tv_work_ask.getLineSpacingExtra();
                if (showCount > maxLine && !isShow) {
                    // Collapsed height covers maxLine - 1 lines: with maxLine 5 and 40 px lines,
                    // the view is set to 160 px.
                    tv_work_ask.setHeight(singleHeight * (maxLine - 1));
                } else {
                    // Expanded height covers showCount - 1 lines plus the top padding, e.g. 8
                    // lines at 40 px with 10 px padding give 290 px.
                    tv_work_ask.setHeight(singleHeight * (showCount - 1) + tv_work_ask.getPaddingTop());
                }
            }
        });
        // The arrow shows the pack-up icon while isShow is true and the pull-down icon otherwise.
        iv_pack_up.setImageResource(isShow ? R.mipmap.ic_pack_up : R.mipmap.ic_pull_down);
    }

    private void showCallDialog() {
        commonDialog = new CommonDialog(context).getDialogBuilder()
                .setDialogTitle("拨打提示")
                .setDialogContent(findJobDetailsModel.getJob().getMobile())
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        // The number is trimmed before building the dial intent; the call only
                        // starts after the user taps the right button.
                        startActivity(IntentUtils.getDialIntent(findJobDetailsModel.getJob().getMobile().trim()));
                        commonDialog.destory();
                    }
                })
                .setDoubleButtonText("取消", "拨打");
        commonDialog.show();
    }

    private void showWeChatDialog() {
        //复制微信到剪切板
        ClipboardUtils.copyText(findJobDetailsModel.getJob().getExt1());
        commonDialog = new CommonDialog(context).getDialogBuilder()
                .setDialogTitle("复制成功")
                .setDialogContent("已经复制微信号到剪贴板")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        // launchapp returns false when WeChat cannot be opened, and only then is
                        // the toast shown.
                        if (!IntentUtils.launchapp(context, IntentUtils.WECHAT_PACKAGE_NAME)) {
                            showToast("未检测到你手机安装了微信，系统自动为你跳转到应用商店下载。");
                        }
                        commonDialog.destory();
                    }
                })
                .setDoubleButtonText("取消", "打开微信");
        commonDialog.show();
    }



    @Override
    public int getMaxYear() {
        // These bounds return the stored values, so they are -1 until updateData has parsed the
        // dates.
        return year_end;
    }

    @Override
    public int getMinYear() {
        return year_start;
    }

    @Override
    public int getMaxMonth() {
        return month_end;
    }

    @Override
    public int getMinMonth() {
        return month_start;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {

    }

    @Override
    public SimpleMonthAdapter.CalendarDay getCalStrDay() {
        // Converts the stored 1-based month back to the 0-based month the calendar uses: a
        // month_start of 3 is passed as 2. A stored value of 0 instead gives month 11 with year
        // year_end - 1.
        int year_result = year_start;
        int month_result;
        if (month_start == 0) {
            month_result = 11;
            year_result = year_end - 1;
        } else {
            month_result = month_start - 1;
        }
        return new SimpleMonthAdapter.CalendarDay(year_result, month_result, day_start);
    }

    @Override
    public SimpleMonthAdapter.CalendarDay getCalEndDay() {
        // Same conversion for the end date: a month_end of 12 is passed as 11 with year_end
        // unchanged.
        int year_result = year_end;
        int month_result;
        if (month_end == 0) {
            month_result = 11;
            year_result = year_end - 1;
        } else {
            month_result = month_end - 1;
        }
        return new SimpleMonthAdapter.CalendarDay(year_result, month_result, day_end);
    }


    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login finished elsewhere removes the guest guards at
        // once.
        isLooker = !AppSPUtils.isExitAccountInfo();
    }

    @Override
    public boolean isClick() {
        return false;
    }



    @Override
    public void locationResult(LocationModel locationModel) {
        // Stored before any re-render, because updateData and the recommended rows read it to
        // compute distances.
        this.locationModel = locationModel;
        // Without a loaded job there is nothing to render; getJobDetail will use this fix when the
        // job arrives. Otherwise the header is re-rendered and the recommendations reloaded so
        // both show distances.
        if (null != findJobDetailsModel){
            updateData();
            jobTypeId = findJobDetailsModel.getJob().getJobTypeId();
            jobDetailPresenter.getJobList(findJobDetailsModel.getJob().getCityId(), findJobDetailsModel.getJob().getDistrictId(), 0, 3);
        }
    }

    @Override
    public void locationFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(completeResumeDialogFragment != null){
            // Results are forwarded by hand to the resume dialog fragment, if one was shown, so it
            // can handle what it launched.
            completeResumeDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When this screen closes and the home activity is not running, the user is routed to the
        // home screen instead of leaving the app.
        dealWithIntent();
    }

    private boolean isExsitMianActivity(Class<?> cls) {
        // Resolves the activity first; only if the package has it are the running tasks checked.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks are checked, and only their base activity, so the home
            // activity counts as running only when it is the root of one of them.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //获取最近的10个任务栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public void dealWithIntent() {
        // Opens the person home through RouterManager only when isExsitMianActivity finds no task
        // rooted at PersonHomeActivity.
        if (!isExsitMianActivity(PersonHomeActivity.class)) {
            RouterManager.goPersonHome(context);
        }
    }
}
