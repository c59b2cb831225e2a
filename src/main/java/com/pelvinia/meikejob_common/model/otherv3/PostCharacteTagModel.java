/*
 * Maps the character tag dictionary: data is a list of DataBean groups, each with a title, an int
 * version and a list of tags. Each tag extends BaseSelectModel and reports its id and name through
 * getItemId and getItemName. These return the same values as getId and getName.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v3/dDictionary/characteTag 返回的数据。 */
public class PostCharacteTagModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<CharacterTagListBean> characterTagList;
        private int version;

        public String getTitle() {
            return title;
        }

        public List<CharacterTagListBean> getCharacterTagList() {
            return characterTagList;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Has no explicit constructor, so the implicit no-argument one is the only way to create
         * it.
         */
        public static class CharacterTagListBean extends BaseSelectModel {
            private long id;
            private String name;

            @Override
            public long getItemId() {
                return id;
            }

            @Override
            public String getItemName() {
                return name;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
