/*
 * Pairs an AMap PoiItem with the selection flag and state inherited from SelectModel, so a list of
 * places can track which one is chosen.
 */
package com.pelvinia.meikejob_common.model;

import com.amap.api.services.core.PoiItem;

/**
* 项目名称：MeiKeJob
 * 类描述: 地址选择
*/
public class PoiItemSelectModel extends SelectModel {
    private PoiItem poiItem;

    public PoiItemSelectModel() {
    }

    public PoiItemSelectModel(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    /**
     * Copies both values out of selectModel once, so later changes to selectModel do not reach
     * this object; selectModel must not be null.
     */
    public PoiItemSelectModel(PoiItem poiItem, SelectModel selectModel) {
        this.poiItem = poiItem;
        setSelect(selectModel.isSelect());
        setSelectModel(selectModel.getSelectModel());
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
