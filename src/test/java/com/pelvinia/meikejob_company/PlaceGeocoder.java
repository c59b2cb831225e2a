package com.pelvinia.meikejob_company;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's address service for the tests: every position lies at one street of Shanghai's Xuhui district. */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("上海市");
        a.setLocality("上海市");
        a.setSubLocality("徐汇区");
        a.setAddressLine(0, "上海市徐汇区漕溪北路1号");
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return Collections.singletonList(a);
    }
}
