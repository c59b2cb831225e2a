/*
 * Runs a promoter's clock-in screen. Once the network check passes, it builds the views, shows the
 * user's name and avatar, requests the day's attendance data, starts a time ticker and fetches a
 * floating ad. The attendance data fills the store header and the record list, then starts a
 * location fix. Each fix goes to updateDistance, which compares the device-to-store distance with
 * the store's range and makes the bottom button either a clock action or a relocate action.
 * Clocking opens a dialog: a camera photo is uploaded, its URL enables the confirm button, and a
 * successful submit shows the ad dialog and reloads the attendance data.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.PromoterSignContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.PromoterSignPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdateContact;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdatePresenter;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.PromoterSignRecordListModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindDateCheckWorkAttendanceModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DeviceUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.transform.RoundedImageView;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 项目名： 客户端
 * 类描述：客户端推广员打卡界面
 */
@RuntimePermissions
public class PromoterSignFragment extends BaseFragment implements View.OnClickListener, LocationContact.View, PromoterSignContact.View, TimeUpdateContact.View, PhotoOssContact.View {

    /**
     * Container that showEmptyView replaces with a placeholder when the activity has not started
     * or no project or store is found.
     */
    private LinearLayout mLlContent;

    private ImageView iv_promotion_lable;
    private TextView tv_promotion_name;
    private TextView tv_project_name;

    //顶部的打卡信息
    private TextView tv_work_store;
    private TextView tv_work_address;
    private TextView tv_work_distance;
    private RecyclerView rv_sign_list;
    private LinearLayout ll_sign;
    /**
     * Rebuilt on every setSignAndStoreInfo call, so it always holds only the records from the
     * latest attendance response. Its size (0, 1 or 2) is used elsewhere to tell which clock
     * records already exist.
     */
    private CoolCommonRecycleviewAdapter<PromoterSignRecordListModel> mAdapter;
    private TextView tv_out_range;

    /**
     * Bottom clock button. Its label in tv_sign_action switches between start-clock, end-clock and
     * relocate, and its visibility depends on the operate code and the range check.
     */
    private RelativeLayout rl_promotion_sign;
    private TextView tv_sign_action;
    private TextView tv_sign_time;
    private TextView tv_location_fail;

    /**
     * Last successful location fix. It stays null until locationResult runs, and updateDistance
     * does nothing while it is null.
     */
    private LocationModel locationModel;
    private LocationPresenter locationPresenter;
    private PromoterSignPresenter promoterSignPresenter;
    private PhotoOssPresenter ossPresenter;
    //店铺信息
    private GetFindDateCheckWorkAttendanceModel.DataBean storeAndSignInfoDataBean;

    /**
     * Backing list handed to the adapter. onBindView reads from this same list by position, so it
     * must stay the adapter's list.
     */
    private List<PromoterSignRecordListModel> signRecordModelList; //打卡记录集合

    private AppAlertDialog appAlertDialog;
    private CommonDialog commonDialog;

    private TextView bt_center;
    private EditText et_content;
    private DefaultProgressImageView iv_add_image;
    /**
     * URL of the uploaded photo, sent with the clock submit. It is reset to an empty string
     * whenever the sign dialog is dismissed or a submit succeeds.
     */
    private String imgUrl = "";
    private ImageView iv_card_add;
    private View floatDialogView;
    /**
     * Ad dialog. It is built once on the first successful submit and reused afterwards.
     */
    private AppAlertDialog floatDialog;
    /**
     * Floating ad data from setFindFloatImg. It stays null until that callback arrives, and the ad
     * click and image load check for null.
     */
    private GetFindFloatingAdModel.DataBean getModel;

