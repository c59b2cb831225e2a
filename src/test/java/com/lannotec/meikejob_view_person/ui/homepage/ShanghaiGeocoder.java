/*
 * Replaces Geocoder.getFromLocation in Robolectric tests so that any coordinates resolve to one
 * Xuhui address in Shanghai. maxResults is ignored and the list always holds exactly one entry;
 * the distance order in the nearby list depends on this district.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's address service in these tests: every position lies in Shanghai's Xuhui district. */
@Implements(Geocoder.class)
public class ShanghaiGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("上海市");
        a.setLocality("上海市");
        a.setSubLocality("徐汇区");
        a.setAddressLine(0, "上海市徐汇区漕溪北路1号");
        return Collections.singletonList(a);
    }
}
