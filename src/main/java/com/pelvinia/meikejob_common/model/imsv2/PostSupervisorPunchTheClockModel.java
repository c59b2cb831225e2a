/*
 * Adds no members to BaseModel and only gives this response its own type.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostSupervisorPunchTheClockModel extends BaseModel {
}
