/*
 * Shared reply fields inherited by the other reply models; they are exposed through getters only.
 */
package com.pelvinia.meikejob_common.model;

/** 接口返回的公共部分：status 为 0 表示成功（-500 表示需重新登录），msg 为提示信息，runtime 为响应时间。 */
public class BaseModel {
    protected int status;
    protected String msg;
    protected String runtime;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRuntime() {
        return runtime;
    }
}
