/*
 * Carries one version string, read through getVersion and null when absent.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/getversion 返回的数据。 */
public class VersionModel extends BaseModel {
    private String version;

    public String getVersion() {
        return version;
    }
}
