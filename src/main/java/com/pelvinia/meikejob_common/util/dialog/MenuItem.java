/*
 * Immutable entry for DropPopMenu: icon resource id (0 means no icon is shown), item id reported
 * as the row id, and title text.
 */
package com.pelvinia.meikejob_common.util.dialog;

/**
 * 下拉菜单的一项：图标、id、文字。
 */
public class MenuItem {

    private final int iconResId;
    private final int itemId;
    private final String title;

    public MenuItem(int iconResId, int itemId, String title) {
        this.iconResId = iconResId;
        this.itemId = itemId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
