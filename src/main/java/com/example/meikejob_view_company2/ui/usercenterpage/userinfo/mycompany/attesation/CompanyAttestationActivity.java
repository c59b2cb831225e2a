/*
 * Lets a company user fill in and submit its certification details: full name, licence code, legal
 * representative, contact mobile and a business-licence photo. At start the auth presenter loads
 * any saved record, and setDtailData uses it to prefill the form and to lock or unlock it by audit
 * status. The licence photo comes from the camera, behind a permission check in the dispatcher, or
 * from the gallery. Both return under request code 188, and the picked image is uploaded through
 * the OSS presenter, whose returned URL is kept in mCallUrl. submitDate validates the fields in
 * order and passes everything to the auth presenter, and a successful save closes the screen.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.attesation;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCPEnterpriseDateModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/activity/c2/cp_attestation", group = "company2")
@RuntimePermissions
public class CompanyAttestationActivity extends NormalStatusBarActivity implements View.OnClickListener
        , PhotoOssContact.View, RealCompAuthenticationContact.View {

    private DefaultProgressImageView iv_business_license;
    private EditText et_manage_name;
    private EditText et_manage_code;
    private TextView bt_submit;
    private PhotoOssPresenter ossPresenter;
    /**
     * URL of the licence image, starting empty; it is set either by a finished upload in
     * setImageUrl or by the saved record's licenseUrl, and submitDate will not send anything while
     * it is empty.
     */
    private String mCallUrl = "";
    private TextView tv_camp_reason;
    private EditText et_manage_behalf, et_contact_mobaile;
    private AppAlertDialog cApplyDialog;
    /**
     * Photo-source chooser; onClick tells its take-photo, album and cancel buttons apart by the
     * view ids that PhotoDialogUtils reports.
     */
    private AppAlertDialog.Builder mDialog;
    /**
     * Created in registerBus rather than onCreate, so every use here depends on registerBus having
     * already run.
     */
    private RealCompAuthenticationPresenter mAuthenticationPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公司认证");
        setLeftContentName("返回", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });

        // 拍照&相册选择 Dialog
        mDialog = PhotoDialogUtils.getInstance(this, this.context);
        initView();
        initDialog();
    }

    private void initView() {
        this.iv_business_license = ((DefaultProgressImageView) findViewById(R.id.iv_business_license));
        et_manage_name = (EditText) findViewById(R.id.et_manage_name);
        this.et_manage_code = ((EditText) findViewById(R.id.et_manage_code));
        this.bt_submit = ((TextView) findViewById(R.id.bt_submit));
        tv_camp_reason = (TextView) findViewById(R.id.tv_camp_reason);
        et_manage_behalf = (EditText) findViewById(R.id.et_manage_behalf);
        et_contact_mobaile = (EditText) findViewById(R.id.et_contact_mobaile);

        findViewById(R.id.iv_business_license).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        // Starts the saved-record lookup, whose answer arrives in setDtailData;
        // mAuthenticationPresenter only exists once registerBus has run, so that must happen
        // before initView.
        mAuthenticationPresenter.postFindNewCompanyInfoEnterprise();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_attestation;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are attached here and detached in unregisterBus, whose null checks cover
        // an unregister that has no matching register.
        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
        mAuthenticationPresenter = new RealCompAuthenticationPresenter();
        mAuthenticationPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (ossPresenter != null)
            ossPresenter.detachView();
        if (mAuthenticationPresenter != null)
            mAuthenticationPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_business_license) {
            //启动拍照&相册
            mDialog.show();
        } else if (id == PhotoDialogUtils.getPhotoTakeViewId()) {
            //打开摄像机
            CompanyAttestationActivityPermissionsDispatcher.openCameraWithCheck(this);
            // Dismissed straight after the check starts, whether the camera opened at once or a
            // permission prompt is still pending.
            mDialog.dismiss();
        } else if (id == PhotoDialogUtils.getPhotoAlbumViewId()) {
            // 进入相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(PictureTheme.DEFAULT.getTheme())// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .previewImage(false)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
            // The gallery uses request code 188, the same code as openCamera, so onActivityResult
            // handles both sources in one branch.
            mDialog.dismiss();
        } else if (id == PhotoDialogUtils.getPhotoCancelViewId()) {
            //取消选择
            mDialog.dismiss();
        } else if (id == R.id.bt_submit) {
            if (canClick()) {
                submitDate();
            }
        }
    }

    /**
     * True only when the licence URL and all four text fields are non-empty; unlike submitDate it
     * does not check the mobile number's format.
     */
    public boolean checkParam() {
        return !(EmptyUtils.isOneEmpty(mCallUrl) || EdtUtil.isHaveEdtEmpty(et_manage_name, et_manage_code, et_manage_behalf, et_contact_mobaile));
    }

    public void initDialog() {
        // Builds a leave-confirmation dialog: its confirm button finishes the current activity
        // through ActivityManager, and its cancel button only dismisses the dialog.
        cApplyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_verify_message_two)
                .setText(com.pelvinia.meikejob_common.R.id.tv_title, "信息尚未保存")
                .setText(com.pelvinia.meikejob_common.R.id.tv_content, "确认离开吗?")
                .setOnclickListener(com.pelvinia.meikejob_common.R.id.tv_verify_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityManager.getInstance().finishActivity();
                    }
                })
                .setOnclickListener(com.pelvinia.meikejob_common.R.id.tv_verify_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cApplyDialog.dismiss();
                    }
                })
                .create();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkParam()) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The checks run in order and stop at the first failure, each showing one toast; for example,
     * with the name filled and the code empty, only the licence-code message appears, even if
     * later fields are also empty. The mobile number must pass RegexUtils.isMobileSimple after
     * trimming, and the licence URL is checked last.
     */
    private void submitDate() {
        if (EdtUtil.isHaveEdtEmpty(et_manage_name)) {
            ToastUtils.showShortToast(context, "请输入公司全称");
        } else if (EdtUtil.isHaveEdtEmpty(et_manage_code)) {
            ToastUtils.showShortToast(context, "请输入营业执照代码");
        } else if (EdtUtil.isHaveEdtEmpty(et_manage_behalf)) {
            ToastUtils.showShortToast(context, "请输入法定代表人");
        } else if (EdtUtil.isHaveEdtEmpty(et_contact_mobaile)) {
            ToastUtils.showShortToast(context, "请输入联系电话");
        } else if (!RegexUtils.isMobileSimple(et_contact_mobaile.getText().toString().trim())) {
            ToastUtils.showShortToast(context, "请输入正确的手机号码");
        } else if (EmptyUtils.isEmpty(mCallUrl)) {
            ToastUtils.showShortToast(context, "营业执照");
        } else {
            mAuthenticationPresenter.postSaveNewCompanyEnterprise(EdtUtil.getEdtText(et_manage_name), EdtUtil.getEdtText(et_manage_code),
                    EdtUtil.getEdtText(et_manage_behalf), EdtUtil.getEdtText(et_contact_mobaile), mCallUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or camera, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 只上传第一张图片的压缩图
                    for (LocalMedia media : selectList) {
                        ossPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_LICENCE.getOssPath(),
                                iv_business_license, ImageLoadType.NORMAL);
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Only reached through the dispatcher once CAMERA and WRITE_EXTERNAL_STORAGE are granted; the
     * photo comes back through onActivityResult under code 188.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        //启动相机
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .theme(PictureTheme.DEFAULT.getTheme())// 主题样式设置
                .previewImage(false)// 是否可预览图片
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Runs when the system will no longer prompt; the PermissionDialog lists both
        // camera-related permissions.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required: without it the dispatcher never learns of a grant, and
        // openCamera would not run after the prompt.
        CompanyAttestationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // Upload callback; uploadTag is not read, so the most recent successful upload replaces
        // any earlier or prefilled URL.
        mCallUrl = imageUrl;
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }

    /**
     * Prefills the form from the saved record. Each field is only overwritten when the server
     * value is non-empty, so blank server fields leave whatever the inputs already hold. Storing
     * licenseUrl in mCallUrl lets a resubmission pass submitDate without a new upload. Audit
     * status then decides whether the form stays editable. For example, status 2 with remark "X"
     * keeps every input enabled and shows "未通过理由：X". A status outside 0 to 2 leaves both the
     * enabled state and the button untouched.
     */
    @Override
    public void setDtailData(PostFindCPEnterpriseDateModel.DataBean data) {
        //设置数据;
        if (!EmptyUtils.isEmpty(data.getEnterpriseName())) {
            et_manage_name.setText(data.getEnterpriseName());
        }
        if (!EmptyUtils.isEmpty(data.getLicenseNumber())) {
            et_manage_code.setText(data.getLicenseNumber());
        }
        if (!EmptyUtils.isEmpty(data.getCorporation())) {
            et_manage_behalf.setText(data.getCorporation());
        }
        if (!EmptyUtils.isEmpty(data.getEnterpriseMobile())) {
            et_contact_mobaile.setText(data.getEnterpriseMobile());
        }
        if (!EmptyUtils.isEmpty(data.getLicenseUrl())) {
            mCallUrl = data.getLicenseUrl();
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                    .loadImageByDefault(this.context, data.getLicenseUrl(), iv_business_license, CacheType.ALL);
        }
        switch (data.getAuditStatus()) {
            case 0:
                //等待审核
                setPageEnable(false);
                bt_submit.setText("等待审核");
                bt_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                break;
            case 1:
                //已认证
                setPageEnable(false);
                bt_submit.setText("审核成功");
                bt_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                break;
            case 2:
                //未通过
                setPageEnable(true);
                tv_camp_reason.setVisibility(View.VISIBLE);
                tv_camp_reason.setText("未通过理由：" + data.getAuditRemark());
                break;
            default:
                break;
        }
    }

    @Override
    public void changeMessageSuccess() {
        showToast("提交成功，等待审核");
        tv_camp_reason.setVisibility(View.GONE);
        // A successful save locks the form and shows the same pending state as audit status 0,
        // then closes this activity.
        setPageEnable(false);
        bt_submit.setText("等待审核");
        bt_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
        ActivityManager.getInstance().finishActivity(this);
    }

    /**
     * Toggles every input, the licence image and the submit button together; a disabled image does
     * not fire onClick, so the photo chooser cannot open while the form is locked.
     */
    private void setPageEnable(boolean able) {
        et_manage_name.setEnabled(able);
        et_contact_mobaile.setEnabled(able);
        et_manage_behalf.setEnabled(able);
        et_manage_code.setEnabled(able);
        et_manage_code.setEnabled(able);
        iv_business_license.setEnabled(able);
        bt_submit.setEnabled(able);
    }
}
