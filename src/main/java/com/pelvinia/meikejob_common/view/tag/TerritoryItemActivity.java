/*
 * Lets the user pick up to maxAllowSelect tags from categorized lists, either industry domains
 * (type 0) or welfare items (any other type), and returns the picks as the activity result.
 * onCreate reads the type and the ids to preselect, then asks the presenter for data, and
 * setTradesDomainList fills the category rows. Every tag tap, in a row or in the top area, reaches
 * onPositionChange. That method edits selectedItems and refreshes the top area and the counter
 * through updateSelectedItems.
 */
package com.pelvinia.meikejob_common.view.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoContact;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoPresenter;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择行业领域
 * 选择福利
 */

public class TerritoryItemActivity extends CustomStatusBarActivity implements View.OnClickListener, OnTagSelectListener, EditorCompanyInfoContact.View {

    private TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> tritoryItemSelectAdapter;
    private CoolCommonRecycleviewAdapter<PostItemTradesDomainDateModel.DataBean> coolCommonRecycleviewAdapter;
    private RelativeLayout lt_back;
    private TextView tvSave, tvSelectNumber;
    private FlowTagLayout ftlSelectedIntension;
    private AppRecyclerView rvJobClass;
    /**
     * Caps selectedItems for taps handled in onPositionChange, and is shown as the counter's
     * denominator.
     */
    private int maxAllowSelect = 5;
    private TextView tv_title;
    private int type = -1;//type=0为行业领域、type=1为福利待遇

    /**
     * Holds only the tag adapter created for the most recently bound row, since each bind replaces
     * it.
     */
    private TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> rowTagAdapter;
    /**
     * Picks in the order they were made; the top FlowTagLayout lists them in this same order,
     * which onPositionChange relies on when it removes an item by position.
     */
    private List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> selectedItems;
    private EditorCompanyInfoPresenter mEditorCompanyInfoPresenter;
    private List<PostItemTradesDomainDateModel.DataBean> dataBeans;
    /**
     * Comma-separated item ids to preselect, taken from the launch data; an empty string
     * preselects nothing.
     */
    private String ids = "";
    private String[] tmpIds;

    @Override
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //初始化已是select地tag名称
        tritoryItemSelectAdapter = new TagAdapter<>(context)
                .setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
        // Uses mode 2, the multi-select mode the rows also use; a tap on a tag here removes that
        // pick through onPositionChange.
        ftlSelectedIntension.setTagCheckedMode(2);
        // Rows use their row index as flow-tag id, so 2003 must stay above any row count; a row
        // with that index would be handled as the top area.
        ftlSelectedIntension.setFlowTagId(SELECT_FLOW_TAG_ID);//已是select的flowTag不能添加
        ftlSelectedIntension.setAdapter(tritoryItemSelectAdapter);
        ftlSelectedIntension.setOnTagSelectListener(this);

