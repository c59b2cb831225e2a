/*
 * Two-value user kind; in declaration order Promoter has ordinal 0 and Company has ordinal 1.
 */
package com.pelvinia.meikejob_common.common;

/**
 * 自检的使用者：促销员（个人端）或企业督导。
 */
public enum EUserType {
    Promoter, Company
}
