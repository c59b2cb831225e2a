/*
 * Builds a job type icon address by formatting the numeric id into a fixed template.
 */
package com.pelvinia.meikejob_common.view;

import java.util.Locale;

/**
 * 职位类型图标：按职位类型 id 拼出图片服务器上该类型图标的地址。加载失败时由 AppImageLoad.asJobType() 的默认图顶替。
 */
public class JobTypeUtils {

    private static final String JOB_TYPE_ICON_URL = "http://img.jobsite.example/jianmi/release/static/jobtype/%d.png";

    public static String getImgvType(long jobTypeId) {
        // Locale.ROOT keeps the id in ASCII digits whatever the device locale.
        return String.format(Locale.ROOT, JOB_TYPE_ICON_URL, jobTypeId);
    }
}
