/*
 * Runs a company certification form that collects a manager's name, mobile and ID number, photos
 * of both ID card sides and the business licence, the company name and code, a region from an
 * address wheel, and a street address. At startup the identity presenter is asked for any existing
 * certification, and showCertification fills the form from it, locking it when the record is
 * approved or under review. Each photo tile sets mType and opens the photo dialog. The camera or
 * gallery result returns through onActivityResult, which uploads the image, and setImageUrl then
 * stores the returned URL and marks that slot done. Submit checks every field in a fixed order and
 * posts the values and the three URLs through the online presenter, whose success callback closes
 * the activity.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.CertificationModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.CompanyIdentityPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.ICompanyIdentityView;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.conline.COnlinePresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.conline.ICOnlineView;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes PermissionsDispatcher generate CompanyOnlineActivityPermissionsDispatcher,
 * which wraps openCamera in a runtime check for camera and storage permission and routes denials
 * to the two handlers near the end.
 */
@RuntimePermissions
public class CompanyOnlineActivity extends NormalStatusBarActivity implements View.OnClickListener, ICompanyIdentityView, ICOnlineView, OnAddressChangeListener, CheckLocalAddressContact.View,
        RegularCheckContact.View, PhotoOssContact.View {
    /**
     * Manager fields; submit requires all three to be filled, and the mobile and ID number must
     * also pass format checks.
     */
    private EditText etManageName, etManageMobile, etManageCard;
    private CheckLocalAddressPresent checkLocalAddressPresenter;
    /**
     * Region picker; its onAddressChange callback writes the label and the three region ids below.
     */
    private ChooseAddressWheel chooseAddressWheel = null;
    private CompanyIdentityPresenter mCompanyIdentityPresenter;
    private COnlinePresenter mICOnlinePresenter;
    private DefaultProgressImageView ivCardA, ivCardB, ivBusinessLicense;
    private EditText etCompanyName, etBusinessCode, etAddress;
    private RelativeLayout rlCardA, rlCardB, rlBusinessLicense;
    private LinearLayout llWorkType, llManage;
    private TextView btSubmit, tvPleaseSelect;
    /**
     * Photo source dialog; its take, album and cancel views are told apart by id inside onClick.
     */
    private AppAlertDialog.Builder mDialog;
    private CameraPhotoHelper cameraPhotoHelper;
    private RegularCheckPresenter regularCheckPresenter;
    private PhotoOssPresenter ossPresenter;
    /**
     * Region ids sent on submit; they stay 0 until the wheel reports a choice or showCertification
     * copies ids from the server record.
     */
    private int mProvinceId = 0;
    private int mCityId = 0;
    private int mAreaId = 0;
    /**
     * Uploaded URL of the ID card front, set by setImageUrl or copied from the loaded
     * certification; mCallUrlB and mCallUrlC hold the back side and the licence the same way.
     */
    private String mCallUrlA = null;
    private String mCallUrlB = null;
    /**
     * Tile that started the current photo flow: 1 ID front, 2 ID back, 3 business licence.
     * onActivityResult and setImageUrl both read it to choose where an image goes.
     */
    private int mType = 0;
    private String mCallUrlC = null;
    /**
     * Readiness flags for the three photos; submit and checkParams both refuse while any is false.
     */
    private boolean isCardAUp = false;
    private boolean isCardBUp = false;
    private boolean isCardCUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("企业在线认证");
        setTitleContentVisible(true);
        // Cached region list from local storage; if it is empty, tapping the region row asks the
        // address presenter to load regions instead of opening the wheel.
        provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
        mDialog = PhotoDialogUtils.getInstance(this, context);
        cameraPhotoHelper = new CameraPhotoHelper(this);
        // initView calls mCompanyIdentityPresenter, so registerBus must already have created the
        // presenters by this point.
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the periodic check, whose presenter polls this activity through checkCondition.
        regularCheckPresenter.startUpdateByInterval();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_online;
    }

    private void initView() {
        etManageName = (EditText) findViewById(R.id.et_manage_name);
        etManageMobile = (EditText) findViewById(R.id.et_manage_mobile);
        etManageCard = (EditText) findViewById(R.id.et_manage_card);
        ivCardA = (DefaultProgressImageView) findViewById(R.id.iv_card_a);
        ivCardB = (DefaultProgressImageView) findViewById(R.id.iv_card_b);
        etCompanyName = (EditText) findViewById(R.id.et_company_name);
        etBusinessCode = (EditText) findViewById(R.id.et_business_code);
        ivBusinessLicense = (DefaultProgressImageView) findViewById(R.id.iv_business_license);
        etAddress = (EditText) findViewById(R.id.et_address);
        llManage = (LinearLayout) findViewById(R.id.ll_manage);
        tvPleaseSelect = (TextView) findViewById(R.id.tv_please_select);
        rlCardA = (RelativeLayout) findViewById(R.id.rl_card_a);
        rlCardB = (RelativeLayout) findViewById(R.id.rl_card_b);
        rlBusinessLicense = (RelativeLayout) findViewById(R.id.rl_photo_business);
        rlCardA.setOnClickListener(this);
        rlCardB.setOnClickListener(this);
        rlBusinessLicense.setOnClickListener(this);
        llWorkType = (LinearLayout) findViewById(R.id.ll_work_type);
        llWorkType.setOnClickListener(this);
        btSubmit = (TextView) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(this);
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(this);
        // Requests the existing certification record; the answer arrives in showCertification and
        // may overwrite every field and lock the form.
        mCompanyIdentityPresenter.findCertification(3);
        // Starts with the active blue background; showCertification may switch it to grey.
        btSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
    }


    @Override
    public void onClick(View v) {
        // Photo tiles only record which slot they feed and open the dialog; nothing is uploaded
        // until a picture comes back in onActivityResult.
        if (v.getId() == R.id.rl_card_a) {
            mType = 1;
            mDialog.show();
        } else if (v.getId() == R.id.rl_card_b) {
            mType = 2;
            mDialog.show();
        } else if (v.getId() == R.id.rl_photo_business) {
            mType = 3;
            mDialog.show();
        } else if (v.getId() == R.id.ll_work_type) {
            // With no cached regions the wheel cannot be filled, so loading is delegated, and
            // loadLocalAddressSucess opens the wheel once data arrives.
            if (provinceCityDistrictListBeen.size() == 0) {
                checkLocalAddressPresenter.checkLoacalAddress(1);
            } else {
                chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                chooseAddressWheel.show(llManage);
            }
        } else if (v.getId() == PhotoDialogUtils.getPhotoTakeViewId()) {
            // Goes through the generated dispatcher so openCamera runs only after the permissions
            // are granted.
            CompanyOnlineActivityPermissionsDispatcher.openCameraWithCheck(this);
            mDialog.dismiss();
        } else if (v.getId() == PhotoDialogUtils.getPhotoAlbumViewId()) {
            // The gallery uses request code 188, the same as the camera, so both sources share the
            // one result branch.
            PictureSelector.create(CompanyOnlineActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(PictureTheme.DEFAULT.getTheme())
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 多选 or 单选
                    .previewImage(false)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .minimumCompressSize(100)
                    .forResult(188);
            mDialog.dismiss();
        } else if (v.getId() == PhotoDialogUtils.getPhotoCancelViewId()) {
            mDialog.dismiss();
        } else if (v.getId() == R.id.bt_submit) {
            // canClick comes from the base activity; when it returns false the tap is ignored
            // without any message.
            if (canClick()) {
                // Checks run top to bottom and stop at the first failure, so only one toast shows
                // per tap; the order follows the form from manager details to address.
                if (EdtUtil.isHaveEdtEmpty(etManageName)) {
                    ToastUtils.showShortToast(context, getString(R.string.hint_name));
                } else if (EdtUtil.isHaveEdtEmpty(etManageMobile)) {
                    ToastUtils.showShortToast(context, getString(R.string.hint_mobile));
                } else if (!RegexUtils.isMobileSimple(etManageMobile.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, getString(R.string.mobile_error));
                } else if (EdtUtil.isHaveEdtEmpty(etManageCard)) {
                    ToastUtils.showShortToast(context, getString(R.string.hint_card_num));
                } else if (!RegexUtils.isIDCard18(etManageCard.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, getString(R.string.error_cardnum));
                } else if (!isCardAUp) {
                    ToastUtils.showShortToast(context, "身份证正面照未选择");
                } else if (!isCardBUp) {
                    ToastUtils.showShortToast(context, "身份证反面照未选择");
                } else if (EdtUtil.isHaveEdtEmpty(etCompanyName)) {
                    ToastUtils.showShortToast(context, getString(R.string.hint_company_complete_name));
                } else if (EdtUtil.isHaveEdtEmpty(etBusinessCode)) {
                    ToastUtils.showShortToast(context, "请输入代码");
                } else if (!isCardCUp) {
                    ToastUtils.showShortToast(context, "营业执照未选择");
                } else if (tvPleaseSelect.getText().toString().equals("")) {
                    ToastUtils.showShortToast(context, "请选择地址");
                } else if (EdtUtil.isHaveEdtEmpty(etAddress)) {
                    ToastUtils.showShortToast(context, getString(R.string.hine_address));
                } else {
                    // The argument order must match the presenter's signature; the manager's ID
                    // number is passed last, after the three image URLs.
                    mICOnlinePresenter.postAddCertificationInfo(
                            EdtUtil.getEdtText(etCompanyName),
                            EdtUtil.getEdtText(etManageName),
                            EdtUtil.getEdtText(etManageMobile),
                            mProvinceId, mCityId, mAreaId,
                            EdtUtil.getEdtText(etAddress),
                            EdtUtil.getEdtText(etBusinessCode),
                            mCallUrlA, mCallUrlB, mCallUrlC,
                            EdtUtil.getEdtText(etManageCard)
                    );
                }
            }
        }
    }

    @Override
    public void showCertification(CertificationModel certificationModel) {
        if (certificationModel != null) {
            CertificationModel.CertificationInfoBean certificationInfoModel = certificationModel.getCertificationInfo();
            if (certificationInfoModel != null) {
                // already certified (1) or under review (2) locks the form
                boolean ifEnabled = !(certificationInfoModel.getIsCertification() == 1 || certificationInfoModel.getIsCertification() == 2);
                isCardAUp = ifEnabled;
                isCardBUp = ifEnabled;
                isCardCUp = ifEnabled;
                // Grey is applied first and kept for the two locked states; only the editable
                // branch switches back to blue.
                btSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.circle_grey_gradient_px100);
                if (certificationInfoModel.getIsCertification() == 1) {
                    btSubmit.setText("已认证通过");
                } else if (certificationInfoModel.getIsCertification() == 2) {
                    btSubmit.setText("正在审核中...");
                } else {
                    btSubmit.setBackgroundResource(com.pelvinia.meikejob_common.R.drawable.selector_circle_blue_gradient_px100);
                    btSubmit.setText("提交");
                }
                btSubmit.setEnabled(ifEnabled);
                etManageName.setText(certificationInfoModel.getConcatUser() == null ? "" : certificationInfoModel.getConcatUser());
                etManageName.setEnabled(ifEnabled);
                etManageMobile.setText(certificationInfoModel.getConcatPhoneNumber() == null ? "" : certificationInfoModel.getConcatPhoneNumber());
                etManageMobile.setEnabled(ifEnabled);

                etManageCard.setText(certificationInfoModel.getConcatId() == null ? "" : certificationInfoModel.getConcatId());
                etManageCard.setEnabled(ifEnabled);

                // Null image URLs are turned into empty strings on the model so the isEmpty checks
                // below cannot throw.
                certificationInfoModel.setIdPositive(certificationInfoModel.getIdPositive() == null ? "" : certificationInfoModel.getIdPositive());
                certificationInfoModel.setIdOpposite(certificationInfoModel.getIdOpposite() == null ? "" : certificationInfoModel.getIdOpposite());
                certificationInfoModel.setBusinessLicence(certificationInfoModel.getBusinessLicence() == null ? "" : certificationInfoModel.getBusinessLicence());
                // A tile is locked or unlocked and its image loaded only when the server returned
                // a URL for it; otherwise the tile keeps its current enabled state.
                if(!certificationInfoModel.getIdPositive().isEmpty()){
                    rlCardA.setEnabled(ifEnabled);
                    mCallUrlA = certificationInfoModel.getIdPositive();
                    // Loads without caching and shows the ID-front placeholder if the load fails.
                    AppImageLoad.getInstance().setUnLoadSuccessImage(R.mipmap.com_icon_idcard_positive).
                            loadImageByDefault(context, certificationInfoModel.getIdPositive(), ivCardA, CacheType.NONE);

                }
                if(!certificationInfoModel.getIdOpposite().isEmpty()){
                    rlCardB.setEnabled(ifEnabled);
                    mCallUrlB = certificationInfoModel.getIdOpposite();
                    AppImageLoad.getInstance().setUnLoadSuccessImage(R.mipmap.com_icon_idcard_reverse).
                            loadImageByDefault(context, certificationInfoModel.getIdOpposite(), ivCardB, CacheType.NONE);

                }
                if(!certificationInfoModel.getBusinessLicence().isEmpty()){
                    mCallUrlC = certificationInfoModel.getBusinessLicence();
                    rlBusinessLicense.setEnabled(ifEnabled);
                    AppImageLoad.getInstance().setUnLoadSuccessImage(R.mipmap.com_icon_scanning).
                            loadImageByDefault(context, certificationInfoModel.getBusinessLicence(), ivBusinessLicense, CacheType.NONE);

                }

                etCompanyName.setText(certificationInfoModel.getCompanyUserName() == null ? "" : certificationInfoModel.getCompanyUserName());
                etCompanyName.setEnabled(ifEnabled);
                etBusinessCode.setText(certificationInfoModel.getLicenseNumber() == null ? "" : certificationInfoModel.getLicenseNumber());

                etBusinessCode.setEnabled(ifEnabled);
                llWorkType.setEnabled(ifEnabled);
                // When the province equals the city, the city is left out of the label. For
                // example, province "A", city "A" and district "B" give "AB", while province "A",
                // city "C" and district "B" give "ACB".
                if (certificationInfoModel.getProvinceName().equals(certificationInfoModel.getCityName()) || certificationInfoModel.getCityName() == null || certificationInfoModel.getCityName().equals(certificationInfoModel.getProvinceName())) {
                    tvPleaseSelect.setText(certificationInfoModel.getProvinceName() + certificationInfoModel.getDistrictName());
                } else {
                    tvPleaseSelect.setText(certificationInfoModel.getProvinceName() + certificationInfoModel.getCityName() + certificationInfoModel.getDistrictName());
                }
                // Ids are copied even when the form is locked, so a later submit after fail()
                // still sends the loaded region.
                mProvinceId = certificationInfoModel.getProvinceId();
                mCityId = certificationInfoModel.getCityId();
                mAreaId = certificationInfoModel.getDistrictId();
                etAddress.setEnabled(ifEnabled);
                etAddress.setText(certificationInfoModel.getAddress() == null ? "" : certificationInfoModel.getAddress());
            }
        }
    }

    @Override
    public void failUpLoad(String msg) {
        showToast(msg);

    }

    @Override
    public void showCompanyOnline(BaseModel baseModel) {
        // Shows the server message, then closes this screen through the app's activity stack.
        showToast(baseModel.getMsg());
        ActivityManager.getInstance().finishActivity(CompanyOnlineActivity.class);
        LogUtils.e("TTT", baseModel.getMsg());
    }

    @Override
    public void onAddressChange(String province, String city, String region, int stepCode, int stepCode1, int stepCode2) {
        // Uses the same city-dropping rule as showCertification, so both label sources look the
        // same.
        if (province.equals(city)) {
            tvPleaseSelect.setText(province + region);
        } else {
            tvPleaseSelect.setText(province + city + region);
        }
        // The three step codes are stored in order as the province, city and district ids sent on
        // submit.
        mProvinceId = stepCode;
        mCityId = stepCode1;
        mAreaId = stepCode2;
    }

    /**
     * Reports whether every required field is filled. Unlike the submit handler it does not check
     * the mobile or ID number format, so it can return true for input that submit still rejects.
     */
    private boolean checkParams() {

        return isCardAUp && isCardBUp && isCardCUp && !etManageName.getText().toString().trim().isEmpty()
                && !etManageMobile.getText().toString().trim().isEmpty()
                && !etManageCard.getText().toString().trim().isEmpty()
                && !etCompanyName.getText().toString().trim().isEmpty()
                && !etBusinessCode.getText().toString().trim().isEmpty()
                && !tvPleaseSelect.getText().toString().equals("")
                && EdtUtil.getEdtText(etAddress) != null
                && !EdtUtil.getEdtText(etAddress).equals("");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result other than RESULT_OK and are ignored, so mType keeps
        // its value until the next tile tap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The inner break stops after the first item, so at most one image is uploaded
                    // per result, matching the single-choice gallery.
                    for (LocalMedia media : selectList) {
                        if (mType == 1) {
                            // Uploads the compressed file, which exists because both pickers set
                            // compress(true); each slot has its own storage path type and target
                            // view for progress.
                            ossPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_IDCARD_FACE.getOssPath(), ivCardA);
                        } else if (mType == 2) {
                            ossPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_IDCARD_BADGE.getOssPath(), ivCardB);
                        } else if (mType == 3) {
                            ossPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_LICENCE.getOssPath(), ivBusinessLicense);
                        }
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected BaseFragment getFistFragment() {
        // No fragment is hosted, so the base activity gets null and a zero container id.
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates and attaches the presenters that initView and the click handlers use, so it must run
     * before initView.
     */
    @Override
    protected void registerBus() {
        checkLocalAddressPresenter = new CheckLocalAddressPresent(this);
        checkLocalAddressPresenter.attachView(this);
        mCompanyIdentityPresenter = new CompanyIdentityPresenter();
        mCompanyIdentityPresenter.attachView(this);
        mICOnlinePresenter = new COnlinePresenter(this);
        mICOnlinePresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.detachView();
        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
    }


    @Override
    protected void unregisterBus() {
        if (mCompanyIdentityPresenter != null)
            mCompanyIdentityPresenter.detachView();
        if (mICOnlinePresenter != null)
            mICOnlinePresenter.detachView();
        if (checkLocalAddressPresenter != null)
            checkLocalAddressPresenter.detachView();
        // Unlike the three presenters above, ossPresenter is detached without a null check.
        ossPresenter.detachView();
    }

    @Override
    public void fail(String msg) {
        LogUtils.e(TAG, msg);
        btSubmit.setText("提交");
        btSubmit.setEnabled(true);
        etManageName.setEnabled(true);
        etManageMobile.setEnabled(true);
        etManageCard.setEnabled(true);
        rlCardA.setEnabled(true);
        rlCardB.setEnabled(true);
        rlBusinessLicense.setEnabled(true);
        etCompanyName.setEnabled(true);
        etBusinessCode.setEnabled(true);
        llWorkType.setEnabled(true);
        etAddress.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen) {
        // An empty list opens nothing. A non-empty one presets the wheel to the first province's
        // first city and district, so that first province must have at least one city with at
        // least one district.
        if (provinceCityDistrictListBeen.size() > 0) {
            chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
            chooseAddressWheel.defaultValue(provinceCityDistrictListBeen.get(0).getCityname(),
                    provinceCityDistrictListBeen.get(0).getCityList().get(0).getCityname(),
                    provinceCityDistrictListBeen.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(llManage);
        }
    }


    /**
     * Takes a photo with the same theme, compression and request code 188 as the gallery, so the
     * result follows the shared upload path.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        PictureSelector.create(CompanyOnlineActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }


    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Shown when the user has blocked the request permanently, since the system will no longer
        // prompt.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the generated dispatcher, which then calls openCamera,
        // permissionDenied or neverAskAgain.
        CompanyOnlineActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public boolean checkCondition() {
        // checkParams runs twice, once for the log line and once for the return value; it only
        // reads the views, so both calls give the same answer.
        Log.d(TAG, "checkParams: " + checkParams());
        return checkParams();
    }

    @Override
    public void checkResult(boolean check) {

    }


    @Override
    public void setImageUrl(Object data, String imageUrl) {
        if (mType == 1) {
            mCallUrlA = imageUrl;
            isCardAUp = true;
        } else if (mType == 2) {
            mCallUrlB = imageUrl;
            isCardBUp = true;
        } else if (mType == 3) {
            mCallUrlC = imageUrl;
            isCardCUp = true;
        }
    }

    @Override
    public void uploadImageFail(Object data, String msg) {
        showToast(msg);
    }

    /**
     * Filled in onCreate from local storage; onClick only reads it and never updates it.
     */
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;


}
