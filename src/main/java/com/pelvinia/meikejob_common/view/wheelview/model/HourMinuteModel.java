/*
 * Models one hour in a two-level hour and minute picker. The hour serves as both the item id and
 * the label, and the label is zero-padded. Its child wheel is a minute list filled on first use,
 * so the first call to getMinuteList or getWheelItemModels builds the 60 minute entries.
 */
package com.pelvinia.meikejob_common.view.wheelview.model;

import java.util.ArrayList;
import java.util.List;

public class HourMinuteModel extends MultiSelectModel{
    private int hour;
    private List<MinuteBean> minuteBeanList;

    public HourMinuteModel(int hour) {
        this.hour = hour;
        // Starts empty so that the first getMinuteList call fills it.
        minuteBeanList = new ArrayList<>();
    }

    public List<MinuteBean> getMinuteList(){
        // A list that is already filled is returned as is, so each model builds its minutes only
        // once.
        if (minuteBeanList != null && minuteBeanList.size() > 0){
            return minuteBeanList;
        }else {
            // i runs from -1 to 58 and each entry gets i+1, which adds minutes 0 through 59, 60
            // entries in all; for example, i=-1 gives minute 0.
            for (int i=-1; i<59;i++){
                minuteBeanList.add(new MinuteBean(i+1));
            }
            return minuteBeanList;
        }

    }



    @Override
    public List<? extends SelectItemModel> getWheelItemModels() {
        return getMinuteList();
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public long getItemId() {
        return this.hour;
    }

    @Override
    public String getItemName() {
        // %02d pads the hour to two digits, so hour 7 shows as 07 before the suffix.
        return String.format("%02d时",this.hour);
    }


    /**
     * A leaf item on the minute wheel. Its id is the minute value and its label is the zero-padded
     * minute with a suffix, so minute 5 gives 05.
     */
    public static class MinuteBean extends SelectItemModel{
        private int minute;

        public MinuteBean(int minute) {
            this.minute = minute;
        }


        @Override
        public long getItemId() {
            return minute;
        }

        @Override
        public String getItemName() {
            return String.format("%02d分", this.minute);
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }
}
