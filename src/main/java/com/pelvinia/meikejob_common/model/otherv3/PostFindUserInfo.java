/*
 * Maps a consumer's user info into one DataBean of profile strings, int fields, a list of job
 * intentions, an albums string list and an int hasVideo. Province and city each appear as both an
 * id and a name, and nothing here keeps each pair consistent. Job intentions extend
 * BaseSelectModel and expose jobClassId and jobClassName through getItemId and getItemName.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/consumer/findUserInfo 返回的数据。 */
public class PostFindUserInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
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
        /**
         * Kept as text, so parsing it into a date is up to the caller.
         */
        private String birthday;
        private String schoolCode;
        private String schoolName;
        /**
         * Null when absent. Each element carries a long id and a name.
         */
        private List<JobIntensionsBean> jobIntensions;
        private List<String> albums;
        /**
         * An int that reads 0 when unset. No value mapping is defined here.
         */
        private int hasVideo;

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public List<JobIntensionsBean> getJobIntensions() {
            return jobIntensions;
        }

        public List<String> getAlbums() {
            return albums;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public static class JobIntensionsBean extends BaseSelectModel {
            private long jobClassId;
            private String jobClassName;

            /**
             * This constructor removes the implicit no-argument one, so each intention is built
             * with both id and name.
             */
            public JobIntensionsBean(long jobClassId, String jobClassName) {
                this.jobClassId = jobClassId;
                this.jobClassName = jobClassName;
            }

            @Override
            public long getItemId() {
                // Returns jobClassId unchanged, the same value as getJobClassId.
                return jobClassId;
            }

            @Override
            public String getItemName() {
                return jobClassName;
            }

            public long getJobClassId() {
                return jobClassId;
            }
        }
    }
}
