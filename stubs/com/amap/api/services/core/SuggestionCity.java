// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.core;

/**
 * A city the search service suggests when a keyword finds nothing in the asked one.
 */
public class SuggestionCity {

    private String cityName;
    private String cityCode;
    private String adCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
