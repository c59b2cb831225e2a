package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.model;

/** 邀请页脚本传来的分享信息。 */
public class ShareInfo {
}
