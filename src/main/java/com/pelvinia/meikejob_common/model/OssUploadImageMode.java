/*
 * Collects an upload record through setters; utype is the only field with a getter.
 */
package com.pelvinia.meikejob_common.model;

/** 上传到 OSS 的图片记录：上传人、签到类型和图片地址。 */
public class OssUploadImageMode {
    private int utype;
    /**
     * uid is a long, while utype and signType are int codes with no constants here.
     */
    private long uid;
    private int signType;
    private String imageUrl;

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
