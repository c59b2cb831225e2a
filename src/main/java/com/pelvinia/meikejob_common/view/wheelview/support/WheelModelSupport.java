/*
 * Builds ready-made data sets for wheel pickers. One is an hour list whose length follows the hour
 * type, with each hour building its 0–59 minutes on first use. The other is three parallel
 * measurement lists for bust, waist and hips.
 */
package com.pelvinia.meikejob_common.view.wheelview.support;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.view.wheelview.model.HourMinuteModel;

import java.util.ArrayList;
import java.util.List;

public class WheelModelSupport {
    public static List<HourMinuteModel> getHourMinute(EHourType eHourType){
        // Stays 0 when eHourType is null, so in that case the result is an empty list.
        int hourSize = 0;
        if (eHourType == EHourType.HOUR_12){
            hourSize = 12;
        }else if (eHourType == EHourType.HOUR_24){
            hourSize = 24;
        }
        List<HourMinuteModel> hourMinuteModels = new ArrayList<>();
        // Hours are numbered from 0, so HOUR_12 gives 0 to 11 and HOUR_24 gives 0 to 23.
        for (int i = 0; i< hourSize;i++){
            hourMinuteModels.add(new HourMinuteModel(i));
        }

        return hourMinuteModels;
    }


    /**
     * @description 获取三围
     * 每项取值40~119
     */
    public static List<List<BaseSelectModel>> getThreeSize() {
        List<List<BaseSelectModel>> baseModel = new ArrayList<>();
        List<BaseSelectModel> bustSize = new ArrayList<>();
        List<BaseSelectModel> waistSize = new ArrayList<>();
        List<BaseSelectModel> hipsSize = new ArrayList<>();

        // The inclusive bounds give 80 entries per list. Each entry uses the value as both id and
        // label; for example, 40 gets the name "40".
        for (int i = 40; i <= 119; i++) {
            bustSize.add(new BaseSelectModel(i, i + ""));
            waistSize.add(new BaseSelectModel(i, i + ""));
            hipsSize.add(new BaseSelectModel(i, i + ""));
        }

        // The order of these calls fixes the wheel order: index 0 is bust, 1 is waist and 2 is
        // hips.
        baseModel.add(bustSize);
        baseModel.add(waistSize);
        baseModel.add(hipsSize);

        return baseModel;
    }
}
