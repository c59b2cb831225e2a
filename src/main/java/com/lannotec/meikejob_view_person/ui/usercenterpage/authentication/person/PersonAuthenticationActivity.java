/*
 * Shows the real-name ID card form: name, ID number, a permanent or dated card validity, and front
 * and back card photos. onCreate reads the certification id from the launch extras, starts the
 * interval checker and asks PersonAuthenticationPresenter for existing details. Those details come
 * back through setDtailData, which prefills the form and, depending on audit status, locks or
 * unlocks it. Photos are taken in TakePhotoActivity, uploaded through PhotoOssPresenter with a
 * side tag, and their URLs kept in imgFontUrl and imgReverseUrl. checkCondition and checkResult
 * serve RegularCheckContact and gate the submit button, which sends the form to the presenter.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindCertificationDetailsModel;
import com.pelvinia.meikejob_common.ui.TakePhotoActivity;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.StringUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

/**
 * @description:实名认证
 */

public class PersonAuthenticationActivity extends NormalStatusBarActivity
        implements View.OnClickListener
        , PersonAuthenticationContact.View
        , PhotoOssContact.View
        , RegularCheckContact.View {

    /**
     * Comes from the launch extras and stays 0 when none were passed. The presenter skips the
     * detail fetch for 0, and the submit sends this value as the record id.
     */
    private int certificationId;
    //selected forever or no forever
    private boolean isForever = false;
    private RadioGroup radio_group;
    private RadioButton radio_forever;
    private RadioButton radio_no_forever;
    private EditText et_person_name;
    private EditText et_person_card;
    private TextView tv_card_validity;
    private ImageView iv_card_font;
    private ImageView iv_card_reverse;
    private LinearLayout ll_no_forever;
    private View v_no_forever;
    private TextView tv_submit;
    private PersonAuthenticationPresenter authenticationPresenter;
    private PhotoOssPresenter ossPresenter;
    private RegularCheckPresenter regularCheckPresenter;

    /** request code for taking an id card photo */
    private final int REQUEST_TALK_PHOTO_CODE = 0x01;
    /** photo result */
    private final int RESULT_FONE_OK = 0x01;
    /**
     * Result code 2 from the camera screen marks the reverse side. The same value is reused as the
     * upload tag that setImageUrl matches on.
     */
    private final int RESULT_REVERSE_OK = 0x02;
    /** photo url */
    private String imgFontUrl = "";
    /**
     * Filled by setImageUrl after an upload or by setPageData from the loaded record. Sent on
     * submit as reversePic and positivePic.
     */
    private String imgReverseUrl = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("实名认证");
        // Without extras, certificationId keeps its default of 0.
        if(getData() != null) {
            certificationId = getData().getInt("certificationId");
        }
        initView();
        // These calls use presenters created in registerBus, so that hook must already have run.
        // The detail fetch is what later calls setDtailData.
        regularCheckPresenter.startUpdateByInterval();
        authenticationPresenter.getFindCertificationDetails();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_authentication;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    private void initView() {

        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_forever = (RadioButton) findViewById(R.id.radio_forever);
        radio_no_forever = (RadioButton) findViewById(R.id.radio_no_forever);
        et_person_name = (EditText) findViewById(R.id.et_person_name);
        et_person_card = (EditText) findViewById(R.id.et_person_card);
        tv_card_validity = (TextView) findViewById(R.id.tv_card_validity);
        iv_card_font = (ImageView) findViewById(R.id.iv_card_font);
        iv_card_reverse = (ImageView) findViewById(R.id.iv_card_reverse);
        ll_no_forever = (LinearLayout) findViewById(R.id.ll_no_forever);
        v_no_forever = (View) findViewById(R.id.v_no_forever);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // Shows the expiry-date row and its divider only while the non-permanent button is
        // checked. The submit reads radio_forever directly rather than isForever.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                isForever = radioButtonId == R.id.radio_forever;
                ll_no_forever.setVisibility(isForever ? View.GONE : View.VISIBLE);
                v_no_forever.setVisibility(isForever ? View.GONE : View.VISIBLE);
            }
        });

        tv_card_validity.setOnClickListener(this);
        iv_card_font.setOnClickListener(this);
        iv_card_reverse.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        //submit stays disabled until the checks pass
        tv_submit.setEnabled(false);
    }

    @Override
    protected void registerBus() {
        authenticationPresenter = new PersonAuthenticationPresenter();
        authenticationPresenter.attachView(this);

        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);

        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        authenticationPresenter.detachView();
        regularCheckPresenter.detachView();
        ossPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tv_card_validity) {
            // The range runs from today to the same day 20 years ahead, with today preselected. A
            // pick is written as year-month-day. Each wheel listener rebuilds the title from the
            // wheel just moved plus the other two wheels' current values.
            final DatePicker picker = new DatePicker(this);
            picker.setRangeStart(DateUtils.getYear(), DateUtils.getMonth(),DateUtils.getDay());//开始范围
            picker.setRangeEnd(DateUtils.getYear() + 20, DateUtils.getMonth(),DateUtils.getDay());//结束范围
            picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(),DateUtils.getDay());
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    tv_card_validity.setText(year+"-"+month+"-"+day);
                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    picker.setTitleText(year+"-"+picker.getSelectedMonth()+"-"+picker.getSelectedDay());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    picker.setTitleText(picker.getSelectedYear()+"-"+month+"-"+picker.getSelectedDay());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    picker.setTitleText(picker.getSelectedYear()+"-"+picker.getSelectedMonth()+"-"+day);
                }
            });
            picker.show();

        } else if (i == R.id.iv_card_font) {
            // Front uses cardDirection 0 and reverse uses 1, but both share one request code.
            // onActivityResult tells the sides apart only by the returned resultCode.
            Bundle bundle = new Bundle();
            bundle.putInt("cardDirection",0);
            goToActivityForResult(TakePhotoActivity.class,bundle, REQUEST_TALK_PHOTO_CODE);

        } else if (i == R.id.iv_card_reverse) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("cardDirection",1);
            goToActivityForResult(TakePhotoActivity.class, bundle1, REQUEST_TALK_PHOTO_CODE);
        } else if (i == R.id.tv_submit) {
            // validity stays null when the permanent button is checked; otherwise the date text is
            // sent as it stands. The presenter does not check it. The reverse URL goes before the
            // front one to match the reversePic, positivePic parameter order.
            String validity = null;
            if(!radio_forever.isChecked()){
                validity = tv_card_validity.getText().toString();
            }
            authenticationPresenter.postEditCertification(
                    EdtUtil.getEdtText(et_person_card),
                    EdtUtil.getEdtText(et_person_name),
                    imgReverseUrl,
                    imgFontUrl,
                    validity
            );

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Each upload is tagged with its own side, which setImageUrl reads when the upload
        // finishes.
        if (requestCode == REQUEST_TALK_PHOTO_CODE) {
            // Any other result code, such as a cancelled capture, uploads nothing.
            if (resultCode == RESULT_FONE_OK)  {
                ossPresenter.setUploadTag(RESULT_FONE_OK).uploadPhoto(data.getStringExtra("filePath"), OssPathType.CONSUMER_AUTH_IDCARD_FACE.getOssPath());

            } else if (resultCode == RESULT_REVERSE_OK) {

                ossPresenter.setUploadTag(RESULT_REVERSE_OK).uploadPhoto(data.getStringExtra("filePath"),OssPathType.CONSUMER_AUTH_IDCARD_BADGE.getOssPath());

            }
        }

    }


    @Override
    public void setDtailData(GetFindCertificationDetailsModel.DataBean data) {
        if(data != null) {

            if(data.getIsInfo() == 1){
                setPageData(data);
            }

            if(data.getCertificationId() != 0){
                switch (data.getAuditStatus()){
                    case 0:
                        //查看状态
                        setPageData(data);
                        tv_submit.setText("正在审核中");
                        setPageEnable(false);
                        break;
                    case 1:
                        //不可编辑
                        setPageData(data);
                        tv_submit.setText("审核通过");
                        setPageEnable(false);
                        break;
                    case 2:
                        //可修改
                        radio_forever.setChecked(false);
                        radio_no_forever.setChecked(true);
                        tv_submit.setText("申请认证");
                        setPageEnable(true);
                        break;
                    case 3:
                        //可修改
                        radio_forever.setChecked(false);
                        radio_no_forever.setChecked(true);
                        tv_submit.setText("申请认证");
                        setPageEnable(true);
                        break;
                    default: break;
                }
            }
        }
    }

    private void setPageData(GetFindCertificationDetailsModel.DataBean data){
        et_person_name.setText(CommonUtils.getNoEmptyStr(data.getName()));
        et_person_card.setText(CommonUtils.getNoEmptyStr(data.getIdCard()));
        // The card counts as permanent only for an existing record with no validity. A new record
        // (id 0) always starts as non-permanent.
        radio_forever.setChecked(data.getValidity() == null && data.getCertificationId() != 0);
        radio_no_forever.setChecked(data.getValidity() != null || data.getCertificationId() == 0);
        if(data.getValidity() != null ||
                StringUtils.isEmpty(data.getValidity())) {
            tv_card_validity.setText(data.getValidity());
        }

        //set Photo
        imgFontUrl = data.getPositivePic();
        imgReverseUrl = data.getReversePic();
        if(imgFontUrl != null && !StringUtils.isEmpty(imgFontUrl)) {
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                    .loadImageByDefault(context, imgFontUrl, iv_card_font, CacheType.ALL);
        }
        if(imgReverseUrl != null && !StringUtils.isEmpty(imgReverseUrl)) {
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                    .loadImageByDefault(context, imgReverseUrl, iv_card_reverse, CacheType.ALL);
        }
    }

    private void setPageEnable(boolean isEnable){
        // Locking also detaches the interval checker started in onCreate. Unlocking does not
        // reattach it.
        if(!isEnable){
            regularCheckPresenter.detachView();
        }
        et_person_name.setEnabled(isEnable);
        et_person_card.setEnabled(isEnable);
        radio_no_forever.setEnabled(isEnable);
        radio_forever.setEnabled(isEnable);
        tv_card_validity.setEnabled(isEnable);
        iv_card_font.setEnabled(isEnable);
        iv_card_reverse.setEnabled(isEnable);
        tv_submit.setEnabled(isEnable);
    }

    @Override
    public void changeMessageSuccess() {
        showToast("您的实名认证信息更新成功");
        // Finishes this screen through ActivityManager after the toast is shown.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public int getCertificationId() {

        return certificationId;
    }

    @Override
    public boolean checkCondition() {

        boolean checkNameCard = !EdtUtil.isHaveEdtEmpty(et_person_name, et_person_card);

        boolean checkNoForever = radio_forever.isChecked() ||
                !radio_no_forever.isChecked() ||
                !EmptyUtils.isOneEmptyInTextView(tv_card_validity);

        boolean checkImage = !EmptyUtils.isOneEmpty(imgFontUrl,
                imgReverseUrl);

        return checkNameCard && checkNoForever && checkImage;
    }

    @Override
    public void checkResult(boolean isPass) {
        // Enables or disables submit and swaps its background between the blue and the grey
        // drawable.
        tv_submit.setEnabled(isPass);
        tv_submit.setBackground(isPass ? getResources().getDrawable(R.drawable.selector_circle_blue_gradient_px100):
                getResources().getDrawable(R.drawable.circle_grey_gradient_px100));
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {

        // The URL is routed by the side its upload was tagged with.
        if((int) uploadTag == RESULT_FONE_OK) {
            imgFontUrl = imageUrl;
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                    .loadImageByDefault(context, imgFontUrl, iv_card_font, CacheType.ALL);
        }
        if ((int) uploadTag == RESULT_REVERSE_OK) {
            imgReverseUrl = imageUrl;
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                    .loadImageByDefault(context, imgReverseUrl, iv_card_reverse, CacheType.ALL);
        }
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }
}
