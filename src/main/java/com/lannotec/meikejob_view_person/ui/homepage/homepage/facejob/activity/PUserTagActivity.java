/*
 * Lets the user pick at most three character tags from categories loaded by the presenter and
 * returns them to the caller. A selection from an earlier visit arrives in the launch bundle.
 * setUserTagSource matches it against the loaded tags and seeds characterTagListBeans, the one
 * list that drives the selected-tag strip, the checked tags in every category row and the saved
 * result. Each category row owns a FlowTagLayout whose id is its row position, while the strip
 * uses SELECT_FLOW_TAG_ID, so onPositionChange can tell which list a tap came from. Save sends the
 * list back to the caller.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.PUserTagContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.PUserTagPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFaceScoreResumeModel;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.OnTagSelectListener;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户自定义标签
 */
public class PUserTagActivity extends CustomStatusBarActivity implements PUserTagContact.View, OnTagSelectListener, View.OnClickListener {
    private ImageView ivBack;
    private TextView tvSave;
    private TextView tvSelectNumber;
    private FlowTagLayout ftlSelectedIntension;
    private AppRecyclerView rvJobClass;
    private CoolCommonRecycleviewAdapter<PostCharacteTagModel.DataBean> coolCommonRecycleviewAdapter;
    private TagAdapter<PostCharacteTagModel.DataBean.CharacterTagListBean> characterTagBeanTagAdapter;
    private TagAdapter<PostCharacteTagModel.DataBean.CharacterTagListBean> characterTagSelectAdapter;
    private List<PostCharacteTagModel.DataBean> dataBeans;
    private PUserTagPresenter pUserTagPresenter;
    /**
     * Hard cap checked in onPositionChange and shown as the denominator of the counter text.
     */
    private int maxAllowSelect = 3;//可以选的最大数量
    /**
     * Current selection; it holds the same objects as the category lists in dataBeans, so contains
     * and remove calls with a row's tag find them.
     */
    private List<PostCharacteTagModel.DataBean.CharacterTagListBean> characterTagListBeans= new ArrayList<>();
    /**
     * Selection handed in by the caller; it is a different model type, so setUserTagSource matches
     * it to loaded tags by item id and name rather than by object.
     */
    private List<PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean> mCharacterTagListBean = new ArrayList<>();
    /**
     * Flow-tag id of the selected strip; category rows use their row positions as ids, so this
     * stays distinct only while there are fewer than 2003 categories.
     */
    private final int SELECT_FLOW_TAG_ID = 2003;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "selectDates" entry carries the tags chosen on an earlier visit.
        Bundle selectDate = getData();
        if (selectDate!=null){
            mCharacterTagListBean = (List<PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean>) selectDate.getSerializable("selectDates");
        }
        Log.d(TAG, "onCreate111: "+mCharacterTagListBean.size());
        if (mCharacterTagListBean.size()>0){
            Log.d(TAG, "onCreate2222: "+mCharacterTagListBean.get(0).getItemName());
        }

