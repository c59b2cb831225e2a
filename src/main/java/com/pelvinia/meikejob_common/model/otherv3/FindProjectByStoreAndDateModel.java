package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class FindProjectByStoreAndDateModel extends BaseModel {

    public static class DataBean {
    }
}
