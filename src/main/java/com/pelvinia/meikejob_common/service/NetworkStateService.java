package com.pelvinia.meikejob_common.service;

public class NetworkStateService {
}
