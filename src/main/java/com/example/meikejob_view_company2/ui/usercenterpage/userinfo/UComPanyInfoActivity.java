/*
 * Lets a company user view and edit a profile: avatar, real name, city, company, contact number,
 * position and email. On create, the views are bound and NewCompanyPresenter fetches the saved
 * profile, which returns through setUserInfo and fills the form. Camera or gallery picks come back
 * in onActivityResult, are uploaded by PhotoOssPresenter, and the resulting URL lands in userIcon
 * through setImageUrl. City choices flow from the address wheel into onAddressChange. submitDate
 * validates the form and sends it with the stored province and city ids, and the outcome arrives
 * in failModifyInfo.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.attesation.UcpAttestationActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.CompanySearchActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.account.newcomp.contact.NewCompanyContact;
import com.pelvinia.meikejob_common.common.account.newcomp.presenter.NewCompanyPresenter;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressCircleImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoSimpleDataModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.EAddressShowType;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 企业个人信息
 */
@RuntimePermissions
@Route(path = "/activity/c2/info", group = "company2")
public class UComPanyInfoActivity extends NormalStatusBarActivity implements View.OnClickListener, CheckLocalAddressContact.View, PhotoOssContact.View, OnAddressChangeListener, NewCompanyContact.View {
    /**
     * Created and attached in registerBus and detached in unregisterBus, like the other two
     * presenters.
     */
    private CheckLocalAddressPresent checkLocalAddressPresent;
    private PhotoOssPresenter photoOssPresenter;

    private DefaultProgressCircleImageView imgvCompanyIcon;
    private EditText et_real_name, et_contact_way, et_contact_email, et_post;
    private TextView tv_city_my, tv_company_my;
    private LinearLayout linearAddWork;
    private AppAlertDialog.Builder mDialog;
    private CommonDialog commonDialog;

    /**
     * Avatar URL, filled from the saved profile or from a finished upload; submitDate refuses to
     * submit while it is empty, so a freshly picked photo only counts once its upload has
     * returned.
     */
    private String userIcon = "";
    private String addressStr;
    /**
     * A value of 0 means no city chosen, which checkParam rejects; set by the address wheel, the
     * saved profile or the location callbacks, and sent as-is on submit.
     */
    private int mProvinceId = 0;
    private int mCityId = 0;
    /**
     * Province tree read from local storage in onCreate; when it is null or empty, a city click
     * asks checkLocalAddressPresent to load it instead.
     */
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;
    //地址列表
    private ChooseAddressWheel chooseAddressWheel = null;
    private NewCompanyPresenter mNewCompanyPresenter;
    //是否可以选择公司
    private boolean isCompanyTo = false;

