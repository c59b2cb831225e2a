package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindUserInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headIcon;
        private String nickName;
        private String name;
        private int sex;
        private String provinceName;
        private int provinceId;
        private int cityId;
        private String cityName;
        private String birthday;
        private String schoolCode;
        private String schoolName;
        private List<JobIntensionsBean> jobIntensions;
        private List<String> albums;
        private int hasVideo;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public void setSchoolCode(String schoolCode) {
            this.schoolCode = schoolCode;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public List<JobIntensionsBean> getJobIntensions() {
            return jobIntensions;
        }

        public void setJobIntensions(List<JobIntensionsBean> jobIntensions) {
            this.jobIntensions = jobIntensions;
        }

        public List<String> getAlbums() {
            return albums;
        }

        public void setAlbums(List<String> albums) {
            this.albums = albums;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public static class JobIntensionsBean extends BaseSelectModel {
            private long jobClassId;
            private String jobClassName;

            public JobIntensionsBean(long jobClassId, String jobClassName) {
                this.jobClassId = jobClassId;
                this.jobClassName = jobClassName;
            }

            @Override
            public long getItemId() {
                return jobClassId;
            }

            @Override
            public String getItemName() {
                return jobClassName;
            }

            public long getJobClassId() {
                return jobClassId;
            }

            public void setJobClassId(long jobClassId) {
                this.jobClassId = jobClassId;
            }

            public String getJobClassName() {
                return jobClassName;
            }

            public void setJobClassName(String jobClassName) {
                this.jobClassName = jobClassName;
            }
        }
    }
}
