package com.pelvinia.meikejob_common.util.helper;

public class AddressDataHelper {
}
