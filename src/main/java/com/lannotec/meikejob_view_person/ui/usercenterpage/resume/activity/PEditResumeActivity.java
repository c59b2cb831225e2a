/*
 * Lets the user load, edit, validate and save their own resume: personal fields, current address,
 * avatar and a list of up to three work experiences. On creation the views are bound, the
 * work-experience list adapter is built and EditResumePresenter fetches the resume; its callback
 * fills the form and triggers a second fetch for work experiences, which arrives in setWorkList.
 * Address picks, radio choices and avatar uploads only update fields of this activity (the ids,
 * sex, identity, imgUrl), and nothing reaches the server until the save dialog is confirmed and
 * checkParams passes. Camera and gallery picks both return under request code 188, and the picked
 * image goes to PhotoOssPresenter for upload.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.resume.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.contact.EditResumeContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.resume.present.EditResumePresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressCircleImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyResumeModel;
import com.pelvinia.meikejob_common.model.WorkExperienceModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.RegularUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission annotations on openCamera, permissionDenied and neverAskAgain are what
 * PEditResumeActivityPermissionsDispatcher uses to gate the camera behind CAMERA and
 * WRITE_EXTERNAL_STORAGE.
 */
@RuntimePermissions
public class PEditResumeActivity extends NormalStatusBarActivity implements EditResumeContact.View, View.OnClickListener, OnAddressChangeListener,PhotoOssContact.View {
    private EditText et_person_name;//姓名
    private EditText et_person_height;//身高
    private EditText et_person_school;//学校
    private EditText et_person_mobile;//联系方式
    private EditText et_person_qq;//QQ
    private TextView tv_person_birthday;//出生日期
    private EditText et_person_email;//电子邮箱
    private EditText et_person_introduce;//个人简介
    private EditText et_person_major;//专业

    private LinearLayout ll_edit_resume; //简历编辑区域
    private LinearLayout ll_change_head; //更换头像

    private TextView tv_address;//目前居住地址

    private Button bt_save_resume;//保存简历的按钮

    private RadioGroup rg_resume_identity;//身份选择
    private RadioGroup rg_resume_sex;//性别选择

    private RadioButton rb_man;//选择男
    private RadioButton rb_woman;//选择女

    private RadioButton rb_in_school;//选择在校生
    private RadioButton rb_out_school;//选择社会

    private RelativeLayout rl_add_work_exp;//添加工作经历

    private RecyclerView rv_work_exp;//工作经历展示

    private DefaultProgressCircleImageView civ_resume_head;//用户头像展示

    /**
     * Both values start at 1 and are changed only by the radio-group listeners, so a resume whose
     * stored sex or identity is neither 1 nor 2 leaves no button checked and still saves 1.
     */
    private int sex = 1;//性别
    private int identity = 1;//身份

    private ChooseAddressWheel chooseAddressWheel = null;
    private EditResumePresenter editResumePresenter;
    private PhotoOssPresenter photoOssPresenter;


    /**
     * Stays null until the resume request returns with a resume; adding work experience is refused
     * while it is null.
     */
    private FindMyResumeModel.ResumeBean resumeBean;
    private List<WorkExperienceModel.WorkExperienceListBean> workExperienceListBeen;
    private CoolCommonRecycleviewAdapter<WorkExperienceModel.WorkExperienceListBean> cool_adapter;

    private CommonDialog commonDialog;

    /**
     * Used as the request code for both adding and editing a work experience, so one result branch
     * handles both.
     */
    private int REQUESE_UPDATE_WORKEXP = 18;//修改工作经历

    /**
     * Region ids sent with the save; they are loaded from the resume and replaced by address-wheel
     * picks, except areaId, which no picker changes.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private int areaId;
    /**
     * Avatar URL sent with the save; it starts as the resume's icon and is replaced after a
     * successful upload, and checkParams refuses to save while it is empty.
     */
    private String imgUrl;

