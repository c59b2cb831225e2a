/*
 * Shows one job application record passed in the launch data under "deliveryInfo", filling the job
 * header and a progress timeline. onCreate finishes the screen at once when no record was passed,
 * so initView, initData and updateData only ever run with a non-null record. initData fills the
 * header views, the status label and fllowArry from the record, then updateData hands fllowArry to
 * a RecyclerView adapter that draws it as a vertical timeline. The job detail button records a
 * trigger and opens the job page; the evaluate button opens the rating screen for the job's
 * company and is shown only for status 3.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.deliver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.activity.PConsumerEvaluateActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.JobTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投递记录
 */

public class PDeliverRecordActivity extends NormalStatusBarActivity implements View.OnClickListener {
    private ImageView imgv_type;
    private TextView tv_title, tv_state, tv_lacation_name, tv_work_time, tv_salary_num, tv_salary_top, tv_salary_day_or_month, tv_salary_type;
    private Button bt_do, bt_evaluate, bt_job_detail;
    private RecyclerView rv_job_fllow;
    private CoolCommonRecycleviewAdapter<String> coolAdapter;
    /**
     * Record received in onCreate; every later method reads its job, district and status from it.
     */
    private FindMyDeliveryModel.DeliveryRecordListBean deliveryInfo;
    /**
     * Timeline messages with the newest step at index 0, built by initData and read by the adapter
     * in updateData.
     */
    private List<String> fllowArry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("投递记录", 30, R.color.white);
        // Without a record there is nothing to show, and each later getter chain would fail, so
        // the screen closes before any view is touched.
        deliveryInfo = (FindMyDeliveryModel.DeliveryRecordListBean) getData().getParcelable("deliveryInfo");
        if (deliveryInfo == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        imgv_type = (ImageView) findViewById(R.id.imgv_type);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_lacation_name = (TextView) findViewById(R.id.tv_lacation_name);
        tv_work_time = (TextView) findViewById(R.id.tv_work_time);
        tv_salary_num = (TextView) findViewById(R.id.tv_salary_num);
        tv_salary_top = (TextView) findViewById(R.id.tv_salary_top);
        tv_salary_day_or_month = (TextView) findViewById(R.id.tv_salary_day_or_month);
        tv_salary_type = (TextView) findViewById(R.id.tv_salary_type);
        bt_do = (Button) findViewById(R.id.bt_do);
        bt_evaluate = (Button) findViewById(R.id.bt_evaluate);
        bt_job_detail = (Button) findViewById(R.id.bt_job_detail);
        rv_job_fllow = (RecyclerView) findViewById(R.id.rv_job_fllow);
        // A LinearLayoutManager lays out one message per row, so the messages form a single
        // column.
        rv_job_fllow.setLayoutManager(new LinearLayoutManager(this));
        bt_do.setOnClickListener(this);
        bt_evaluate.setOnClickListener(this);
        bt_job_detail.setOnClickListener(this);
        //初始的时候不可见
        bt_evaluate.setVisibility(View.GONE);
        // Order matters: initData creates and fills fllowArry, which updateData then passes to the
        // adapter.
        initData();
        updateData();
    }

