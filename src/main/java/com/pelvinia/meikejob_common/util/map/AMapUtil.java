/*
 * Map helpers built on a single spherical distance formula that uses the equatorial radius. They
 * give distances as numbers or text, convert LatLonPoint to LatLng, find a zoom level that fits
 * two points, describe a bus plan in text, and toast search error codes. Kilometre values are
 * rounded half-up to one decimal place with BigDecimal.
 */
package com.pelvinia.meikejob_common.util.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.pelvinia.meikejob_common.MkApplication;
import com.pelvinia.meikejob_common.common.location.EDistanceUnit;
import com.pelvinia.meikejob_common.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 地图工具：两点直线距离、坐标转换、自适应缩放级别、公交路线文字、检索错误提示。
 */
public class AMapUtil {

    /**
     * Earth radius in metres, used by both the distance formula and the zoom formula.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private AMapUtil() {
    }

    /**
     * 两点直线距离，单位公里，保留一位小数。
     */
    public static float calculateLineDistance(double lat1, double lon1, double lat2, double lon2) {
        return calculateLineDistance(lat1, lon1, lat2, lon2, EDistanceUnit.KM);
    }

    /**
     * 两点直线距离：M 为米（取整），KM 与 AUTO 为公里（一位小数）。
     */
    public static float calculateLineDistance(double lat1, double lon1, double lat2, double lon2, EDistanceUnit unit) {
        double meters = distanceMeters(lat1, lon1, lat2, lon2);
        // Any unit other than M falls through to kilometres, so AUTO behaves like KM here; M
        // returns metres rounded to a whole number.
        if (unit == EDistanceUnit.M) {
            return Math.round(meters);
        }
        return round(meters / 1000, 1);
    }

    /**
     * 距离文字：M 为 "850m"，KM 为 "1.2km"，AUTO 不足 1 公里用米，否则用公里。
     */
    public static String calculateLineDistanceStr(double lat1, double lon1, double lat2, double lon2, EDistanceUnit unit) {
        double meters = distanceMeters(lat1, lon1, lat2, lon2);
        // For example, 850.4 m with AUTO gives "850m", while 1234 m gives "1.2km".
        if (unit == EDistanceUnit.M || (unit == EDistanceUnit.AUTO && meters < 1000)) {
            return Math.round(meters) + "m";
        }
        return round(meters / 1000, 1) + "km";
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 能同时看到两点的地图缩放级别（3 到 19）；scale 越大，两点外留的范围越大。
     */
    public static float getAutoZoomByPoint(LatLonPoint p1, LatLonPoint p2, float scale) {
        // The span is the straight-line distance times scale, with a 50 m floor so that identical
        // points never divide by zero.
        double meters = Math.max(distanceMeters(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude()) * scale, 50);
        // zoom = log2(circumference / span); for a 10 km span, 40,075 km / 10 km is about 4007 and
        // log2 gives about 12.0. With the 50 m floor the result is about 19.6, which is then
        // clamped to 19.
        double zoom = Math.log(2 * Math.PI * EARTH_RADIUS / meters) / Math.log(2);
        return (float) Math.max(3, Math.min(19, zoom));
    }

    /**
     * 方案标题：依次乘坐的线路名，如 "5路 > 地铁1号线"。
     */
    public static String getBusPathTitle(BusPath path) {
        StringBuilder sb = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            // Walking-only steps add nothing, and only the first line of each step is named.
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                RouteBusLineItem line = step.getBusLines().get(0);
                if (sb.length() > 0) {
                    sb.append(" > ");
                }
                String name = line.getBusLineName();
                // 去掉括号里的起止站说明
                sb.append(name.contains("(") ? name.substring(0, name.indexOf('(')) : name);
            }
        }
        return sb.toString();
    }

    /**
     * 方案说明：耗时 | 总距离 | 步行距离。
     */
    public static String getBusPathDesTmp(BusPath path) {
        // Duration in seconds is cut to whole minutes: 4500 s gives 75 minutes, shown as
        // "1小时15分钟".
        long minutes = path.getDuration() / 60;
        String time = minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
        return time + " | " + formatMeters(path.getDistance()) + " | 步行" + formatMeters(path.getWalkDistance());
    }

    /**
     * 检索失败的提示。
     */
    public static void showErrorMsg(int rCode) {
        String msg;
        switch (rCode) {
            // These three codes share the network message; any other code is shown with its
            // number.
            case 1802:
            case 1804:
            case 1806:
                msg = "网络异常，请检查网络后重试";
                break;
            default:
                msg = "搜索失败，错误码：" + rCode;
                break;
        }
        ToastUtils.showShortToast(MkApplication.app, msg);
    }

    private static String formatMeters(float meters) {
        // For example, 850.6 gives "851米" and 1234 gives "1.2公里".
        return meters >= 1000 ? round(meters / 1000, 1) + "公里" : Math.round(meters) + "米";
    }

    private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat1 - radLat2) / 2);
        double b = Math.sin(Math.toRadians(lon1 - lon2) / 2);
        // Haversine formula: the great-circle distance on a sphere with the equatorial radius.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b));
    }

    private static float round(double value, int scale) {
        // Rounds half-up to scale decimal places, so 1.25 at scale 1 gives 1.3.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
