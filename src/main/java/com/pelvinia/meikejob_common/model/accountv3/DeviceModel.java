/*
 * Collects device facts as strings (screen size, RAM and ROM, model and brand, CPU model and rate,
 * system type and version, and an IMEI), each through a plain getter and setter. Nothing is
 * computed or checked, so a caller fills the fields one by one, and any field left unset stays
 * null.
 */
package com.pelvinia.meikejob_common.model.accountv3;

/** 本机设备信息，初始化设备码时上报。 */
public class DeviceModel {
    /**
     * Each dimension and size is kept as a string, so the caller picks the units and format; the
     * class does no conversion.
     */
    private String screenWidth;
    private String screenHigh;
    private String phoneRam;
    private String phoneRom;
    private String phoneModel;
    private String phoneBrand;
    private String cpuModel;
    private String cpuRate;
    /**
     * System type and version are separate strings; setting one does not touch the other.
     */
    private String systemType;
    private String systemVersion;
    /**
     * Null until setIMEI is called; nothing here checks its format or length.
     */
    private String IMEI;

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHigh() {
        return screenHigh;
    }

    public void setScreenHigh(String screenHigh) {
        this.screenHigh = screenHigh;
    }

    public String getPhoneRam() {
        return phoneRam;
    }

    public void setPhoneRam(String phoneRam) {
        this.phoneRam = phoneRam;
    }

    public String getPhoneRom() {
        return phoneRom;
    }

    public void setPhoneRom(String phoneRom) {
        this.phoneRom = phoneRom;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public String getCpuRate() {
        return cpuRate;
    }

    public void setCpuRate(String cpuRate) {
        this.cpuRate = cpuRate;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }
}
