/*
 * Verification-code response that adds no fields to BaseModel and only overrides toString to print
 * the inherited status, msg and runtime.
 */
package com.pelvinia.meikejob_common.model;

/**
* 项目名称：MeiKeJob
* 类描述: 验证码返回
*/
public class RegistCodeModel extends BaseModel{

    @Override
    public String toString() {
        return "RegistCodeModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", runtime=" + runtime +
                '}';
    }
}
