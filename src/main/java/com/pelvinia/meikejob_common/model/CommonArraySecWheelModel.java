/*
 * Holds one named entry with an int id and a latitude and longitude pair as doubles, each with a
 * plain getter and setter.
 */
package com.pelvinia.meikejob_common.model;

public class CommonArraySecWheelModel extends BaseModel {

    /**
     * dataid : 2109
     * dataname : 北京
     * datalatitude : 92.33
     * datalongitude : 69.2
     */

    private double datalatitude;
    private double datalongitude;
    private int dataid;
    private String dataname;

    public double getDatalatitude() {
        return datalatitude;
    }

    public void setDatalatitude(double datalatitude) {
        this.datalatitude = datalatitude;
    }

    public double getDatalongitude() {
        return datalongitude;
    }

    public void setDatalongitude(double datalongitude) {
        this.datalongitude = datalongitude;
    }

    /**
     * The accessors are spelled DataId while the field is dataid, so renaming one does not rename
     * the other.
     */
    public int getDataId() {
        return dataid;
    }

    public void setDataId(int dataid) {
        this.dataid = dataid;
    }

    public String getDataname() {
        return dataname;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }
}
