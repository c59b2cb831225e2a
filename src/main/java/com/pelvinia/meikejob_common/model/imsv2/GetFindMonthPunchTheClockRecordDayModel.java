package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindMonthPunchTheClockRecordDayModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Integer> clockTimeList;

        public List<Integer> getClockTimeList() {
            return clockTimeList;
        }

        public void setClockTimeList(List<Integer> clockTimeList) {
            this.clockTimeList = clockTimeList;
        }
    }
}
