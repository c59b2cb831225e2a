/*
 * Lets the user pick up to five job-intention tags from categories loaded by the presenter, and
 * returns the picks to the caller. onCreate reads earlier picks from the launching bundle, sets up
 * the top "selected" tag layout and asks the presenter for categories. setJobClassSource matches
 * the earlier picks against the loaded items into jobClassIficationListBeans, the one selection
 * list that every view reads. Each category row's tag layout carries its row position as its id,
 * so onPositionChange can map a tap back to dataBeans. The top layout uses SELECT_FLOW_TAG_ID
 * instead. Save passes the list back under "selectIntensions" inside a "data" bundle.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PJobIntensionPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFindUserInfo;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.OnTagSelectListener;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 求职意向选择
 */
public class PJobIntensionActivity extends CustomStatusBarActivity implements PJobIntensionContact.View, OnTagSelectListener, View.OnClickListener {

  private ImageView ivBack;//返回键
  private TextView tvSave;//保存
  private TextView tvSelectNumber;//已选择工作（0/5）
  private FlowTagLayout ftlSelectedIntension;//已选择的求职意向
  private AppRecyclerView rvJobClass;//求职意向选择,分类列表
  private List<PostJobClassModel.DataBean> dataBeans;

  private CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean> coolCommonRecycleviewAdapter;//求职意向选择的Adapter
  private TagAdapter<PostJobClassModel.DataBean.JobClassIficationListBean> jobIntensionsBeanTagAdapter;//求职意向选项的Adapter
  private TagAdapter<PostJobClassModel.DataBean.JobClassIficationListBean> jobIntensionsSelectAdapter;//已选择的求职意向的Adapter

  private PJobIntensionPresenter pJobIntensionPresenter;//职位分类P层

  /**
   * Caps the selection in onPositionChange and is the denominator of the counter text.
   */
  private int maxAllowSelect = 5;//最多可添加工作数量

  private List<PostJobClassModel.DataBean.JobClassIficationListBean> jobClassIficationListBeans;//最终选择

  private List<PostFindUserInfo.DataBean.JobIntensionsBean> mJobIntensionsBean = new ArrayList<>();//以前选中求职意向

