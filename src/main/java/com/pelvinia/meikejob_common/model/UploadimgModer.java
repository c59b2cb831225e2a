/*
 * Adds one String, callurl, to the BaseModel reply fields. toString prints it quoted, followed by
 * status, msg and runtime.
 */
package com.pelvinia.meikejob_common.model;

public class UploadimgModer extends BaseModel {
    /**
     * Null until setCallurl runs, in which case toString prints callurl='null'.
     */
    private String callurl;

    public String getCallurl() {
        return callurl;
    }

    public void setCallurl(String callurl) {
        this.callurl = callurl;
    }

    @Override
    public String toString() {
        return "UploadimgModer{" +
                "callurl='" + callurl + '\'' +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                ", runtime=" + runtime +
                '}';
    }
}
