// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), which is not served.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A map view without map tiles: it draws a plain placeholder naming the camera target, the zoom,
 * the number of markers and whether the device position is known.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE0));
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = map.target == null ? "地图"
                : String.format(Locale.US, "%.5f, %.5f  z%.0f", map.target.latitude, map.target.longitude, map.zoom);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawText(text, x, y, paint);
        canvas.drawText("标记 " + map.markers.size() + (map.myLocation != null ? " · 已定位" : ""), x, y + paint.getTextSize() * 1.5f, paint);
    }
}
