/*
 * Lists three distance unit choices: KM, M and AUTO.
 */
package com.pelvinia.meikejob_common.common.location;

public enum EDistanceUnit {
    KM,M, AUTO
}
