/*
 * A screen lists all schools from SchoolSelectPresenter in a grouped list with an alphabet index
 * bar, and returns the chosen school to its caller. On creation it builds the adapter with an
 * empty list and then requests the data. setSchoolDataSouce fills the adapter, wraps it in a
 * header adapter and wires up the group headers and the index bar. Tapping a row sets RESULT_OK
 * with "schoolName" and "schoolCode" extras and closes the screen. Tapping the search field opens
 * SchoolSelectDialogFragment, which can return the same result on this activity's behalf.
 */
package com.lannotec.meikejob_view_person.ui.commonpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostSchoolListModel;
import com.pelvinia.meikejob_common.view.indexbar.DividerItemDecoration;
import com.pelvinia.meikejob_common.view.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.pelvinia.meikejob_common.view.indexbar.IndexBar;
import com.pelvinia.meikejob_common.view.indexbar.SuspensionDecoration;
import com.pelvinia.meikejob_common.view.indexbar.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用页面 - 选择学校
 */
public class PSchoolSelectActivity extends NormalStatusBarActivity implements SchoolSelectContact.View {

    private TextView tvSchoolName;
    private RecyclerView xrlSchoolList;
    private IndexBar indexbar;
    private TextView tvSideBarHint;
    private LinearLayout rlTopTip;
    /**
     * Created in registerBus, and onCreate depends on it existing before postSchoolList is called.
     */
    private SchoolSelectPresenter selectPresenter;

    private SuspensionDecoration mDecoration; // 分组
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SchoolSelectDialogFragment schoolSelectDialogFragment; // 学校搜索

    private CoolCommonRecycleviewAdapter<PostSchoolListModel.DataBean.SchoolInfoListBean> recycleviewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择学校");


        // Created once and reused each time the search field is tapped.
        schoolSelectDialogFragment = new SchoolSelectDialogFragment();


        initView();


        initData();


        // Must come after initData, because the response handler calls replaceAll on
        // recycleviewAdapter.
        selectPresenter.postSchoolList();

    }

    private void initData() {

        xrlSchoolList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is not attached to the RecyclerView here, and setSchoolDataSouce attaches it
        // later inside a header wrapper.
        recycleviewAdapter = new CoolCommonRecycleviewAdapter<PostSchoolListModel.DataBean.SchoolInfoListBean>(new ArrayList<PostSchoolListModel.DataBean.SchoolInfoListBean>(), context, R.layout.text_h30_wm_30) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                PostSchoolListModel.DataBean.SchoolInfoListBean listBean = recycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_text, listBean.getSchoolName());
                holder.setOnClickListener(R.id.tv_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent resultIntent = new Intent();
                        // These extra keys are the ones CompleteResumeDialogFragment reads in
                        // onActivityResult.
                        resultIntent.putExtra("schoolName", recycleviewAdapter.getmLists().get(position).getSchoolName());
                        resultIntent.putExtra("schoolCode", recycleviewAdapter.getmLists().get(position).getSchoolCode());
                        setResult(RESULT_OK, resultIntent);
                        // Closes this screen through the shared ActivityManager after the result
                        // is set.
                        ActivityManager.getInstance().finishActivity(PSchoolSelectActivity.class);
                    }
                });

            }
        };

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_school_select;
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0, and together with getFistFragment returning null, this screen hosts no
        // fragment container.
        return 0;
    }

    @Override
    protected void registerBus() {
        selectPresenter = new SchoolSelectPresenter();
        selectPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        selectPresenter.detachView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {

        tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        xrlSchoolList = (RecyclerView) findViewById(R.id.xrl_school_list);
        indexbar = (IndexBar) findViewById(R.id.indexbar);
        tvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        rlTopTip = (LinearLayout) findViewById(R.id.rl_top_tip);

        // Opens the search dialog only when canClick() allows it.
        tvSchoolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canClick()){
                    schoolSelectDialogFragment.show(getFragmentManager(), "dialog");

                }
            }
        });

    }

    @Override
    public void setSchoolDataSouce(List<PostSchoolListModel.DataBean.SchoolInfoListBean> schoolDataSouce) {
        // The adapter's list is replaced first so that the header wrapper built next reports the
        // new item count.
        recycleviewAdapter.replaceAll(schoolDataSouce);


       // No header views are bound, and getHeaderViewCount is still passed on so that positions
       // line up.
       mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(recycleviewAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
            }
        };

        xrlSchoolList.setAdapter(mHeaderAdapter);
        // The group headers and the index bar both take the same list, so their positions match
        // the adapter rows.
        mDecoration = new SuspensionDecoration(this, schoolDataSouce).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        xrlSchoolList.addItemDecoration(mDecoration);
        xrlSchoolList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        // The index bar shows the pressed letter in tvSideBarHint and scrolls through the list's
        // LinearLayoutManager.
        indexbar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager((LinearLayoutManager) xrlSchoolList.getLayoutManager());
        // invalidate redraws the bar with the letters from the new data.
        indexbar.setmSourceDatas(schoolDataSouce).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()).invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(schoolDataSouce);

    }

    @Override
    public void noSchool() {
        // An empty result only clears the rows, and the decorations and index bar keep their last
        // data.
        recycleviewAdapter.clear();

    }
}
