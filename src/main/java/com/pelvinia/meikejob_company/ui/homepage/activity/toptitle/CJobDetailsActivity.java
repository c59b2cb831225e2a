/*
 * Shows the details of one job posting. onCreate reads jobsId and jobsName from the launch bundle,
 * sets the title, binds the views, then attaches this activity to a CHistoryJobPresenter and asks
 * it for the job's details. The answer comes back through showJobDetails, which stores the job
 * bean and fills every view in initData; a failure is only logged. The presenter is detached again
 * in unregisterBus.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob.CHistoryJobPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob.ICHistoryJobView;

import java.text.SimpleDateFormat;

public class CJobDetailsActivity extends NormalStatusBarActivity implements View.OnClickListener, ICHistoryJobView {

    private CHistoryJobPresenter mPresenter;

    /**
     * Stays 0 when the activity is started without a bundle; that value is then sent to
     * findJobDetails.
     */
    private int jobsId = 0;//jobId
    /**
     * Used as the title only when no bundle is passed; with a bundle it is replaced by the
     * "jobsName" value.
     */
    private String jobsName = "职位详情";//jobName
    private CJobDetailsActivity mDetailsActivity;

    private TextView tv_job_title, tv_salary_num, tv_salary_type, tv_salary_date,//职位名，薪资数额，薪资类型，薪资面议
            tv_job_ask, tv_job_date, tv_job_time, tv_job_address, tv_stop_apply_date, tv_work_ask,//条件，工作时间，上班时间，地址，截止时间，工作要求
            tv_salary_top;//资面议上面的薪资
    private ImageView iv_job_type;

    /**
     * Stays null until showJobDetails delivers a job; initData reads it only after that null
     * check.
     */
    private FindJobDetailsModel.JobBean mJobBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_job_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getData();
        if (bundle != null) {
            jobsId = bundle.getInt("jobsId");
            jobsName = bundle.getString("jobsName");
        }
        setTitleName(jobsName);
        setTitleContentVisible(true);
        // Views must be bound before the request below, because its callback writes straight into
        // them.
        initView();

        mPresenter = new CHistoryJobPresenter();
        mPresenter.attachView(this);
        // The result arrives in showJobDetails on success or in fail otherwise.
        mPresenter.findJobDetails(jobsId);
    }

    /**
     * Copies fields of mJobBean into the bound views; it is called only from showJobDetails with a
     * non-null bean.
     */
    private void initData() {
        AppImageLoad.getInstance().asJobType().loadImageByDefault(context,
                JobTypeUtils.getImgvType(mJobBean.getJobTypeId()),
                iv_job_type, CacheType.ALL);
        tv_job_title.setText(mJobBean.getTitle());
        // priceTypes 1 shows the salary with one decimal, 2 shows it with none and reveals the
        // extra label above it, and 3 shows a range, e.g. salary 100 and highSalary 150 give
        // "100~150"; any other value is handled like 1.
        switch (mJobBean.getPriceTypes()){
            case 1:
                tv_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(mJobBean.getSalary(),1));
                break;
            case 2:
                tv_salary_top.setVisibility(View.VISIBLE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(mJobBean.getSalary(),0));
                break;
            case 3:
                tv_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(mJobBean.getSalary(),0)+"~"+DecimalUtil.keepDecimal(mJobBean.getHighSalary(),0));
                break;
            default:
                tv_salary_top.setVisibility(View.GONE);
                tv_salary_num.setText(DecimalUtil.keepDecimal(mJobBean.getSalary(),1));
                break;
        }
        tv_salary_type.setText(CommonUtils.getSalaryType(mJobBean.getSalaryType()));//支付方式

        // A null or empty salary remark falls back to the fixed "面议" text.
        if (mJobBean.getSalaryRemark() != null && !"".equals(mJobBean.getSalaryRemark()))
            tv_salary_date.setText(mJobBean.getSalaryRemark());//结算方式
        else
            tv_salary_date.setText("面议");

        String str;
        // Builds one requirement line from gender, head count and height, e.g. gender 1, userCount
        // 5, height 170 gives "男 | 5人 | 170cm"; gender 0 and height 0 print the "不限" wording, and
        // any gender other than 0 or 1 prints "女".
        if (mJobBean.getGender() == 0) {
            str = "性别不限";
        } else if (mJobBean.getGender() == 1){
            str = "男";
        }else {
            str = "女";
        }
        if (mJobBean.getHeight() == 0) {
            str += " | " + mJobBean.getUserCount() + "人" + " | 身高不限";
        } else {
            str += " | " + mJobBean.getUserCount() + "人" + " | " + mJobBean.getHeight() + "cm";
        }
        tv_job_ask.setText(str);

        tv_job_date.setText(TimeUtils.dateChange(mJobBean.getStartTime(), mJobBean.getEndTime()));
        tv_job_time.setText(mJobBean.getWorkTime());
        tv_job_address.setText(mJobBean.getWorkAddress());//工作地址
        //截止接单判断
        if (mJobBean.getValiditytime() == 0) {//同工作时间
            tv_stop_apply_date.setText(TimeUtils.dateChangeThree(mJobBean.getEndTime()));
        } else {//与服务器返回时间相同
            tv_stop_apply_date.setText(TimeUtils.milliseconds2String(mJobBean.getValiditytime(),
                    new SimpleDateFormat("yyyy.MM.dd")));
        }
        tv_work_ask.setText(mJobBean.getJobDescription());
    }

    private void initView() {
        iv_job_type = (ImageView) findViewById(R.id.iv_job_type);

        tv_job_title = (TextView) findViewById(R.id.tv_job_title);
        tv_salary_num = (TextView) findViewById(R.id.tv_salary_num);
        tv_salary_top = (TextView) findViewById(R.id.tv_detail_salary_top);
        tv_salary_type = (TextView) findViewById(R.id.tv_salary_type);
        tv_salary_date = (TextView) findViewById(R.id.tv_salary_date);
        tv_job_ask = (TextView) findViewById(R.id.tv_job_ask);
        tv_job_date = (TextView) findViewById(R.id.tv_job_date);
        tv_job_time = (TextView) findViewById(R.id.tv_job_time);
        tv_job_address = (TextView) findViewById(R.id.tv_job_address);
        tv_stop_apply_date = (TextView) findViewById(R.id.tv_stop_apply_date);
        tv_work_ask = (TextView) findViewById(R.id.tv_work_ask);
    }

    @Override
    public void onClick(View v) {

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

    }

    /**
     * Detaches the presenter attached in onCreate; the null check covers a call before onCreate
     * has created it.
     */
    @Override
    protected void unregisterBus() {
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public void fail(String message) {
        // On failure nothing is shown to the user, and the views keep their layout defaults.
        LogUtils.e(TAG, message);

    }

    /**
     * Required by ICHistoryJobView; this screen requests only job details, so the list callback
     * does nothing.
     */
    @Override
    public void showHistoryJobList(FindMyJobByStatusModel findMyJobByStatus) {

    }

    @Override
    public void showJobDetails(FindJobDetailsModel findJobDetailsModel) {
        // A response without a job leaves the views unfilled.
        mJobBean = findJobDetailsModel.getJob();
        if (mJobBean != null) {
            initData();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
