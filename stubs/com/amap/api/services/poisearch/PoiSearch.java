// Stand-in for the AMap search SDK (com.amap.api.services), which is not served.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Place search, answered by the device's address service (android.location.Geocoder): a keyword
 * search looks the keyword up within the search bound, a search without a keyword looks up what
 * lies at the bound's centre. A place's snippet is its street address within the district. The
 * query's page (size and number) of the places found is reported on the main thread, without
 * suggested cities; an address service that fails reports an error code.
 */
public class PoiSearch {

    /** Code of a search that could not reach the address service (a failed connection). */
    private static final int CONNECTION_FAILED = 1806;

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> page = new ArrayList<>();
                try {
                    List<Address> found = search((query.pageNum + 1) * query.pageSize);
                    for (int i = query.pageNum * query.pageSize; found != null && i < found.size(); i++) {
                        Address a = found.get(i);
                        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                        PoiItem item = new PoiItem(a.getLatitude() + "," + a.getLongitude(), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                                a.getFeatureName() != null ? a.getFeatureName() : line, street(a, line));
                        item.setProvinceName(a.getAdminArea());
                        item.setCityName(a.getLocality());
                        item.setAdName(a.getSubLocality());
                        page.add(item);
                    }
                } catch (IOException e) {
                    l.onPoiSearched(null, CONNECTION_FAILED);
                    return;
                }
                l.onPoiSearched(new PoiResult(query, page, new ArrayList<SuggestionCity>()), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * The street address within the district: the address's street and number when the service
     * gives them, else its line without the leading province, city and district names.
     */
    private static String street(Address a, String line) {
        if (a.getThoroughfare() != null) {
            return a.getThoroughfare() + (a.getSubThoroughfare() != null ? a.getSubThoroughfare() : "");
        }
        for (String region : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality()}) {
            if (region != null && line.startsWith(region)) {
                line = line.substring(region.length());
            }
        }
        return line;
    }

    /** Up to count places for the query within the bound (the whole world without one). */
    private List<Address> search(int count) throws IOException {
        Geocoder geocoder = new Geocoder(context);
        if (query.keyword.isEmpty()) {
            return bound == null ? null : geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), count);
        }
        if (bound == null) {
            return geocoder.getFromLocationName(query.keyword, count);
        }
        double lat = bound.center.getLatitude(), dLat = bound.radius / 111320.0;
        double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(lat)));
        return geocoder.getFromLocationName(query.keyword, count, lat - dLat, bound.center.getLongitude() - dLon,
                lat + dLat, bound.center.getLongitude() + dLon);
    }

    /**
     * Told the result of a search.
     */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * Keyword, type and city of a search, with the page asked for. A result carries the query
     * object it answers.
     */
    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.keyword = query == null ? "" : query.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * A circle around a point that a search is limited to.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
