/*
 * String codes for like, share and view counts, matched against each operation entry's code to
 * pick the counter it fills.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob;

public enum FaceActionStyle {
    PRAISE_COUNT("PRAISE_COUNT"),//点赞数
    SHARE_COUNT("SHARE_COUNT"),//分享数
    UNIQUE_VISITOR("UNIQUE_VISITOR");//浏览数

    String action;

    FaceActionStyle(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
