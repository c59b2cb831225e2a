/*
 * Edits a person's height, weight, three measurements, shoe size, identity, self-introduction and
 * character tags, and submits them through FaceImageInfoPresenter. onCreate binds the views,
 * builds the picker wheels with fixed ranges and defaults, requests the stored profile and starts
 * RegularCheckPresenter. The presenter answers through setUserData, which creates the tag adapter
 * and fills the fields. The tag picker screen returns its selection through onActivityResult,
 * which replaces the adapter's contents. Saving sends the numbers kept in height, weight and
 * shoeSize, the displayed measurement and identity texts, the introduction and the tag ids joined
 * with commas.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceImageInfoContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceImageInfoPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base.PUserInfoActivity;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.otherv3.PostCharacteTagModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFaceScoreResumeModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.OnTagClickListener;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.CommonThreeWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.support.WheelModelSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, as the listener for the three-column wheel, and as the view for
 * both presenters, so every callback lands in this one class.
 */
public class FaceImageInfoActivity extends CustomStatusBarActivity implements View.OnClickListener
        , OnMultiSelectListener, FaceImageInfoContract.View, RegularCheckContact.View {
    private TextView tvTopTitleName, tv_tag_next, tvChooseIdentity;
    private ImageView ivTopTitleBack;
    private EditText etFaceuserIntroduce;
    private TextView tvFaceuserHeight, tvFaceuserWeight, tvFaceuserThreeSize, tvFaceuserShoeSize;
    /**
     * Each single wheel's select listener writes the chosen item's id into the matching int field
     * and shows the item name in the text view it was opened from.
     */
    private CommonSingleWheelView singleHightWheelView, singleWeight, singleShoeSize, singleIdentity;
    private CommonThreeWheelView threeSizeWheelView;
    /**
     * Holds one list per measurement column, so onSelect can turn wheel positions back into item
     * names.
     */
    private List<List<BaseSelectModel>> threeSizeList;
    private RelativeLayout rlTopTitleContent, rlChooseTag;
    private LinearLayout lt_user_face_style;
    private TextView tvSaveFaceInfo;
    private FlowTagLayout ftlFaceUserTag;
    private View vLine;
    private FaceImageInfoPresenter faceImageInfoPresenter;

    /**
     * These three ints are what save sends. They are set from the loaded profile or from a wheel
     * selection, and stay 0 if neither has happened.
     */
    private int height;
    private int weight;
    private int shoeSize;
    /**
     * Created only in setUserData, so it is null until the profile has loaded. Save, the tag-row
     * click and checkCondition all test it for null before use.
     */
    private TagAdapter<PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean> jobIntensionsBeanTagAdapter;
    private RegularCheckPresenter regularCheckPresenter;

    @Override
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters attach this activity as their view here and detach in unregisterBus.
        faceImageInfoPresenter = new FaceImageInfoPresenter();
        faceImageInfoPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        faceImageInfoPresenter.unsubcrible();
        regularCheckPresenter.unsubcrible();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_image_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile request and the regular check come after the views and wheels are built,
        // because their callbacks write into those views and read the tag adapter.
        initView();
        initData();
        faceImageInfoPresenter.postFindFaceScoreResume();
        // Results of this check arrive through checkResult, which enables or disables the save
        // button according to checkCondition.
        regularCheckPresenter.startUpdateByInterval();
    }

    private void initView() {
        rlTopTitleContent = findViewById(R.id.rl_top_title_content);
        lt_user_face_style = findViewById(R.id.lt_user_face_style);
        ivTopTitleBack = findViewById(R.id.iv_top_title_back);
        tvTopTitleName = findViewById(R.id.tv_top_title_name);
        tv_tag_next = findViewById(R.id.tv_tag_next);
        vLine = findViewById(R.id.v_line);
        tvFaceuserHeight = findViewById(R.id.tv_faceuser_height);
        tvFaceuserWeight = findViewById(R.id.tv_faceuser_weight);
        tvFaceuserThreeSize = findViewById(R.id.tv_faceuser_three_size);
        tvFaceuserShoeSize = findViewById(R.id.tv_faceuser_shoe_size);
        rlChooseTag = findViewById(R.id.rl_choose_tag);
        ftlFaceUserTag = findViewById(R.id.ftl_face_user_tag);
        etFaceuserIntroduce = findViewById(R.id.et_faceuser_introduce);
        tvSaveFaceInfo = findViewById(R.id.tv_save_face_info);
        tvChooseIdentity = findViewById(R.id.tv_choose_identity);
        ivTopTitleBack.setOnClickListener(this);
        tvFaceuserHeight.setOnClickListener(this);
        tvFaceuserWeight.setOnClickListener(this);
        tvFaceuserThreeSize.setOnClickListener(this);
        tvFaceuserShoeSize.setOnClickListener(this);
        rlChooseTag.setOnClickListener(this);
        tvChooseIdentity.setOnClickListener(this);
        tvSaveFaceInfo.setOnClickListener(this);
        lt_user_face_style.setOnClickListener(this);
        // Tapping any shown tag reopens the tag picker, passing the current tag list under
        // "selectDates" so the picker can start from it.
        ftlFaceUserTag.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectDates", (Serializable) jobIntensionsBeanTagAdapter.getmDataList());
                goToActivityForResult(PUserTagActivity.class, bundle, REQUEST_USER_TAG);
            }
        });
    }

    private void initData() {
        singleIdentity = new CommonSingleWheelView<>(this);
        singleIdentity.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                tvChooseIdentity.setText(itemName);
            }
        });
        List<BaseSelectModel> identityData = new ArrayList<>();
        // Only the shown name is used: onSelect copies itemName into tvChooseIdentity, and save
        // sends that text. The ids 1 and 2 are not stored.
        identityData.add(new BaseSelectModel(1l, "模特"));
        identityData.add(new BaseSelectModel(2l, "礼仪"));
        singleIdentity.setData(identityData);
        singleIdentity.setDefaultValue("模特");

        singleHightWheelView = new CommonSingleWheelView<>(this);
        singleHightWheelView.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                // The selected item's id is cast to int and kept as the height to save, while the
                // label gets a "cm" suffix.
                height = (int) itemId;
                tvFaceuserHeight.setText(itemName + "cm");
            }
        });
        singleHightWheelView.setNumberData(120, 230);
        singleHightWheelView.setDefaultValue("170");
        threeSizeWheelView = new CommonThreeWheelView<>(this);
        threeSizeWheelView.setOnMultiSelectListener(this);
        // The same list is given to the wheel and kept in the field, so wheel positions in
        // onSelect index the rows the user actually saw.
        threeSizeList = WheelModelSupport.getThreeSize();
        threeSizeWheelView.setData(threeSizeList);
        // Each of the three columns, indexes 0 to 2, starts on "60".
        threeSizeWheelView.setDefaultValue(0, "60");
        threeSizeWheelView.setDefaultValue(1, "60");
        threeSizeWheelView.setDefaultValue(2, "60");
        singleWeight = new CommonSingleWheelView<>(this);
        singleWeight.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                weight = (int) itemId;
                tvFaceuserWeight.setText(itemName + "kg");
            }
        });
        singleWeight.setNumberData(40, 100);
        singleWeight.setDefaultValue("60");
        singleShoeSize = new CommonSingleWheelView<>(this);
        singleShoeSize.setOnSingleSelectListener(new OnSingleSelectListener() {
            @Override
            public void onSelect(String itemName, long itemId, int position, int wheelId) {
                shoeSize = (int) itemId;
                tvFaceuserShoeSize.setText(itemName);
            }
        });
        singleShoeSize.setNumberData(25, 50);
        singleShoeSize.setDefaultValue("30");
    }

    @Override
    public void onClick(View v) {
        // Routes the click by comparing view ids. Only the first matching branch runs.
        if (v.getId() == tvFaceuserHeight.getId()) {
            singleHightWheelView.show(tvFaceuserHeight);
        } else if (v.getId() == tvFaceuserWeight.getId()) {
            singleWeight.show(tvFaceuserWeight);
        } else if (v.getId() == tvFaceuserThreeSize.getId()) {
            threeSizeWheelView.show(tvFaceuserThreeSize);
        } else if (v.getId() == tvFaceuserShoeSize.getId()) {
            singleShoeSize.show(tvFaceuserShoeSize);
        } else if (v.getId() == tvSaveFaceInfo.getId()) {
            // Selected tag ids, comma-separated
            StringBuilder userTag = new StringBuilder();
            if (jobIntensionsBeanTagAdapter != null && jobIntensionsBeanTagAdapter.getmDataList().size() > 0) {
                for (int i = 0; i < jobIntensionsBeanTagAdapter.getmDataList().size(); i++) {
                    userTag.append(jobIntensionsBeanTagAdapter.getmDataList().get(i).getTagId());
                    // Adds a separator only between entries. For example, tag ids 3, 7 and 9 give
                    // "3,7,9", a single tag 7 gives "7", and a null adapter or empty list gives
                    // "".
                    if (i != jobIntensionsBeanTagAdapter.getmDataList().size() - 1 && jobIntensionsBeanTagAdapter.getmDataList().size() > 1) {
                        userTag.append(",");
                    }
                }
            }

            // The three-size and identity values are sent as their displayed text, and the numbers
            // come from the fields. This branch checks no fields itself; whether the button can be
            // pressed is set through checkResult.
            faceImageInfoPresenter.postOperateFaceScoreResume(height, weight, tvFaceuserThreeSize.getText().toString(), shoeSize
                    , tvChooseIdentity.getText().toString(), etFaceuserIntroduce.getText().toString(), userTag.toString());
        } else if ((v.getId() == rlChooseTag.getId() || v.getId() == lt_user_face_style.getId()) && jobIntensionsBeanTagAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectDates", (Serializable) jobIntensionsBeanTagAdapter.getmDataList());
            goToActivityForResult(PUserTagActivity.class, bundle, REQUEST_USER_TAG);
        } else if (v.getId() == tvChooseIdentity.getId()) {
            singleIdentity.show(tvChooseIdentity);
        } else if (v.getId() == ivTopTitleBack.getId()) {
            // Finishes the current activity through the shared ActivityManager instead of calling
            // finish() directly.
            ActivityManager.getInstance().finishActivity();
        }

    }

    /**
     * Request code shared by both tag-picker launches and matched in onActivityResult.
     */
    private final int REQUEST_USER_TAG = 10011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the tag request is handled. A cancelled picker leaves the current
        // tags and visibility unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_USER_TAG) {
            List<PostCharacteTagModel.DataBean.CharacterTagListBean> characterTagListBeans = (List<PostCharacteTagModel.DataBean.CharacterTagListBean>) data.getBundleExtra("data").getSerializable
                    ("selectIntensions");
            List<PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean> selectTag = new ArrayList<>();
            if (characterTagListBeans != null && characterTagListBeans.size() > 0) {
                for (PostCharacteTagModel.DataBean.CharacterTagListBean characterTagListBean : characterTagListBeans) {
                    // Converts each returned tag into the profile model's tag type, copying its id
                    // and name.
                    selectTag.add(new PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean(characterTagListBean.getId(), characterTagListBean.getName()));
                }
            }
            // With at least one tag, hides the "choose tag" row and shows the flow layout and
            // tv_tag_next. With none, it shows the row again and hides both.
            if (selectTag.size() > 0) {
                rlChooseTag.setVisibility(View.GONE);
                tv_tag_next.setVisibility(View.VISIBLE);
                ftlFaceUserTag.setVisibility(View.VISIBLE);
            } else {
                rlChooseTag.setVisibility(View.VISIBLE);
                ftlFaceUserTag.setVisibility(View.GONE);
                tv_tag_next.setVisibility(View.GONE);
            }
            // Replaces the adapter's list rather than appending, so the picker's result becomes
            // the whole selection.
            jobIntensionsBeanTagAdapter.clearAndAddAll(selectTag);
        }
    }

    @Override
    public void onSelect(int[] position, int wheelId) {
        // Joins the names at the three chosen positions with "-". For example, picks of 84, 60 and
        // 88 show "84-60-88", and this text is what save sends.
        tvFaceuserThreeSize.setText(threeSizeList.get(0).get(position[0]).getItemName() + "-" + threeSizeList.get(1)
                .get(position[1]).getItemName() + "-" + threeSizeList.get(2).get(position[2]).getItemName());
        // Closes the three-column wheel once a choice is made.
        threeSizeWheelView.cancel();
    }

    @Override
    public void setUserData(PostFindFaceScoreResumeModel.DataBean data) {
        // A new adapter is created and attached on every call, even when data is null, so tag
        // navigation and save can work after any profile response.
        jobIntensionsBeanTagAdapter = new TagAdapter<PostFindFaceScoreResumeModel.DataBean.CharacterTagListBean>(context).setCoustomView(R.layout.flow_user_tag, R.id.tv_user_tag).setFlowTag(true);
        ftlFaceUserTag.setAdapter(jobIntensionsBeanTagAdapter);
        if (data != null) {
            if (data.getCharacterTagList() != null && data.getCharacterTagList().size() > 0) {
                // The adapter was just created empty, so adding without clearing gives exactly the
                // stored tags.
                jobIntensionsBeanTagAdapter.onlyAddAll(data.getCharacterTagList());
                rlChooseTag.setVisibility(View.GONE);
                ftlFaceUserTag.setVisibility(View.VISIBLE);
                tv_tag_next.setVisibility(View.VISIBLE);
            } else {
                rlChooseTag.setVisibility(View.VISIBLE);
                ftlFaceUserTag.setVisibility(View.GONE);
                tv_tag_next.setVisibility(View.GONE);
            }
            if (data.getIdentity() != null) {
                tvChooseIdentity.setText(data.getIdentity());
            }
            // Seeding the fields from the stored profile means saving without touching a wheel
            // resends the stored values.
            height = data.getStature();
            weight = data.getWeight();
            shoeSize = data.getShoeSize();
            tvFaceuserHeight.setText(data.getStature() + "cm");
            tvFaceuserWeight.setText(data.getWeight() + "kg");
            // Concatenating with "" makes a String, because TextView.setText(int) would treat the
            // number as a resource id.
            tvFaceuserShoeSize.setText("" + data.getShoeSize());
            tvFaceuserThreeSize.setText(data.getBwh());
            // A null or whitespace-only profile leaves the edit text as it is.
            if (data.getProfile() != null && !data.getProfile().trim().isEmpty()) {
                etFaceuserIntroduce.setText(data.getProfile());
            }

        }
    }

    @Override
    public void saveSucess() {
        showToast("保存成功");
        // After a successful save, closes both this screen and PUserInfoActivity through
        // ActivityManager.
        ActivityManager.getInstance().finishActivity(FaceImageInfoActivity.class, PUserInfoActivity.class);
    }

    @Override
    public boolean checkCondition() {
        // True only when none of the five picker text views is empty and at least one tag is
        // selected. The introduction is not required.
        return !EmptyUtils.isOneEmptyInTextView(tvChooseIdentity, tvFaceuserHeight, tvFaceuserShoeSize, tvFaceuserThreeSize, tvFaceuserWeight) && jobIntensionsBeanTagAdapter != null && jobIntensionsBeanTagAdapter.getmDataList().size() > 0 ;
    }

    @Override
    public void checkResult(boolean isPass) {
        // Enables the save button while the condition holds and disables it otherwise.
        tvSaveFaceInfo.setEnabled(isPass);
    }
}
