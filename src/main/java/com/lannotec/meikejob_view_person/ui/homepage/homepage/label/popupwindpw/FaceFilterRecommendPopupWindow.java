/*
 * Shows a full-screen popup of grouped tag filters and reports the chosen tag ids for each group.
 * Each group is a DataBean with a title and a flow of tags. The popup keeps three serialized deep
 * copies of the data: the initial data for reset, the working list shown by the adapter, and the
 * last submitted state, which is restored whenever the popup is shown as a drop-down. Tag clicks
 * go through onPositionChange, where index 0 excludes all others. Submit builds a title-to-ids
 * map, defaults any group with nothing chosen to its first tag, snapshots the state and hands the
 * map to the listener.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.label.popupwindpw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.lannotec.meikejob_view_person.R;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.util.SerializeUtils;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.OnTagSelectListener;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceFilterRecommendPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener, OnTagSelectListener, View.OnClickListener {

    /**
     * getSexId returns SEX_ALL when rootView holds no view with id ingSexId; otherwise it returns
     * that view's tag.
     */
    public static final int SEX_ALL = 0;
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;


    private IFaceFiterListener iFiterListener;

    private int transViewColor = R.color.white;

    private View rootView;
    private View contentView;
    private View transView;
    private AppRecyclerView rv_job_sex;
    private AppRecyclerView rv_job_old;
    private TagAdapter<PostJobClassModel.DataBean.JobClassIficationListBean> jobIntensionsBeanTagAdapter;
    private CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean> coolCommonRecycleviewAdapter;


    /**
     * onPositionChange and submit edit the items of the adapter's list, so edits here are thrown
     * away on reopen unless submit snapshots them.
     */
    private ArrayList<PostJobClassModel.DataBean> dataBeansIng;//当前展示的数据
    private ArrayList<PostJobClassModel.DataBean> dataBeansInit;//初始数据
    /**
     * Snapshot taken on each submit, after defaults are applied; showAsDropDown copies it back
     * into the working list.
     */
    private ArrayList<PostJobClassModel.DataBean> dataBeansEnd;//最终状态数据
    /**
     * Copied from ingSexId on submit and copied back on showAsDropDown, the same way as
     * dataBeansEnd.
     */
    private int endSexId;


    /**
     * Serialized form of the source list; reset deserializes it again each time, so every reset
     * gets a fresh copy untouched by earlier edits.
     */
    private String initData;
    private int ingSexId;//性别选中者


    public FaceFilterRecommendPopupWindow(Context context,IFaceFiterListener iFiterListener) {
        super(context);
        this.iFiterListener = iFiterListener;
        init();
        initAdapter();
    }


    private void init() {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_recommend_filter_job, null);
        setContentView(rootView);
        contentView = rootView.findViewById(R.id.ll_content);
        transView = rootView.findViewById(R.id.v_transView);
        rootView.findViewById(R.id.tv_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_submit).setOnClickListener(this);
        transView.setOnClickListener(this);
        rv_job_sex = (AppRecyclerView) rootView.findViewById(R.id.rv_job_sex);
        rv_job_sex.setPullRefreshEnabled(false);
        rv_job_sex.setLoadingMoreEnabled(false);
        rv_job_old = (AppRecyclerView) rootView.findViewById(R.id.rv_job_old);
        rv_job_old.setPullRefreshEnabled(false);
        rv_job_old.setLoadingMoreEnabled(false);

        // The popup covers the whole screen; transView fills the area outside the content, and
        // tapping it dismisses through onClick.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());//不设置 setOutsideTouchable() 没用
        setFocusable(true);//点击popu区域外隐藏
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setAnimationStyle(R.style.popuwindow_label_from_top);


        // Caps the content at 60% of screen height. For example, with a 2000px screen needHeight
        // is 1200, so 1500px of content is set to 1200. The next layout pass then measures 1200,
        // which is not greater, so it does not shrink again.
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int contentHeight = contentView.getHeight();
                int needHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
                if (contentHeight > needHeight) {
                    contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, needHeight));
                }
            }
        });

    }

    private void initAdapter() {
        dataBeansIng = new ArrayList<>();
        dataBeansInit = new ArrayList<>();
        dataBeansEnd = new ArrayList<>();
        // The adapter starts on the empty list created here; showAsDropDown and reset later swap
        // in copies through replaceAll.
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean>(dataBeansIng, context, R.layout.item_job_intension) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Reads from the adapter's own list rather than the field, because setDataSouce,
                // reset and showAsDropDown reassign the field.
                PostJobClassModel.DataBean bean = coolCommonRecycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_class_title, bean.getTitle());
                FlowTagLayout flowTagLayout = holder.getView(R.id.ftl_intensions);
                // The row position is stored as the layout id so that onPositionChange can find
                // the group again through getFlowTagId.
                flowTagLayout.setFlowTagId(position);
                flowTagLayout.setTagCheckedMode(2);
                flowTagLayout.setOnTagSelectListener(FaceFilterRecommendPopupWindow.this);
                // A new TagAdapter is built on every bind, so this field only ever holds the
                // adapter of the row bound last.
                jobIntensionsBeanTagAdapter = new TagAdapter<PostJobClassModel.DataBean.JobClassIficationListBean>(context).
                        setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
                flowTagLayout.setAdapter(jobIntensionsBeanTagAdapter);
                if (bean.getJobClassIficationList() != null && bean.getJobClassIficationList().size() > 0) {
                    // Selected indices are collected from the model and applied after the tags are
                    // added, so the tag selection matches the bean flags.
                    List<Integer> selectPos = new ArrayList<>();
                    for (int i = 0; i < bean.getJobClassIficationList().size(); i++) {
                        if (bean.getJobClassIficationList().get(i).isSelected()) {
                            selectPos.add(i);
                        }
                    }
                    jobIntensionsBeanTagAdapter.onlyAddAll(bean.getJobClassIficationList());
                    if (selectPos.size() > 0) {
                        flowTagLayout.setSelelctPosList(selectPos);
                    }
                }
            }
        };
        // Both recycler views share one adapter and so show the same groups.
        rv_job_sex.setAdapter(coolCommonRecycleviewAdapter);
        rv_job_old.setAdapter(coolCommonRecycleviewAdapter);
    }

    /**
     * 设置数据源，应该先设置 ，因为涉及到数据 克隆
     *
     * @param dataSouce
     */
    public void setDataSouce(List<PostJobClassModel.DataBean> dataSouce) {

        // A null or empty list leaves all earlier copies and initData as they were.
        if (dataSouce == null || dataSouce.size() == 0) {
            return;
        }
        // Each deserialization yields an independent deep copy, so editing the working list does
        // not change the initial or submitted state. The beans must be serializable.
        try {
            initData = SerializeUtils.serialize(dataSouce);
            dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);

            dataBeansInit = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);

            dataBeansEnd = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * 其他
     *
     * @param parent
     * @param selectedList
     */
    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

    }

    /**
     * 位置改变，单个选中
     *
     * @param parent
     * @param position
     * @param isAdd
     * @return
     */
    @Override
    public boolean onPositionChange(FlowTagLayout parent, int position, boolean isAdd) {

        // The group is found from the id set in onBindView. Its tag list must be non-empty,
        // because index 0 is always touched.
        PostJobClassModel.DataBean bean = coolCommonRecycleviewAdapter.getmLists().get(parent.getFlowTagId());

        // Index 0 excludes all others. With tags 1 and 2 selected, clicking 0 with isAdd true
        // clears them all and leaves only 0. Clicking 2 instead clears 0 and sets 2.
        if (position == 0) {
            for (int i = 0; i < bean.getJobClassIficationList().size(); i++) {
                bean.getJobClassIficationList().get(i).setSelected(false);
            }
            bean.getJobClassIficationList().get(0).setSelected(isAdd);
        } else {
            bean.getJobClassIficationList().get(0).setSelected(false);
            bean.getJobClassIficationList().get(position).setSelected(isAdd);
        }

        // Rebinds every row so each FlowTagLayout is redrawn from the changed flags; returning
        // true reports the change as handled.
        coolCommonRecycleviewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, including the one at the end of submit. The listener comes from
        // the constructor and is used without a null check.
        iFiterListener.disimiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {

            try {
                // Reset restores the initial data and notifies the listener but leaves the popup
                // open and dismisses nothing.
                dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);//重置为开始状态
                coolCommonRecycleviewAdapter.replaceAll(dataBeansIng);
                iFiterListener.reset();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        }
        if (view.getId() == R.id.tv_submit) {

            // With no groups nothing is submitted and the popup stays open.
            if (coolCommonRecycleviewAdapter.getmLists().size() <= 0) {
                return;
            }
            HashMap<String, String> selectMap = new HashMap<>();
            for (PostJobClassModel.DataBean bean : coolCommonRecycleviewAdapter.getmLists()) {

                // Groups whose tag list is empty get no entry in the map.
                if (bean.getJobClassIficationList().size() > 0) {
                    StringBuffer sb = new StringBuffer("");
                    for (PostJobClassModel.DataBean.JobClassIficationListBean jobClassIficationListBean : bean.getJobClassIficationList()) {
                        if (jobClassIficationListBean.isSelected()) {
                            // Ids are joined with a trailing comma, which is cut off below; for
                            // example, ids 3 and 7 give "3,7," and then "3,7".
                            sb.append(jobClassIficationListBean.getId() + ",");
                        }
                    }
                    String selectItem = sb.toString().trim();
                    if (!selectItem.isEmpty()) {
                        selectItem = selectItem.substring(0, selectItem.length() - 1);
                    } else {
                        // When nothing is chosen, the first tag is marked selected and its id is
                        // used, so every non-empty group gives one value; notifyDataSetChanged
                        // below shows that mark.
                        if (bean.getJobClassIficationList() != null
                                && bean.getJobClassIficationList().size() > 0) {
                            bean.getJobClassIficationList().get(0).setSelected(true);
                            selectItem = bean.getJobClassIficationList().get(0).getId() + "";
                        }
                    }

                    // Keyed by title, so a later group with the same title replaces an earlier
                    // one.
                    selectMap.put(bean.getTitle(), selectItem);
                }
            }

            try {
                endSexId=ingSexId;//赋值给最终值
                // The snapshot is taken from dataBeansIng after the defaults above are set, by a
                // serialize and deserialize round trip.
                String ingData = SerializeUtils.serialize(dataBeansIng);
                dataBeansEnd = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(ingData);//记录点击提交后的状态
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // The listener gets the map before the popup is dismissed, and so before its disimiss
            // callback.
            iFiterListener.submit(selectMap);
            coolCommonRecycleviewAdapter.notifyDataSetChanged();

            // These lines only log the map and the sex tag; they do not change state.
            Iterator iteratorMap = selectMap.entrySet().iterator();
            while (iteratorMap.hasNext()) {
                Map.Entry<String, String> res = (Map.Entry<String, String>) iteratorMap.next();
                Logger.d("选中项： " + "Key = " + res.getKey() + ", Value = " + res.getValue());
            }

            View sexView = rootView.findViewById(ingSexId);
            Logger.d("选中项： " + "性别tag = " + (sexView == null ? null : sexView.getTag()));
            dismiss();

        } else if (view.getId() == R.id.v_transView) {
            dismiss();
        }


    }


    public int getSexId() {
        View sexView = rootView.findViewById(ingSexId);
        // The tag must be an Integer, because it is cast to int.
        return sexView == null ? SEX_ALL : (int) sexView.getTag();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Unlike showAsDropDown, this path does not restore the submitted state, so the working
        // list stays as it was last left.
        super.showAtLocation(parent, gravity, x, y);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // The popup is shown first and then refilled from the last submitted snapshot. If the user
        // changes tags and taps outside without submitting, reopening shows the last submitted
        // selection again.
        super.showAsDropDown(anchor);

        try {
            String endData = SerializeUtils.serialize(dataBeansEnd);
            dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(endData);
            coolCommonRecycleviewAdapter.replaceAll(dataBeansIng);
            ingSexId=endSexId;
            // The RadioButton with id ingSexId is checked only if it exists in rootView.
            RadioButton button = (RadioButton) rootView.findViewById(ingSexId);
            if (button != null) {
                button.setChecked(true);//重新选中上次的结果,并更新checked
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public View getRootView() {
        return rootView;
    }

    public interface IFaceFiterListener {
        /**
         * 提交选中项选中项,包含了性别
         *
         * @param selectMap 集合，按照Key ，value 组装
         */
        void submit(HashMap<String, String> selectMap);

        /**
         * 重置
         */
        void reset();

        /**
         * 消失
         */
        void disimiss();


    }

}
