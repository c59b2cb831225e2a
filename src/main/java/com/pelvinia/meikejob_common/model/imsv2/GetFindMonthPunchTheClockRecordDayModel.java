/*
 * Returns, under data, clockTimeList as a list of boxed Integers; the list may be null, and
 * unboxing a null element would throw.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findMonthPunchTheClockRecordDay 返回的数据。 */
public class GetFindMonthPunchTheClockRecordDayModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Integer> clockTimeList;

        public List<Integer> getClockTimeList() {
            return clockTimeList;
        }
    }
}
