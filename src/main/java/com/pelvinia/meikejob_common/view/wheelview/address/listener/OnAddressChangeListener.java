/*
 * Callback for a three-level province, city and district picker that reports the names and numeric
 * ids of the current selection.
 */
package com.pelvinia.meikejob_common.view.wheelview.address.listener;

/**
 * @Description: 省市区三级联动，选择Listener
 */
public interface OnAddressChangeListener {

    /**
     * Names and ids come in matching pairs, one pair per level.
     */
    void onAddressChange(String province, String city, String district,
                         int provinceId, int cityId, int districtId);

}