  /**
   * Category layouts use their row position (0, 1, 2, …) as id. So this value stays distinct from
   * theirs while there are fewer than 2003 category rows.
   */
  private final int SELECT_FLOW_TAG_ID = 2003; //流式布局ID

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initAdapter();
    //获取上个界面传来的数据
    Bundle bundle = getData();
    if (bundle != null) {
      // The earlier picks are matched against the category items in setJobClassSource. They are
      // never shown directly.
      mJobIntensionsBean = (List<PostFindUserInfo.DataBean.JobIntensionsBean>) bundle.getSerializable("selectDates");
    }
    if (mJobIntensionsBean.size() > 0) {
      Log.d(TAG, "onCreate: "+mJobIntensionsBean.get(0).getItemName());
    }
    //初始化选中求职意向视图
    jobIntensionsSelectAdapter = new TagAdapter<>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
    ftlSelectedIntension.setTagCheckedMode(2);
    ftlSelectedIntension.setFlowTagId(SELECT_FLOW_TAG_ID);
    ftlSelectedIntension.setAdapter(jobIntensionsSelectAdapter);
    ftlSelectedIntension.setOnTagSelectListener(this);
    //获取职位分类
    pJobIntensionPresenter.postJobClass();
    jobClassIficationListBeans = new ArrayList<>();
  }

  /**
   * 初始化视图容器Adapter
   */
  private void initAdapter() {
    dataBeans = new ArrayList<>();
    // Each bind rebuilds the row's tag adapter from its category's items. Selection marks are
    // recomputed from jobClassIficationListBeans, so a notifyDataSetChanged call is enough to
    // refresh every row.
    coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean>(dataBeans, context, R.layout.item_job_intension) {
      @Override protected void onBindView(CoolRecycleViewHolder holder, int position) {
        // Only the first row hides view_item.
        if (position == 0) {
          holder.setViewVisiable(View.GONE, R.id.view_item);
        } else {
          holder.setViewVisiable(View.VISIBLE, R.id.view_item);
        }
        holder.setText(R.id.tv_class_title, dataBeans.get(position).getTitle());
        FlowTagLayout flowTagLayout = (FlowTagLayout) holder.getView(R.id.ftl_intensions);
        // onPositionChange uses this id as the index into dataBeans to find the tapped item.
        flowTagLayout.setFlowTagId(position);
        flowTagLayout.setTagCheckedMode(2);
        flowTagLayout.setOnTagSelectListener(PJobIntensionActivity.this);
        jobIntensionsBeanTagAdapter = new TagAdapter<>(PJobIntensionActivity.this.context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
        flowTagLayout.setAdapter(jobIntensionsBeanTagAdapter);
        if (dataBeans.get(position).getJobClassIficationList() != null && dataBeans.get(position).getJobClassIficationList().size() > 0) {
          // Collects the indexes of this category's items that appear in the current selection (by
          // equals) so the row shows them checked.
          List<Integer> selectPos = new ArrayList<>();
          for (int i = 0; i < dataBeans.get(position).getJobClassIficationList().size(); i++) {
            if (jobClassIficationListBeans.contains(dataBeans.get(position).getJobClassIficationList().get(i))) {
              selectPos.add(i);
            }
          }
          jobIntensionsBeanTagAdapter.onlyAddAll(dataBeans.get(position).getJobClassIficationList());
          if (selectPos.size()>0){
            flowTagLayout.setSelelctPosList(selectPos);
          }
        }
      }
    };
    rvJobClass.setAdapter(coolCommonRecycleviewAdapter);
  }

  @Override protected int getStatusBarColor() {
    return R.color.app_color;
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_job_intension;
  }

  @Override protected int getFragmentContentId() {
    return 0;
  }

  @Override protected void registerBus() {
    pJobIntensionPresenter = new PJobIntensionPresenter();
    pJobIntensionPresenter.attachView(this);
  }

  @Override protected void unregisterBus() {
    pJobIntensionPresenter.detachView();
  }

  @Override protected BaseFragment getFistFragment() {
    return null;
  }

  /**
   * 初始化布局
   */

  private void initView() {
    ivBack = (ImageView) findViewById(R.id.iv_back);
    tvSave = (TextView) findViewById(R.id.tv_save);
    tvSelectNumber = (TextView) findViewById(R.id.tv_select_number);
    ftlSelectedIntension = (FlowTagLayout) findViewById(R.id.ftl_selected_intension);
    rvJobClass = (AppRecyclerView) findViewById(R.id.rv_job_class);
    rvJobClass.setPullRefreshEnabled(false);
    rvJobClass.setLoadingMoreEnabled(false);
    //点击事件
    tvSave.setOnClickListener(this);
    ivBack.setOnClickListener(this);
  }

  @Override public void setJobClassSource(List<PostJobClassModel.DataBean> dataBean) {
    // The field is replaced before replaceAll. onBindView and onPositionChange read dataBeans
    // directly, so their indexes must match the list the adapter displays.
    dataBeans = dataBean;
    if (mJobIntensionsBean.size() > 0) {
      for (PostJobClassModel.DataBean item : dataBeans) {
        if (item.getJobClassIficationList() != null && item.getJobClassIficationList().size() > 0){
          for (int i = 0; i < item.getJobClassIficationList().size(); i++) {
            for (int j = 0; j < mJobIntensionsBean.size(); j++) {
              // An earlier pick counts only when both item id and item name match. For example, id
              // 7 named "收银员" does not match an item with id 7 but another name.
              if (item.getJobClassIficationList().get(i).getItemId() == mJobIntensionsBean.get(j).getItemId() && item.getJobClassIficationList().get(i).getItemName().equals(mJobIntensionsBean.get(j).getItemName())) {
                jobClassIficationListBeans.add(item.getJobClassIficationList().get(i));
              }
            }
          }
        }
      }
      // The top layout and counter are refreshed only if at least one earlier pick was found.
      if (jobClassIficationListBeans.size() > 0) {
        updateSelectJObIntension();
      }
    }
    coolCommonRecycleviewAdapter.replaceAll(dataBean);
  }

  @Override public void nojobClass() {

  }

  @Override public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

  }

  /**
   * Handles a tag toggle in any layout. It returns false in each rejection case and true
   * otherwise. Adding from a category row is allowed while fewer than maxAllowSelect items are
   * chosen. With 4 chosen, a fifth is added; with 5 chosen, the sixth is refused with a toast.
   */
  @Override public boolean onPositionChange(FlowTagLayout flowTagLayout, int position, boolean isAdd) {
    if (isAdd && flowTagLayout.getFlowTagId() != SELECT_FLOW_TAG_ID) {
      if (jobClassIficationListBeans.size() < maxAllowSelect) {
        // Rejects an item that is already in the selection, for example one preselected from the
        // earlier picks.
        if (jobClassIficationListBeans.size() != 0 && jobClassIficationListBeans.contains(dataBeans.get(flowTagLayout.getFlowTagId()).getJobClassIficationList().get(position))) {
          showToast("已经添加过该标签");
          return false;
        }
        jobClassIficationListBeans.add(dataBeans.get(flowTagLayout.getFlowTagId()).getJobClassIficationList().get(position));
        updateSelectJObIntension();
        Log.d("职位", "职位Size变化 " + jobClassIficationListBeans.size());
      } else {
        showToast("最多可以添加" + maxAllowSelect + "项");
        return false;
      }
    } else if (flowTagLayout.getFlowTagId() == SELECT_FLOW_TAG_ID) {
      // A tap in the top layout removes by position. The top adapter is refilled from
      // jobClassIficationListBeans in the same order, so the position indexes that list.
      if (jobClassIficationListBeans.size() > 0 && jobClassIficationListBeans.contains(jobClassIficationListBeans.get(position))) {
        jobClassIficationListBeans.remove(jobClassIficationListBeans.get(position));
        // Rebinds the category rows so the removed item's tag is unchecked there too.
        coolCommonRecycleviewAdapter.notifyDataSetChanged();
        updateSelectJObIntension();
      } else {
        return false;
      }
    } else {
      // Unchecking a tag in a category row removes that same item from the selection.
      if (jobClassIficationListBeans.size() > 0 && jobClassIficationListBeans.contains(dataBeans.get(flowTagLayout.getFlowTagId()).getJobClassIficationList().get(position))) {
        jobClassIficationListBeans.remove(dataBeans.get(flowTagLayout.getFlowTagId()).getJobClassIficationList().get(position));
        updateSelectJObIntension();
        Log.d("职位", "职位Size变化 " + jobClassIficationListBeans.size());
      } else {
        showToast("没有可删除的标签");
        return false;
      }
    }
    return true;
  }

  /**
   * 更新选择职位视图
   */
  private void updateSelectJObIntension() {
    // Rebuilds the top layout from the selection list and marks every tag there as selected. The
    // counter then shows the count, e.g. "已选择工作(3/5)".
    jobIntensionsSelectAdapter.clearAndAddAll(jobClassIficationListBeans);
    ftlSelectedIntension.setAllSelelctPosList();
    tvSelectNumber.setText("已选择工作(" + jobClassIficationListBeans.size() + "/" + maxAllowSelect + ")");
  }

  @Override public void onClick(View v) {
    if (v.getId() == tvSave.getId()) {
      // Saving with an empty selection shows a toast and keeps the screen open. Otherwise the
      // result is set to RESULT_OK before finishing.
      if (jobClassIficationListBeans.size() > 0) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.d("职位", ".........." + jobClassIficationListBeans.size() + "          tag:" + jobClassIficationListBeans.get(0).getItemName());
        bundle.putSerializable("selectIntensions", (Serializable) jobClassIficationListBeans);
        intent.putExtra("data", bundle);
        setResult(RESULT_OK, intent);
        ActivityManager.getInstance().finishActivity(this);
      } else {
        showToast("请至少选择一项");
      }
    } else if (v.getId() == ivBack.getId()) {
      // Back finishes without setting a result.
      ActivityManager.getInstance().finishActivity(this);
    }
  }
}
