/*
 * Bundles the option lists for filtering job listings: job types, districts, salary types, salary
 * remark strings and a single gender choice. It does not extend BaseModel, and it reuses element
 * types nested in other model classes instead of defining its own. Setters keep the given list
 * references, so later changes to those lists show through the getters.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class JobListFilterModel {

    private List<FindJobTypeModel.ListBean> jobTypeListBeen;
    /**
     * The element type is nested four levels deep inside FindProvinceCityDistrictListModel, so
     * renaming any of those nested classes breaks this declaration.
     */
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtList;
    private List<FindSalaryTypeModel.ListBean> salaryTypeListBeen;
    private List<String> salaryRemarkListBeen;
    private SexTypeBean sexTypeBean;

    public SexTypeBean getSexTypeBean() {
        return sexTypeBean;
    }

    public void setSexTypeBean(SexTypeBean sexTypeBean) {
        this.sexTypeBean = sexTypeBean;
    }

    public List<FindJobTypeModel.ListBean> getJobTypeListBeen() {
        return jobTypeListBeen;
    }

    public void setJobTypeListBeen(List<FindJobTypeModel.ListBean> jobTypeListBeen) {
        this.jobTypeListBeen = jobTypeListBeen;
    }

    public List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districtList) {
        this.districtList = districtList;
    }

    public List<FindSalaryTypeModel.ListBean> getSalaryTypeListBeen() {
        return salaryTypeListBeen;
    }

    public void setSalaryTypeListBeen(List<FindSalaryTypeModel.ListBean> salaryTypeListBeen) {
        this.salaryTypeListBeen = salaryTypeListBeen;
    }

    public List<String> getSalaryRemarkListBeen() {
        return salaryRemarkListBeen;
    }

    public void setSalaryRemarkListBeen(List<String> salaryRemarkListBeen) {
        this.salaryRemarkListBeen = salaryRemarkListBeen;
    }

    /**
     * Declares only a two-argument constructor, so Java adds no no-argument one and new
     * SexTypeBean() does not compile. Neither gender nor name is checked.
     */
    public static class SexTypeBean{
        private int gender;
        private String name;

        public SexTypeBean(int gender, String name) {
            this.gender = gender;
            this.name = name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }



}
