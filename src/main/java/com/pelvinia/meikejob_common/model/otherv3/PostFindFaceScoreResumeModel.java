package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostFindFaceScoreResumeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CharacterTagListBean> characterTagList;
        private String identity;
        private int stature;
        private int weight;
        private int shoeSize;
        private String bwh;
        private String profile;

        public List<CharacterTagListBean> getCharacterTagList() {
            return characterTagList;
        }

        public void setCharacterTagList(List<CharacterTagListBean> characterTagList) {
            this.characterTagList = characterTagList;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getStature() {
            return stature;
        }

        public void setStature(int stature) {
            this.stature = stature;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getShoeSize() {
            return shoeSize;
        }

        public void setShoeSize(int shoeSize) {
            this.shoeSize = shoeSize;
        }

        public String getBwh() {
            return bwh;
        }

        public void setBwh(String bwh) {
            this.bwh = bwh;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public static class CharacterTagListBean extends BaseSelectModel {
            private long tagId;
            private String tagName;

            public CharacterTagListBean(long tagId, String tagName) {
                this.tagId = tagId;
                this.tagName = tagName;
            }

            @Override
            public long getItemId() {
                return tagId;
            }

            @Override
            public String getItemName() {
                return tagName;
            }

            public long getTagId() {
                return tagId;
            }

            public void setTagId(long tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
