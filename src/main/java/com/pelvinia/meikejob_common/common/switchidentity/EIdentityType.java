/*
 * Maps the two account identities to the integer codes the server receives when switching.
 */
package com.pelvinia.meikejob_common.common.switchidentity;

public enum EIdentityType{

    //  PERSON 个人  COMPANY 企业
    PERSON(1),
    COMPANY(2);

    private int type;

    EIdentityType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
