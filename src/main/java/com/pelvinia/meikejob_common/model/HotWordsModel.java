/*
 * Holds a plain list of strings, null until filled, with no nested beans.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/job/gethotwords 返回的数据。 */
public class HotWordsModel extends BaseModel {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
