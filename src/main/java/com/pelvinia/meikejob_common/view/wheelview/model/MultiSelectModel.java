/*
 * Base for a picker node that carries the child items for the next wheel. The setter stores the
 * list by reference, and the list stays null until it is set, unless a subclass such as the hour
 * model overrides the getter to build its own children.
 */
package com.pelvinia.meikejob_common.view.wheelview.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;

import java.util.List;

public class MultiSelectModel extends BaseSelectModel {
    private List<? extends SelectItemModel> wheelItemModels;

    public MultiSelectModel() {
    }

    public List<? extends SelectItemModel> getWheelItemModels() {
        return wheelItemModels;
    }

    public void setWheelItemModels(List<? extends SelectItemModel> wheelItemModels) {
        this.wheelItemModels = wheelItemModels;
    }
}
