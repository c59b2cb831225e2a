package com.pelvinia.meikejob_common.model;

import java.util.List;

public class HotWordsModel extends BaseModel {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
