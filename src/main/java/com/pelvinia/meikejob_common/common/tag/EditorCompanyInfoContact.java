package com.pelvinia.meikejob_common.common.tag;

public class EditorCompanyInfoContact {
}
