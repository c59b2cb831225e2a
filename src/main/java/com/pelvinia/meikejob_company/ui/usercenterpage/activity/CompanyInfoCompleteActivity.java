/*
 * Lets a company user fill in and save its profile: logo, name, address, region, contact person,
 * phone, position and an introduction. On creation the activity attaches four presenters and asks
 * CompleteCompanyPresenter for the current user info, which setUserInfo writes into the fields.
 * Region picks from ChooseAddressWheel arrive in onAddressChange and set the three region ids. A
 * logo from camera or gallery comes back through onActivityResult with request code 188 and is
 * uploaded by PhotoOssPresenter, and the returned URL is kept in userIcon for the save call.
 * checkParam is the one completeness rule behind the save button, the back key, the title back
 * button and the periodic check that enables the save button.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.account.contact.CompleteCompanyContact;
import com.pelvinia.meikejob_common.common.account.presenter.CompleteCompanyPresenter;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.MultiEditInputView;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marked for runtime permission handling; the camera entry goes through
 * CompanyInfoCompleteActivityPermissionsDispatcher, which calls back into openCamera,
 * permissionDenied or neverAskAgain.
 */
@RuntimePermissions
public class CompanyInfoCompleteActivity extends NormalStatusBarActivity
        implements View.OnClickListener, CompleteCompanyContact.View,
        CheckLocalAddressContact.View, RegularCheckContact.View, PhotoOssContact.View, OnAddressChangeListener {

    /**
     * Anchor view passed to ChooseAddressWheel.show whenever the region picker opens.
     */
    private LinearLayout linearAddWork;
    private EditText edtCompanyName;
    private EditText edtCompanyLocationName;
    private EditText edtCompanyMaster;
    /**
     * Disabled in setUserInfo once the loaded profile already has a contact phone, so that value
     * can't be edited here.
     */
    private EditText edtCompanyMasterPhoneNum;
    private EditText edtCompanyMasterPost;
    private TextView tvSetCompanyLocation;
    private MultiEditInputView edtCompanyInfo;
    private TextView tvCompleteNext;
    /**
     * Clicks open the photo dialog; it is also the view handed to uploadPhoto, where the uploaded
     * logo is shown with a circle crop.
     */
    private DefaultProgressImageView imgvCompanyIcon;//公司logo

    /**
     * Photo source dialog built with this activity as an argument; onClick handles its camera,
     * album and cancel ids from PhotoDialogUtils.
     */
    private AppAlertDialog.Builder mDialog;
    private CompleteCompanyPresenter mModifyInfoPresenter;

    private CheckLocalAddressPresent checkLocalAddressPresent;
    /**
     * Region tree read from the local ORM store at creation; when it is null or empty, the region
     * row asks CheckLocalAddressPresent to load it instead.
     */
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;
    private RegularCheckPresenter regularCheckPresenter;

    private CameraPhotoHelper cameraPhotoHelper;
    private PhotoOssPresenter photoOssPresenter;

    @Override
    protected int getFragmentContentId() {
        // Returning 0 here and a null first fragment means the screen hosts no fragment and uses
        // only its own layout.
        return 0;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_editor_info;
    }

    /**
     * Region ids; 0 means not chosen and makes checkParam fail. They are set from the loaded
     * profile or from the address wheel.
     */
    private int mProvinceId = 0;
    private int mCityId = 0;
    private int mAreaId = 0;
    /**
     * Logo URL sent with the save request. It starts empty, takes the profile's icon when the
     * profile loads, and is replaced by the URL of each successful upload.
     */
    private String userIcon = "";


    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
        // Each presenter gets this activity as its view before any use; onCreate calls them right
        // away and unregisterBus detaches them.
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
        mModifyInfoPresenter = new CompleteCompanyPresenter();
        mModifyInfoPresenter.attachView(this);
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mModifyInfoPresenter != null) {
            mModifyInfoPresenter.detachView();
        }
        if (checkLocalAddressPresent != null) {
            checkLocalAddressPresent.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
        photoOssPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("编辑资料");
        // Default result 1; showModifyInfo switches it to 2 after a successful save, so the caller
        // can tell whether anything was saved.
        setResult(1);
        provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(this);
        // Views must be bound before the dialog is built and before the presenter can deliver user
        // info into them.
        initView();
        initDialog();
        mModifyInfoPresenter.getUserinfo();

        tvCompleteNext.setOnClickListener(this);
        // Starts periodic checking by RegularCheckPresenter; this view answers it through
        // checkCondition, which is checkParam, and checkResult, which sets whether the save button
        // is enabled.
        regularCheckPresenter.startUpdateByInterval();//开启定时检测
        mModifyInfoPresenter.getUserinfo();
    }

    /**
     * True only when the introduction, all five text fields and all three region ids are filled;
     * one empty field or a 0 id gives false. Introduction length is not tested here; onClick adds
     * the 10-character minimum.
     */
    public boolean checkParam() {
        if (!EmptyUtils.isOneEmpty(edtCompanyInfo.getContentText()) && !EdtUtil.isHaveEdtEmpty(edtCompanyName,
                edtCompanyLocationName, edtCompanyMaster,
                edtCompanyMasterPhoneNum, edtCompanyMasterPost)
                && mProvinceId != 0 && mCityId != 0
                && mAreaId != 0) {
            return true;
        } else {
            return false;
        }
    }

    private AppAlertDialog cApplyDialog;

    /**
     * Confirmation for leaving with incomplete data: confirm finishes through ActivityManager,
     * cancel only dismisses the dialog.
     */
    public void initDialog() {
        cApplyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_verify_message_two)
                .setText(R.id.tv_title, "信息尚未保存")
                .setText(R.id.tv_content, "确认离开吗?")
                .setOnclickListener(R.id.tv_verify_submit, new View.OnClickListener() { //确定
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().finishActivity();
                    }
                })
                .setOnclickListener(R.id.tv_verify_cancle, new View.OnClickListener() { //取消
                    @Override
                    public void onClick(View v) {
                        cApplyDialog.dismiss();
                    }
                }).create();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key with incomplete data shows the dialog and returns false without calling super,
        // so the default back handling is not started and the screen stays open; with complete
        // data back goes ahead without a prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkParam()) {
                cApplyDialog.show();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        linearAddWork = (LinearLayout) findViewById(R.id.one_li);

        imgvCompanyIcon = (DefaultProgressImageView) findViewById(R.id.imgv_company_icon);
        edtCompanyName = (EditText) findViewById(R.id.edt_company_name);
        edtCompanyLocationName = (EditText) findViewById(R.id.edt_company_location_name);
        edtCompanyMaster = (EditText) findViewById(R.id.edt_company_master);
        edtCompanyMasterPhoneNum = (EditText) findViewById(R.id.edt_company_master_phone_num);
        edtCompanyMasterPost = (EditText) findViewById(R.id.edt_company_master_post);
        tvSetCompanyLocation = (TextView) findViewById(R.id.tv_set_company_location);
        edtCompanyInfo = (MultiEditInputView) findViewById(R.id.edt_company_info);
        tvCompleteNext = (TextView) findViewById(R.id.tv_complete_next);
        imgvCompanyIcon.setOnClickListener(this);

        // The avatar row and the logo image both open the same photo dialog.
        findViewById(R.id.linear_up_avatar).setOnClickListener(this);
        findViewById(R.id.ll_set_company_location).setOnClickListener(this);

        mDialog = PhotoDialogUtils.getInstance(this, context);
        cameraPhotoHelper = new CameraPhotoHelper(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the screen and from the photo dialog all land here; the first checks are
        // separate ifs, so one id is tested against each branch in turn.
        final int id = v.getId();
        // Title back only prompts when data is incomplete; with complete data nothing happens in
        // this branch.
        if (id == R.id.iv_title_back) {
            if (!checkParam()) {
                cApplyDialog.show();
            }
        }
        // Save runs only when canClick() allows it and, inside, only when checkParam passes;
        // otherwise a toast asks for the starred fields.
        if (id == R.id.tv_complete_next && canClick()) {
            if (checkParam()) {
                // Example: a 9-character introduction passes checkParam but stops here with a
                // toast; 10 or more characters go on to the save request.
                if (edtCompanyInfo.getContentText().length() < 10) {
                    showToast("请填写不少于10个字的公司介绍");
                    return;
                }
                // Sends the logo URL, text fields and region ids; success comes back in
                // showModifyInfo and failure in failModifyInfo.
                mModifyInfoPresenter.postUserInfo(userIcon, EdtUtil.getEdtText(edtCompanyName),
                        mProvinceId, mCityId, mAreaId,
                        EdtUtil.getEdtText(edtCompanyLocationName), edtCompanyInfo.getContentText(),
                        EdtUtil.getEdtText(edtCompanyMaster),
                        EdtUtil.getEdtText(edtCompanyMasterPhoneNum), EdtUtil.getEdtText(edtCompanyMasterPost));
            } else {
                showToast("请完善带*号的信息再保存");
            }
        }
        if (id == R.id.ll_set_company_location) {
            // Uses the cached region tree when present; otherwise the tree is loaded and the wheel
            // opens in loadLocalAddressSucess.
            if (provinceCityDistrictListBeen != null && provinceCityDistrictListBeen.size() != 0) {
                chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                chooseAddressWheel.show(linearAddWork);
            } else {
                checkLocalAddressPresent.checkLoacalAddress(1);
            }
        }
        if (id == R.id.linear_up_avatar || id == R.id.imgv_company_icon) {
            mDialog.show();
        } else if (id == PhotoDialogUtils.getPhotoTakeViewId()) {
            // Camera goes through the permission check first: openCamera runs at once if both
            // permissions are held, otherwise only after the user grants them.
            CompanyInfoCompleteActivityPermissionsDispatcher.openCameraWithCheck(CompanyInfoCompleteActivity.this);
            mDialog.dismiss();
        } else if (id == PhotoDialogUtils.getPhotoAlbumViewId()) {
            // 进入相册
            PictureSelector.create(CompanyInfoCompleteActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(PictureTheme.DEFAULT.getTheme())// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .previewImage(false)// 是否可预览图片
                    .isCamera(false) // 是否显示拍照按钮
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .circleDimmedLayer(true) //圆形裁剪
                    .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                    .showCropFrame(false)//是否显示裁剪矩形边框
                    .showCropGrid(false)//是否显示裁剪矩形网格
                    .withAspectRatio(1, 1)// 裁剪比例
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
            // Dismissed after the gallery is launched; the single cropped, compressed image comes
            // back in onActivityResult under code 188, the same code as the camera path.
            mDialog.dismiss();
        } else if (id == PhotoDialogUtils.getPhotoCancelViewId()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //选择照片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is uploaded, because the break leaves the loop
                    // after one upload, in line with maxSelectNum(1). Its compressed path is used,
                    // which both pickers produce with compress(true); the outcome comes back in
                    // setImageUrl or uploadImageFail.
                    for (LocalMedia localMedia : selectList) {
                        photoOssPresenter.uploadPhoto(localMedia.getCompressPath(),
                                OssPathType.COMPANY_AVATAR.getOssPath(),
                                imgvCompanyIcon,
                                ImageLoadType.CIRCLECROP);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void failModifyInfo(String msg) {
        // Shows fixed toast text and keeps the screen open so the user can save again.
        ToastUtils.showShortToast(context, "保存信息失败,请重新尝试");
    }

    @Override
    public void showModifyInfo(BaseModel baseModel) {
        // Result 2 marks a successful save for the caller before the activity finishes.
        setResult(2);
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    public void setUserInfo(UserInfoModel userInfo) {
        // First loads the stored icon from AppSPUtils as a circle, then, if the profile has
        // company data, loads again with the company icon and a company default image.
        AppImageLoad.getInstance()
                .asUserHead()
                .loadImageByCircle(getContext(), AppSPUtils.getIcon(), imgvCompanyIcon, CacheType.NONE);
        UserInfoModel.UserInfoBean.CompanyuserBean companyuser = null;
        // A null model or user info leaves every field as it is.
        if (userInfo != null && userInfo.getUserInfo() != null) {
            companyuser = userInfo.getUserInfo().getCompanyuser();
        }
        if (companyuser != null) {
            userIcon = companyuser.getIcon();
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.ic_company_details_bg)
                    .loadImageByCircle(getContext(), userIcon, imgvCompanyIcon, CacheType.NONE);
            edtCompanyName.setText(companyuser.getName());
            edtCompanyLocationName.setText(companyuser.getAddress());
            edtCompanyMaster.setText(companyuser.getConcatUser());
            // An empty phone leaves the field editable.
            if (!EmptyUtils.isEmpty(companyuser.getConcatPhone())) {
                edtCompanyMasterPhoneNum.setText(companyuser.getConcatPhone());
                edtCompanyMasterPhoneNum.setEnabled(false);
            }
            edtCompanyMasterPost.setText(companyuser.getConcatPosition());
            edtCompanyInfo.setContentText(companyuser.getIntroduce());
            // Region ids from the profile count as chosen, so checkParam can pass without opening
            // the picker.
            mProvinceId = companyuser.getProvinceId();
            mCityId = companyuser.getCityId();
            mAreaId = companyuser.getDistrictId();
            // The label is set only when all three names are non-null. When the province and city
            // names contain one another, for example equal names, it shows province + district;
            // otherwise province + city + district.
            if (companyuser.getProvinceName() != null && companyuser.getCityName() != null &&
                    companyuser.getDistrictName() != null) {
                if (companyuser.getProvinceName().contains(companyuser.getCityName()) ||
                        companyuser.getCityName().contains(companyuser.getProvinceName())) {
                    tvSetCompanyLocation.setText(companyuser.getProvinceName() + companyuser.getDistrictName());
                } else {
                    tvSetCompanyLocation.setText(companyuser.getProvinceName() + companyuser.getCityName() + companyuser.getDistrictName());
                }
            }
        }
    }

    /**
     * Last label built by onAddressChange.
     */
    private String addressStr;

    @Override
    public void onAddressChange(String provinceName, String cityName, String districtName, int provinceId, int cityId, int districtId) {
        if (provinceName.contains("北京") || provinceName.contains("上海") || provinceName.contains("天津") || provinceName.contains("重庆")) {
            addressStr = cityName + districtName;
        } else {
            addressStr = provinceName + cityName + districtName;
        }
        tvSetCompanyLocation.setText(addressStr.trim().isEmpty() ? "" : addressStr.trim());
        // Ids are stored even when the label is empty; checkParam then judges them by whether they
        // are non-zero.
        mProvinceId = provinceId;
        mCityId = cityId;
        mAreaId = districtId;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceBeanLists) {
        // An empty list opens nothing. Otherwise the wheel gets the tree, starts at the first
        // province's first city and first district, and opens; indexing element 0 expects that
        // city and district to exist. The list is not kept in provinceCityDistrictListBeen, so the
        // next tap on the region row loads it again if that cache was empty.
        if (provinceBeanLists.size() > 0) {
            chooseAddressWheel.setProvince(provinceBeanLists);
            chooseAddressWheel.defaultValue(provinceBeanLists.get(0).getCityname(),
                    provinceBeanLists.get(0).getCityList().get(0).getCityname(),
                    provinceBeanLists.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(linearAddWork);//打开城市选择
        }
    }

    @Override
    public boolean checkCondition() {
        // Periodic check uses the same rule as saving.
        return checkParam();
    }

    @Override
    public void checkResult(boolean flag) {
        // Save stays enabled only while the check passes.
        tvCompleteNext.setEnabled(flag);
    }

    /**
     * Created in onCreate before initView and shared by the region row click and
     * loadLocalAddressSucess.
     */
    private ChooseAddressWheel chooseAddressWheel = null;

    //获取权限
    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void openCamera() {
        // Square 1:1 crop with a circular dim layer and compression, like the gallery path, with
        // result code 188.
        PictureSelector.create(CompanyInfoCompleteActivity.this)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(PictureTheme.DEFAULT.getTheme())// 主题样式设置
                .previewImage(false)// 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .circleDimmedLayer(true)//圆形裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    //拒绝权限
    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void permissionDenied() {
        // Denied while the system can still ask: only a toast, and tapping camera again retries
        // the request.
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    //关闭不再询问
    @OnNeverAskAgain({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void neverAskAgain() {
        //不在询问
        new PermissionDialog(context, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .setModel(1)
                .show();
    }

    // 获取到权限 onRequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to the dispatcher, which for its own request code calls openCamera,
        // neverAskAgain or permissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限回调
        CompanyInfoCompleteActivityPermissionsDispatcher.onRequestPermissionsResult(CompanyInfoCompleteActivity.this, requestCode, grantResults);
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // Replaces the logo URL used by the next save; the tag is not read, since this screen
        // starts only one kind of upload.
        userIcon = imageUrl;
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        // A failed upload keeps the previous userIcon.
        showToast(msg);
    }

}
