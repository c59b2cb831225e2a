/*
 * Drives a full-screen filter popup where the user picks a sex option and, for each job category,
 * one or more tags, then submits the choice as a map of category title to comma-joined tag ids.
 * Category data given to setDataSouce is serialized once and rebuilt into three lists: the
 * starting state used by reset, the list being edited, and the last submitted state.
 * showAsDropDown rebuilds the edited list from the submitted one and re-checks the submitted sex
 * button, so edits dropped by dismissing without submitting do not carry over. Tag taps arrive
 * through onPositionChange, and results leave through IFaceFiterListener.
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
import android.widget.RadioGroup;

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
import java.util.List;
import java.util.Map;

/**
 * 兼职筛选框
 */
public class FaceFilterPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener, OnTagSelectListener, View.OnClickListener {
    /**
     * These values are stored as tags on the three sex radio buttons, and getSexId returns one of
     * them.
     */
    public final static int SEX_ALL = 0;
    public final static int SEX_BOY = 1;
    public final static int SEX_GIRL = 2;
    private View rootView;
    private int transViewColor = R.color.white;
    private CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean> coolCommonRecycleviewAdapter;
    private TagAdapter<PostJobClassModel.DataBean.JobClassIficationListBean> jobIntensionsBeanTagAdapter;

    private AppRecyclerView rvJobClass;
    private IFaceFiterListener iFiterListener;
    private ArrayList<PostJobClassModel.DataBean> dataBeansIng; // 选中的数据
    private ArrayList<PostJobClassModel.DataBean> dataBeansInit; // 默认的数据
    private ArrayList<PostJobClassModel.DataBean> dataBeansEnd; // 最后提交的数据
    private RadioButton rbAll;
    private RadioButton rbBoy;
    private RadioButton rbGirl;
    private RadioGroup rgSexGroup;
    /**
     * Holds the view id of the checked radio button, not a SEX_ value; getSexId maps it through
     * the button's tag.
     */
    private int ingSexId; // 选中性别id
    /**
     * Set from ingSexId only on submit, and copied back into ingSexId each time showAsDropDown
     * runs.
     */
    private int endSexId; // 提交的性别id
    private View transView;
    private View contentView;
    /**
     * Serialized form of the list given to setDataSouce; reset rebuilds the edited list from it.
     */
    private String initData; // 初始数据

    /**
     * init must run before initAdapter, because initAdapter attaches its adapter to the recycler
     * view that init looks up.
     */
    public FaceFilterPopupWindow(Context context, IFaceFiterListener iFaceFiterListener) {
        super(context);
        this.iFiterListener = iFaceFiterListener;
        init();
        initAdapter();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_face_filter_job, null);
        setContentView(rootView);

        contentView = rootView.findViewById(R.id.ll_content);
        transView = rootView.findViewById(R.id.v_transView);

        rbAll = (RadioButton) rootView.findViewById(R.id.rb_all);
        rbBoy = (RadioButton) rootView.findViewById(R.id.rb_boy);
        rbGirl = (RadioButton) rootView.findViewById(R.id.rb_girl);
        rbAll.setTag(SEX_ALL);
        rbBoy.setTag(SEX_BOY);
        rbGirl.setTag(SEX_GIRL);
        rgSexGroup = (RadioGroup) rootView.findViewById(R.id.rg_sex_group);
        // Both the edited and the submitted sex start as the all button's id, matching the checked
        // state set next.
        ingSexId = rbAll.getId();
        endSexId = rbAll.getId();
        rbAll.setChecked(true);

        rootView.findViewById(R.id.tv_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_submit).setOnClickListener(this);
        transView.setOnClickListener(this);

