/*
 * Holds one row of a selectable popup list: an integer id, display text and a selection flag.
 * Setters return this so calls can be chained, as in model.setText("a").setSelect(true).
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw;

public class BaseCommonListPopModel {

    private int id;
    private String text;
    /**
     * The list adapter reads this flag to pick the row's text colour.
     */
    private boolean isSelect;

    public BaseCommonListPopModel(int id, String text, boolean isSelect) {
        this.id = id;
        this.text = text;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public BaseCommonListPopModel setId(int id) {
        this.id = id;
        return this;
    }

    public String getText() {
        return text;
    }

    public BaseCommonListPopModel setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public BaseCommonListPopModel setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
