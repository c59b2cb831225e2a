package com.pelvinia.meikejob_common.util.dialog;

public class DropPopMenu {
}
