/*
 * Lets a user complete a profile: avatar, sex, name, birthday, email, school, skill and an invite
 * code. On create it attaches three presenters, asks for the current user info to fill the form,
 * and starts the regular-check presenter's interval updates. The next button stays disabled until
 * checkResult is given a pass. The avatar comes from the camera, behind a runtime permission run
 * by the dispatcher, or from the gallery. Both return under request code 188, and the first image
 * is then uploaded, with avatarUrl set from the outcome. Submitting sends every field to the
 * complete-person presenter; on success, result 2 is set.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.personcomplete;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.account.contact.CompletePersonContact;
import com.pelvinia.meikejob_common.common.account.presenter.CompletePersonPresenter;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressCircleImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonInfoCompleteActivity extends NormalStatusBarActivity implements View.OnClickListener,
        CompletePersonContact.View, RegularCheckContact.View, PhotoOssContact.View {

    /**
     * Photo source dialog built in initData; its take, album and cancel buttons are told apart by
     * the view ids PhotoDialogUtils reports, and each of those branches dismisses it.
     */
    private AppAlertDialog.Builder mDialog;
    /*-----------------Presenter------------------*/
    private CompletePersonPresenter mCompletePersonPresenter;
    private RegularCheckPresenter regularCheckPresenter;
    private PhotoOssPresenter photoOssPresenter;
    private CameraPhotoHelper cameraPhotoHelper;  // 拍照帮助类
    /*-----------------Views--------------------*/
    private LinearLayout mLinearUpAvatar;
    private DefaultProgressCircleImageView mImgvPersonIcon;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioMale;
    private RadioButton mRadioFemale;
    private EditText mEdtCompleteName;
    private TextView tvBirthDay;
    private EditText mEdtCompleteEmail;
    private EditText mEdtCompleteSchool;
    private EditText mEdtCompleteSkill;
    private Button mBtCompleteNext;
    private LinearLayout mLlInvite;
    private EditText mEdtInviteCode;
    /*-----------------Variables----------------*/
    private int sex = 1;
    /**
     * Avatar URL sent on submit: starts empty, is filled from the loaded profile, is replaced by a
     * successful upload's URL, or is reset to the stored icon when an upload fails.
     */
    private String avatarUrl = "";
    /**
     * Birthday sent on submit and required by checkCondition; it comes from the profile as given,
     * or from the picker in the getStandardData form.
     */
    private String birthDay = "";

    /***********************************************************************************************************************************************************/
    /*********************************************************************  基础方法  ****************************************************************************/
    /***********************************************************************************************************************************************************/
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {
        // The presenters must be attached before onCreate reaches its last two calls, which use
        // two of them directly; the upload path needs the third.
        mCompletePersonPresenter = new CompletePersonPresenter();
        mCompletePersonPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null checks cover the case where registerBus never ran, so no presenter was created.
        if (null != mCompletePersonPresenter) mCompletePersonPresenter.detachView();
        if (null != regularCheckPresenter) regularCheckPresenter.detachView();
        if (null != photoOssPresenter) photoOssPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result 1 is what the caller gets if the user leaves without completing; completeSuccess
        // replaces it with 2.
        setResult(1);
        initBase();
        initView();
        initClick();
        initData();

        // initView and initData must run first, because the presenters' callbacks write straight
        // into those views and the dialog.
        mCompletePersonPresenter.getUserinfo();
        regularCheckPresenter.startUpdateByInterval();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_complete;
    }

    private void initBase() {
        setTitleName("基本资料");
        setBackVisible(true, this);
    }

    private void initView() {
        mLinearUpAvatar = (LinearLayout) findViewById(R.id.linear_up_avatar);
        mImgvPersonIcon = (DefaultProgressCircleImageView) findViewById(R.id.imgv_person_icon);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mRadioMale = (RadioButton) findViewById(R.id.radio_male);
        mRadioFemale = (RadioButton) findViewById(R.id.radio_female);
        mEdtCompleteName = (EditText) findViewById(R.id.edt_complete_name);
        tvBirthDay = (TextView) findViewById(R.id.tv_complete_birthday);
        mEdtCompleteEmail = (EditText) findViewById(R.id.edt_complete_email);
        mEdtCompleteSchool = (EditText) findViewById(R.id.edt_complete_school);
        mEdtCompleteSkill = (EditText) findViewById(R.id.edt_complete_skill);
        mBtCompleteNext = (Button) findViewById(R.id.bt_complete_next);
        mLlInvite = (LinearLayout) findViewById(R.id.ll_invite);
        mEdtInviteCode = (EditText) findViewById(R.id.edt_invite_code);
    }

    private void initClick() {
        // Starts disabled; after this only checkResult turns it on or off.
        mBtCompleteNext.setEnabled(false);
        mLinearUpAvatar.setOnClickListener(this);
        mBtCompleteNext.setOnClickListener(this);
        tvBirthDay.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's checked id rather than the parameter; an id matching neither
                // button leaves sex unchanged.
                int checkId = radioGroup.getCheckedRadioButtonId();
                if (checkId == R.id.radio_male) {
                    sex = 1;
                }
                if (checkId == R.id.radio_female) {
                    sex = 2;
                }
            }
        });
    }

    private void initData() {
        cameraPhotoHelper = new CameraPhotoHelper(this).setIsSquare();
        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == PhotoDialogUtils.getPhotoTakeViewId()) {
                    // The camera goes through the dispatcher, which opens it at once if camera and
                    // storage are granted or asks for them first.
                    PersonInfoCompleteActivityPermissionsDispatcher.openCameraWithCheck(PersonInfoCompleteActivity.this);
                    mDialog.dismiss();
                } else if (v.getId() == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    // Album picker: one image, square crop under a circular dimmed layer,
                    // compressed, returned under request code 188 just like the camera.
                    PictureSelector.create(PersonInfoCompleteActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .maxSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(1)
                            .previewImage(false)
                            .isCamera(false)
                            .enableCrop(true)
                            .compress(true)
                            .circleDimmedLayer(true)
                            .freeStyleCropEnabled(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .withAspectRatio(1, 1)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);
                    mDialog.dismiss();
                } else if (v.getId() == PhotoDialogUtils.getPhotoCancelViewId()) {
                    mDialog.dismiss();
                }
            }
        }, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored, so the previous avatarUrl stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Camera and gallery share request code 188, so this one branch handles either
                    // source.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // only the first selected image is uploaded
                    for (LocalMedia media : selectList) {
                        // Uploads the compressed file to the consumer avatar path, passing the
                        // avatar view and circle-crop load type; the outcome comes back through
                        // setImageUrl or uploadImageFail.
                        photoOssPresenter.uploadPhoto(
                                media.getCompressPath(),
                                OssPathType.CONSUMER_AVATAR.getOssPath(),
                                mImgvPersonIcon,
                                ImageLoadType.CIRCLECROP
                        );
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_up_avatar) {
            mDialog.show();
        }
        if (id == R.id.bt_complete_next) {
            // canClick gates the submit; the invite code is sent as whatever text its field holds,
            // even when its row is hidden.
            if (canClick()) {
                mCompletePersonPresenter.completeInfo(avatarUrl,
                        EdtUtil.getEdtText(mEdtCompleteName), sex,
                        EdtUtil.getEdtText(mEdtCompleteEmail),
                        EdtUtil.getEdtText(mEdtCompleteSchool),
                        EdtUtil.getEdtText(mEdtCompleteSkill),
                        birthDay,
                        EdtUtil.getEdtText(mEdtInviteCode));
            }
        }
        // setBackVisible was given this listener in initBase, so the title bar back view's clicks
        // arrive here.
        if (id == R.id.iv_title_back) {
            finish();
        }
        if (id == R.id.tv_complete_birthday) {
            if (canClick()) {
                DatePicker picker = new DatePicker(this);
                // Range runs from January 1 of the current year minus 100 up to today; the wheels
                // start on January 1 twenty years back.
                picker.setRangeStart(DateUtils.getYear() - 100, 1, 1);
                picker.setRangeEnd(DateUtils.getYear(),
                        DateUtils.getMonth(),
                        DateUtils.getDay());
                picker.setSelectedItem(DateUtils.getYear() - 20, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tvBirthDay.setText(year + "-" + month + "-" + day);
                        // The picker hands over strings, so they are parsed to ints for
                        // getStandardData; the text view shows the raw strings, while birthDay
                        // holds the converted form that is submitted.
                        birthDay = StringUtils.getStandardData(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                    }
                });
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        // While wheeling, the title previews a date built from the value of the
                        // wheel just moved plus the other two wheels' current selections.
                        picker.setTitleText(year + "-"
                                + picker.getSelectedMonth() + "-"
                                + picker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        picker.setTitleText(picker.getSelectedYear()
                                + "-" + month + "-"
                                + picker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        picker.setTitleText(picker.getSelectedYear()
                                + "-" + picker.getSelectedMonth()
                                + "-" + day);
                    }
                });
                picker.show();
            }
        }
    }

    /***********************************************************************************************************************************************************/
    /*********************************************************************  Interface  **************************************************************************/
    /***********************************************************************************************************************************************************/
    @Override
    public void completeSuccess() {
        // Result 2 tells the caller the profile was saved, replacing the 1 set in onCreate.
        setResult(2);
        ActivityManager.getInstance().finishActivity();
        showToast("您的资料完善成功");
    }

    @Override
    public void setUserInfo(UserInfoModel userInfo) {
        // The avatar view is loaded from the locally stored icon without caching, whether or not
        // the server profile has an avatar.
        AppImageLoad.getInstance().asUserHead().loadImageByCircle(context, AppSPUtils.getIcon(), mImgvPersonIcon, CacheType.NONE);
        UserInfoModel.UserInfoBean personuser = null;
        if (userInfo != null) {
            if (userInfo.getUserInfo() != null) {
                personuser = userInfo.getUserInfo();
            }
        }
        // A null model or null user info leaves the form unfilled apart from the avatar.
        if (personuser != null) {
            if (personuser.getAvatarUrl() != null) {
                avatarUrl = personuser.getAvatarUrl();
            }
            // Male is checked first as the default, so any sex value other than "1" or "2" leaves
            // male selected.
            mRadioMale.setChecked(true);
            String sexStr = personuser.getSex();
            if ("1".equals(sexStr)) {
                sex = 1;
                mRadioMale.setChecked(true);
            } else if ("2".equals(sexStr)) {
                sex = 2;
                mRadioFemale.setChecked(true);
            }
            // Taken as sent, so a null or empty birthday keeps checkCondition failing until a date
            // is picked.
            birthDay = personuser.getBirthDay();
            tvBirthDay.setText(birthDay);
            mEdtCompleteName.setText(personuser.getNickname());
            mEdtCompleteSchool.setText(personuser.getSchool());
            mEdtCompleteSkill.setText(personuser.getMajor());
            if (null != personuser.getConsumer()) {
                mEdtCompleteEmail.setText(personuser.getConsumer().getEmail());
            }
            // The invite code row is shown only when the consumer has no invitation code yet.
            if (null != personuser.getConsumer()) {
                mLlInvite.setVisibility(EmptyUtils.isEmpty(personuser.getConsumer().getInvitationCode()) ? View.VISIBLE : View.GONE);
            }

        }
    }

    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public boolean checkCondition() {
        // A pass needs non-empty name, email and school plus a birthday; skill, sex, avatar and
        // invite code are not checked.
        return !(EdtUtil.isHaveEdtEmpty(
                mEdtCompleteName,
                mEdtCompleteEmail,
                mEdtCompleteSchool

        )) && !EmptyUtils.isEmpty(birthDay);
    }

    @Override
    public void checkResult(boolean isPass) {
        mBtCompleteNext.setEnabled(isPass);
    }

    /**
     * In the shown code this is called only from the dispatcher, once both camera and storage are
     * granted; the cropped, compressed photo arrives in onActivityResult under 188.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }


    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Reached instead of the denial toast when the dispatcher finds that no rationale should
        // be shown after a refusal.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can open the camera or route to permissionDenied
        // or neverAskAgain.
        PersonInfoCompleteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // Upload succeeded: the returned URL becomes the avatar sent on the next submit; the
        // upload tag is not used.
        avatarUrl = imageUrl;
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        // Upload failed: avatarUrl falls back to the stored icon URL rather than keeping an
        // unuploaded image.
        avatarUrl = AppSPUtils.getIcon();
    }
}
