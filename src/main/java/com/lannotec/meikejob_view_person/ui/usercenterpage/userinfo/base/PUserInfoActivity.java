/*
 * Edits the signed-in user's profile: avatar, nickname, real name, sex, birthday, school, province
 * and city, job intentions, and a pager of album images that may start with a video cover.
 * onCreate builds the address wheel and tag adapter, wires the views, then asks UserInfoPresenter
 * for the profile, and setUserInfo fills the form from the reply. Choices made on the school,
 * intention, video and picture screens come back through onActivityResult under the request codes
 * held in the fields. Save joins the job class ids into a comma list and sends the whole form
 * through postUpdateUserInfo. The presenters made in registerBus must exist before onCreate's
 * final fetch and before onResume runs.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PSchoolSelectActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.banner.ScaleTransformer;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceImageInfoActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.UserInfoContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.UserInfoPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoIndexActivity;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressCircleImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindUserInfo;
import com.pelvinia.meikejob_common.model.otherv3.PostJobClassModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.scroll.GradationScrollView;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.EAddressShowType;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PUserInfoActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, CheckLocalAddressContact.View, OnAddressChangeListener, PhotoOssContact.View, UserInfoContact.View, RegularCheckContact.View {


    /**
     * Request codes that onActivityResult matches to tell the school picker result from the
     * intention picker result; the picture selector uses the literal 188 and the video screen uses
     * REQUES_VIDEO.
     */
    private final int REQUEST_SCHOOL = 10001;
    private final int REQUEST_INSTIONSION = 10002;

    private ImageView iv_vdeo_btn;
    private ImageView iv_image_btn;
    private TextView tv_image_numb;
    private LinearLayout llNoCover,lt_user_avar;
    private DefaultProgressCircleImageView ivUserAvar;
    private EditText etNickName,etRealName;
    private TextView tvSelectBirthday,
    tvYourSchool,tv_city_my;
    private FlowTagLayout ftlJobTag;
    private TextView tvSelectJobtag,tvSave;
    private ViewPager vpVideoCover;
    /**
     * Backing list for GuidePageAdapter, holding one ImageView per album entry; setUserInfo
     * rebuilds it.
     */
    private ArrayList<View> pageViews;
    private RadioGroup rgSex;
    private RadioButton rbBoy,rbGirl;
    private View vFlowtagLine;
    private PhotoOssPresenter photoOssPresenter;

    /**
     * Holds the job intentions currently shown in ftlJobTag; its data list is what save joins into
     * ids and what is passed to PJobIntensionActivity as the current selection.
     */
    private TagAdapter<PostFindUserInfo.DataBean.JobIntensionsBean> jobIntensionsBeanTagAdapter;

    private UserInfoPresenter userInfoPresenter;
    /**
     * Set to the URL returned by the last avatar upload in setImageUrl.
     */
    private String avarUrl;
    private DatePicker picker; //日期
    private AppAlertDialog.Builder mDialog;

    /**
     * Intentions picked on the intention screen; while this is non-empty, setUserInfo keeps them
     * and does not replace the tags with the server's list.
     */
    List<PostFindUserInfo.DataBean.JobIntensionsBean> selectIntentions = new ArrayList<>();
    /**
     * schoolCode is sent on save and checked by checkCondition; schoolName is only shown in
     * tvYourSchool.
     */
    private String schoolCode,schoolName;

    private RegularCheckPresenter regularCheckPresenter;

    private final int REQUES_VIDEO = 1334;

    /**
     * Set when returning from the video screen so the next setUserInfo skips refilling the form,
     * keeping unsaved edits, and only rebuilds the pager; setUserInfo clears it again.
     */
    private boolean fromVideo = false;

    /**
     * True when page 0 of the pager is the video cover, so the image button jumps to page 1
     * instead of 0.
     */
    private boolean hasVideo = false;

    private ImageView ivBack,ivTitleBack;
    private View v_status_bar;
    private RelativeLayout rlTitleBar;
    private GradationScrollView gsvScroll;


    /**
     * Read from the launch data; it switches the save button label and makes a successful save
     * open FaceImageInfoActivity instead of finishing.
     */
    private boolean isFromFaceUser = false;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getData() != null)
        isFromFaceUser = getData().getBoolean("isFromFaceUser",false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);




        // Province list from local storage; when it is null or empty, tapping the city field asks
        // checkLocalAddressPresent to load it instead of showing the wheel.
        provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();

        chooseAddressWheel = new ChooseAddressWheel(this,EAddressShowType.ProvinceCity);
        chooseAddressWheel.setOnAddressChangeListener(this);
        // Built before initView because initView attaches this adapter to ftlJobTag.
        jobIntensionsBeanTagAdapter = new TagAdapter<PostFindUserInfo.DataBean.JobIntensionsBean>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);

        initView();
        initData();
        // Fetched last because the reply lands in setUserInfo, which writes to views and the
        // picker state set up above.
        userInfoPresenter.postFindUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when no account info is stored; otherwise starts the periodic check,
        // which this activity answers through checkCondition and passes on to checkResult to
        // enable or disable save.
        if (!AppSPUtils.isExitAccountInfo()){
            finish();
        }else {
            regularCheckPresenter.startUpdateByInterval();
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates and attaches the three presenters that the rest of the class calls, plus the address
     * presenter used by the city field.
     */
    @Override
    protected void registerBus() {
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);

        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);

        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        photoOssPresenter.detachView();
        userInfoPresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        iv_vdeo_btn = (ImageView) findViewById(R.id.iv_vdeo_btn);
        iv_image_btn = (ImageView) findViewById(R.id.iv_image_btn);
        llNoCover = findViewById(R.id.ll_no_cover);
        lt_user_avar = findViewById(R.id.lt_user_avar);
        ivUserAvar = findViewById(R.id.iv_user_avar);
        etNickName = findViewById(R.id.et_nick_name);
        etRealName = findViewById(R.id.et_real_name);

        tv_city_my = findViewById(R.id.tv_city_my);

        tvSelectBirthday = findViewById(R.id.tv_select_birthday);
        tvYourSchool = findViewById(R.id.tv_your_school);
        tv_image_numb = findViewById(R.id.tv_image_numb);
        tvSelectJobtag = findViewById(R.id.tv_select_jobtag);
        ftlJobTag = findViewById(R.id.ftl_job_tag);
        vpVideoCover = findViewById(R.id.vp_video_cover);
        tvSave = findViewById(R.id.tv_save);
        rgSex = findViewById(R.id.rg_sex);
        rbBoy = (RadioButton) findViewById(R.id.rb_boy);
        rbGirl = (RadioButton) findViewById(R.id.rb_girl);
        vFlowtagLine = findViewById(R.id.v_flowtag_line);
        v_status_bar = findViewById(R.id.v_status_bar);
        ivTitleBack = findViewById(R.id.iv_title_back);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        gsvScroll = findViewById(R.id.gsv_scroll);




        tv_city_my.setOnClickListener(this);


        iv_vdeo_btn.setOnClickListener(this);
        iv_image_btn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llNoCover.setOnClickListener(this);
        lt_user_avar.setOnClickListener(this);
        tvSelectBirthday.setOnClickListener(this);
        tvYourSchool.setOnClickListener(this);
        tvSelectJobtag.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);



        // The save button reads as a next-step label in the face flow and as a save label
        // otherwise.
        tvSave.setText(isFromFaceUser ? "下一步":"保存");

        gsvScroll.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any downward scroll shows the title bar and status bar strip and hides the
                // floating back button; back at the top the reverse happens. Both back buttons
                // finish the screen.
                if (y>0){
                    setStatusBar(true,v_status_bar);

                    rlTitleBar.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.VISIBLE);
                }else {
                    setStatusBar(false,v_status_bar);
                    rlTitleBar.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        });



        ftlJobTag.setTagCheckedMode(0);
        vpVideoCover.setPageTransformer(false,new ScaleTransformer());
        pageViews = new ArrayList<>();
        ftlJobTag.setAdapter(jobIntensionsBeanTagAdapter);
    }

    private void initData() {
        picker = new DatePicker(this);
        // The birthday range runs from January 1 eighty years before the current year to today,
        // and the wheel starts at January 1 twenty years back; with current year Y that is
        // Y-80-01-01 to today, preset Y-20-1-1.
        picker.setRangeStart(DateUtils.getYear()-80, 1, 1);
        picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        picker.setSelectedItem(DateUtils.getYear()-20, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // This text is sent unchanged as the birthday on save and is checked non-empty by
                // checkCondition.
                tvSelectBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        // Keeps the picker title showing the full date while any one wheel moves, filling the
        // other two parts from the current selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        // Photo source dialog: the camera choice goes through the permission dispatcher to
        // needsPermission, the album choice opens a single-image picker with a 1:1 circular crop
        // and compression; both return under request 188.
        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();

                if (viewId == PhotoDialogUtils.getPhotoTakeViewId()) {
                    PUserInfoActivityPermissionsDispatcher.needsPermissionWithCheck(PUserInfoActivity.this);
                    mDialog.dismiss();
                } else if (viewId == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    PictureSelector.create(PUserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .maxSelectNum(1)// 最大图片选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(1)// 多选 or 单选
                            .previewImage(false)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .circleDimmedLayer(true)
                            .freeStyleCropEnabled(false)//裁剪框可拖动
                            .showCropFrame(false)//显示裁剪框
                            .showCropGrid(false)//显示裁剪框背景
                            .withAspectRatio(1, 1)// 裁剪比例
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);
                    mDialog.dismiss();
                } else if (viewId == PhotoDialogUtils.getPhotoCancelViewId()) {
                    mDialog.dismiss();
                }
            }
        }, context);

    }

    /**
     * Dispatches by comparing the clicked view's id against each wired view in turn; only the
     * first matching branch runs.
     */
    @Override
    public void onClick(View v) {

        // The empty-cover area opens the video screen; its result triggers a fresh profile fetch
        // that only rebuilds the pager.
        if (v.getId() == llNoCover.getId()){
            goToActivityForResult(PVideoIndexActivity.class,REQUES_VIDEO);
        }

        else if (v.getId() == lt_user_avar.getId()) {
            mDialog.show();
        } else if (v.getId() == tvSelectBirthday.getId()) {
            picker.show();
        }
        else  if (v.getId() == tv_city_my.getId() ){
            if (canClick() ){
                // provinceCityDistrictListBeen is only set in onCreate, so while it stays empty
                // each tap requests a load and loadLocalAddressSucess shows the wheel instead.
                if (provinceCityDistrictListBeen==null || provinceCityDistrictListBeen.size()==0){
                    checkLocalAddressPresent.checkLoacalAddress(1);
                }
                else {
                    chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                    chooseAddressWheel.show(rlTitleBar);
                }
            }
        }
        else if (v.getId() == iv_image_btn.getId()) {
            // Switches the header to image mode and jumps past the video cover when one occupies
            // page 0.
            showImage("");
            vpVideoCover.setCurrentItem(hasVideo ? 1 : 0);
        }
        else if (v.getId() == iv_vdeo_btn.getId()) {
            vpVideoCover.setCurrentItem(0);
            showVideo("");
        }
        else if (v.getId() == tvYourSchool.getId() ) {
            goToActivityForResult(PSchoolSelectActivity.class,REQUEST_SCHOOL);

        }else if (v.getId() == tvSelectJobtag.getId() ) {
            Bundle bundle = new Bundle();
            // The current tags are passed as the preselection so the intention screen can show
            // them checked.
            bundle.putSerializable("selectDates", (Serializable) jobIntensionsBeanTagAdapter.getmDataList());
            goToActivityForResult(PJobIntensionActivity.class,bundle,REQUEST_INSTIONSION);

        }
        else if (v.getId() == tvSave.getId() ) {
            // Save is refused only when both ids are still 0, meaning no city came from
            // setUserInfo or onAddressChange.
            if (mProvinceId==0 && mCityId==0){
               showToast("请选择所在城市");
            }else {
                // Joins job class ids with commas and no trailing separator: ids 3, 7, 9 give
                // "3,7,9", one id 5 gives "5", and no tags give an empty string.
                StringBuilder jobIntensionSb = new StringBuilder();
                if (jobIntensionsBeanTagAdapter != null && jobIntensionsBeanTagAdapter.getmDataList().size() > 0) {
                    for (int i = 0; i < jobIntensionsBeanTagAdapter.getmDataList().size(); i++) {
                        jobIntensionSb.append(jobIntensionsBeanTagAdapter.getmDataList().get(i).getJobClassId());
                        if (i != (jobIntensionsBeanTagAdapter.getmDataList().size() - 1) && jobIntensionsBeanTagAdapter.getmDataList().size() > 1)
                            jobIntensionSb.append(",");
                    }
                }
                // Sex is sent as 1 when the boy button is checked and 2 otherwise, including when
                // neither is checked; the school code may be whatever setUserInfo or the school
                // screen last stored.
                userInfoPresenter.postUpdateUserInfo(etNickName.getText().toString().trim(), etRealName.getText().toString().trim(), rbBoy.isChecked() == false ? 2:1,
                        tvSelectBirthday.getText().toString(), schoolCode, jobIntensionSb == null ? "" : jobIntensionSb.toString(),mProvinceId,mCityId);
            }
        }
        else if (v.getId() == ivBack.getId() ) {
            ActivityManager.getInstance().finishActivity(this);
        }

        else if (v.getId() == ivTitleBack.getId() ) {
            ActivityManager.getInstance().finishActivity(this);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SCHOOL) {
                // The school screen returns both a code, which save sends, and a name, which is
                // only displayed.
                schoolCode = data.getStringExtra("schoolCode");
                schoolName = data.getStringExtra("schoolName");
                tvYourSchool.setText(schoolName);
            }else if (requestCode == REQUEST_INSTIONSION) {
                Bundle bundle = data.getBundleExtra("data");
                // The intention screen returns its picks as a serializable list under
                // "selectIntensions" inside the "data" bundle; each is converted to a
                // JobIntensionsBean from its id and name.
                List<PostJobClassModel.DataBean.JobClassIficationListBean> jobClassIficationListBeans = (List<PostJobClassModel.DataBean.JobClassIficationListBean>) bundle.getSerializable("selectIntensions");

                // A null or empty result leaves selectIntentions as it was, so the tags below are
                // refilled with the previous picks.
                if (jobClassIficationListBeans != null && jobClassIficationListBeans.size() > 0) {
                    selectIntentions.clear();
                    for (PostJobClassModel.DataBean.JobClassIficationListBean jobClassIficationListBean : jobClassIficationListBeans) {
                        selectIntentions.add(new PostFindUserInfo.DataBean.JobIntensionsBean(jobClassIficationListBean.getId(), jobClassIficationListBean.getName()));
                    }
                }
                if (selectIntentions.size()>0){
                    tvSelectJobtag.setHint("");
                    vFlowtagLine.setVisibility(View.VISIBLE);
                }
                else {
                    tvSelectJobtag.setHint("请选择");
                    vFlowtagLine.setVisibility(View.GONE);
                }

                jobIntensionsBeanTagAdapter.clearAndAddAll(selectIntentions);

            } else if (requestCode == 188) {
                // Only the first picked item is uploaded, using its compressed path; the upload
                // draws into ivUserAvar with a circle crop and reports back through setImageUrl or
                // uploadImageFail.
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : mediaList) {
                    photoOssPresenter.uploadPhoto(media.getCompressPath(), OssPathType.CONSUMER_AVATAR.getOssPath(), ivUserAvar, ImageLoadType.CIRCLECROP);
                    break;
                }
            } else if (requestCode == REQUES_VIDEO){
                // Marks the refetch so setUserInfo refreshes only the pager and keeps the unsaved
                // form fields.
                fromVideo = true;
                userInfoPresenter.postFindUserInfo();
            }
        }
    }

    /**
     * Runs only once the camera permission is granted; opens the camera with the same square crop
     * and compression as the album path and returns under request 188.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void needsPermission() {
        PictureSelector.create(PUserInfoActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false) // 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets the dispatcher call needsPermission, onPermissionDenied or
        // onNeverAskAgain for the camera request started from the photo dialog.
        PUserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain() {
        // After the user has blocked future prompts, this dialog is the remaining route; it is
        // built with model 1 for the camera permission.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA}).setModel(1).show();
    }


    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // The upload only stores the file; the URL is then sent as the new head icon, and success
        // is reported through updateHeadSuceess.
        avarUrl = imageUrl;
        userInfoPresenter.postUpdateHeadIcon(imageUrl);
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }

    @Override
    public void setUserInfo(PostFindUserInfo.DataBean dataBean) {

        // On a refetch after the video screen, the form fields are left as the user edited them
        // and only the pager below is rebuilt.
        if (!fromVideo) {
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(context, dataBean.getHeadIcon(), ivUserAvar, CacheType.NONE);
            etNickName.setText(dataBean.getNickName());
            etRealName.setText(dataBean.getName());
            // Sex 1 checks boy and 2 checks girl; any other value leaves the radio group as it
            // was.
            if (dataBean.getSex() == 1){
                rbBoy.setChecked(true);
            }else if (dataBean.getSex() == 2){
                rbGirl.setChecked(true);
            }

            // The city ids are taken only when a province name is present, so a profile without
            // one leaves both ids at 0 and save will ask for a city.
            if (dataBean.getProvinceName() !=null){
                mProvinceId = dataBean.getProvinceId();
                mCityId = dataBean.getCityId();
                tv_city_my.setText(dataBean.getProvinceName()+"  "+dataBean.getCityName());
            }

            tvSelectBirthday.setText(dataBean.getBirthday());


            schoolCode = dataBean.getSchoolCode();
            schoolName = dataBean.getSchoolName();
            tvYourSchool.setText(dataBean.getSchoolName());

            // Server intentions fill the tags only while the user has not picked any on the
            // intention screen.
            if (selectIntentions.size() <= 0) {
                if (dataBean.getJobIntensions().size()>0){
                    jobIntensionsBeanTagAdapter.clearAndAddAll(dataBean.getJobIntensions());
                    tvSelectJobtag.setHint("");
                    vFlowtagLine.setVisibility(View.VISIBLE);
                }
                else {
                    tvSelectJobtag.setHint("请选择");
                    vFlowtagLine.setVisibility(View.GONE);
                }
            }
        }else {
            fromVideo = false;
        }

        // pageViews is rebuilt on every call, with the old adapter detached first and a new
        // adapter set, because GuidePageAdapter reads this list directly.
        vpVideoCover.setAdapter(null);
        pageViews.clear();
        // When hasVideo is set, album entry 0 is treated as the video cover page.
        hasVideo = dataBean.getHasVideo() == 1;
        // With no album entries the pager is left without an adapter and the header is not
        // switched.
        if (dataBean.getAlbums() !=null && dataBean.getAlbums().size()>0 ){
            for (int i = 0;i < dataBean.getAlbums().size();i++ ){
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Every album page opens the video screen, the same as the empty-cover area.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToActivityForResult(PVideoIndexActivity.class,REQUES_VIDEO);
                    }
                });
                AppImageLoad.getInstance().asJobType().loadImageByDefault(context,dataBean.getAlbums().get(i),image,CacheType.ALL);
                pageViews.add(image);
            }

            vpVideoCover.setFocusable(true);
            vpVideoCover.setAdapter(new GuidePageAdapter());
            // Old listeners are cleared first so repeated setUserInfo calls do not stack counters
            // from stale profiles.
            vpVideoCover.clearOnPageChangeListeners();
            vpVideoCover.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrollStateChanged(int state) {

                }
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With a video, page 0 is the cover and does not count toward the total: with
                    // 4 entries, page 1 shows "1/3", page 2 "2/3", page 3 "3/3". Without a video
                    // every page counts: with 3 entries, page 0 shows "1/3".
                    if (dataBean.getHasVideo() == 1) {
                        if (position == 0) {
                            showVideo("");
                        } else if (position == 1) {
                            showImage("");
                            tv_image_numb.setText("1/"+(dataBean.getAlbums().size()-1));
                        }else {
                            tv_image_numb.setText(position+"/"+(dataBean.getAlbums().size()-1));
                        }
                    } else  {
                        tv_image_numb.setText((position+1)+"/"+dataBean.getAlbums().size());
                    }
                }
            });

            // Sets the initial header mode to match page 0; the video button is only made visible
            // here.
            if (dataBean.getHasVideo() == 1) {
                showVideo("");
                iv_vdeo_btn.setVisibility(View.VISIBLE);
            } else {
                showImage("");
            }

            // The image button and counter text are set up only when there is more than one album
            // entry.
            if (dataBean.getAlbums().size() > 1) {
                tv_image_numb.setText("1/"+dataBean.getAlbums().size());
                iv_image_btn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Pages are the prebuilt ImageViews from pageViews; each view is also its own key, so
     * isViewFromObject is an identity check and destroyItem removes by position. It must be
     * replaced whenever pageViews changes, as setUserInfo does.
     */
    private class GuidePageAdapter extends PagerAdapter{

        // 销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        // 获取当前窗体界面数
        @Override
        public int getCount() {
            return pageViews.size();
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(pageViews.get(position));

            return pageViews.get(position);
        }
    }


    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;
    private ChooseAddressWheel chooseAddressWheel = null;
    private CheckLocalAddressPresent checkLocalAddressPresent;
    /**
     * A value of 0 in both ids means no city is chosen, which save rejects.
     */
    private int mProvinceId = 0;
    private int mCityId = 0;
    private String addressStr;

    @Override
    public void onAddressChange(String province, String city, String district, int provinceCode, int cityCode, int areaCode) {

        // For the four directly governed municipalities only the city part is shown; other places
        // show province and city separated by two spaces. Either way the codes are stored as the
        // ids sent on save.
        if (province.contains("北京")||province.contains("上海")||province.contains("天津")||province.contains("重庆")){
            addressStr = city;
        }else {
            addressStr = province+"  "+city;
        }
        tv_city_my .setText(addressStr.trim().isEmpty() ? "":addressStr.trim());
        mProvinceId = provinceCode;
        mCityId = cityCode;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list) {
        // An empty list shows nothing; otherwise the wheel preselects the first province, its
        // first city and that city's first district, so those lists must be non-empty.
        if (list.size()>0){
            chooseAddressWheel.setProvince(list);
            chooseAddressWheel.defaultValue(list.get(0).getCityname(),list.get(0).getCityList().get(0).getCityname(),list.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(rlTitleBar);
        }
    }

    /**
     * Puts the header into video mode: video button highlighted, counter hidden and the
     * empty-cover area shown. A non-empty argument also makes the video button visible, but every
     * call in this class passes an empty string.
     */
    private void showVideo(String str) {

        if (!str.equals("")) {
            iv_vdeo_btn.setVisibility(View.VISIBLE);
        }
        iv_image_btn.setBackgroundResource(R.mipmap.icon_image_btn_out);
        iv_vdeo_btn.setBackgroundResource(R.mipmap.icon_vdeo_btn);

        tv_image_numb.setVisibility(View.GONE);
        llNoCover.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the header into image mode, the mirror of showVideo; a non-empty argument would also
     * hide the video button.
     */
    private void showImage(String str) {
        if (!str.equals("")) {
            iv_vdeo_btn.setVisibility(View.GONE);
        }
        iv_image_btn.setBackgroundResource(R.mipmap.icon_image_btn);
        iv_vdeo_btn.setBackgroundResource(R.mipmap.icon_vdeo_btn_out);

        tv_image_numb.setVisibility(View.VISIBLE);
        llNoCover.setVisibility(View.GONE);
    }

    @Override
    public void updateHeadSuceess() {
        showToast("头像上传成功");
    }

    @Override
    public void updateUserInfoSucess() {
        showToast("信息更新成功");
        // In the face flow the next screen opens and this one stays on the back stack; otherwise
        // the screen closes.
        if (isFromFaceUser){
            goToActivity(FaceImageInfoActivity.class);
        }else {
            ActivityManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public boolean checkCondition() {
        // Save is enabled only when both names are non-empty, a sex is checked, a birthday and
        // school name are shown and a school code is stored.
        return !EdtUtil.isHaveEdtEmpty(etNickName, etRealName) && (rbBoy.isChecked() || rbGirl.isChecked()) && !tvSelectBirthday.getText().toString().isEmpty() && !tvYourSchool.getText().toString().isEmpty() && !schoolCode.isEmpty();
    }

    @Override
    public void checkResult(boolean isPass) {
        tvSave.setEnabled(isPass);
    }

}
