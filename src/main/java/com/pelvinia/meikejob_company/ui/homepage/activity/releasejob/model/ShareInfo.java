package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.model;

public class ShareInfo {
}
