/*
 * Mutable name and int code pair for a single-column picker; unlike BaseSelectModel, both fields
 * have setters.
 */
package com.pelvinia.meikejob_common.model;

/** 单列滚轮的一项：显示名和代码。 */
public class CommonArrayWheelModel {
    private String dataname;
    private int datacode;

    public String getDataname() {
        return dataname;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public int getDatacode() {
        return datacode;
    }

    public void setDatacode(int datacode) {
        this.datacode = datacode;
    }
}
