/*
 * Offers two ways to add promoters: a QR code plus a shareable dynamic token, and a phone search
 * followed by an add request. onCreate asks AddPromotersPresenter for the QR data and the token.
 * setERCode encodes the returned link into a bitmap through AsyncPresenter and arms
 * RegularCheckPresenter with the returned timeout; its checkResult asks for fresh QR data, which
 * comes back to setERCode and arms the check again. Search answers land in searchSucess or
 * searchFail, and consumerId remembers the last person found so the add button is either reset or
 * kept disabled.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.async.AsyncContact;
import com.pelvinia.meikejob_common.common.async.AsyncPresenter;
import com.pelvinia.meikejob_common.common.async.IAsyncTask;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateDynamicTokenModel;
import com.pelvinia.meikejob_common.model.imsv2.GetCreateERCodeModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterByPhoneModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.ClipboardUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.IntentUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.guide.IGuideResult;
import com.pelvinia.meikejob_common.zxing.QRCodeEncoder;
import com.pelvinia.meikejob_common.zxing.core.BGAQRCodeUtil;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.AddPromotersContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.AddPromotersPresenter;

/**
 * <p>describe：添加促销员</p>
 */

public class AddPromotersActivity extends NormalStatusBarActivity implements AsyncContact.View<Bitmap>, RegularCheckContact.View, View.OnClickListener,AddPromotersContact.View {
    /**
     * Stays 0 when getData() is null.
     */
    private int psId;
    private AddPromotersPresenter addPromotersPresenter;
    private ImageView iv_qr_code;
    private TextView tv_store_name;
    private TextView tv_share_promoters;
    private TextView tv_search_name;
    private TextView tv_msg;
    private RegularCheckPresenter regularCheckPresenter;
    /**
     * The encoding task reads this field when it runs rather than a value captured when it was
     * scheduled.
     */
    private GetCreateERCodeModel.DataBean erCodeData;
    /**
     * Null until setDynamicToken runs; the share button requests a new token while it is missing.
     */
    private GetCreateDynamicTokenModel.DataBean dyNamicTokenData;
    private AsyncPresenter<Bitmap> asyncPresenter;
    private CommonDialog commonDialog;
    private AppAlertDialog appDialog;
    private int timeOut;
    private EditText et_promoter;
    private LinearLayout ll_msg;
    private RelativeLayout rl_search_result;
    private TextView tv_promoter_name;
    private TextView tv_promoter_mobile;
    private TextView tv_add_promoter;
    /**
     * Id of the last promoter found, 0 before any successful search and left unchanged by
     * searchFail; it is sent with the add request and compared in searchSucess.
     */
    private long consumerId;
    /**
     * The add button's layout text and background are captured before any result changes them, so
     * searchSucess can restore them for a different promoter.
     */
    private CharSequence addPromoterText;
    private Drawable addPromoterBackground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("添加促销员");
        if (getData() != null) {
            psId = getData().getInt("psId");
        }
        initView();

