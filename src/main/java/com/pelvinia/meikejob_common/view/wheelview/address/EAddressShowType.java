/*
 * Chooses how many address levels the picker shows and cascades.
 */
package com.pelvinia.meikejob_common.view.wheelview.address;

public enum EAddressShowType {
    Province, ProvinceCity, ProvinceCityDistrict
}