    /**
     * The initial fetch needs mNewCompanyPresenter to have been created by registerBus, and it
     * must come after initView because setUserInfo writes into the views bound there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("编辑资料");
        setLeftContentName("返回", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Result code 1 is set before anything else, so the caller gets that code whichever way
        // the screen is left.
        setResult(1);
        provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
        // The wheel shows only province and city levels, and its selections come back through
        // onAddressChange on this activity.
        chooseAddressWheel = new ChooseAddressWheel(this, EAddressShowType.ProvinceCity);
        chooseAddressWheel.setOnAddressChangeListener(this);
        initView();
        mNewCompanyPresenter.postFindNewCompanyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cuser_info;
    }

    /**
     * Returns true only when the company and city labels are non-empty, all four text inputs are
     * filled and both province and city ids are non-zero; unlike submitDate it shows no message.
     */
    public boolean checkParam() {
        if (EmptyUtils.isOneEmpty(tv_company_my.getText().toString())
                || EmptyUtils.isOneEmpty(tv_city_my.getText().toString())) {
            return false;
        } else if (EdtUtil.isHaveEdtEmpty(et_real_name, et_contact_way, et_post,
                et_contact_email)) {
            return false;
        }
        if (mProvinceId == 0 || mCityId == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The avatar, city row, company row and submit button all route clicks to onClick;
     * linearAddWork is the view the address wheel is shown against.
     */
    private void initView() {
        imgvCompanyIcon = (DefaultProgressCircleImageView) findViewById(R.id.iv_cpuser_icon);
        linearAddWork = (LinearLayout) findViewById(R.id.lt_ass);
        tv_city_my = (TextView) findViewById(R.id.tv_city_my);
        tv_company_my = (TextView) findViewById(R.id.tv_company_my);
        et_real_name = (EditText) findViewById(R.id.et_real_name);
        et_contact_way = (EditText) findViewById(R.id.et_contact_way);
        et_post = (EditText) findViewById(R.id.et_post);
        et_contact_email = (EditText) findViewById(R.id.et_contact_email);

        imgvCompanyIcon.setOnClickListener(this);
        findViewById(R.id.rl_city).setOnClickListener(this);
        findViewById(R.id.rl_add_company).setOnClickListener(this);
        findViewById(R.id.btn_submit_to).setOnClickListener(this);
        // Avatar source picker; onClick recognises its take-photo, album and cancel views by the
        // ids PhotoDialogUtils reports.
        mDialog = PhotoDialogUtils.getInstance(this, context);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * The presenters are created and attached here; onCreate and the click handlers assume they
     * exist.
     */
    @Override
    protected void registerBus() {
        checkLocalAddressPresent = new CheckLocalAddressPresent(UComPanyInfoActivity.this);
        checkLocalAddressPresent.attachView(this);
        //头像上传
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
        //获取用户信息
        mNewCompanyPresenter = new NewCompanyPresenter();
        mNewCompanyPresenter.attachView(this);
    }

    /**
     * Each detach is guarded because the presenter may not have been created.
     */
    @Override
    protected void unregisterBus() {
        if (checkLocalAddressPresent != null) {
            checkLocalAddressPresent.detachView();
        }
        if (photoOssPresenter != null) {
            photoOssPresenter.detachView();
        }
        if (mNewCompanyPresenter != null) {
            mNewCompanyPresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    /**
     * The view id is checked by independent ifs, followed by one if/else chain for the avatar and
     * photo-dialog views; canClick gates the submit, city and company rows.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.iv_title_back == i && !checkParam()) {
        }
        if (R.id.btn_submit_to == i && canClick()) {
            submitDate();

        }
        if (R.id.rl_city == i && canClick()) {
            // Without local province data the wheel cannot be filled yet, so checkLoacalAddress
            // fetches it and loadLocalAddressSucess then shows the wheel.
            if (provinceCityDistrictListBeen == null || provinceCityDistrictListBeen.size() == 0) {
                checkLocalAddressPresent.checkLoacalAddress(1);
            } else {
                chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                chooseAddressWheel.show(linearAddWork);
            }
        }
        if (R.id.rl_add_company == i && canClick()) {
            // Binding a company is allowed only after setUserInfo has seen a real-name verified
            // profile; otherwise the user is pointed to verification.
            if (isCompanyTo) {
                goToActivity(CompanySearchActivity.class);
            } else {
                showToast("实名认证后才可以绑定公司");
                showRealNameDialog();
            }

        }
        //更换头像
        if (R.id.iv_cpuser_icon == i) {
            // The camera path goes through the permissions dispatcher, while the gallery opens
            // directly for a single image cropped 1:1 and compressed. Both return with request
            // code 188.
            mDialog.show();
        } else if (i == PhotoDialogUtils.getPhotoTakeViewId()) {
            //照片采集
            UComPanyInfoActivityPermissionsDispatcher.openCameraWithCheck(UComPanyInfoActivity.this);
            mDialog.dismiss();
        } else if (i == PhotoDialogUtils.getPhotoAlbumViewId()) {
            //相册选择
            PictureSelector.create(UComPanyInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(PictureTheme.DEFAULT.getTheme())
                    .maxSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)
                    .previewImage(false)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .circleDimmedLayer(true)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
            mDialog.dismiss();
        } else if (i == PhotoDialogUtils.getPhotoCancelViewId()) {
            //取消选择
            mDialog.dismiss();
        }
    }

    /**
     * 实名认证
     */
    public void showRealNameDialog() {
        // The left button only closes the dialog; the right one opens UcpAttestationActivity and
        // then closes it. The dialog is kept in a field so its listeners can dismiss it.
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogTitle("实名认证后才可以绑定公司").setDialogContent("")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void clickRight() {
                        goToActivity(UcpAttestationActivity.class);
                        commonDialog.dismiss();
                    }
                })
                .setDoubleButtonText("我知道啦", "去实名");
        commonDialog.show();

    }


    /**
     * Checks run in order and stop at the first failure with a toast: avatar, name present, name
     * characters, city chosen (label no longer "请选择"), mobile format, and company chosen. Email
     * and position are not validated here. When every check passes, all fields plus mProvinceId
     * and mCityId go to postEditorNewCompanyInfo, whose reply arrives in failModifyInfo.
     */
    private void submitDate() {

        if (EmptyUtils.isEmpty(userIcon)) {
            ToastUtils.showShortToast(context, "请输入头像");
        } else if (EdtUtil.isHaveEdtEmpty(et_real_name)) {
            ToastUtils.showShortToast(context, "请输入姓名");
        } else if (!RegularUtils.isRealUsername(et_real_name.getText().toString().trim())) {
            ToastUtils.showShortToast(context, "姓名只能是汉字，英文，和数字");
        } else if (tv_city_my.getText().toString().trim().equals("请选择")) {
            ToastUtils.showShortToast(context, "请选择所在城市");

        } else if (!RegularUtils.isMobileSimple(et_contact_way.getText().toString().trim())) {
            ToastUtils.showShortToast(context, "请输入正确联系方式");
        } else if (tv_company_my.getText().toString().trim().equals("请选择")) {
            ToastUtils.showShortToast(context, "请选择我的公司");
        } else {
            mNewCompanyPresenter.postEditorNewCompanyInfo(EdtUtil.getEdtText(et_real_name), userIcon, mProvinceId, mCityId, EdtUtil.getEdtText(et_contact_way), EdtUtil.getEdtText(et_contact_email), EdtUtil.getEdtText(et_post));
        }


    }

    /**
     * 需要申请权限
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        // Reached only once both permissions are held, either directly from openCameraWithCheck or
        // after a granted request; captures one photo, cropped 1:1 and compressed, returned under
        // request code 188.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false)// 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * 当没有权限时指定执行代码
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    /**
     * 权限被拒绝且不再询问时提示
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Used when the system will no longer show the prompt, so asking again cannot succeed from
        // inside the app.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher chooses between openCamera, permissionDenied and neverAskAgain for its
        // own request code.
        UComPanyInfoActivityPermissionsDispatcher.onRequestPermissionsResult(UComPanyInfoActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the avatar and userIcon unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调，只上传第一张的压缩图
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        photoOssPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_AVATAR.getOssPath(), imgvCompanyIcon, ImageLoadType.CIRCLECROP);
                        // The break ends the loop after the first item, so only one compressed
                        // image is uploaded. The upload shows progress on imgvCompanyIcon and
                        // reports back through setImageUrl or uploadImageFail.
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回城市选择
     *
     * @param strProvince 省
     * @param strCity     市
     * @param strArea     区
     * @param provinceId  省id
     * @param cityId      市id
     * @param areaId      区id
     */
    @Override
    public void onAddressChange(String strProvince, String strCity, String strArea, int provinceId, int cityId, int areaId) {
        // For provinces whose name contains one of the four listed cities, only the city part is
        // shown, e.g. 北京 with 北京市 shows 北京市. Any other pair is concatenated, so 浙江省 with 杭州市 shows
        // 浙江省杭州市. The district arguments are not used.
        if (strProvince.contains("北京") || strProvince.contains("上海") || strProvince.contains("天津") || strProvince.contains("重庆")) {
            addressStr = strCity;
        } else {
            addressStr = strProvince + strCity;
        }
        tv_city_my.setText(addressStr.trim().isEmpty() ? "" : addressStr.trim());
        mProvinceId = provinceId;
        mCityId = cityId;
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // Only the returned URL is stored; submitDate sends it as the avatar.
        userIcon = imageUrl;
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }

    /**
     * 返回城市列表
     *
     * @param provinceList 省份列表
     */
    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceList) {
        // An empty list leaves the wheel hidden. Otherwise the wheel defaults to the first
        // province, its first city and that city's first district, so each of those nested lists
        // needs at least one entry.
        if (provinceList.size() > 0) {
            chooseAddressWheel.setProvince(provinceList);
            chooseAddressWheel.defaultValue(provinceList.get(0).getCityname(), provinceList.get(0).getCityList().get(0).getCityname(), provinceList.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(linearAddWork);
        }
    }

    @Override
    public void failModifyInfo(String message) {
        // The presenter's reply is read as a code string: "0" means the edit succeeded and the
        // screen closes, "900105002" means the real name was rejected, and any other code gives no
        // feedback.
        if (message.equals("0")) {
            showToast("编辑成功");
            ActivityManager.getInstance().finishActivity();
        } else if (message.equals("900105002")) {
            showToast("用户真实名称修改无效,请重新输入");
        }


    }

    @Override
    public void setBaseInfo(PostFindInfoSimpleDataModel.DataBean s) {

    }

    /**
     * The avatar is drawn even when the saved URL is empty, falling back to the default head
     * image, but userIcon is only overwritten by a non-empty URL. Each field is set only when the
     * server value is non-empty, so blank values keep what the layout shows.
     */
    @Override
    public void setUserInfo(PostFindInfoDataModel.DataBean s) {
        //头像
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.ic_comp_default_head)
                .setErrorImage(R.mipmap.ic_comp_default_head)
                .loadImageByCircle(this.getContext(), s.getBuPhoto(), imgvCompanyIcon, CacheType.NONE);
        if (!EmptyUtils.isEmpty(s.getBuPhoto())) {
            userIcon = s.getBuPhoto();
        }
        //真实姓名
        if (!EmptyUtils.isEmpty(s.getBuName())) et_real_name.setText(s.getBuName());
        //选择企业
        if (!EmptyUtils.isEmpty(s.getCompanyName())) tv_company_my.setText(s.getCompanyName());
        //联系方式
        if (!EmptyUtils.isEmpty(s.getBuMobile())) et_contact_way.setText(s.getBuMobile());
        //职位
        if (!EmptyUtils.isEmpty(s.getCompanyPosition())) et_post.setText(s.getCompanyPosition());
        //邮箱
        if (!EmptyUtils.isEmpty(s.getBuEmail())) et_contact_email.setText(s.getBuEmail());
        //市区
        if (!EmptyUtils.isEmpty(s.getBuCityName())) {
            // A saved city takes priority. Without one, location lookup starts, and locationResult
            // or locationFail fills the city.
            mProvinceId = s.getBuProvinceId();
            mCityId = s.getBuCityId();
            tv_city_my.setText(s.getBuCityName());
        } else {
            //默认定位
            locationPresenter.startLocation();
        }

        // A getIsReal value of 1 marks a verified user: company binding is enabled and the name
        // field is locked. The touch listener returns false, so it only adds a toast without
        // consuming the event.
        if (s.getIsReal() == 1) {
            isCompanyTo = true;
            //如果已经实名了不能编辑实名姓名
            et_real_name.setCursorVisible(false);
            et_real_name.setFocusable(false);
            et_real_name.setFocusableInTouchMode(false);
            et_real_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showToast("已实名，真实姓名不能修改");
                    return false;
                }
            });
        } else {
            //输入框可以点击
            et_real_name.setCursorVisible(true);
            et_real_name.setFocusable(true);
            et_real_name.setFocusableInTouchMode(true);
            isCompanyTo = false;
        }
        et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the name at 8 characters: pasting 10 keeps the first 8, moves the cursor to
                // the end and shows a toast. The setText call re-enters this watcher, but the text
                // is then exactly 8 long, so the check stops there.
                if (s.length() > 8) {
                    //获取从0开始8个字符
                    String news = s.subSequence(0, 8).toString();
                    if (!et_real_name.getText().toString().equals(news)) {
                        //设置新的内容
                        et_real_name.setText(news);
                        //设置光标位置
                        et_real_name.setSelection(et_real_name.getText().toString().length());
                        showToast("姓名不能超过8个字");
                    }
                }
            }
        });
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        String strCity;
        // When the province and city names match, only the city is shown, e.g. 上海市 and 上海市 give
        // 上海市. Otherwise they are joined with two spaces, as in 浙江省  杭州市. The city id comes from
        // getAppCityId.
        if (locationModel.getProvinceName().equals(locationModel.getCityName())) {
            strCity = locationModel.getCityName();
        } else {
            strCity = locationModel.getProvinceName() + "  " + locationModel.getCityName();
        }
        mProvinceId = locationModel.getProvinceId();
        mCityId = locationModel.getAppCityId();
        tv_city_my.setText(strCity);
    }

    @Override
    public void locationFail() {
        // On failure the ids are set to the fixed values 9 and 73 with the label 上海市, so the form
        // still holds non-zero ids to submit.
        mProvinceId = 9;
        mCityId = 73;
        tv_city_my.setText("上海市");
    }
}
