/*
 * Static helpers that turn codes and ids into display strings, build invitation texts that carry a
 * token, and collect device details into a DeviceModel. The salary unit lookup reads the list from
 * AddressDataHelper.getSalaryTypeFromOrm, and getDeviceInfo takes its context from
 * MkApplication.app.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.model.SalaryTypeModel;
import com.pelvinia.meikejob_common.model.accountv3.DeviceModel;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用工具：空串、评分、性别/投递状态/薪资单位文字、口令文字、设备信息。
 */
public class CommonUtils {

    private static final long MB = 1024 * 1024;

    private CommonUtils() {
    }

    /**
     * Turns null into "" so callers can concatenate or compare without null checks.
     */
    public static String getNoEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 四舍五入保留 scale 位小数。
     */
    public static float getScaleNum(double num, int scale) {
        // Going through String.valueOf keeps the decimal digits as printed. So 2.675 rounds to
        // 2.68 at scale 2, whereas the exact binary value of that double is just below 2.675 and
        // would give 2.67. The float result can again be slightly inexact.
        return new BigDecimal(String.valueOf(num)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 1 男，2 女，其他为不限。
     */
    public static String getSexStr(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "男女不限";
    }

    /**
     * 投递状态：0、1 已报名，2 已录用，3 已结算，4 已驳回，5 已到岗。
     */
    public static String getDeliveryStatus(int status) {
        switch (status) {
            case 0:
            case 1:
                return "已报名";
            case 2:
                return "已录用";
            case 3:
                return "已结算";
            case 4:
                return "已驳回";
            case 5:
                return "已到岗";
            default:
                return "";
        }
    }

    /**
     * 薪资单位：按 id 在本地缓存的薪资类型里找名称，找不到为空串。
     */
    public static String getSalaryType(int salaryTypeId) {
        // Returns the name of the first entry whose id matches; a null list or no match gives "".
        List<SalaryTypeModel.ListBean> types = AddressDataHelper.getSalaryTypeFromOrm();
        if (types != null) {
            for (SalaryTypeModel.ListBean type : types) {
                if (type.getId() == salaryTypeId) {
                    return getNoEmptyStr(type.getName());
                }
            }
        }
        return "";
    }

    /**
     * 结算方式筛选项，第一项"不限"是默认值。
     */
    public static List<String> getSalaryRemarkArray() {
        // Returns a new modifiable list on each call, so a caller can change it without affecting
        // others.
        return new ArrayList<>(Arrays.asList("不限", "日结", "周结", "月结", "面议"));
    }

    /**
     * 邀请促销员的文字。
     */
    public static String getCodeText(String projectName, String storeName) {
        return "【" + getNoEmptyStr(projectName) + "】邀请您加入门店【" + getNoEmptyStr(storeName) + "】";
    }

    /**
     * 带口令的邀请文字，口令写在两个 # 之间，打开 APP 时从剪贴板读出。
     */
    public static String getCodeText(String projectName, String storeName, String token) {
        // For example, project "A", store "B" and token "x" give 【A】邀请您加入门店【B】，复制这条信息#x#打开APP即可加入;
        // a null part becomes empty.
        return getCodeText(projectName, storeName) + "，复制这条信息#" + getNoEmptyStr(token) + "#打开APP即可加入";
    }

    /**
     * 本机设备信息。
     */
    public static DeviceModel getDeviceInfo() {
        Context context = MkApplication.app;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        DeviceModel model = new DeviceModel();
        model.setScreenWidth(String.valueOf(metrics.widthPixels));
        model.setScreenHigh(String.valueOf(metrics.heightPixels));
        // RAM and the total data-partition size are whole megabytes, because MB is 1048576 and the
        // division is integer division.
        model.setPhoneRam(String.valueOf(memoryInfo.totalMem / MB));
        model.setPhoneRom(String.valueOf(statFs.getTotalBytes() / MB));
        // The IMEI field is filled with the ANDROID_ID setting, not a hardware identifier.
        model.setIMEI(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        model.setPhoneModel(Build.MODEL);
        model.setPhoneBrand(Build.BRAND);
        model.setCpuModel(Build.HARDWARE);
        model.setCpuRate(readCpuMaxFreq());
        model.setSystemType("Android");
        model.setSystemVersion(Build.VERSION.RELEASE);
        return model;
    }

    /**
     * CPU 最高频率（kHz），读不到为空串。
     */
    private static String readCpuMaxFreq() {
        // Only cpu0's maximum frequency is read. Any error, such as a missing file, gives "", and
        // a null first line becomes "" before trimming.
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return getNoEmptyStr(reader.readLine()).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
