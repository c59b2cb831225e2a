package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class PostCharacteTagModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private List<CharacterTagListBean> characterTagList;
        private int version;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CharacterTagListBean> getCharacterTagList() {
            return characterTagList;
        }

        public void setCharacterTagList(List<CharacterTagListBean> characterTagList) {
            this.characterTagList = characterTagList;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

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

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
