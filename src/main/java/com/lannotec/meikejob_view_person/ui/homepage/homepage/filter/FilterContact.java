/*
 * Declares the presenter and view contracts for the job list filter screen, as nested interfaces
 * only. Presenter methods set, clear or select all of each filter condition: city, job type,
 * district, sex, salary type, salary remark, location, hot text and the fat-salary flag. The
 * filter object is exposed through getJobListFilterModel, and getAfterFilterJobList sends it with
 * a page number and page size. FilterView takes the resulting list back through updateList with
 * that page.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.filter;

import android.view.View;

import com.pelvinia.meikejob_common.base.BaseView;
import com.pelvinia.meikejob_common.model.FilterViewModel;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.JobListFilterModel;
import com.pelvinia.meikejob_common.model.JobListModel;

import java.util.List;

public class FilterContact {
    public interface Presenter{
        /**
         * Requests the jobs matching jobListFilterModel for the given page, with pageSize items
         * per page.
         */
        void getAfterFilterJobList(final JobListFilterModel jobListFilterModel, int page, int pageSize);
        /**
         * Same request as the overload above, with isShow deciding whether the loading
         * indicator shows.
         */
        void getAfterFilterJobList(final JobListFilterModel jobListFilterModel, int page, int pageSize, boolean isShow);
        void getFindJobType();
        void getFindSalaryRemark();
        void setCityId(String cityId);
        void clearJobtypeList();
        void setJobTypeList(List<FindJobTypeModel.ListBean> jobTypeList);
        void selectAllJobType();
        void selectAllDistrict();
        void clearDistrictListBean();
        void selectNearDistrict();
        void setDistrictListBean(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtListBean);
        void clearSex();
        void seleteSexType(JobListFilterModel.SexTypeBean sexType);
        void selectAllSalaryType();
        void clearSalaryTypeList();
        /**
         * Takes the city id itself, unlike the other clear methods, which take no argument.
         */
        void clearAllByCityId(String cityId);
        void setLatAndLon(double latitude, double longitude);
        void setHotStr(String hotStr);
        void clearSalaryRemarkList();
        void setSalaryRemarkList(List<String> salaryRemarkList);
        void selectAllSalaryRemark();
        void setIsFatSalary(int isFatSalary);
        /**
         * Gives access to the filter object that the other Presenter methods describe changes to.
         */
        JobListFilterModel getJobListFilterModel();
    }
    public interface FilterView extends BaseView{
        /**
         * Receives a fetched JobListModel together with the page it was requested for.
         */
        void updateList(JobListModel jobListModel, int page);

        List<FilterViewModel> getFilterViewArray();
        View[]  getHeightExcludeView();
        View  getLableTopView();
        /**
         * 获取城市名字
         * @return
         */
        String getCityName();
    }
}
