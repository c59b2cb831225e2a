/*
 * Draws one bus plan on a map as polylines and keeps each line it adds, so removeFromMap can
 * remove them and zoomToSpan can fit the view to them. addToMap walks the steps in order, drawing
 * each step's walking part in gray and its first bus line in blue. zoomToSpan uses only lines
 * already added, so calling it before addToMap fits just the start and target points.
 */
package com.pelvinia.meikejob_common.util.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条公交换乘方案：步行段灰色，乘车段蓝色。
 */
public class BusRouteOverlay {

    private final Context context;
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint target;
    /**
     * Lines drawn by this overlay; only removeFromMap empties the list.
     */
    private final List<Polyline> polylines = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint target) {
        this.context = context;
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = start;
        this.target = target;
    }

    public void addToMap() {
        for (BusStep step : busPath.getSteps()) {
            // All walking sub-steps of a step are joined into one polyline, so the walking leg
            // appears as one continuous line.
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                List<LatLonPoint> points = new ArrayList<>();
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    points.addAll(walkStep.getPolyline());
                }
                addLine(points, Color.GRAY);
            }
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                RouteBusLineItem line = step.getBusLines().get(0);
                addLine(line.getPolyline(), Color.parseColor("#1682d1"));
            }
        }
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    /**
     * 移动地图，使起点、终点和整条路线都在视野内。
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder()
                .include(AMapUtil.convertToLatLng(start))
                .include(AMapUtil.convertToLatLng(target));
        for (Polyline polyline : polylines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        // The 40dp padding keeps the outermost points away from the edge of the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SizeUtils.dp2px(context, 40)));
    }

    private void addLine(List<LatLonPoint> points, int color) {
        // Fewer than two points cannot form a line, so null, empty and single-point lists are
        // skipped.
        if (points == null || points.size() < 2) {
            return;
        }
        // Line width is 4dp converted to pixels.
        PolylineOptions options = new PolylineOptions().color(color).width(SizeUtils.dp2px(context, 4));
        for (LatLonPoint point : points) {
            options.add(AMapUtil.convertToLatLng(point));
        }
        polylines.add(aMap.addPolyline(options));
    }
}