        rvJobClass = (AppRecyclerView) rootView.findViewById(R.id.rv_job_class);
        rvJobClass.setPullRefreshEnabled(false);
        rvJobClass.setLoadingMoreEnabled(false);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with focusable and outside-touchable, lets touches
        // outside the content and the back key dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setAnimationStyle(R.style.popuwindow_label_from_top);
        // Caps the category panel at 60% of the screen height whenever its layout changes. On a
        // 1920-pixel screen the limit is 1152, so a 1400-pixel panel is set to 1152 and an
        // 800-pixel one is left alone.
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

        rgSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the edited sex changes here; the submitted value waits for the submit
                // button.
                ingSexId = checkedId;
            }
        });
    }

    private void initAdapter() {
        dataBeansIng = new ArrayList<>();
        dataBeansInit = new ArrayList<>();
        dataBeansEnd = new ArrayList<>();
        // The adapter starts with the empty edited list, and rows appear once showAsDropDown gives
        // it data through replaceAll.
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostJobClassModel.DataBean>(dataBeansIng, context, R.layout.item_job_intension) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                final PostJobClassModel.DataBean data = coolCommonRecycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_class_title, data.getTitle());

                FlowTagLayout flowTagLayout = (FlowTagLayout) holder.getView(R.id.ftl_intensions);
                // The row position is stored on the tag layout so that onPositionChange can find
                // the matching category.
                flowTagLayout.setFlowTagId(position);
                flowTagLayout.setTagCheckedMode(2);
                flowTagLayout.setOnTagSelectListener(FaceFilterPopupWindow.this);
                // A new tag adapter is made on every bind, so this field always refers to the
                // adapter of the row bound most recently.
                jobIntensionsBeanTagAdapter = new TagAdapter<>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
                flowTagLayout.setAdapter(jobIntensionsBeanTagAdapter);

                // 恢复已选中的标签
                if (data.getJobClassIficationList() != null && data.getJobClassIficationList().size() > 0) {
                    List<Integer> selectPos = new ArrayList<>();
                    for (int i = 0; i < data.getJobClassIficationList().size(); i++) {
                        if (data.getJobClassIficationList().get(i).isSelected()) {
                            selectPos.add(i);
                        }
                    }
                    jobIntensionsBeanTagAdapter.onlyAddAll(data.getJobClassIficationList());
                    if (selectPos.size() > 0) {
                        flowTagLayout.setSelelctPosList(selectPos);
                    }
                }

            }
        };
        rvJobClass.setAdapter(coolCommonRecycleviewAdapter);
    }

    /**
     * Null or empty input is ignored and leaves the earlier lists in place, and exceptions are
     * only printed. The adapter is not updated here, so new data shows only on the next
     * showAsDropDown.
     */
    public void setDataSouce(List<PostJobClassModel.DataBean> data) {
        if (data != null && data.size() != 0) {
            try {
                initData = SerializeUtils.serialize(data);
                dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);
                dataBeansInit = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);
                dataBeansEnd = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
    }

    /**
     * Makes the first tag of each category exclusive: tapping it clears every other tag, and
     * tapping any other tag clears it. With tags [first, A, B] and A selected, selecting the first
     * tag leaves only the first selected; selecting B after that clears the first tag and selects
     * B. The flags are written into the adapter's data and the list is redrawn, so onBindView
     * restores them.
     */
    @Override
    public boolean onPositionChange(FlowTagLayout parent, int position, boolean isAdd) {
        PostJobClassModel.DataBean dataBean = coolCommonRecycleviewAdapter.getmLists().get(parent.getFlowTagId());
        // 单个多选的情况下取消所有的选中
        if (position == 0) {
            for (int i = 0; i < dataBean.getJobClassIficationList().size(); i++) {
                dataBean.getJobClassIficationList().get(i).setSelected(false);
            }
            dataBean.getJobClassIficationList().get(0).setSelected(isAdd);
        } else {
            dataBean.getJobClassIficationList().get(0).setSelected(false);
            dataBean.getJobClassIficationList().get(position).setSelected(isAdd);
        }
        coolCommonRecycleviewAdapter.notifyDataSetChanged();
        return true; // 是否改变选择状态
    }

    @Override
    public void onDismiss() {
        iFiterListener.disimiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset) {
            // 重置
            try {
                rbAll.setChecked(true);
                ingSexId = rbAll.getId();
                dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(initData);
                coolCommonRecycleviewAdapter.replaceAll(dataBeansIng);
                iFiterListener.reset();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.tv_submit) {
            // With no categories loaded, a submit tap does nothing, not even dismiss.
            if (coolCommonRecycleviewAdapter.getmLists().size() > 0) {
                HashMap<String, String> selectMap = new HashMap<>();
                for (PostJobClassModel.DataBean dataBean : coolCommonRecycleviewAdapter.getmLists()) {
                    if (dataBean.getJobClassIficationList() != null && dataBean.getJobClassIficationList().size() > 0) {
                        // Selected ids are joined with a trailing comma that is cut off below: ids
                        // 3 and 7 give "3,7," and then "3,7".
                        StringBuffer sb = new StringBuffer("");
                        for (PostJobClassModel.DataBean.JobClassIficationListBean jobClassIficationListBean : dataBean.getJobClassIficationList()) {
                            if (jobClassIficationListBean.isSelected()) {
                                sb.append(jobClassIficationListBean.getId() + ",");
                            }
                        }
                        String selectItem = sb.toString().trim();
                        if (!selectItem.isEmpty()) {
                            selectItem = selectItem.substring(0, selectItem.length() - 1);
                        } else {
                            // 默认选中第一个
                            if (dataBean.getJobClassIficationList() != null && dataBean.getJobClassIficationList().size() > 0) {
                                dataBean.getJobClassIficationList().get(0).setSelected(true);
                                selectItem = dataBean.getJobClassIficationList().get(0).getId() + "";
                            }
                        }
                        // Entries are keyed by category title, so if two categories share a title
                        // only the later one's ids are kept. Categories with no tags are left out
                        // of the map.
                        selectMap.put(dataBean.getTitle(), selectItem);
                    }
                }



                try {
                    // 保留搜索的筛选数据
                    endSexId = ingSexId; // 保存性别
                    // The submitted list is rebuilt from the edited list, so the next
                    // showAsDropDown restores these selections.
                    String ingData = SerializeUtils.serialize(dataBeansIng);
                    dataBeansEnd = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(ingData);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }


                // The listener gets the map before dismiss, which then also calls its disimiss
                // through onDismiss.
                iFiterListener.submit(selectMap);
                coolCommonRecycleviewAdapter.notifyDataSetChanged();
                for (Map.Entry<String, String> entry : selectMap.entrySet()) {
                    Logger.d("选中项： " + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                }
                Logger.d("选中项： " + "性别tag = " + rootView.findViewById(ingSexId).getTag() );
                dismiss();
            }

        } else if (v.getId() == R.id.v_transView) {
            dismiss();
        }
    }

    /**
     * Converts the edited sex button id into SEX_ALL, SEX_BOY or SEX_GIRL through the tag set in
     * init.
     */
    public int getSexId() {
        return (Integer) rootView.findViewById(ingSexId).getTag();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Unlike showAsDropDown, this path does not restore the submitted selections.
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Restoring after showing means each opening starts from the last submitted tags and sex,
        // discarding edits that were not submitted.
        try {
            // 设置选中数据 与 性别
            String endData = SerializeUtils.serialize(dataBeansEnd);
            dataBeansIng = (ArrayList<PostJobClassModel.DataBean>) SerializeUtils.deSerialization(endData);
            coolCommonRecycleviewAdapter.replaceAll(dataBeansIng);

            ingSexId = endSexId;
            ((RadioButton) rootView.findViewById(ingSexId)).setChecked(true);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for submit with the title-to-ids map, for reset, and for every dismissal.
     */
    public interface IFaceFiterListener {
        void submit(HashMap<String, String> selectMap);

        void reset();

        void disimiss();
    }

    public View getRootView() {
        return rootView;
    }
}
