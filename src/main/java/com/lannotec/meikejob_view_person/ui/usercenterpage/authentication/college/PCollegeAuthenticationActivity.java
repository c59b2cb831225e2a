/*
 * Runs the college-student certification form: it loads any existing application, lets the user
 * pick city, school, education and entrance year, attaches a student-card photo and submits
 * everything. onCreate relies on the presenters from registerBus already existing. It reads an
 * optional certification id, builds the pickers, starts the interval check and requests the saved
 * details, which come back through setData. Picker callbacks store ids in cityId, schoolId,
 * educationId and entranceYear. The photo goes through camera or gallery, compression and upload,
 * and its URL lands in studentIdPhoto. The interval check polls checkCondition and feeds
 * checkResult, which enables submit.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.college;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.common.school.SearchSchoolContact;
import com.pelvinia.meikejob_common.common.school.SearchSchoolPresenter;
import com.pelvinia.meikejob_common.model.GetFindSchoolInfoByCityIdModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStudentCertificationDetailsModel;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.FileUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.luban.OnCompressListener;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.CommonDoubleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.EAddressShowType;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnMultiSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;
import com.pelvinia.meikejob_common.zxing.helper.UriUtil;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 大学生认证页面
 */
@RuntimePermissions
public class PCollegeAuthenticationActivity extends NormalStatusBarActivity implements
        View.OnClickListener, OnSingleSelectListener, OnMultiSelectListener, OnAddressChangeListener,
        PCollegeAuthenticationContact.View, SearchSchoolContact.View,
        PhotoOssContact.View, RegularCheckContact.View {

    /**
     * 姓名
     */
    private EditText et_person_name;
    /**
     * 身份证号
     */
    private EditText et_person_card;
    /**
     * 城市
     */
    private TextView tv_person_city;
    /**
     * 学校
     */
    private TextView tv_person_college;
    /**
     * 学历
     */
    private TextView tv_person_education;
    /**
     * 入学年份
     */
    private TextView tv_entrance_year;
    /**
     * 提交
     */
    private TextView tv_submit;
    /**
     * 学生证
     */
    private DefaultProgressImageView iv_student_card;
    /**
     * single picks the entrance year and singleEducation picks the education level; doubleSchool
     * shows schools grouped by the entries returned for a city.
     */
    private CommonSingleWheelView single, singleEducation;
    private CommonDoubleWheelView doubleSchool;
    /**
     * 选择城市
     */
    private ChooseAddressWheel cityWheel = null;

    /**
     * URL of the student-card photo, set either by a finished upload or by loaded details; while
     * it is empty, checkCondition keeps submit disabled.
     */
    private String studentIdPhoto;
    private PCollegeAuthenticationPresenter pCollegeAuthenticationPresenter;
    private SearchSchoolPresenter searchSchoolPresenter;
    private PhotoOssPresenter photoOssPresenter;
    private RegularCheckPresenter regularCheckPresenter;
    /**
     * Passed to setWheelID and returned as the tag in onSelect, which is how one listener tells
     * the three pickers apart.
     */
    private final int WHEEL_SCHOOL = 2, WHEEL_EDUCATION = 3, WHEEL_YEAR = 4;
    /**
     * -1 means nothing chosen yet; a school search with no city chosen is sent with cityId -1.
     */
    private int cityId = -1, schoolId = -1, educationId = -1;
    private String entranceYear;
    /**
     * Stays -1 unless the launching data supplies it; the presenter reads it back through
     * getStudentCertificationId.
     */
    private int studentCertificationId = -1;
    /**
     * Copied from loaded details and sent back unchanged on submit; in setPageData it also decides
     * whether name and ID card stay editable (only when it equals 1).
     */
    private int isCertification;
    /**
     * Photo-source chooser built in initData; every branch of its click handler dismisses it.
     */
    private AppAlertDialog.Builder mDialog;
    private CameraPhotoHelper cameraPhotoHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_college_authentication;
    }

    @Override
    protected int getFragmentContentId() {
        // Zero because this page hosts no fragment container.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("大学生认证");
        if (null != getData()) {
            studentCertificationId = getData().getInt("studentCertificationId");
        }
        // Views must exist before initData and the interval check, since checkCondition reads
        // them.
        initView();
        initData();
        regularCheckPresenter.startUpdateByInterval();
        // The response arrives asynchronously in setData, which may lock or prefill the form.
        pCollegeAuthenticationPresenter.getFindStudentCertificationDetails();
    }

    @Override
    protected void registerBus() {
        pCollegeAuthenticationPresenter = new PCollegeAuthenticationPresenter();
        pCollegeAuthenticationPresenter.attachView(this);

        searchSchoolPresenter = new SearchSchoolPresenter();
        searchSchoolPresenter.attachView(this);

        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Pairs with cityWheel.attachView in initData.
        cityWheel.detachView();
        pCollegeAuthenticationPresenter.detachView();
        searchSchoolPresenter.detachView();
        photoOssPresenter.detachView();
        regularCheckPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        et_person_name = findViewById(R.id.et_person_name);
        et_person_card = findViewById(R.id.et_person_card);
        tv_person_city = findViewById(R.id.tv_person_city);
        tv_person_college = findViewById(R.id.tv_person_college);
        tv_person_education = findViewById(R.id.tv_person_education);
        tv_entrance_year = findViewById(R.id.tv_entrance_year);
        tv_submit = findViewById(R.id.tv_submit);
        iv_student_card = findViewById(R.id.iv_student_card);

        tv_person_city.setOnClickListener(this);
        tv_person_college.setOnClickListener(this);
        tv_person_education.setOnClickListener(this);
        tv_entrance_year.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_student_card.setOnClickListener(this);
        // Submit starts disabled and is only enabled later by checkResult.
        tv_submit.setEnabled(false);
    }

    private void initData() {
        doubleSchool = new CommonDoubleWheelView(this);
        doubleSchool.setOnMultiSelectListener(this);
        doubleSchool.setWheelID(WHEEL_SCHOOL);

        // The city wheel shows province and city levels; onAddressChange keeps only the city code.
        cityWheel = new ChooseAddressWheel(this, EAddressShowType.ProvinceCity);
        cityWheel.attachView();
        cityWheel.setOnAddressChangeListener(this);

        single = new CommonSingleWheelView(this);
        single.setWheelID(WHEEL_YEAR);
        single.setOnSingleSelectListener(this);

        singleEducation = new CommonSingleWheelView(this);
        singleEducation.setWheelID(WHEEL_EDUCATION);
        singleEducation.setOnSingleSelectListener(this);
        //初始化拍摄
        cameraPhotoHelper = new CameraPhotoHelper(this);
        //初始化dialog
        mDialog = PhotoDialogUtils.getInstance(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                int i = v.getId();
                if (i == PhotoDialogUtils.getPhotoTakeViewId()) {
                    // Camera capture goes through the permission dispatcher, while the album
                    // option opens the gallery without a permission check.
                    PCollegeAuthenticationActivityPermissionsDispatcher.openCameraWithCheck(PCollegeAuthenticationActivity.this);
                    mDialog.dismiss();
                } else if (i == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    cameraPhotoHelper.gallery();
                    mDialog.dismiss();
                } else if (i == PhotoDialogUtils.getPhotoCancelViewId()) {
                    mDialog.dismiss();
                }
            }
        }, context);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_person_city) {
            cityWheel.show(tv_entrance_year);
        } else if (i == R.id.tv_person_college) {
            // The result comes back in setSearchResult, or in noSchoolInThisCity when the city has
            // none.
            searchSchoolPresenter.getFindSchoolInfoByCityId(cityId);
        } else if (i == R.id.tv_person_education) {
            // The array order defines the education ids: onSelect stores value + 1, so a wheel
            // value of 0 becomes id 1.
            String str[] = {"专科", "本科", "硕士", "博士"};
            singleEducation.setData(str);
            singleEducation.show(tv_person_education);
        } else if (i == R.id.tv_entrance_year) {
            // Offers every year from 2007 up to the current year.
            single.setNumberData(2007, DateUtils.getYear());
            single.show(tv_entrance_year);
        } else if (i == R.id.iv_student_card) {
            if (canClick()) {
                mDialog.show();
            }
        } else if (i == R.id.tv_submit) {
            // Sends the stored ids rather than the displayed texts, except name and ID card, which
            // are read from the edit fields; on success the presenter calls changeMessageSuccess.
            pCollegeAuthenticationPresenter.postEditStudentCertification(EdtUtil.getEdtText(et_person_card)
                    , studentIdPhoto, cityId, educationId, entranceYear + ""
                    , isCertification, EdtUtil.getEdtText(et_person_name), schoolId);
        }
    }

    @Override
    public void onSelect(String item, long value, int position, int tag) {
        switch (tag) {
            case WHEEL_YEAR:
                entranceYear = item;
                tv_entrance_year.setText(item);
                break;
            case WHEEL_EDUCATION:
                // Example: wheel value 2 gives educationId 3.
                educationId = (int) (value + 1);
                tv_person_education.setText(item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4369: 拍照返回, 4370: 相册返回
        if (resultCode == RESULT_OK && (requestCode == CameraPhotoHelper.REQUEST_CAPTURE || requestCode == CameraPhotoHelper.REQUEST_GALLERY)) {
            if (requestCode == CameraPhotoHelper.REQUEST_GALLERY && data.getData() != null) {
                String potoPath = UriUtil.getPath(data.getData());
                cameraPhotoHelper.setPhoto(FileUtils.getFileByPath(potoPath));
            }
            //压缩照片后上传
            cameraPhotoHelper.compressImageFile(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    Log.e("上传路径", file.getAbsolutePath());
                    photoOssPresenter.uploadPhoto(file.getAbsolutePath(),
                            OssPathType.CONSUMER_AUTH_STUCARD.getOssPath(), iv_student_card);
                }

                @Override
                public void onError(Throwable e) {
                    showToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Schools depend on the city, so a new city clears the school text and id; the empty school
     * text then fails checkCondition until a school is picked again.
     */
    @Override
    public void onAddressChange(String province, String city, String district,
                                int provinceCode, int cityCode, int areaCode) {
        cityId = cityCode;
        tv_person_college.setText("");
        schoolId = -1;
        tv_person_city.setText(city);
    }

    @Override
    public void setSearchResult(List<GetFindSchoolInfoByCityIdModel.DataBean> dataBean) {
        doubleSchool.setData(dataBean);
        // The picker is anchored to the title view.
        doubleSchool.show(getTitleContentView());
    }

    @Override
    public void noSchoolInThisCity() {
        showToast("该城市没有可支持认证的大学");
    }

    @Override
    public void setData(GetFindStudentCertificationDetailsModel.DataBean data) {
        if (data != null) {
            isCertification = data.getIsCertification();
            if (data.getStudentCertificationId() != 0) {
                switch (data.getAuditStatus()) {
                    case 0://审核中
                        setPageData(data);
                        tv_submit.setText("正在审核中");
                        setPageEnable(false);
                        break;
                    case 1://审核通过
                        setPageData(data);
                        tv_submit.setText("审核通过");
                        setPageEnable(false);
                        break;
                    case 2://审核驳回
                        tv_submit.setText("申请认证");
                        setPageEnable(true);
                        et_person_name.setText(data.getName());
                        et_person_card.setText(data.getIdCard());
                        et_person_name.setEnabled(false);
                        et_person_card.setEnabled(false);
                        break;
                    default:
                        break;
                }
            } else {//未认证
                setPageData(data);
            }
        }
    }

    private void setPageData(GetFindStudentCertificationDetailsModel.DataBean data) {
        // Copies both the display texts and the underlying ids, so submitting without changes
        // sends the loaded values.
        et_person_name.setText(data.getName());
        et_person_card.setText(data.getIdCard());
        tv_person_city.setText(data.getCityName());
        tv_person_college.setText(data.getSchoolName());
        tv_person_education.setText(data.getEducationStr());
        tv_entrance_year.setText(data.getEnrolment());
        et_person_name.setEnabled(isCertification == 1);
        et_person_card.setEnabled(isCertification == 1);
        //传值
        cityId = data.getCityId();
        educationId = data.getEducation();
        entranceYear = data.getEnrolment();
        schoolId = data.getSchoolId();
        //图片
        studentIdPhoto = data.getStudentIdPhoto();
        // The image is loaded with no cache and with a default image when loading fails.
        if (studentIdPhoto != null && !StringUtils.isEmpty(studentIdPhoto)) {
            AppImageLoad.getInstance()
                    .setUnLoadSuccessImage(R.mipmap.default_image)
                    .loadUserScalTypeImage(getContext(), studentIdPhoto, iv_student_card, CacheType.NONE, ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * 设置页面enable属性
     */
    public void setPageEnable(boolean isEnable) {
        // Disabling also detaches the regular-check presenter, so a locked page is no longer
        // attached to the check that feeds checkResult.
        if (isEnable == false) {
            regularCheckPresenter.detachView();
        }
        et_person_name.setEnabled(isEnable);
        et_person_card.setEnabled(isEnable);
        tv_person_city.setEnabled(isEnable);
        tv_person_college.setEnabled(isEnable);
        tv_person_education.setEnabled(isEnable);
        tv_entrance_year.setEnabled(isEnable);
        iv_student_card.setEnabled(isEnable);
        tv_submit.setEnabled(isEnable);
    }

    @Override
    public void changeMessageSuccess() {
        showToast("您的大学生认证信息更新成功");
        // Closes this page through the shared activity manager after a successful update.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public int getStudentCertificationId() {
        return studentCertificationId;
    }

    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void openCamera() {
        cameraPhotoHelper.capture();
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void neverAskAgain() {
        // Shown when the user has refused the permissions and the system will no longer ask.
        new PermissionDialog(getContext(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run openCamera or report the denial.
        PCollegeAuthenticationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean checkCondition() {
        // True only when name and ID card are filled, all four picker texts are non-empty and a
        // photo URL exists; it checks texts, not the stored ids.
        return !EdtUtil.isHaveEdtEmpty(et_person_name, et_person_card)
                && !EmptyUtils.isOneEmptyInTextView(tv_person_city, tv_person_college
                , tv_person_education, tv_entrance_year) && !StringUtils.isEmpty(studentIdPhoto);
    }

    @Override
    public void checkResult(boolean isPass) {
        tv_submit.setEnabled(isPass);
        // Besides enabling submit, it swaps the background between the blue and grey drawables.
        tv_submit.setBackground(isPass ? getResources().getDrawable(R.drawable.selector_circle_blue_gradient_px100)
                : getResources().getDrawable(R.drawable.circle_grey_gradient_px100));
    }

    @Override
    public void onSelect(int[] index, int tag) {
        if (tag == WHEEL_SCHOOL) {
            // index[0] selects the returned group and index[1] selects the school within it; the
            // id and the name are read from the same entry.
            schoolId = ((GetFindSchoolInfoByCityIdModel.DataBean.SchoolInfoBean) ((GetFindSchoolInfoByCityIdModel.DataBean) doubleSchool.getData().get(index[0])).getSchoolInfo().get(index[1])).getSchoolId();
            tv_person_college.setText(((GetFindSchoolInfoByCityIdModel.DataBean.SchoolInfoBean) ((GetFindSchoolInfoByCityIdModel.DataBean) doubleSchool.getData().get(index[0])).getSchoolInfo().get(index[1])).getSchoolName());
        }
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // The upload tag is ignored because this page uploads only one image.
        studentIdPhoto = imageUrl;
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }
}
