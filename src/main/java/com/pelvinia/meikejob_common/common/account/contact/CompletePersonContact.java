package com.pelvinia.meikejob_common.common.account.contact;

public class CompletePersonContact {
}
