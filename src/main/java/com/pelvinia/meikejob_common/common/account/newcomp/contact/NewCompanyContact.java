package com.pelvinia.meikejob_common.common.account.newcomp.contact;

public class NewCompanyContact {
}
