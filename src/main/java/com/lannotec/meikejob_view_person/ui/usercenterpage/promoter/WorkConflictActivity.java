/*
 * Shows schedule conflicts as a two-level list. The DataBean comes from the launching Bundle under
 * "dataBean", each month becomes a header row, and that month's days become nested rows with
 * project and store names. onCreate sets the title, reads the Bundle, finds the outer list and
 * binds both adapter levels. updateUI is then called once on the outer list after its adapter is
 * set.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.PostJobConfirmModel;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;

import java.util.List;

public class WorkConflictActivity extends NormalStatusBarActivity {

    private NestFullListView nflv_recommon_list;

    private PostJobConfirmModel.DataBean dataBean;

    /**
     * Shared across month binds: each outer onBind overwrites it with the month being bound, and
     * the inner adapter reads it for its row count check.
     */
    private List<PostJobConfirmModel.DataBean.MonthListBean.ListBean> dayList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_work_conflict;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("冲突原因",34,R.color.white);
        // Needs the launching Bundle to carry a PostJobConfirmModel.DataBean under "dataBean", as
        // WorkEnrollActivity.conflict puts it.
        dataBean = (PostJobConfirmModel.DataBean) getData().getSerializable("dataBean");
        initView();
        initData();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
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

    private void initView(){
        nflv_recommon_list = findViewById(R.id.nflv_conflic_list);
    }

    private void initData(){
        // Outer adapter: one header row per month, each holding its own nested list of days.
        nflv_recommon_list.setAdapter(new NestFullListViewAdapter<PostJobConfirmModel.DataBean.MonthListBean>(R.layout.item_workconflic_head,dataBean.getMonthList()){
            @Override
            public void onBind(int pos, PostJobConfirmModel.DataBean.MonthListBean listBean, NestFullViewHolder holder) {
                holder.setText(R.id.tv_day,listBean.getMonth() + "月");
                dayList = listBean.getList();
                //子布局
                NestFullListView recommonList = (NestFullListView) holder.getView(R.id.nflv_recommon_list);
                recommonList.setAdapter(new NestFullListViewAdapter<PostJobConfirmModel.DataBean.MonthListBean.ListBean>(R.layout.item_workconflic,dayList) {
                    @Override
                    public void onBind(int pos, PostJobConfirmModel.DataBean.MonthListBean.ListBean listBean, NestFullViewHolder holder) {
                        // The bottom divider shows only on the last day row, e.g. with three days
                        // it appears at pos 2 and is hidden at 0 and 1.
                        holder.setVisible(R.id.v_line_bottom,pos == dayList.size()-1 );
                        holder.setText(R.id.tv_day,listBean.getDay() + "");
                        holder.setText(R.id.tv_project_name,listBean.getProjectName());
                        holder.setText(R.id.tv_store_name,listBean.getStoreName());
                    }
                });
            }
        });
        // Called after setAdapter so the nested list lays out the rows just bound.
        nflv_recommon_list.updateUI();

    }
}
