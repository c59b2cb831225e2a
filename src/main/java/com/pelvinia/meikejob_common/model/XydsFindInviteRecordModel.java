/*
 * Adds one list to the BaseModel reply. Its element type is left open as List<?>, so elements read
 * only as Object, and only null can be added through the getter.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

public class XydsFindInviteRecordModel extends BaseModel {

    private List<?> inviteFriends;

    public List<?> getInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(List<?> inviteFriends) {
        this.inviteFriends = inviteFriends;
    }
}
