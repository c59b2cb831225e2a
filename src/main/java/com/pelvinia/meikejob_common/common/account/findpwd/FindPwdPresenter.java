package com.pelvinia.meikejob_common.common.account.findpwd;

public class FindPwdPresenter {
}
