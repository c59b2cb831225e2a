/*
 * Maps the face-score resume response into one DataBean with a list of character tags, a few
 * strings, and int stature, weight and shoeSize. Tags extend BaseSelectModel, and getItemId and
 * getItemName return tagId and tagName, so generic BaseSelectModel code can read them.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/resume/findFaceScoreResume 返回的数据。 */
public class PostFindFaceScoreResumeModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CharacterTagListBean> characterTagList;
        private String identity;
        /**
         * These ints read 0 when absent, which cannot be told apart from a real 0.
         */
        private int stature;
        private int weight;
        private int shoeSize;
        private String bwh;
        private String profile;

        public List<CharacterTagListBean> getCharacterTagList() {
            return characterTagList;
        }

        public String getIdentity() {
            return identity;
        }

        public int getStature() {
            return stature;
        }

        public int getWeight() {
            return weight;
        }

        public int getShoeSize() {
            return shoeSize;
        }

        public String getBwh() {
            return bwh;
        }

        public String getProfile() {
            return profile;
        }

        public static class CharacterTagListBean extends BaseSelectModel {
            private long tagId;
            private String tagName;

            /**
             * This explicit constructor replaces the implicit no-argument one, so each tag is
             * created with both id and name.
             */
            public CharacterTagListBean(long tagId, String tagName) {
                this.tagId = tagId;
                this.tagName = tagName;
            }

            @Override
            public long getItemId() {
                // Returns tagId unchanged, and getTagId gives the same value.
                return tagId;
            }

            @Override
            public String getItemName() {
                return tagName;
            }

            public long getTagId() {
                return tagId;
            }
        }
    }
}