    private AppAlertDialog.Builder mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("编辑简历");
        // Order matters: initList needs rv_work_exp from initView, and initData starts the request
        // whose callbacks fill the form and the adapter built by initList.
        initView();
        initList();
        initData();
    }


    private void initView() {
        et_person_name = (EditText) findViewById(R.id.et_person_name);
        et_person_height = (EditText) findViewById(R.id.et_person_height);
        et_person_school = (EditText) findViewById(R.id.et_person_school);
        et_person_mobile = (EditText) findViewById(R.id.et_person_mobile);
        et_person_qq = (EditText) findViewById(R.id.et_person_qq);
        tv_person_birthday = (TextView) findViewById(R.id.tv_person_birthday);
        et_person_email = (EditText) findViewById(R.id.et_person_email);
        et_person_introduce = (EditText) findViewById(R.id.et_person_introduce);
        et_person_major = (EditText) findViewById(R.id.et_person_major);
        ll_edit_resume = (LinearLayout) findViewById(R.id.ll_edit_resume);
        ll_change_head = (LinearLayout) findViewById(R.id.ll_change_head);
        tv_address = (TextView) findViewById(R.id.tv_address);
        bt_save_resume = (Button) findViewById(R.id.bt_save_resume);
        rg_resume_identity = (RadioGroup) findViewById(R.id.rg_resume_identity);
        rg_resume_sex = (RadioGroup) findViewById(R.id.rg_resume_sex);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        rb_in_school = (RadioButton) findViewById(R.id.rb_in_school);
        rb_out_school = (RadioButton) findViewById(R.id.rb_out_school);
        rl_add_work_exp = (RelativeLayout) findViewById(R.id.rl_add_work_exp);
        rv_work_exp = (RecyclerView) findViewById(R.id.rv_work_exp);
        civ_resume_head = (DefaultProgressCircleImageView) findViewById(R.id.civ_resume_head);

        // The RecyclerView lays out nothing without a layout manager, so it is set here, before
        // initList attaches the adapter.
        rv_work_exp.setLayoutManager(new LinearLayoutManager(this));

        tv_address.setOnClickListener(this);
        bt_save_resume.setOnClickListener(this);
        tv_person_birthday.setOnClickListener(this);
        rl_add_work_exp.setOnClickListener(this);
        ll_change_head.setOnClickListener(this);
        // A RadioGroup also fires this listener when updateData calls setChecked on its buttons,
        // so loaded values reach identity and sex the same way as user taps; any id other than the
        // in-school button maps to 2.
        rg_resume_identity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_in_school.getId()) {
                    identity = 1;//在校生
                } else {
                    identity = 2;//社会
                }
            }
        });
        rg_resume_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_man.getId()) {
                    sex = 1;//男
                } else {
                    sex = 2;//女
                }
            }
        });

    }

    private void initData() {
        // The presenter must be attached before getResumeInfo is called, because results come back
        // through this activity's View callbacks.
        editResumePresenter = new EditResumePresenter();
        editResumePresenter.attachView(this);
        editResumePresenter.getResumeInfo();//请求网络 获取简历信息
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.attachView();
        chooseAddressWheel.setOnAddressChangeListener(this);
        // The dialog holds the take-photo, album and cancel views; their clicks are resolved in
        // onClick by the ids PhotoDialogUtils reports.
        mDialog = PhotoDialogUtils.getInstance(this,context);//获取头像上传展示框
    }


    /**
     * Work experiences are shown through a list this activity owns; every row has an edit link
     * that opens PWorkExperienceActivity with that row's entry.
     */
    private void initList() {
        workExperienceListBeen = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<WorkExperienceModel.WorkExperienceListBean>(workExperienceListBeen,context, R.layout.item_work_exp) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Start and end times are millisecond values shown as year/month, for example a
                // job from March 2019 to June 2020 prints as 2019/03- -2020/06.
                holder.setText(R.id.tv_exp_date, TimeUtils.milliseconds2String(workExperienceListBeen.get(position).getStartTime(),new SimpleDateFormat("yyyy/MM"))+"- -"+
                        TimeUtils.milliseconds2String(workExperienceListBeen.get(position).getEndTime(),new SimpleDateFormat("yyyy/MM")));
                holder.setText(R.id.tv_title, workExperienceListBeen.get(position).getJobsName());
                holder.setText(R.id.tv_content, workExperienceListBeen.get(position).getDescription());
                // The value 4 is View.INVISIBLE, so with a single entry the row's divider keeps
                // its space but is not drawn; with more entries every row shows it.
                if (workExperienceListBeen.size() == 1) {
                    holder.setViewVisiable(4, R.id.v_line);
                } else {
                    holder.setViewVisiable(View.VISIBLE, R.id.v_line);
                }

                // The click handler captures the bind position and casts the entry to Parcelable
                // for the bundle under the key workinfo.
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("workinfo", (Parcelable) workExperienceListBeen.get(position));
                        goToActivityForResult(PWorkExperienceActivity.class, bundle,REQUESE_UPDATE_WORKEXP);
                    }
                });

            }
        };
        rv_work_exp.setAdapter(cool_adapter);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_resume;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The photo presenter is created and attached here, not in initData, so unregisterBus
        // below can detach it without a null check as long as this ran first.
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (editResumePresenter!=null)
        {
            editResumePresenter.detachView();
        }
        if (chooseAddressWheel!=null)
        {
            chooseAddressWheel.detachView();
        }
        // Unlike the two guarded calls above, this relies on registerBus having created the
        // presenter.
        photoOssPresenter.detachView();
    }

    /**
     * 请求简历信息回调
     * @param resumeModel
     */
    @Override
    public void getResumeInfo(FindMyResumeModel resumeModel) {
        // A response with no resume skips the work-experience request, and updateData then leaves
        // the form as laid out.
        resumeBean = resumeModel.getResume();
        if (resumeBean != null) {
            editResumePresenter.getFindWorkExperience(resumeBean.getId());//请求工作经历数据
        }
        updateData();//显示简历信息
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 展示工作经历列表
     * @param experienceModel
     */
    @Override
    public void setWorkList(WorkExperienceModel experienceModel) {
        // The add-experience row is shown only while fewer than three entries exist: with 2
        // entries it stays visible, with 3 it is removed from the layout.
        cool_adapter.replaceAll(experienceModel.getWorkExperienceList());
        if (experienceModel.getWorkExperienceList().size()<3)//最多只能有三条
        {
            rl_add_work_exp.setVisibility(View.VISIBLE);
        }else
        {
            rl_add_work_exp.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化更新数据 UI显示
     */
    private void updateData() {
        // Copies the loaded resume into the form and into the ids and avatar URL that the save
        // sends back; the avatar is loaded with caching off, so a changed icon is fetched again.
        if (resumeBean!=null)
        {
            provinceId = resumeBean.getProvinceId();
            cityId = resumeBean.getCityId();
            districtId = resumeBean.getDistrictId();
            areaId = resumeBean.getAreaId();
            imgUrl = resumeBean.getIcon();
            Logger.d("当前获取的头像url："+imgUrl);
            AppImageLoad.getInstance().asUserHead().loadImageByCircle(context,imgUrl,civ_resume_head, CacheType.NONE);
            et_person_name.setText(CommonUtils.getNoEmptyStr(resumeBean.getName()));
            tv_person_birthday.setText(CommonUtils.getNoEmptyStr(resumeBean.getBirthday()));
            // A stored height of 0 is shown as an empty field, and the save turns an empty field
            // back into 0.
            et_person_height.setText(CommonUtils.getNoEmptyStr(resumeBean.getHeight()==0?"":resumeBean.getHeight()+""));
            et_person_school.setText(CommonUtils.getNoEmptyStr(resumeBean.getSchool()));
            et_person_major.setText(CommonUtils.getNoEmptyStr(resumeBean.getMajor()));
            // With no mobile on the account the field is enabled and cleared so one can be typed;
            // with a mobile the number is filled in and the field keeps whatever enabled state the
            // layout gives it.
            if (EmptyUtils.isEmpty(resumeBean.getConsumer().getMobile()))
            {
                et_person_mobile.setEnabled(true);
                et_person_mobile.setText("");
            }else
            {
                et_person_mobile.setText(CommonUtils.getNoEmptyStr(resumeBean.getConsumer().getMobile()));
            }
            et_person_qq.setText(CommonUtils.getNoEmptyStr(resumeBean.getConcatQq()));
            et_person_email.setText(CommonUtils.getNoEmptyStr(resumeBean.getConcatEmail()));
            et_person_introduce.setText(CommonUtils.getNoEmptyStr(resumeBean.getIntroduce()));
            rb_man.setChecked(resumeBean.getSex()==1);
            rb_woman.setChecked(resumeBean.getSex()==2);
            rb_in_school.setChecked(resumeBean.getIdentity()==1);
            rb_out_school.setChecked(resumeBean.getIdentity()==2);
            String pName;
            String cName;
            String dName;
            // When the resume has no province, the text becomes the placeholders joined, which is
            // not empty, so checkParams will not stop a save for a missing address in that case.
            if (EmptyUtils.isEmpty(resumeBean.getProvinceName()))
            {
                 pName = "省、";
                 cName = "市、";
                 dName = "区";
            }else
            {
                pName = resumeBean.getProvinceName();
                cName = resumeBean.getCityName();
                dName = resumeBean.getDistrictName();
            }

            // Drops the city when it repeats the province, either way round; for example province
            // Beijing with city Beijing City yields Beijing plus the district name only.
            if (pName.contains(cName)||cName.contains(pName)){
                cName = "";
            }
            tv_address.setText(pName+cName+dName);
        }
    }

    @Override
    public void saveResume(BaseModel resultModel) {
        // Status 0 counts as success and closes the screen; any other status keeps the form open
        // and adds the server message to the toast.
        if (resultModel.getStatus()==0)
        {
            showToast("保存简历成功！");
            finish();
        }else
        {
            showToast("保存简历失败。"+resultModel.getMsg());
        }
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each branch below compares the clicked id separately, so this one handler also serves
        // the views inside the avatar dialog.
        if (view.getId()==R.id.bt_save_resume)//弹框提示是否要保存修改
        {
             commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                    .setDialogContent("是否确认保存您的修改?")
                    .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                        @Override
                        public void clickLeft() {
                            commonDialog.destory();
                        }

                        @Override
                        public void clickRight() {
                            // When validation fails, checkParams has already shown its toast; the
                            // dialog is then closed either way, so the user must press save again
                            // after correcting a field.
                            if (checkParams())
                            {
                                // The height text is parsed as an int, with an empty field sent as
                                // 0, and the form's other fields go to the presenter in the order
                                // the call lists them.
                                editResumePresenter.saveResume(et_person_name.getText().toString(),
                                        tv_person_birthday.getText().toString(),
                                        sex,
                                        identity,
                                        Integer.parseInt(EmptyUtils.isEmpty(et_person_height.getText().toString())?"0":et_person_height.getText().toString()),
                                        provinceId,
                                        cityId,
                                        districtId,
                                        areaId,
                                        et_person_school.getText().toString(),
                                        et_person_major.getText().toString(),
                                        et_person_mobile.getText().toString(),
                                        et_person_qq.getText().toString(),
                                        et_person_email.getText().toString(),
                                        et_person_introduce.getText().toString(),
                                        imgUrl);
                            }
                            commonDialog.destory();
                        }
                    })
                    .setDoubleButtonText("取消", "确认");
            commonDialog.show();
        }
        // The address wheel is shown over the edit area; the chosen names and ids come back
        // through onAddressChange.
        if (view.getId()==R.id.tv_address)//选择家庭住址
        {
            chooseAddressWheel.show(ll_edit_resume);
        }
        if (view.getId()==R.id.tv_person_birthday)//选择出生日期
        {
            // The range runs from January 1 eighty years back to today, and the wheel starts on
            // January 1 twenty years back; with a current year Y, that is Y-80 to today, starting
            // at Y-20-01-01.
            final DatePicker picker = new DatePicker(this);
            picker.setRangeStart(DateUtils.getYear()-80, 1, 1);
            picker.setRangeEnd(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            picker.setSelectedItem(DateUtils.getYear()-20, 1, 1);
            // The chosen date is written as year-month-day, which is the text sent as the
            // birthday.
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    tv_person_birthday.setText(year + "-" + month + "-" + day);
                }
            });
            // Each wheel callback rebuilds the title from the moved wheel's new value and the
            // other two current selections, so the title previews the date before it is confirmed.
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
            picker.show();
        }
        if (view.getId()==R.id.rl_add_work_exp)//添加工作经历
        {
            // The new entry needs the resume id, so the screen is not opened until the resume has
            // loaded.
            if (resumeBean==null)
            {
                showToast("正在获取您的简历信息...");
                return;
            }
            Logger.d("用户ID:  "+resumeBean.getConsumer().getId());
            Bundle bundle = new Bundle();
            bundle.putLong("resumeId",resumeBean.getId());
            goToActivityForResult(PWorkExperienceActivity.class,bundle,REQUESE_UPDATE_WORKEXP);
        }
        if (view.getId()==R.id.ll_change_head)
        {//选择更换头像
            mDialog.show();
        }
        // Taking a photo goes through the permission dispatcher, which runs openCamera at once if
        // both permissions are held and otherwise asks for them first.
        if (view.getId()==PhotoDialogUtils.getPhotoTakeViewId())//点击拍照
        {
            PEditResumeActivityPermissionsDispatcher.openCameraWithCheck(this);
            mDialog.dismiss();
        }
        if (view.getId()==PhotoDialogUtils.getPhotoAlbumViewId())//点击从相册中选择
        {
            // Picks a single image from the gallery with a square, circle-dimmed crop and
            // compression, returning under the same request code 188 as the camera.
            PictureSelector.create(this)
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
                    .withAspectRatio(1,1)
                    .minimumCompressSize(100)
                    .forResult(188);
            mDialog.dismiss();
        }
        if (view.getId()==PhotoDialogUtils.getPhotoCancelViewId())//点击取消
        {
            mDialog.dismiss();
        }

    }

    /**
     * 回调函数
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read for code 188; the work-experience refresh lives in the branch
        // for any other result code.
        if (resultCode==RESULT_OK)
        {
            switch (requestCode)
            {
                case 188:
                    // 图片选择结果回调，只上传第一张
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    Iterator<LocalMedia> iterator = mediaList.iterator();
                    if (iterator.hasNext()) {
                        LocalMedia media = iterator.next();
                        photoOssPresenter.uploadPhoto(media.getCompressPath(), OssPathType.CONSUMER_AVATAR.getOssPath(), civ_resume_head, ImageLoadType.CIRCLECROP);//上传头像
                    }
                    break;
                default:
                    break;
            }
        }else
        {
            // Refetches the list from the server after the work-experience screen returns, and
            // only when a resume has been loaded to give its id.
            if (requestCode==REQUESE_UPDATE_WORKEXP&&resumeBean!=null)
            {//从工作经历返回，重新请求服务器，更新UI
                editResumePresenter.getFindWorkExperience(resumeBean.getId());//请求工作经历数据
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 选择地址回调函数
     * @param province
     * @param city
     * @param county
     * @param provinceId
     * @param cityId
     * @param countyId
     */
    @Override
    public void onAddressChange(String province, String city, String county, int provinceId, int cityId, int countyId) {
        // Updates the shown address and the province, city and district ids sent on save; areaId
        // stays as loaded from the resume.
        Logger.d(province + " " + city + " " + county);
        tv_address.setText(province + city + county);
        this.provinceId = provinceId;
        this.cityId = cityId;
        districtId = countyId;
    }

    /**
     * 调用相机拍照
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void openCamera() {
        // Same square crop and compression as the gallery path, and the result comes back under
        // request code 188, so onActivityResult uploads camera shots and gallery picks the same
        // way.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1,1)
                .minimumCompressSize(100)
                .forResult(188);
    }

    /**
     * Runs when the user refuses either permission this time; the camera is not opened.
     */
    @OnPermissionDenied({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void neverAskAgain() {
        // Runs when the permissions were refused with the system prompt blocked, so a dialog
        // listing both permissions is shown instead of asking again.
        new PermissionDialog(context, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request result on to the dispatcher, which then calls openCamera,
        // permissionDenied or neverAskAgain.
        PEditResumeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 头像上传回调函数，更新头像
     * @param uploadTag
     * @param imageUrl
     */
    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // Only the local URL changes here; the new avatar reaches the resume only when the user
        // saves.
        showToast("头像上传成功,请保存！");
        imgUrl = imageUrl;
    }

    /**
     * 上传头像失败回调函数
     * @param uploadTag
     * @param msg
     */
    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }

    /**
     * 保存前参数验证
     * @return
     */
    private boolean checkParams()
    {
        // Checks run in a fixed order and stop at the first failure, so exactly one toast is shown
        // per failed save.
        if (EmptyUtils.isEmpty(et_person_name.getText().toString()))
        {
            showToast("请输入您的姓名");
            return false;
        }
        if (EmptyUtils.isEmpty(tv_person_birthday.getText().toString()))
        {
            showToast("请选择您的生日");
            return false;
        }
        if (EmptyUtils.isEmpty(tv_address.getText().toString()))
        {
            showToast("请输入您目前的住址");
            return false;
        }
        if (EmptyUtils.isEmpty(et_person_mobile.getText().toString()))
        {
            showToast("请输入您的手机号码");
            return false;
        }
        if (EmptyUtils.isEmpty(et_person_introduce.getText().toString()))
        {
            showToast("请输入您的个人介绍");
            return false;
        }
        // QQ is optional: an empty field passes, but a filled one shorter than five characters is
        // refused.
        if(!EmptyUtils.isEmpty(et_person_qq.getText().toString())&& et_person_qq.getText().toString().length()<5)
        {
            showToast("请输入正确的QQ号码");
            return false;
        }

        // This format check runs after the emptiness check above, so an empty mobile gets the
        // enter-your-number toast rather than this one.
        if (!RegularUtils.isMobileExact(et_person_mobile.getText().toString()))
        {
            showToast("请输入正确的手机号码");
            return false;
        }
        if (!RegularUtils.isEmail(et_person_email.getText().toString()))
        {
            showToast("请输入正确的邮箱地址");
            return false;
        }

        // The avatar check comes last, so a form with no avatar only reports it once every other
        // field has passed.
        if(EmptyUtils.isEmpty(imgUrl))
        {
            showToast("请上传您的头像");
            return false;
        }
        return true;
    }

}