        selectedItems = new ArrayList<>();
        tv_title = findViewById(R.id.tv_title);
        // getData supplies the launch extras: type chooses the list to load, and ids gives the
        // items to preselect.
        type = getData().getInt("type", -1);
        ids = getData().getString("ids", "");
        // An empty ids string splits into one empty token; setTradesDomainList checks ids before
        // parsing, so that token is never parsed.
        tmpIds = ids.split(",");
        if (type == 0) {
            tv_title.setText("行业领域");
            // mEditorCompanyInfoPresenter is assigned only in registerBus, which must have run
            // before this line.
            mEditorCompanyInfoPresenter.postItemTradesDomain();
        } else {
            tv_title.setText("福利");
            mEditorCompanyInfoPresenter.postItemWelfare();
        }
        // setTradesDomainList calls replaceAll on the adapter built here, so initAdapter must run
        // before that callback arrives.
        initAdapter();

    }

    private void initView() {
        lt_back = (RelativeLayout) findViewById(R.id.lt_back);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSelectNumber = (TextView) findViewById(R.id.tv_select_number);
        ftlSelectedIntension = (FlowTagLayout) findViewById(R.id.ftl_selected_intension);
        rvJobClass = (AppRecyclerView) findViewById(R.id.rv_job_class);
        rvJobClass.setPullRefreshEnabled(false);
        rvJobClass.setLoadingMoreEnabled(false);
        tvSave.setOnClickListener(this);
        lt_back.setOnClickListener(this);

        rvJobClass.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
    }

    private void initAdapter() {
        dataBeans = new ArrayList<>();
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostItemTradesDomainDateModel.DataBean>(dataBeans, context, R.layout.item_job_intension) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {//绑定控件数据
                if (position == 0) {
                    holder.setViewVisiable(View.GONE, R.id.view_item);
                } else {
                    holder.setViewVisiable(View.VISIBLE, R.id.view_item);
                }
                holder.setText(R.id.tv_class_title, dataBeans.get(position).getSuperTitle());
                FlowTagLayout flowTagLayout = holder.getView(R.id.ftl_intensions);
                // The row index as flow-tag id lets onPositionChange find the tapped item as
                // dataBeans.get(row).getClassifyList().get(position).
                flowTagLayout.setFlowTagId(position);
                //设置为多选状态
                flowTagLayout.setTagCheckedMode(2);
                flowTagLayout.setOnTagSelectListener(TerritoryItemActivity.this);
                // A fresh tag adapter is made on every bind, so a recycled row never keeps tags
                // from its previous category.
                rowTagAdapter = new TagAdapter<>(TerritoryItemActivity.this.context)
                        .setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);

                flowTagLayout.setAdapter(rowTagAdapter);

                // Re-checks this row's tags whose items are already in selectedItems, matched by
                // List.contains (equals on the beans), so the checks survive scrolling and
                // notifyDataSetChanged.
                if (dataBeans.get(position).getClassifyList() != null && dataBeans.get(position).getClassifyList().size() > 0) {
                    List<Integer> selectPos = new ArrayList<>();
                    for (int i = 0; i < dataBeans.get(position).getClassifyList().size(); i++) {
                        if (selectedItems.contains(dataBeans.get(position).getClassifyList().get(i))) {
                            selectPos.add(i);
                        }
                    }
                    rowTagAdapter.onlyAddAll(dataBeans.get(position).getClassifyList());
                    if (selectPos.size() > 0) {
                        flowTagLayout.setSelelctPosList(selectPos);
                    }
                }
            }
        };
        rvJobClass.setAdapter(coolCommonRecycleviewAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_territory_item;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter lives from registerBus to unregisterBus and gets this activity as its
        // view.
        mEditorCompanyInfoPresenter = new EditorCompanyInfoPresenter();
        mEditorCompanyInfoPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        mEditorCompanyInfoPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvSave.getId()) {
            // An empty pick list is accepted only for type 1; every other type needs at least one
            // item.
            if (selectedItems.size() > 0 || type == 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // selectedItems is an ArrayList, so the Serializable cast holds; the list goes
                // under selectIntensions inside the data bundle.
                bundle.putSerializable("selectIntensions", (Serializable) selectedItems);
                intent.putExtra("data", bundle);
                setResult(Activity.RESULT_OK, intent);
                ActivityManager.getInstance().finishActivity(TerritoryItemActivity.this);
            } else {
                showToast("请至少选择一项");
            }
        } else if (v.getId() == lt_back.getId()) {
            ActivityManager.getInstance().finishActivity(TerritoryItemActivity.this);
        }
    }

    /**
     * This screen acts only on setTradesDomainList; the other view callbacks are left empty.
     */
    @Override
    public void setDtailData(PostEditorInitCompBaseDateModel.DataBean dataBean) {

    }

    @Override
    public void setDtailLink(PostEditorInitCompLinkDateModel.DataBean dataBean) {

    }

    @Override
    public void setTradesDomainList(PostItemTradesDomainDateModel model) {
        // Replacing the field keeps onBindView and onPositionChange, which both read dataBeans,
        // indexed against the same list that replaceAll hands to the adapter below.
        this.dataBeans = model.getData();
        if (!ids.equals("")) {
            for (PostItemTradesDomainDateModel.DataBean item : this.dataBeans) {
                if (item.getClassifyList() != null && item.getClassifyList().size() > 0) {
                    for (int i = 0; i < item.getClassifyList().size(); i++) {
                        for (int j = 0; j < tmpIds.length; j++) {
                            // Each matching id adds the item: ids 3,7 preselects the items whose
                            // itemId is 3 or 7 in any category. This pass does not apply
                            // maxAllowSelect, and a non-numeric token throws
                            // NumberFormatException.
                            if (item.getClassifyList().get(i).getItemId() == Integer.parseInt(tmpIds[j])) {
                                selectedItems.add(item.getClassifyList().get(i));
                            }
                        }
                    }
                }
            }
        }
        if (selectedItems.size() > 0) {
            updateSelectedItems();
        }
        coolCommonRecycleviewAdapter.replaceAll(this.dataBeans);
    }

    @Override
    public void setWelfareList(PostFindCompNameDataModel postFindCompNameDataModel) {

    }

    @Override
    public void isOK(String message) {

    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
    }

    /**
     * The return value tells the tapped FlowTagLayout whether to apply the check change; false
     * leaves the tag as it was.
     */
    @Override
    public boolean onPositionChange(FlowTagLayout parent,
                                    final int position, boolean isChecked) {

        boolean ret_val = false; // 设置是否允许该tag被选中,默认不允许
        //不是已选标签区域时，添加标签
        if (isChecked && parent.getFlowTagId() != SELECT_FLOW_TAG_ID) {
            // Checking a tag in a category row adds its item unless the cap is reached or the item
            // is already picked; with 5 picks, a sixth check is refused with a toast.
            if (selectedItems.size() < (maxAllowSelect)) {
                if (selectedItems.size() != 0) {
                    if (selectedItems.contains(dataBeans.get(parent.getFlowTagId()).getClassifyList().get(position))) {
                        showToast("已经添加过该标签");
                        ret_val = false;
                    } else {
                        selectedItems.add(dataBeans.get(parent.getFlowTagId()).getClassifyList().get(position));
                        updateSelectedItems();
                        Log.d("职位", "职位Size变化 " + selectedItems.size() + "");
                        ret_val = true;
                    }
                } else {
                    selectedItems.add(dataBeans.get(parent.getFlowTagId()).getClassifyList().get(position));
                    updateSelectedItems();
                    Log.d("职位", "职位Size变化 " + selectedItems.size() + "");
                    ret_val = true;
                }
            } else {
                showToast("最多可以添加" + maxAllowSelect + "项");
                ret_val = false;
            }

        } else {
            // Any tap in the top area, checked or not, removes that pick; positions there equal
            // selectedItems indexes. notifyDataSetChanged rebinds the rows so the item's tag is
            // unchecked there too.
            if (parent.getFlowTagId() == SELECT_FLOW_TAG_ID) {

                if (selectedItems.size() > 0) {
                    if (selectedItems.contains(selectedItems.get(position))) {
                        selectedItems.remove(selectedItems.get(position));
                        coolCommonRecycleviewAdapter.notifyDataSetChanged();
                        updateSelectedItems();
                        ret_val = true;
                    }
                } else {
                    ret_val = false;
                }
            } else {
                // Unchecking a tag in a category row removes its item; the row updates itself once
                // true is returned, so only the top area is refreshed.
                if (selectedItems.size() > 0) {
                    if (selectedItems.contains(dataBeans.get(parent.getFlowTagId()).getClassifyList().get(position))) {
                        selectedItems.remove(dataBeans.get(parent.getFlowTagId()).getClassifyList().get(position));
                        updateSelectedItems();
                        Log.d("职位", "职位Size变化 " + selectedItems.size() + "");
                        ret_val = true;
                    } else {
                        showToast("没有可删除的标签");
                    }
                } else {
                    ret_val = false;
                    showToast("没有可删除的标签");
                }
            }
        }

        return ret_val;
    }

    /**
     * 更新选中的职位意向标签
     */
    private void updateSelectedItems() {
        // The top area is rebuilt from selectedItems each time, in list order, and the counter
        // shows picks over the cap, for example 已选择工作(2/5).
        tritoryItemSelectAdapter.clearAndAddAll(selectedItems);
        Log.d(TAG, selectedItems.size() + "onBindView: " + "11111+" + selectedItems.toString());
        ftlSelectedIntension.setAllSelelctPosList();
        tvSelectNumber.setText("已选择工作(" + selectedItems.size() + "/" + maxAllowSelect + ")");
    }

    //已选标签所在FlowTagLayout的id
    private final int SELECT_FLOW_TAG_ID = 2003;
}
