/*
 * Lists the bus plans of a route search with a two-line row per BusPath, filled through
 * CoolCommonAdapter. A tap returns the chosen path to the calling activity and finishes the
 * hosting one.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.routemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonAdapter;
import com.pelvinia.meikejob_common.adapter.CoolCommonViewHolder;
import com.pelvinia.meikejob_common.util.map.AMapUtil;

/**
 * 路线方案列表：每个公交方案的线路和耗时；点一项把该方案（"bus_path"，结果码 1002）交回地图页。
 */
public class PBusResultListAdapter extends CoolCommonAdapter<BusPath> {

    public PBusResultListAdapter(Context context, BusRouteResult busRouteResult) {
        // The result's path list is used directly as the adapter data.
        super(context, busRouteResult.getPaths(), R.layout.item_bus_result);
    }

    @Override
    public void convert(CoolCommonViewHolder helper, BusPath item) {
        helper.setText(R.id.firstline, AMapUtil.getBusPathTitle(item));
        helper.setText(R.id.secondline, AMapUtil.getBusPathDesTmp(item));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The superclass reuses or inflates the row and calls convert, and a fresh click listener
        // is then attached for this position.
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter has to be created with an Activity as its context, or this cast
                // fails.
                Activity activity = (Activity) mContext;
                // The caller receives the BusPath in onActivityResult with result code 1002.
                activity.setResult(1002, new Intent().putExtra("bus_path", getItem(position)));
                activity.finish();
            }
        });
        return view;
    }
}