        initView();
        initAdapter();
         // The strip has its own adapter, filled only by updateSelectJObIntension, and is set up
         // before the request so a seeded selection has somewhere to show.
         characterTagSelectAdapter = new TagAdapter<>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
        ftlSelectedIntension.setTagCheckedMode(2);
        ftlSelectedIntension.setFlowTagId(SELECT_FLOW_TAG_ID);
        ftlSelectedIntension.setAdapter(characterTagSelectAdapter);
        ftlSelectedIntension.setOnTagSelectListener(this);
        // Starts loading the tag categories that setUserTagSource applies.
        pUserTagPresenter.postCharacteTag();
    }

    private void initAdapter() {
        dataBeans = new ArrayList<>();
        // The adapter starts on an empty list; setUserTagSource swaps in the real categories with
        // replaceAll.
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostCharacteTagModel.DataBean>(dataBeans, context, R.layout.item_job_intension) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // The first row hides its view_item view, and every later row shows it.
                if (position == 0) {
                    holder.setViewVisiable(View.GONE, R.id.view_item);
                } else {
                    holder.setViewVisiable(View.VISIBLE, R.id.view_item);
                }
                holder.setText(R.id.tv_class_title, dataBeans.get(position).getTitle());
                final FlowTagLayout flowTagLayout = (FlowTagLayout) holder.getView(R.id.ftl_intensions);
                // The row position doubles as the layout's id, which onPositionChange uses to
                // index dataBeans for the tapped category.
                flowTagLayout.setFlowTagId(position);
                flowTagLayout.setTagCheckedMode(2);
                flowTagLayout.setOnTagSelectListener(PUserTagActivity.this);
                // A new tag adapter is built on every bind, so this field ends up holding the
                // adapter of whichever row was bound last.
                characterTagBeanTagAdapter = new TagAdapter<PostCharacteTagModel.DataBean.CharacterTagListBean>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
                flowTagLayout.setAdapter(characterTagBeanTagAdapter);

                if (dataBeans.get(position).getCharacterTagList() != null && dataBeans.get(position).getCharacterTagList().size() > 0) {
                    List<Integer> selectPos = new ArrayList<>();
                    // Collects the indices of this category's tags that are in the current
                    // selection, so a rebound row shows them checked; for tags A, B, C with only B
                    // selected, selectPos is [1].
                    for (int i = 0; i < dataBeans.get(position).getCharacterTagList().size(); i++) {
                        if(characterTagListBeans.contains(dataBeans.get(position).getCharacterTagList().get(i))){
                                selectPos.add(i);
                        }

                    }
                    characterTagBeanTagAdapter.onlyAddAll(dataBeans.get(position).getCharacterTagList());
                    if (selectPos.size()>0) flowTagLayout.setSelelctPosList(selectPos);

                }
            }

        };
        rvJobClass.setAdapter(coolCommonRecycleviewAdapter);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_usertag;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // onCreate ends with a request through this presenter, so it has to exist by then.
        pUserTagPresenter = new PUserTagPresenter();
        pUserTagPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Pairs with attachView in registerBus.
        pUserTagPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSelectNumber = (TextView) findViewById(R.id.tv_select_number);
        ftlSelectedIntension = (FlowTagLayout) findViewById(R.id.ftl_selected_intension);
        rvJobClass = (AppRecyclerView) findViewById(R.id.rv_job_class);
        rvJobClass.setPullRefreshEnabled(false);
        rvJobClass.setLoadingMoreEnabled(false);
        tvSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSelectNumber.setText("已选择标签(" + 0 + "/" + maxAllowSelect + ")");
    }

    @Override
    public void setUserTagSource(List<PostCharacteTagModel.DataBean> dataBean) {
       // Replaces the list the row binder reads, so later binds and onPositionChange index the
       // loaded categories.
       dataBeans = dataBean;
        if(mCharacterTagListBean.size()>0){
            for (PostCharacteTagModel.DataBean item:dataBeans){
                if (item.getCharacterTagList()!=null && item.getCharacterTagList().size()>0){
                    for (int i =0;i<item.getCharacterTagList().size();i++){
                        for (int j=0;j<mCharacterTagListBean.size();j++){
                            // A tag matches only when both item id and item name agree, and the
                            // loaded object is added, not the incoming one. A tag that matches in
                            // several categories is added once per match, and maxAllowSelect is
                            // not applied here.
                            if(item.getCharacterTagList().get(i).getItemId() == mCharacterTagListBean.get(j).getItemId()
                                    && item.getCharacterTagList().get(i).getItemName().equals(mCharacterTagListBean.get(j).getItemName())){
                                characterTagListBeans.add(item.getCharacterTagList().get(i));
                            }
                        }
                    }
                }
            }
            if (characterTagListBeans.size()>0){
                updateSelectJObIntension();
            }
        }
        // replaceAll runs after seeding, so the rows bind with the seeded tags already checked.
        coolCommonRecycleviewAdapter.replaceAll(dataBean);

    }

    @Override
    public void nojobClass() {

    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Only logs; the selection itself is kept in onPositionChange.
        Log.d("职位", ".........." + selectedList.size() + "          tag:" + parent.getFlowTagId());
    }

    @Override
    public boolean onPositionChange(FlowTagLayout flowTagLayout, int position, boolean isAdd) {
        // Becomes true only when the selection list actually changed; this is what the method
        // returns to the layout.
        boolean onItemCheckIsAllow = false;
        // Adding from a category row is refused with a toast when three tags are already chosen or
        // this tag is already chosen; otherwise the tag joins the list and the strip refreshes.
        if (isAdd && flowTagLayout.getFlowTagId() != SELECT_FLOW_TAG_ID) { //添加标签
            if (characterTagListBeans.size() < maxAllowSelect) {
                if (characterTagListBeans.size() != 0 && characterTagListBeans.contains(dataBeans.get(flowTagLayout.getFlowTagId()).getCharacterTagList().get(position))) {
                    showToast("已经添加过该标签");
                } else {
                    characterTagListBeans.add(dataBeans.get(flowTagLayout.getFlowTagId()).getCharacterTagList().get(position));
                    updateSelectJObIntension();
                    onItemCheckIsAllow = true;
                    Log.d("职位", "职位Size变化 " + characterTagListBeans.size());
                }
            } else {
                showToast("最多可以添加" + maxAllowSelect + "项");
            }
        } else{ //删除标签
            // Any change reported by the strip, add or remove, is handled as a removal; strip
            // positions index characterTagListBeans because the strip adapter is filled from that
            // list.
            if (flowTagLayout.getFlowTagId() == SELECT_FLOW_TAG_ID) { //点击了 已选择的标签
                if (characterTagListBeans.size() > 0 && characterTagListBeans.contains(characterTagListBeans.get(position))) {
                    characterTagListBeans.remove(characterTagListBeans.get(position));
                    // Rows are rebound so the removed tag also loses its check in its category
                    // row.
                    coolCommonRecycleviewAdapter.notifyDataSetChanged();
                    updateSelectJObIntension();
                    onItemCheckIsAllow = true;
                }
            } else { //点击的是职位
                // Unchecking in a category row removes that row's tag object from the selection;
                // unchecking a tag that is not selected shows a toast and returns false.
                if (characterTagListBeans.size() > 0 && characterTagListBeans.contains(dataBeans.get(flowTagLayout.getFlowTagId()).getCharacterTagList().get(position))) {
                    characterTagListBeans.remove(dataBeans.get(flowTagLayout.getFlowTagId()).getCharacterTagList().get(position));
                    updateSelectJObIntension();
                    onItemCheckIsAllow = true;
                    Log.d("职位", "职位Size变化 " + characterTagListBeans.size());
                } else {
                    showToast("没有可删除的标签");
                }
            }
        }
        return onItemCheckIsAllow;
    }

    /**
     * 更新已选择的标签及其个数
     */
    private void updateSelectJObIntension() {
        // Rebuilds the strip from the selection, marks every strip tag selected, then sets the
        // counter; two chosen tags give "已选择标签(2/3)".
        characterTagSelectAdapter.clearAndAddAll(characterTagListBeans);
        ftlSelectedIntension.setAllSelelctPosList();
        tvSelectNumber.setText("已选择标签(" + characterTagListBeans.size() + "/" + maxAllowSelect + ")");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvSave.getId()) {
            // An empty selection is refused with a toast; the Serializable cast holds because the
            // list is an ArrayList.
            if (characterTagListBeans.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectIntensions", (Serializable) characterTagListBeans);
                intent.putExtra("data", bundle);
                setResult(RESULT_OK, intent);
                ActivityManager.getInstance().finishActivity(this);
            } else {
                showToast("请至少选择一项");
            }

        } else if (v.getId() == ivBack.getId()) {
            // Back closes the screen without setting a result.
            ActivityManager.getInstance().finishActivity(this);
        }
    }
}
