/*
 * Shows a campus ambassador's profile above a paged list of jobs, both fetched with the id of the
 * user bean passed in the launch bundle under "companyInfo". onCreate relies on the presenters
 * made in registerBus. It reads the bean, wires the views, starts location, asks for the profile,
 * builds the adapter and loads the first page. Presenter callbacks then fill the header (showInfo)
 * and the list (showJobInfoList). The isRefresh and page fields are shared by pull-to-refresh,
 * load-more and the location callback, and they decide whether a result replaces the rows or is
 * appended to them.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact.PHistoryContact;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.present.PHistoryPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.contact.PAmbassadorInfoContact;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.elcheedetail.presenter.PAmbassadorInfoPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.AmbassadoriInfoModel;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PAmbassadorDetailActivity extends NormalStatusBarActivity implements PHistoryContact.View, PAmbassadorInfoContact.View, LocationContact.View {

    private PHistoryPresenter pHistoryPresenter;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> coolAdapter;
    private List<FindMyJobByStatusModel.MyJobListBean> myJobListBeanList;
    private PAmbassadorInfoPresenter pAmbassadorInfoPresenter;
    private FindJobDetailsModel.JobBean.CompanyUserBean companyUserBean;
    private AppRecyclerView lv_hire_job;
    private TextView tv_elchee_lable;
    private TextView tv_elchee_name;
    private TextView tv_elchee_shcool;
    private TextView tv_elchee_introduce;
    private LocationModel locationModel;

    /**
     * Read by showJobInfoList to choose between replacing and appending; it starts false, so the
     * first load appends into the empty list.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page index: set back to 0 on refresh and on a location fix, and raised by one for
     * each load-more.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("大使详情", 28, R.color.white);

        // The bean must be in the bundle, because its id is passed to every profile and job
        // request below.
        companyUserBean = (FindJobDetailsModel.JobBean.CompanyUserBean) getData().getSerializable("companyInfo");
        initView();
        // Location starts before the first job load; a later fix in locationResult reloads page 0
        // so that distances can be shown.
        locationPresenter.startAppLocation();
        initData();
        // The adapter was just built and is empty, so this fetches page 0 with isRefresh still
        // false, which appends.
        if (coolAdapter.getmLists().size() == 0) {
            pHistoryPresenter.findJobInfoList(companyUserBean.getId(), "-1", page, pageSize);
        }

    }

    private void initView() {
        tv_elchee_lable = (TextView) findViewById(R.id.tv_elchee_lable);
        tv_elchee_name = (TextView) findViewById(R.id.tv_elchee_name);
        tv_elchee_shcool = (TextView) findViewById(R.id.tv_elchee_shcool);
        tv_elchee_introduce = (TextView) findViewById(R.id.tv_elchee_introduce);
        lv_hire_job = (AppRecyclerView) findViewById(R.id.lv_hire_job);
        lv_hire_job.fastSetEmptyView("暂时还没有相关信息！",
                R.mipmap.ic_no_message_status);
        // Both handlers send the same request and differ only in page and isRefresh; for example,
        // after page 0 a load-more asks for page 1 of 10 rows.
        lv_hire_job.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                pHistoryPresenter.findJobInfoList(companyUserBean.getId(), "-1", page, pageSize);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page += 1;
                pHistoryPresenter.findJobInfoList(companyUserBean.getId(), "-1", page, pageSize);
            }
        });
    }

    private void initData() {
        pAmbassadorInfoPresenter.findAmbassadorInfo(companyUserBean.getId());
        myJobListBeanList = new ArrayList<>();
         // Rows are bound from myJobListBeanList by position, so the list handed to the adapter is
         // the one read in onBindView.
         coolAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(myJobListBeanList, getContext(),
                R.layout.item_job_list_recruit) {
             @Override
             protected void onBindView(CoolRecycleViewHolder holder, int position) {
                 FindMyJobByStatusModel.MyJobListBean listBean = myJobListBeanList.get(position);
                 holder.setImageByUrl(context, R.id.imgv_type, JobTypeUtils.getImgvType(listBean.getJobTypeId()));
                 holder.setText(R.id.tv_title, CommonUtils.getNoEmptyStr(listBean.getTitle()));
                 holder.setText(R.id.tv_work_time, TimeUtils.dateChange(listBean.getStartTime(), listBean.getEndTime()));
                 holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(listBean.getDistrictName()) ? "未填写" :
                         listBean.getDistrictName());
                 // Salary text depends on the price type: 1 and unknown types show one decimal
                 // with the top marker hidden; 2 shows a whole number plus "以上" with the marker
                 // shown; 3 shows low and high as whole numbers joined by "~".
                 switch (listBean.getPriceTypes()) {
                     case 1:
                         holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 1));
                         holder.setViewVisiable(false, R.id.tv_salary_top);
                         break;
                     case 2:
                         holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 0) + "以上");
                         holder.setViewVisiable(true, R.id.tv_salary_top);
                         break;
                     case 3:
                         holder.setViewVisiable(false, R.id.tv_salary_top);
                         holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(listBean.getHighSalary(), 0));
                         break;
                     default:
                         holder.setViewVisiable(false, R.id.tv_salary_top);
                         holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 1));
                 }
                 holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(listBean.getSalaryType()));
                 holder.setText(R.id.tv_salary_type, listBean.getSalaryRemark());

                 // The placeholder stays until a location fix exists and the job has both
                 // coordinates; after that, the computed line distance is shown with "km"
                 // appended.
                 String workKm = "定位中...";
                 if (locationModel != null && listBean.getWalatitude() != null && listBean.getWalongitude() != null) {
                     workKm = String.valueOf(AMapUtil.calculateLineDistance(locationModel.getLat(), locationModel.getLon(), listBean.getWalatitude(), listBean.getWalongitude())) + "km";
                 }
                 holder.setText(R.id.tv_work_distance, workKm);

             }
        };
        coolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The job id and title from the clicked row are handed to the job detail screen.
                bundle.putLong("jobId",coolAdapter.getmLists().get(position).getId());
                bundle.putString("jobName",coolAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        lv_hire_job.setAdapter(coolAdapter);
    }

    /**
     * No fragments are hosted, so there is no first fragment and the container id is 0.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elchee_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Each presenter is created and attached to this activity here and detached in
        // unregisterBus.
        pHistoryPresenter = new PHistoryPresenter(this);
        pHistoryPresenter.attachView(this);
        pAmbassadorInfoPresenter = new PAmbassadorInfoPresenter(this);
        pAmbassadorInfoPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        pHistoryPresenter.detachView();
        pAmbassadorInfoPresenter.detachView();
    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        // Loading ends before the data is applied, so the refresh or load-more indicator stops in
        // both branches.
        lv_hire_job.loadComplete();
        // Refresh and location reloads replace all rows; the first load and load-more append the
        // new page.
        if (isRefresh) {
            coolAdapter.replaceAll(findMyJobByStatus.getMyJobList());
        } else {
            coolAdapter.addAll(findMyJobByStatus.getMyJobList());
        }
    }
    @Override
    public void showInfo(AmbassadoriInfoModel ambassadoriInfoModel) {
        String name;
        // An empty name falls back to "校园大使", so the name always has at least one character for
        // the substring below.
        if (EmptyUtils.isEmpty(ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaName())) {
            name = "校园大使";
        } else {
            name = ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaName();
        }
        // The first character of the name serves as the label text.
        tv_elchee_lable.setText(name.substring(0, 1));
        tv_elchee_name.setText(name);
        tv_elchee_shcool.setText(ambassadoriInfoModel.getCampusAmbassadorInfo().getSchoolName());
        int age;
        // values above 1000 are a birth year rather than an age
        if (ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaAge() > 1000) {
            age= TimeUtils.getCurYear() - ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaAge();
        }else {
            age= ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaAge();
        }
        // Builds the introduction line as sex, age and major separated by "|".
        tv_elchee_introduce.setText(CommonUtils.getSexStr(ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaSex()) + "|" + age + "|" + ambassadoriInfoModel.getCampusAmbassadorInfo().getAmbaMajor());
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // The fix is stored for distance display, and the list is reloaded from page 0 in replace
        // mode so that rows already shown are rebound with distances.
        this.locationModel = locationModel;
        isRefresh=true;
        page=0;
        pHistoryPresenter.findJobInfoList(companyUserBean.getId(), "-1", page, pageSize);
    }

    @Override
    public void locationFail() {

    }
}
