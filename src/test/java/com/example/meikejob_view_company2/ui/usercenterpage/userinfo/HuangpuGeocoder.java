/*
 * Robolectric shadow for Geocoder that answers from two fixed Huangpu places instead of a real
 * service. Reverse lookups return the places sorted by planar distance from the point. Name
 * lookups filter them by substring and an inclusive bounding box. Tests opt in with
 * @Config(shadows = HuangpuGeocoder.class).
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The device's address service in these tests: it knows two places of Shanghai's Huangpu district. */
@Implements(Geocoder.class)
public class HuangpuGeocoder {
    /**
     * CompanyInfoTest asserts 南京东路步行街's coordinates and address line after that place is picked.
     */
    private static final List<Address> PLACES = Arrays.asList(
            place("人民广场", 31.2328, 121.4753, "上海市黄浦区人民大道120号"),
            place("南京东路步行街", 31.2376, 121.4845, "上海市黄浦区南京东路300号"));

    private static Address place(String name, double lat, double lon, String line) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setLatitude(lat);
        a.setLongitude(lon);
        a.setAdminArea("上海市");
        a.setLocality("上海市");
        a.setSubLocality("黄浦区");
        a.setAddressLine(0, line);
        return a;
    }

    /** The known places, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>(PLACES);
        // Sorts by straight-line distance in degrees. From 31.2304, 121.4737, 人民广场 is about 0.0029
        // away and 南京东路步行街 about 0.0130, so 人民广场 comes first.
        near.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)));
        // Sorting a copy leaves PLACES' order unchanged, and a maxResults of 0 gives an empty
        // list.
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    /** The known places whose name holds the text, within the box. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                                double upperRightLatitude, double upperRightLongitude) {
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            // The cap is checked per place, so once maxResults places are found the remaining ones
            // are skipped.
            if (a.getFeatureName().contains(name) && a.getLatitude() >= lowerLeftLatitude && a.getLatitude() <= upperRightLatitude
                    && a.getLongitude() >= lowerLeftLongitude && a.getLongitude() <= upperRightLongitude && found.size() < maxResults) {
                found.add(a);
            }
        }
        return found;
    }
}
