package com.pelvinia.meikejob_common.manager;

/**
 *<p>
 *sp管理类
 */

public class SPManager {
}
