package com.pelvinia.meikejob_common.model;

public class VersionModel extends BaseModel {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