    /**
     * 加载数据
     */
    private void initData() {

        // The icon resource is picked from the job type id through JobTypeUtils.
        AppImageLoad.getInstance().asJobType().loadImageByDefault(context, JobTypeUtils.getImgvType(deliveryInfo.getJobs().getJobTypeId()), imgv_type, CacheType.ALL);
        tv_title.setText(deliveryInfo.getJobs().getTitle());
        tv_lacation_name.setText(deliveryInfo.getDistrict().getName());
        // Price type 1 and any unknown type use one decimal and hide tv_salary_top, type 2 uses no
        // decimals and shows it, and type 3 joins low and high salary as a "low~high" range.
        switch (deliveryInfo.getJobs().getPriceTypes()) {
            case 1:
                tv_salary_num.setText(DecimalUtil.keepDecimal(deliveryInfo.getJobs().getSalary(), 1));
                tv_salary_top.setVisibility(View.GONE);
                break;
            case 2:
                tv_salary_num.setText(DecimalUtil.keepDecimal(deliveryInfo.getJobs().getSalary(), 0));
                tv_salary_top.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(deliveryInfo.getJobs().getSalary(), 0) + "~" + DecimalUtil.keepDecimal(deliveryInfo.getJobs().getHighSalary(), 0));
                break;
            default:
                tv_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(deliveryInfo.getJobs().getSalary(), 1));
                break;
        }
        tv_salary_day_or_month.setText(deliveryInfo.getSalaryTypeName());
        tv_salary_type.setText(deliveryInfo.getJobs().getSalaryRemark());
        fllowArry = new ArrayList<>();

        // Each status adds every step reached so far, newest first: 3 adds four messages, 5 adds
        // three, 2 adds two, 0 or 1 adds one, and 4 adds only the rejection line. Any other status
        // leaves the label empty and the list empty.
        String stausStr = "";
        // Status 3 is the only case that makes the evaluate button visible.
        if (deliveryInfo.getDeliveryStatus() == 3) {
            bt_evaluate.setVisibility(View.VISIBLE);
            stausStr = "已结算";
            fllowArry.add("企业已结算，你可以再去找其他兼职！");
            fllowArry.add("您已到岗工作，请为了未来更努力哦！");
            fllowArry.add("恭喜您已被录用，请等待企业联系您！");
            fllowArry.add("恭喜您已成功报名，请等待企业录用！");
        }
        if (deliveryInfo.getDeliveryStatus() == 5) {
            stausStr = "已到岗";
            fllowArry.add("您已到岗工作，请为了未来更努力哦！");
            fllowArry.add("恭喜您已被录用，请等待企业联系您！");
            fllowArry.add("恭喜您已成功报名，请等待企业录用！");
        }
        if (deliveryInfo.getDeliveryStatus() == 2) {
            stausStr = "已录用";
            fllowArry.add("恭喜您已被录用，请等待企业联系您！");
            fllowArry.add("恭喜您已成功报名，请等待企业录用！");
        }
        if (deliveryInfo.getDeliveryStatus() == 0 || deliveryInfo.getDeliveryStatus() == 1) {
            stausStr = "已报名";
            fllowArry.add("恭喜您已成功报名，请等待企业录用！");
        }
        if (deliveryInfo.getDeliveryStatus() == 4) {
            stausStr = "已驳回";
            fllowArry.add("很遗憾，您的报名被企业驳回了！");
        }
        tv_state.setText(stausStr);
    }

    private void updateData() {

        // Each row gets a dot, plus connector views above and below it, so the rows join into one
        // line.
        coolAdapter = new CoolCommonRecycleviewAdapter<String>(fllowArry, getContext(), R.layout.item_job_fllow) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                View v_point_up = holder.getView(R.id.v_point_up);
                ImageView v_point = holder.getView(R.id.iv_com_record);
                View v_point_down = holder.getView(R.id.v_point_down);
                // With 3 messages, row 0 gets a blue dot and no upper line, row 1 a gray dot with
                // both lines, and row 2 a gray dot with no lower line. A single message is both
                // first and last, so both its lines are hidden.
                if (position == 0) {
                    if (fllowArry.size() == 1) {
                        v_point_down.setVisibility(View.GONE);
                    }
                    v_point.setImageResource(R.mipmap.oval_deliver_blue);
                    v_point_up.setVisibility(View.GONE);
                } else if (position == fllowArry.size() - 1) {
                    v_point.setImageResource(R.mipmap.oval_deliver_gray);
                    v_point_down.setVisibility(View.GONE);
                } else {
                    v_point.setImageResource(R.mipmap.oval_deliver_gray);
                }
                holder.setText(R.id.tv_com_content, fllowArry.get(position));
            }
        };
        rv_job_fllow.setAdapter(coolAdapter);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p_deliver_record;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id; one click can match at most one branch.
        if (view.getId() == bt_job_detail.getId()) {
            //触发器
            TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.OTHER));
            //点击到详情
            Bundle bundle = new Bundle();
            // "jobId" and "jobName" are the keys passed to the job detail page.
            bundle.putLong("jobId", deliveryInfo.getJobs().getId());
            bundle.putString("jobName", deliveryInfo.getJobs().getTitle());
            goToActivity(PJobDetailActivity.class, bundle);
        }
        if (view.getId() == R.id.bt_evaluate) {
            Bundle bundle = new Bundle();
            // "companyId" is the key PConsumerEvaluateActivity reads in its onCreate.
            bundle.putLong("companyId", deliveryInfo.getJobs().getCompanyUserId());
            goToActivity(PConsumerEvaluateActivity.class, bundle);
        }
    }
}
