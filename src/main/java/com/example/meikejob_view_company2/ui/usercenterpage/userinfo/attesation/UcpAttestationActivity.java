/*
 * Screen where a company user enters a real name, ID number, two ID card photos and a card
 * validity, then submits them for verification. On creation it asks the verification presenter for
 * the stored record, and setDtailData fills the form and locks or unlocks it by audit status.
 * Tapping a card image opens TakePhotoActivity. The returned file is uploaded through
 * PhotoOssPresenter with a tag naming the card side, and setImageUrl keeps the uploaded URL for
 * that side. submitDate checks the fields locally and passes them to the presenter, which checks
 * them again before posting. A successful submission finishes the activity.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.attesation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pelvinia.meikejob_common.model.newcomp.PostFindInfoRealnameDataModel;
import com.pelvinia.meikejob_common.ui.TakePhotoActivity;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.wheelview.picker.DatePicker;
import com.pelvinia.meikejob_common.view.wheelview.picker.framework.util.DateUtils;

@Route(group = "company2", path = "/activity/c2/attestation")
public class UcpAttestationActivity extends NormalStatusBarActivity implements PhotoOssContact.View, View.OnClickListener, RealPersonAuthenticationContact.View {

    private RadioGroup radio_group;
    private RadioButton radio_forever;//长期有效
    private RadioButton radio_no_forever;//有限有效期
    private LinearLayout ll_no_forever;
    private View v_no_forever;
    private TextView tv_card_validity;
    private TextView tv_failure_detail;
    private EditText et_person_name;
    private EditText et_person_card;
    private DefaultProgressImageView iv_card_font;
    private DefaultProgressImageView iv_card_reverse;
    private TextView tv_submit;
    private RealPersonAuthenticationPresenter authenticationPresenter;
    private PhotoOssPresenter ossPresenter;

    private boolean isForever=false;
    /**
     * Request code shared by both photo launches; the side is told apart by the result code
     * instead.
     */
    private final int REQUEST_TALK_PHOTO_CODE = 1;
    /**
     * Result code for the portrait side. It is also used as the upload tag, so setImageUrl can
     * compare the tag against the same constant.
     */
    private final int RESULT_FONE_OK = 1;
    /**
     * Result code and upload tag for the emblem side.
     */
    private final int RESULT_REVERSE_OK = 2;
    private AppAlertDialog cApplyDialog;
    /**
     * Starts empty, so the empty checks in checkParam and submitDate treat the side as not
     * uploaded until setImageUrl or setDtailData sets it.
     */
    private String imgFontUrl = "";
    private String imgReverseUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("实名认证");
        setLeftContentName("返回", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        initView();
        initDialog();
    }

    private void initView() {
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_forever = (RadioButton) findViewById(R.id.radio_forever);
        radio_no_forever = (RadioButton) findViewById(R.id.radio_no_forever);
        et_person_name = (EditText) findViewById(R.id.et_person_name);
        et_person_card = (EditText) findViewById(R.id.et_person_card);
        tv_card_validity = (TextView) findViewById(R.id.tv_card_validity);
        tv_failure_detail = (TextView) findViewById(R.id.tv_failure_detail);
        iv_card_font = (DefaultProgressImageView) findViewById(R.id.iv_card_font);
        iv_card_reverse = (DefaultProgressImageView) findViewById(R.id.iv_card_reverse);
        ll_no_forever = (LinearLayout) findViewById(R.id.ll_no_forever);
        v_no_forever = findViewById(R.id.v_no_forever);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // The listener runs on user taps and also when setDtailData checks a button, so loading a
        // record also shows or hides the validity-date row.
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
        // Needs registerBus to have run already, since that is where authenticationPresenter is
        // created.
        authenticationPresenter.postFindNewCompanyInfoRealname();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cuser_attestation;
    }


    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates both presenters and attaches this activity as their view; unregisterBus detaches
     * them.
     */
    @Override
    protected void registerBus() {
        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
        authenticationPresenter = new RealPersonAuthenticationPresenter();
        authenticationPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        ossPresenter.detachView();
        authenticationPresenter.detachView();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_card_validity) {
            //日历
            final DatePicker picker = new DatePicker(this);
            // The selectable range runs from today to the same month and day twenty years later.
            // For example, a year Y start gives an end at year Y+20.
            picker.setRangeStart(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            picker.setRangeEnd(DateUtils.getYear() + 20, DateUtils.getMonth(), DateUtils.getDay());
            picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picked parts are joined with hyphens, and this text is what submitDate
                    // sends as the card validity.
                    tv_card_validity.setText(year + "-" + month + "-" + day);
                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    // Each wheel callback rebuilds the title from the wheel that moved plus the
                    // picker's other current selections, so the title previews the full date while
                    // scrolling.
                    picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-"
                            + picker.getSelectedDay());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    picker.setTitleText(picker.getSelectedYear() + "-" + month + "-"
                            + picker.getSelectedDay());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth()
                            + "-" + day);
                }
            });
            picker.show();
        } else if (viewId == R.id.iv_card_font) {
            //身份证图片
            Bundle b = new Bundle();
            // cardDirection 0 requests the portrait side and 1 the emblem side. The photo screen's
            // result code, not this extra, decides which side the upload is stored under.
            b.putInt("cardDirection", 0);
            goToActivityForResult(TakePhotoActivity.class, b, REQUEST_TALK_PHOTO_CODE);
        } else if (viewId == R.id.iv_card_reverse) {
            Bundle back = new Bundle();
            back.putInt("cardDirection", 1);
            goToActivityForResult(TakePhotoActivity.class, back, REQUEST_TALK_PHOTO_CODE);
        } else if (viewId == R.id.tv_submit) {
            if (!canClick()) return;

            submitDate();
        }
    }

    public void initDialog() {
        // Confirming finishes the current activity through ActivityManager; cancelling only
        // dismisses the dialog.
        cApplyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_verify_message_two)
                .setText(com.pelvinia.meikejob_common.R.id.tv_title, "信息尚未保存")
                .setText(com.pelvinia.meikejob_common.R.id.tv_content, "确认离开吗?")
                .setOnclickListener(com.pelvinia.meikejob_common.R.id.tv_verify_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().finishActivity();

                    }
                })
                .setOnclickListener(com.pelvinia.meikejob_common.R.id.tv_verify_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cApplyDialog.dismiss();
                    }
                }).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each upload is tagged with its side, which setImageUrl reads when the upload finishes.
        switch (requestCode) {
            case REQUEST_TALK_PHOTO_CODE:
                // Result codes other than the two side codes, such as a cancelled capture, fall
                // through without reading the intent. This matters because the filePath extra is
                // read only in the two handled cases.
                switch (resultCode) {
                    case RESULT_FONE_OK:
                        //正面
                        ossPresenter.setUploadTag(RESULT_FONE_OK).uploadPhoto(data.getStringExtra("filePath"), OssPathType.COMPANY_IDCARD_FACE.getOssPath(), iv_card_font);
                        break;
                    case RESULT_REVERSE_OK:
                        //反面
                        ossPresenter.setUploadTag(RESULT_REVERSE_OK).uploadPhoto(data.getStringExtra("filePath"), OssPathType.COMPANY_IDCARD_BADGE.getOssPath(), iv_card_reverse);
                        break;
                }
                break;
        }
    }

    /**
     * Returns true only when the validity text, both image URLs and both edit texts are non-empty.
     * The validity text is required here even when the long-term option is checked.
     */
    public boolean checkParam() {
        if (EmptyUtils.isOneEmpty(tv_card_validity.getText().toString().trim(), imgFontUrl, imgReverseUrl)) {
            return false;
        }
        return !EdtUtil.isHaveEdtEmpty(et_person_name, et_person_card);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkParam()) {
            }
        }
        // The key event always goes on to the superclass, so the back key keeps its default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    private void submitDate() {
        String cardValidity;
        // A long-term card is sent with an empty validity string. A limited card needs a date, and
        // the untrimmed text is sent once its trimmed form is non-empty.
        if (radio_forever.isChecked()){
            cardValidity="";
        }else {
            if (EmptyUtils.isEmpty(tv_card_validity.getText().toString().trim())) {
                ToastUtils.showShortToast(context, "有效期不能为空");
                return;
            }else {
                cardValidity=tv_card_validity.getText().toString();
            }
        }
        // The fields are checked in order: name, ID number, portrait image, emblem image. Only the
        // first empty one is reported. The ID format check itself happens in the presenter.
        if (EdtUtil.isHaveEdtEmpty(et_person_name)) {
            ToastUtils.showShortToast(context, "真实姓名不能为空");
        } else if (EdtUtil.isHaveEdtEmpty(et_person_card)) {
            ToastUtils.showShortToast(context, "身份证号不能为空");
        } else if (EmptyUtils.isEmpty(imgFontUrl)) {
            ToastUtils.showShortToast(context, "身份证人像面不能为空");
        } else if (EmptyUtils.isEmpty(imgReverseUrl)) {
            ToastUtils.showShortToast(context, "身份证国徽面不能为空");
        } else {
            authenticationPresenter.postSaveNewCompanyRealname(EdtUtil.getEdtText(et_person_name)
                    , EdtUtil.getEdtText(et_person_card)
                    , imgFontUrl
                    , imgReverseUrl
                    , cardValidity);
        }
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // The side comes from the tag its upload started with, so a later photo result cannot
        // move it.
        if ((int) uploadTag == RESULT_FONE_OK) {
            imgFontUrl = imageUrl;
        }
        if ((int) uploadTag == RESULT_REVERSE_OK) {
            imgReverseUrl = imageUrl;
        }
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }

    @Override
    public void setDtailData(PostFindInfoRealnameDataModel.DataBean dataBean) {
        // Status 3 unlocks the form and returns before any field is filled, so the form keeps
        // whatever it already shows.
        if (dataBean.getAuditStatus() ==3) {
            setPageEnable(true);
            return;
        }
        imgFontUrl = dataBean.getPositivePic();
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image).loadImageByDefault(context, imgFontUrl, iv_card_font, CacheType.ALL);
        imgReverseUrl = dataBean.getReversePic();
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image).loadImageByDefault(context, imgReverseUrl, iv_card_reverse, CacheType.ALL);
        et_person_name.setText(dataBean.getRealName());
        et_person_card.setText(dataBean.getIdCard());
        // Validity 1 means a card with a limited date, whose date is shown in the validity text.
        // Any other value selects long-term and leaves the date text untouched.
        if (dataBean.getValidity() == 1){
            radio_forever.setChecked(false);
            radio_no_forever.setChecked(true);
            tv_card_validity.setText(dataBean.getCardValidity());
        }else {
            radio_no_forever.setChecked(false);
            radio_forever.setChecked(true);
        }
        // Status 0 (pending) and 1 (approved) lock the form and grey the submit button with a
        // status label. Status 2 (rejected) unlocks the form and shows the rejection remark. Any
        // other value fills the fields but leaves the enabled state as it was.
        switch (dataBean.getAuditStatus()) {
            case 0:
                //未审核
                setPageEnable(false);
                tv_submit.setText("等待审核");
                tv_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                break;
            case 1:
                //审核通过
                setPageEnable(false);
                tv_submit.setText("审核成功");
                tv_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                break;
            case 2:
                //驳回
                setPageEnable(true);
                tv_failure_detail.setVisibility(View.VISIBLE);
                tv_failure_detail.setText("未通过理由：" + dataBean.getAuditRemark());
                break;
        }
    }

    @Override
    public void changeMessageSuccess() {
        showToast("提交成功，等待审核");
        // Locks the form and relabels the button before finishing, so the page shows the pending
        // state if it is still visible briefly.
        setPageEnable(false);
        tv_submit.setText("等待审核");
        tv_submit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
        ActivityManager.getInstance().finishActivity(this);

    }

    /**
     * Covers every input and the submit button. The failure-detail text is not touched, so a shown
     * rejection reason stays visible.
     */
    private void setPageEnable(boolean isEnable) {
        et_person_name.setEnabled(isEnable);
        et_person_card.setEnabled(isEnable);
        radio_no_forever.setEnabled(isEnable);
        radio_forever.setEnabled(isEnable);
        tv_card_validity.setEnabled(isEnable);
        iv_card_font.setEnabled(isEnable);
        iv_card_reverse.setEnabled(isEnable);
        tv_submit.setEnabled(isEnable);
    }
}