        // The four-image guide appears until guideComplete stores the flag, after which later
        // visits skip it.
        if (!AppSPUtils.getAddPromoter()) {
            addUserGuide(new IGuideResult() {
                @Override
                public void guideComplete() {
                    AppSPUtils.saveAddPromoter();
                }
            }, R.mipmap.guide_add_promoter_01, R.mipmap.guide_add_promoter_02, R.mipmap.guide_add_promoter_03, R.mipmap.guide_add_promoter_04);
        }
        // The share sheet is built up front because the share dialog's right button opens it.
        initAppDialog();
        addPromotersPresenter.getCreateERCode();
        addPromotersPresenter.getCreateDynamicToken();
    }

    private void initView() {
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_share_promoters = findViewById(R.id.tv_share_promoters);
        tv_search_name = findViewById(R.id.tv_search_name);
        tv_msg = findViewById(R.id.tv_msg);
        et_promoter = findViewById(R.id.et_promoter);
        ll_msg = findViewById(R.id.ll_msg);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        rl_search_result = findViewById(R.id.rl_search_result);
        tv_promoter_name = findViewById(R.id.tv_promoter_name);
        tv_promoter_mobile = findViewById(R.id.tv_promoter_mobile);
        tv_add_promoter = findViewById(R.id.tv_add_promoter);
        addPromoterText = tv_add_promoter.getText();
        addPromoterBackground = tv_add_promoter.getBackground();
        tv_share_promoters.setOnClickListener(this);
        tv_search_name.setOnClickListener(this);
        tv_add_promoter.setOnClickListener(this);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_promoters;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        asyncPresenter = new AsyncPresenter<>();
        asyncPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
        addPromotersPresenter = new AddPromotersPresenter();
        addPromotersPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
        if (asyncPresenter != null) {
            asyncPresenter.detachView();
        }
        if(addPromotersPresenter!=null){
            addPromotersPresenter.detachView();
        }
    }

    @Override
    public boolean checkCondition() {
        // The condition always passes, so the periodic check only serves to time QR code
        // refreshes.
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        // isPass is ignored; every tick requests new QR data.
        addPromotersPresenter.getCreateERCode();
    }

    @Override
    public void asyncSucess(Bitmap result) {
        iv_qr_code.setImageBitmap(result);
    }

    @Override
    public void asynFail() {
        showToast("二维码生成失败，请重新尝试");
    }

    @Override
    public void asynTimeOut() {
        showToast("二维码生成超时，请重新尝试");
    }

    private void initAppDialog() {
        // Full-width sheet from the bottom with QQ, WeChat and cancel entries, opened only from
        // the share dialog.
        appDialog = new AppAlertDialog
                .Builder(context)
                .setDialogView(R.layout.dialog_pop_app)
                .setWidthAndHeightWithPercent(1f, 0f)
                .fromBottom(true)
                .setOnclickListener(R.id.ll_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        // The toast appears only when launchapp returns false; in either case the
                        // share dialog is destroyed next.
                        if (!IntentUtils.launchapp(context, IntentUtils.QQ_PACKAGE_NAME)) {
                            showToast("检测到你手机未安装QQ，系统自动为你跳转到应用商店下载。");
                        }
                        // commonDialog is already set here, since this sheet only opens from that
                        // dialog.
                        commonDialog.destory();
                    }
                })
                .setOnclickListener(R.id.ll_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        if (!IntentUtils.launchapp(context, IntentUtils.WECHAT_PACKAGE_NAME)) {
                            showToast("检测到你手机未安装微信，系统自动为你跳转到应用商店下载。");
                        }
                        commonDialog.destory();
                    }
                })
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_share_promoters) {
            if (dyNamicTokenData != null) {
                // The clipboard gets the text that includes the token, while the dialog below
                // shows the variant without it.
                ClipboardUtils.copyText(CommonUtils.getCodeText(dyNamicTokenData.getProjectName(), dyNamicTokenData.getStoreName(), dyNamicTokenData.getDynamicToken()));
                commonDialog = new CommonDialog(context).getDialogBuilder()
                        .setDialogContent(CommonUtils.getCodeText(dyNamicTokenData.getProjectName(), dyNamicTokenData.getStoreName()))
                        .setContentColor(R.color.text_six_three)
                        .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                            @Override
                            public void clickLeft() {
                                commonDialog.destory();
                            }

                            @Override
                            public void clickRight() {
                                commonDialog.destory();
                                appDialog.show();
                            }
                        })
                        .setDoubleButtonText("取消", "去粘贴");
                commonDialog.show();
            } else {
                // Nothing is copied without a token; a new one is requested and the user has to
                // tap again.
                showToast("未获取到动态口令，请重试！");
                addPromotersPresenter.getCreateDynamicToken();
            }
        } else if (viewId == R.id.tv_search_name) {
            // The raw field text is sent as is; the answer arrives in searchSucess or searchFail.
            addPromotersPresenter.getFindPromoterByPhoneModel(et_promoter.getText().toString());
        } else if (viewId == R.id.tv_add_promoter) {
            // Sends the id from the last successful search, 0 if none has succeeded yet.
            addPromotersPresenter.getAddPromoter(consumerId);
        }
    }

    @Override
    public void addPromoterSucess() {
        // The button stays disabled until a search finds a different promoter id.
        tv_add_promoter.setText("已添加");
        tv_add_promoter.setBackground(getResources().getDrawable(R.drawable.circle_darkgrey_gradient_px4));
        tv_add_promoter.setEnabled(false);
    }

    @Override
    public void searchSucess(GetFindPromoterByPhoneModel.DataBean dataBean) {
        ll_msg.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.GONE);
        rl_search_result.setVisibility(View.VISIBLE);
        tv_promoter_name.setText(dataBean.getName());
        tv_promoter_mobile.setText(dataBean.getPhone());
        // Only a different id resets the button, so finding an already added person again leaves
        // it disabled; consumerId is updated only after the comparison.
        if (consumerId != dataBean.getId()) {
            tv_add_promoter.setText(addPromoterText);
            tv_add_promoter.setBackground(addPromoterBackground);
            tv_add_promoter.setEnabled(true);
        }
        consumerId=dataBean.getId();
    }

    @Override
    public void searchFail(String msg) {
        // Hides the result row and shows the message, keeping consumerId as it was.
        ll_msg.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.VISIBLE);
        rl_search_result.setVisibility(View.GONE);
        tv_msg.setText(msg);
    }

    @Override
    public void setERCode(GetCreateERCodeModel.DataBean dataBean) {
        erCodeData = dataBean;
        // The timeout is stored because the check armed below uses it.
        timeOut = erCodeData.getTimeOut();
        tv_store_name.setText(erCodeData.getStoreName());
        asyncPresenter.startAsyncTask(new IAsyncTask<Bitmap>() {
            @Override
            public Bitmap task() {
                LogUtils.d("二维码更新", erCodeData.getErCodeLink());
                // The 240dp size is converted to pixels for this device before encoding.
                return QRCodeEncoder.syncEncodeQRCode(erCodeData.getErCodeLink(), BGAQRCodeUtil.dp2px(context, 240));
            }
        });
        // Arms the next refresh with the returned timeout.
        regularCheckPresenter.startUpdateByInterval(false, timeOut);
    }

    @Override
    public void setDynamicToken(GetCreateDynamicTokenModel.DataBean dataBean) {
        // Replaces any earlier token; the share button reads it on each tap.
        dyNamicTokenData = dataBean;
    }

    @Override
    public int getPsId() {
        return psId;
    }
}
