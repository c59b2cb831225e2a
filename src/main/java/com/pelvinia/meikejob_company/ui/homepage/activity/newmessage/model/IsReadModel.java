/*
 * Holds a message id and a color value through getters and setters; it has no logic of its own.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.model;

/** 通知消息的已读记录，存在本地库里。 */
public class IsReadModel {
    private long id;
    private int color;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
