/*
 * Holds a response whose data payload is one int, read through getData and 0 when never set.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 /v4/business/info/findSignStatus、/v4/business/enterprise/editor/save/base 返回的数据。 */
public class PostEditorSaveBaseDateModel extends BaseModel {
    private int data;

    public int getData() {
        return data;
    }
}
