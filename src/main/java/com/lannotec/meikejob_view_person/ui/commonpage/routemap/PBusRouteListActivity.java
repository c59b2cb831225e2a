/*
 * Lists every path of a bus route result passed in through the launch bundle under "routeList".
 * The adapter is only set when the result is present, so a missing bundle or a null result leaves
 * the list empty.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.routemap;

import android.os.Bundle;
import android.widget.ListView;

import com.amap.api.services.route.BusRouteResult;
import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

public class PBusRouteListActivity extends NormalStatusBarActivity{
    private BusRouteResult mBusRouteResult;//公交路径规划结果
    private ListView busPathList;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_p_bus_route_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("路线方案");
        setTitleContentVisible(true);
        busPathList = (ListView) findViewById(R.id.bus_path_list);
        Bundle data = getData();
        if (data!=null){
            // The key matches the one PBusRouteActivity writes before opening this screen.
            mBusRouteResult = data.getParcelable("routeList");
        }
        if (mBusRouteResult!=null){
            PBusResultListAdapter mBusResultListAdapter = new PBusResultListAdapter(context, mBusRouteResult);
            busPathList.setAdapter(mBusResultListAdapter);
        }
    }


    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

}