    private TimeUpdatePresenter timeUpdatePresenter;
    /**
     * True when the sign dialog was opened from a record's re-sign link rather than from the
     * bottom button. onActivityResult uses it to pick the photo's storage path.
     */
    private boolean isReSign = false;
    /**
     * Starts true, so a tap on the bottom button before the first location fix asks for the store
     * position again instead of opening the sign dialog.
     */
    private boolean isLocationFail = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_sign;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // All setup runs only in the success callback. On a failed check nothing is built and the
        // presenters get no requests.
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                initPageView(view);
                initSignView(view);
                initPageData();
                // Must run after initSignView and initPageView, because the attendance callback
                // writes into views found by those methods.
                promoterSignPresenter.getFindDateCheckWorkAttendance(DeviceUtils.getVersion(getContext()));
                // Starts periodic updates that arrive through timeUpdate and refresh the clock
                // time shown on the button.
                timeUpdatePresenter.startUpdateByInterval(1);
                promoterSignPresenter.getFindFloatImg();
                // Built last. Its bt_center and et_content fields are only used once the user
                // opens the dialog, which needs the attendance data first.
                initSignDialog();
            }

            @Override
            public void netConnectFail() {

            }
        });

    }

    private void initPageView(View view) {
        iv_promotion_lable = (ImageView) view.findViewById(R.id.iv_promotion_lable);
        tv_promotion_name = (TextView) view.findViewById(R.id.tv_promotion_name);
        tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        tv_work_store = (TextView) view.findViewById(R.id.tv_work_store);
        tv_work_address = (TextView) view.findViewById(R.id.tv_work_address);
        tv_work_distance = (TextView) view.findViewById(R.id.tv_work_distance);
        rv_sign_list = (RecyclerView) view.findViewById(R.id.rv_sign_list);
        ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
        tv_out_range = (TextView) view.findViewById(R.id.tv_out_range);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);

        // Needs a layout manager before initAdapter attaches the adapter, or RecyclerView shows
        // nothing.
        rv_sign_list.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
    }

    private void initSignView(View view) {
        rl_promotion_sign = (RelativeLayout) view.findViewById(R.id.rl_promotion_sign);
        // Stays hidden until the attendance data or a location result decides which action, if
        // any, the user may take.
        rl_promotion_sign.setVisibility(View.INVISIBLE);
        tv_sign_action = (TextView) view.findViewById(R.id.tv_sign_action);
        tv_sign_time = (TextView) view.findViewById(R.id.tv_sign_time);
        tv_location_fail = (TextView) view.findViewById(R.id.tv_location_fail);
        rl_promotion_sign.setOnClickListener(this);
    }

    /**
     * 设置展示在公共区域的店铺打卡信息
     * 在展示店铺信息的是时候判断当前该做什么状态
     */
    @Override
    public void setSignAndStoreInfo(GetFindDateCheckWorkAttendanceModel getFindDateCheckWorkAttendanceModel) {
        // Assumes the response carries data and a current job; both are dereferenced below without
        // a check.
        storeAndSignInfoDataBean = getFindDateCheckWorkAttendanceModel.getData();
        // Creates a new list and adapter before the clear below. On a reload after submit, the old
        // records are dropped rather than merged.
        initAdapter();
        tv_project_name.setText(storeAndSignInfoDataBean.getCurrentJob().getProjectName());
        tv_work_store.setText("卖场： " + storeAndSignInfoDataBean.getCurrentJob().getStoreName());
        mAdapter.clear();
        if (storeAndSignInfoDataBean.getClockInfo() != null) {
            // Records go in at fixed positions: the start record at 0 and the end record at 1.
            // Code elsewhere treats a list size of 2 as both clock-ins done.
            switch (storeAndSignInfoDataBean.getClockInfo().getOperate()) {
                case 0:
                    if (storeAndSignInfoDataBean.getClockInfo().getSign() != null) {
                        mAdapter.addData(0, storeAndSignInfoDataBean.getClockInfo().getSign());
                    }
                    if (storeAndSignInfoDataBean.getClockInfo().getSignOut() != null) {
                        mAdapter.addData(1, storeAndSignInfoDataBean.getClockInfo().getSignOut());
                    }
                    break;
                case 1: //开始工作
                    rl_promotion_sign.setVisibility(View.VISIBLE);
                    tv_sign_action.setText("上班打卡");
                    break;
                case 2: //下班
                    if (storeAndSignInfoDataBean.getClockInfo().getSign() != null) {
                        mAdapter.addData(0, storeAndSignInfoDataBean.getClockInfo().getSign());
                    }
                    break;
            }
        }
        // The address shows a pending message until the location fix triggered next reaches
        // locationResult or locationFail.
        tv_work_address.setText("位置： 正在定位中...");

        // Asks for a fresh fix with no progress dialog. The argument 300 is passed through to
        // LocationPresenter as the recent-time setting.
        locationPresenter.setRecentTime(300).setShowDialog(false).startLocation();
    }

    /**
     * 初始化用户头像等相关信息
     */
    private void initPageData() {
        String strPerson;
        // Falls back to the guest label when no stored name exists. Otherwise the stored name is
        // trimmed of surrounding spaces.
        if (EmptyUtils.isEmpty(AppSPUtils.getName())) {
            strPerson = "游客";
        } else {
            strPerson = AppSPUtils.getName().trim();
        }
        AppImageLoad.getInstance().asUserHead().loadImageByCircle(getContext(), AppSPUtils.getIcon(), iv_promotion_lable, CacheType.NONE);
        tv_promotion_name.setText(strPerson);
    }

    /**
     * 初始化打卡信息确认对话框
     */
    private void initSignDialog() {
        // Builds the sign dialog once and reuses it for both first-time clocking and re-sign. Its
        // width is 0.867 of the screen, and the -1.0 height is passed through to the builder.
        appAlertDialog = new AppAlertDialog.Builder(getHoldingActivity())
                .setDialogView(R.layout.dialog_submit_sign_details)
                .setWidthAndHeightWithPercent(0.867f, -1.0f)
                .setOnclickListener(R.id.iv_add_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the generated PermissionsDispatcher helper. openCamera runs
                        // only after camera and storage permissions are granted; otherwise
                        // permissionDenied or neverAskAgain runs.
                        PromoterSignFragmentPermissionsDispatcher.openCameraWithCheck(PromoterSignFragment.this);
                    }
                })
                .setOnclickListener(R.id.bt_center, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The submit sends the uploaded image URL, the note text and the current
                        // operate code. The button is enabled only after setImageUrl receives a
                        // URL.
                        if (canClick())
                            promoterSignPresenter.postSubmitclockrecord(imgUrl, et_content.getText().toString(),
                                    storeAndSignInfoDataBean.getClockInfo().getOperate());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the photo and note on every close, so the next opening starts
                        // empty whether the user cancelled or submitted.
                        imgUrl = "";
                        iv_add_image.setImageResource(android.R.color.transparent);
                        iv_card_add.setVisibility(View.VISIBLE);
                        et_content.setText("");
                    }
                })
                .create();
        // Keeps references to dialog children so later callbacks (upload result, submit success)
        // can change the button, preview and note.
        bt_center = (TextView) appAlertDialog.getView(R.id.bt_center);
        et_content = (EditText) appAlertDialog.getView(R.id.et_content);
        iv_add_image = (DefaultProgressImageView) appAlertDialog.getView(R.id.iv_add_image);
        iv_card_add = (ImageView) appAlertDialog.getView(R.id.iv_card_add);

    }


    /**
     * 初始化打卡信息Adapter
     */
    private void initAdapter() {
        signRecordModelList = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<PromoterSignRecordListModel>(signRecordModelList,
                getHoldingActivity(), com.pelvinia.meikejob_common.R.layout.item_p_sign_record) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                PromoterSignRecordListModel signModel = signRecordModelList.get(position);
                // Record type decides the label: a SignBean shows the start label and any other
                // record shows the end label.
                holder.setText(R.id.tv_sign_status, signModel instanceof GetFindDateCheckWorkAttendanceModel.DataBean.ClockInfoBean.SignBean ?
                        "上班" : "下班");
                holder.setText(R.id.tv_sign_time, "时间： " +
                        CommonUtils.getNoEmptyStr(signModel.getClockTime()));
                holder.setText(R.id.tv_sign_address, "地点： " + CommonUtils.getNoEmptyStr(signModel.getAddress()));
                holder.setText(R.id.tv_sign_result, signModel.getStatusStr());
                // Status 1 gets the app colour; any other status gets the warning colour.
                holder.setTextColor(R.id.tv_sign_result, signModel.getStatus() == 1 ? R.color.app_color : R.color.sex_name_star_color);
                if (signModel.getCanRefreshClock() == 1) {//是否能重新打卡
                    holder.setViewVisiable(true, R.id.tv_resign);
                    holder.setOnClickListener(R.id.tv_resign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //重新打卡
                            // Marks the re-sign path so that onActivityResult works out the photo
                            // path from the record count, not from the normal clock flow.
                            isReSign = true;
                            bt_center.setText("拍照打卡");
                            // Disabled until a photo upload succeeds and setImageUrl turns it back
                            // on.
                            bt_center.setEnabled(false);
                            appAlertDialog.show();
                        }
                    });
                } else {
                    holder.setViewVisiable(false, R.id.tv_resign);
                }
                // With operate 0, both clock-ins are done, so binding any row hides the clock
                // button. The divider is hidden only under the last row.
                if (storeAndSignInfoDataBean.getClockInfo().getOperate() == 0) {
                    rl_promotion_sign.setVisibility(View.GONE);
                    holder.setViewVisiable(position != signRecordModelList.size() - 1, R.id.v_line);
                }
            }
        };
        rv_sign_list.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_promotion_sign) { //打卡
            // While no usable fix exists, or the store is out of range with fewer than two
            // records, the button asks for the store's position again instead of clocking.
            if (isLocationFail) { //如果定位失败
                promoterSignPresenter.getNewStorePositioningint();
            } else {
                isReSign = false;
                bt_center.setText("拍照打卡");
                bt_center.setEnabled(false);
                appAlertDialog.show();
            }
        }
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // Clearing the flag here lets updateDistance decide again whether relocation is needed,
        // based on the new distance.
        isLocationFail = false;
        locationPresenter.dismissProgress();
        Logger.d("定位成功:" + locationModel.getLat() + " " + locationModel.getLon() + "      " + locationModel.getDetailAddress());
        this.locationModel = locationModel;
        tv_work_address.setText("位置： " + locationModel.getDetailAddress());
        // Every successful fix recalculates range and button state, including the fix started by
        // reLocationSuccess.
        updateDistance();
    }

    // 定位失败,展示了界面
    @Override
    public void locationFail() {
        // Dismisses both the fragment's own progress and the location presenter's progress, so no
        // spinner stays visible after the failure.
        dismissProgress();
        locationPresenter.dismissProgress();
        showToast("定位失败！请确认开启了定位权限");
        // Set before the label change below, so the next button tap runs the relocate path.
        isLocationFail = true;
        tv_sign_action.setText("重新定位");
        Logger.e("定位失败！");
        if (mAdapter != null) {   //防止空指针异常
            // The failure notes are shown only while fewer than two records exist, meaning a
            // clock-in is still pending. With two records they are hidden.
            tv_location_fail.setVisibility(mAdapter.getmLists().size() < 2 ? View.VISIBLE : View.GONE);
            tv_out_range.setVisibility(mAdapter.getmLists().size() >= 2 ? View.GONE : View.VISIBLE);
        }
        tv_location_fail.setText("GPS信号弱或距离太远，请重新定位");
        tv_work_address.setText("位置： " + "获取定位失败");
    }

    /**
     * 更新位置和距离信息
     */
    //是否在卖场范围之内
    private void updateDistance() {
        if (locationModel != null && storeAndSignInfoDataBean != null) {
            // The helper's result is multiplied by 1000 and then compared with the store's range
            // and shown with the metre suffix. For example, a helper result of 0.25 gives 250,
            // which is out of range for a range of 200 when range checking is on.
            float distance = AMapUtil.calculateLineDistance(storeAndSignInfoDataBean.getCurrentJob().getLatitude(),
                    storeAndSignInfoDataBean.getCurrentJob().getLongitude(),
                    locationModel.getLat(), locationModel.getLon()) * 1000;  //获取的位置对比
            // Out-of-range blocks clocking only when the job's range-check flag is 1. With the
            // flag off, any distance takes the in-range branch.
            if (distance > storeAndSignInfoDataBean.getCurrentJob().getRange() && storeAndSignInfoDataBean.getCurrentJob().getIsCheckRange() == 1) {  //是否超出定位范围,是否大于卖场的设定范围
                rl_promotion_sign.setVisibility(View.INVISIBLE);
                tv_work_distance.setText("距离： " + distance + "米");
                tv_out_range.setVisibility(View.VISIBLE);
                tv_location_fail.setVisibility(View.GONE);
                if (mAdapter == null) {
                    return;   //防止空指针异常
                }
                // With fewer than two records, the hidden button comes back as a relocate action.
                // Once both records exist, it stays hidden.
                if (mAdapter.getmLists().size() < 2) {   //当前是否打过卡了,只有上班状态继续运行
                    isLocationFail = true;
                    tv_location_fail.setText("GPS信号弱或距离太远，请重新定位");
                    tv_location_fail.setVisibility(View.VISIBLE);
                    tv_work_distance.setText("距离： " + distance + "米");
                    rl_promotion_sign.setVisibility(View.VISIBLE);
                    tv_sign_action.setText("重新定位");
                }
            } else {
                isLocationFail = false;
                tv_work_distance.setText("距离： " + distance + "米");
                tv_location_fail.setVisibility(View.GONE);
                tv_out_range.setVisibility(View.INVISIBLE);
                // A missing clock info is treated as operate 0, which hides the button.
                switch (storeAndSignInfoDataBean.getClockInfo() != null ? storeAndSignInfoDataBean.getClockInfo().getOperate() : 0) {
                    case 0:
                        rl_promotion_sign.setVisibility(View.INVISIBLE);
                        break;
                    case 1: //开始工作
                        rl_promotion_sign.setVisibility(View.VISIBLE);
                        tv_sign_action.setText("上班打卡");
                        break;
                    case 2: //下班
                        rl_promotion_sign.setVisibility(View.VISIBLE);
                        tv_sign_action.setText("下班打卡");
                        break;
                }

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断店铺信息是否为空,集合是否为空
        if (storeAndSignInfoDataBean != null && mAdapter != null) {
            // The request code 188 must match the one passed to forResult in openCamera.
            if (resultCode == Activity.RESULT_OK) {
                // Only the first returned image is uploaded, because the loop breaks after one
                // pass.
                if (requestCode == 188) {
                    List<LocalMedia> imagePaths;
                    imagePaths = PictureSelector.obtainMultipleResult(data);
                    // 1 上班打卡, 2 下班打卡
                    int type = 2;
                    if (isReSign) {
                        if (mAdapter.getmLists().size() == 1) {
                            type = 1;
                        }
                    } else {
                        if (mAdapter.getmLists().size() <= 0) {
                            type = 1;
                        }
                    }
                    for (LocalMedia image : imagePaths) {
                        // Uploads the compressed file into the chosen path tagged with the job's
                        // psId. The result arrives in setImageUrl or uploadImageFail.
                        ossPresenter.uploadPhoto(image.getCompressPath(), type == 1 ?
                                OssPathType.CONSUMER_CHECKON_START.setPsid(storeAndSignInfoDataBean.getCurrentJob().getPsId()).
                                        getOssPath() : OssPathType.CONSUMER_CHECKON_END.setPsid(storeAndSignInfoDataBean.getCurrentJob().getPsId()).getOssPath(), iv_add_image);
                        break;
                    }

                }
            }
        } else {
            showToast("未获取到您要打卡的卖场信息");
        }
    }


    @Override
    public void submitSuccess(String success) {
        // Closes the sign dialog only if it is open, then resets its fields the same way the
        // dismiss listener does.
        if (appAlertDialog.isShowing()) {
            appAlertDialog.dismiss();
        }
        imgUrl = "";
        iv_add_image.setImageBitmap(null);
        iv_card_add.setVisibility(View.VISIBLE);
        et_content.setText("");
        // A new ad view is inflated on each success, but the ad dialog built by showFloatDialog
        // keeps the view it was first created with.
        floatDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_float_img_job, null);
        RoundedImageView iv_float_img = (RoundedImageView) floatDialogView.findViewById(R.id.iv_float_img);
        TextView btn_submit = (TextView) floatDialogView.findViewById(R.id.btn_submit);
        TextView tv_success = (TextView) floatDialogView.findViewById(R.id.tv_success);
        TextView btn_cancel = (TextView) floatDialogView.findViewById(R.id.btn_cancel);
        View v_line_one = (View) floatDialogView.findViewById(R.id.v_line_one);
        View v_line_two = (View) floatDialogView.findViewById(R.id.v_line_two);
        // Shows the success text and the single acknowledge button, hiding the cancel button.
        btn_submit.setText("知道了");
        btn_cancel.setVisibility(View.GONE);
        tv_success.setVisibility(View.VISIBLE);
        v_line_one.setVisibility(View.VISIBLE);
        v_line_two.setVisibility(View.VISIBLE);
        if (getModel != null) {
            AppImageLoad.getInstance().loadRealSizeImage(getContext(), getModel.getContentThumb(), iv_float_img, CacheType.ALL);
        }
        showFloatDialog();
        // Reloads attendance so the record list and button reflect the new clock-in.
        promoterSignPresenter.getFindDateCheckWorkAttendance(DeviceUtils.getVersion(getContext()));
    }

    @Override
    public void submitFail(String msg) {
        // Shows the server message in a single-button dialog. The confirm button destroys the
        // dialog through the field set here.
        commonDialog = new CommonDialog(getHoldingActivity()).getDialogBuilder()
                .setContentColor(R.color.text_six_three)
                .setContentSize(34)
                .setDialogContent(msg)
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        commonDialog.destory();
                    }
                }).setSingleText("确认").setCanCancle(true);
        commonDialog.show();
    }

    @Override
    public void fail(String error) {
        // After the base handling, also closes the sign dialog so the user is not left with a
        // pending submit.
        super.fail(error);
        if (appAlertDialog.isShowing()) {
            appAlertDialog.dismiss();
        }
    }

    @Override
    public LocationModel getLocationModel() {
        // Part of the view contract. It returns null until the first successful location fix.
        return locationModel;
    }

    @Override
    public void setFindFloatImg(GetFindFloatingAdModel getFindFloatingAdModel) {
        // Stores the ad data for later use by submitSuccess and the ad click handler. It does not
        // change any view.
        this.getModel = getFindFloatingAdModel.getData();
    }

    @Override
    public void getCanRefreshClock(int canRefreshClock) {
    }

    /**
     * 重新定位后结果
     */
    @Override
    public void reLocationSuccess(GetRepositionModel newStorePositionModel) {
        // Overwrites the store's coordinates, address and range in the shared payload, so the next
        // updateDistance measures against the new position.
        storeAndSignInfoDataBean.getCurrentJob().setLatitude(newStorePositionModel.getData().getLatitude());
        storeAndSignInfoDataBean.getCurrentJob().setLongitude(newStorePositionModel.getData().getLongitude());
        storeAndSignInfoDataBean.getCurrentJob().setAddress(newStorePositionModel.getData().getAddress());
        storeAndSignInfoDataBean.getCurrentJob().setRange(newStorePositionModel.getData().getRange());
        // Starts a new fix with the same settings as setSignAndStoreInfo. Its result reruns the
        // range check.
        locationPresenter.setRecentTime(300).setShowDialog(false).startLocation();
        showToast("重新定位成功！");
    }

    @Override
    public GetFindDateCheckWorkAttendanceModel.DataBean getStoreAndSignInfo() {
        return storeAndSignInfoDataBean;
    }

    @Override
    public boolean getIsReSign() {
        // Part of the view contract. It reports whether the current submit came from the re-sign
        // link.
        return isReSign;
    }

    /**
     * 当该店铺的活动还未开始的时候
     */
    @Override
    public void storeNotStart() {
        showEmptyView(mLlContent, R.mipmap.icon_null_project, "活动还未开始", "可在我的工作中查看工作情况", "去查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record page and finishes the current activity, so back does not return
                // to this screen.
                RouterManager.goInviteRecordPage(false);
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    /**
     * 未找到相关项目以及店铺
     */
    @Override
    public void notFoundProjectOrStore() {
        // The number 60 is passed straight to the base class with the placeholder text and icon.
        showEmptyView(mLlContent, "暂无需要考勤打卡的活动", R.mipmap.icon_null_project, 60);
    }

    /**
     * 时间更新
     */
    @Override
    public void timeUpdate(String curDateTime) {
        // Called on each tick started in initView, showing the formatted current time under the
        // clock action.
        tv_sign_time.setText(curDateTime);
    }

    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void openCamera() {
        // Opens the camera for a single image with compression on, crop and preview off, and a
        // compression threshold of 500. The result returns to onActivityResult under request code
        // 188.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .compress(true)
                .previewImage(false)
                .enableCrop(false)
                .minimumCompressSize(500)
                .forResult(188);
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @OnNeverAskAgain({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void neverAskAgain() {
        // Model 1 is passed to the permission dialog for the permanently denied camera and storage
        // permissions.
        new PermissionDialog(getContext(),
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .setModel(1)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which is what calls openCamera,
        // permissionDenied or neverAskAgain after the system prompt.
        PromoterSignFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void registerBus() {
        // Presenters are created and attached here. Their methods must not be called before this
        // runs.
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);

        promoterSignPresenter = new PromoterSignPresenter();
        promoterSignPresenter.attachView(this);

        timeUpdatePresenter = new TimeUpdatePresenter(this);
        timeUpdatePresenter.attachView(this);

        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Stops the ticker thread before detaching, so no time updates reach a detached view.
        timeUpdatePresenter.destroyTimeThread();
        locationPresenter.detachView();

        promoterSignPresenter.detachView();

        timeUpdatePresenter.detachView();

        ossPresenter.detachView();
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // A successful upload hides the add-photo hint, stores the URL for the submit and enables
        // the confirm button.
        iv_card_add.setVisibility(View.GONE);
        imgUrl = imageUrl;
        bt_center.setText("确定打卡");
        bt_center.setEnabled(true);
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        // Shows the error and restores the add-photo hint. The confirm button stays disabled, so
        // the user must retry the photo.
        showToast(msg);
        iv_card_add.setVisibility(View.VISIBLE);
    }

    private void showFloatDialog() {
        // Builds the dialog only on the first call, with cancel-on-outside turned off, so it
        // closes only through the acknowledge button.
        if (floatDialog == null) {
            floatDialog = new AppAlertDialog.Builder(getContext())
                    .setDialogView(floatDialogView)
                    .setCancelable(false)
                    .setOnclickListener(R.id.iv_float_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs the ad click through the WebSocket trigger before anything else
                            // happens, even when no ad data is present.
                            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.PUUCKCLOCK_SIGN);
                            if (getModel != null) {
                                Bundle bundle = new Bundle();
                                // Content type 1 and type 3 both open the URL in the web view.
                                // Type 2 records a job trigger with the section id parsed as an
                                // integer, then opens the job detail with its id and title. Any
                                // other type does nothing.
                                if (getModel.getContentType() == 1) {
                                    bundle.putString(WebParams.url, getModel.getContentUrl());
                                    goToActivity(BaseX5WebViewActivity.class, bundle);
                                } else if (getModel.getContentType() == 2) {
                                    TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.CHOME_BANNER, Integer.valueOf(getModel.getSectionId())));
                                    bundle.putLong("jobId", getModel.getJobId());
                                    bundle.putString("jobName", getModel.getJobTitle());
                                    goToActivity(PJobDetailActivity.class, bundle);
                                } else if (getModel.getContentType() == 3) {
                                    bundle.putString(WebParams.url, getModel.getContentUrl());
                                    goToActivity(BaseX5WebViewActivity.class, bundle);
                                }
                            }
                        }
                    })
                    .setOnclickListener(R.id.btn_submit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            floatDialog.dismiss();
                        }
                    })
                    .create();
        }
        // Shows the cached dialog on every successful submit.
        floatDialog.show();
    }
}
