/*
 * Sort style codes; each constant carries a string identical to its own name, which getStyle
 * returns.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob;

public enum FaceUserSortStyle {
    AUTO("AUTO"),//自动排序
    NEW_ACTIVE("NEW_ACTIVE");//最新活动

    String style;

    FaceUserSortStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }
}
