/*
 * Runs a supervisor's clock-in screen for one selected store. After the network check passes, it
 * builds the views, the record list and the submit dialog, starts a one-second clock and asks the
 * presenter for a location. The presenter answers through the view callbacks (store list, clock
 * record, location in range, out of range or failed). Each callback rewrites shared fields such as
 * currenStore, isReLocation, recordType and isReSign, and later clicks read them. Submitting needs
 * a photo: the permission dispatcher opens the camera, the picture is uploaded, and setImageUrl
 * enables the button that posts imgUrl and the note.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.INetPage;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdateContact;
import com.pelvinia.meikejob_common.common.timeupdate.TimeUpdatePresenter;
import com.pelvinia.meikejob_common.model.SignRecordListModel;
import com.pelvinia.meikejob_common.model.SignRecordListModel.SignRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSupervisorPunchTheClockRecordModel;
import com.pelvinia.meikejob_common.model.imsv2.GetRepositionModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity.SetSignPointActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity.CActivitiesActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CSuperViseSignContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present.CSuperViseSignPresenter;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes the permissions library generate
 * CSuperviseSignFragmentPermissionsDispatcher, which this class calls to check camera and storage
 * permissions and to route results.
 */
@RuntimePermissions
public class CSuperviseSignFragment extends BaseFragment implements View.OnClickListener, OnSingleSelectListener, CSuperViseSignContact.IVIew, TimeUpdateContact.View, PhotoOssContact.View {
    private RelativeLayout rl_supervise_sign;
    private TextView tv_fail_msg;
    private TextView tv_sign_action;
    private LinearLayout ll_content;
    private TextView tv_sign_time;
    private TextView tv_store_name;
    private TextView tv_current_location;
    private TextView tv_work_distance;
    private TextView tv_out_range;
    private RecyclerView rv_sign_list;
    private CSuperViseSignPresenter cSuperViseSignPresenter;
    /**
     * Null when the store list is empty or the index is out of range; assigned only in
     * selectStore, and reLocationSuccess changes its coordinates in place.
     */
    private GetFindProjectAndStoreListUsedForSelectModel.DataBean currenStore;
    private CommonSingleWheelView commonSingleWheelView;
    private List<GetFindProjectAndStoreListUsedForSelectModel.DataBean> storeList;
    private AppAlertDialog appAlertDialog;
    private EditText et_content;
    private DefaultProgressImageView iv_add_image;
    /**
     * URL of the uploaded photo. setImageUrl sets it, and only while the dialog is showing;
     * dismissing the dialog resets it to "".
     */
    private String imgUrl = "";
    private LinearLayout ll_distance_error;
    private TextView tv_see_scope;
    private TextView bt_center;
    private TextView tv_title;
    private CommonDialog commonDialog;
    /**
     * Set only when the user taps the store name, so a later setProjectList opens the wheel for
     * that request and not for background reloads.
     */
    private boolean isShowWheel = false;
    /**
     * True when the dialog was opened from a record row's re-sign link and false when opened from
     * the main sign area. onActivityResult reads it to choose the upload path, and the presenter
     * reads it through getIsReSign.
     */
    private boolean isReSign = false;
    /**
     * Starts true, so the first tap on the sign area asks for a reposition; storeLocationSucess
     * clears it, while the fail and out-of-range callbacks set it again.
     */
    private boolean isReLocation = true;
    private TimeUpdatePresenter timeUpdatePresenter;
    private PhotoOssPresenter ossPresenter;
    private GetFindSupervisorPunchTheClockRecordModel getColockRecordModel;
    /**
     * Label passed in by storeLocationSucess; reused as the dialog title and in the note hint when
     * the main sign area is tapped.
     */
    private String recordType;
    /**
     * Wheel id passed to show() and matched in onSelect, so a selection from this wheel is routed
     * to selectStore.
     */
    private final int WHEEL_STORE = 2;
    private List<SignRecordListModel.SignRecordModel> signRecordModelList;
    private SignRecordListModel.SignRecordModel signRecordModel;
    private CoolCommonRecycleviewAdapter<SignRecordModel> mAdapter;
    private View signView;
    private FragmentInteraction listterner;
    private FrameLayout rl_sign_root;
    private ImageView iv_card_add;

    /**
     * Rejects a host that does not implement FragmentInteraction at attach time, so the later
     * process() calls never meet a wrong host type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            listterner = (CSuperviseSignFragment.FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * All setup runs inside netConnectSuccess, so with no network none of the views, adapter or
     * dialog are created. The order matters: views must exist before listeners, the adapter and
     * the dialog use them, and location starts last.
     */
    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        checkNetWork(new INetPage() {
            @Override
            public void netConnectSuccess() {
                initView(view);
                initOnclick();
                initAdapter();
                initSignDialog();
                storeList = new ArrayList<>();
                commonSingleWheelView = new CommonSingleWheelView<>(getHoldingActivity());
                commonSingleWheelView.setOnSingleSelectListener(CSuperviseSignFragment.this);
                // Starts the periodic callbacks that land in timeUpdate and refresh tv_sign_time.
                timeUpdatePresenter.startUpdateByInterval(1);
                // Starts the callback chain; it uses the presenters created in registerBus.
                cSuperViseSignPresenter.startLocation();
            }

            @Override
            public void netConnectFail() {

            }
        });
    }

    private void initView(View view) {
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        tv_current_location = (TextView) view.findViewById(R.id.tv_current_location);
        tv_work_distance = (TextView) view.findViewById(R.id.tv_work_distance);
        tv_out_range = (TextView) view.findViewById(R.id.tv_out_range);
        rv_sign_list = (RecyclerView) view.findViewById(R.id.rv_sign_list);
        rl_sign_root = (FrameLayout) view.findViewById(R.id.rl_sign_root);
        // The sign panel is inflated without a parent and added to rl_sign_root, which is why the
        // following lookups search rl_sign_root rather than the fragment view.
        signView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.layout_supervise_sign, null);
        rl_sign_root.addView(signView);
        ll_content = (LinearLayout) rl_sign_root.findViewById(R.id.ll_content);
        tv_sign_action = (TextView) rl_sign_root.findViewById(R.id.tv_sign_action);
        tv_sign_time = (TextView) rl_sign_root.findViewById(R.id.tv_sign_time);
        tv_fail_msg = (TextView) rl_sign_root.findViewById(R.id.tv_fail_msg);
        ll_distance_error = (LinearLayout) rl_sign_root.findViewById(R.id.ll_distance_error);
        tv_see_scope = (TextView) rl_sign_root.findViewById(R.id.tv_see_scope);
        rl_supervise_sign = (RelativeLayout) rl_sign_root.findViewById(R.id.rl_supervise_sign);
        rv_sign_list.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

    }

    private void initOnclick() {
        tv_store_name.setOnClickListener(this);
        rl_supervise_sign.setOnClickListener(this);
        tv_see_scope.setOnClickListener(this);
    }

    /**
     * The dialog is built once and reused for every sign and re-sign, at 0.867 of the width; its
     * child views are looked up once below and kept in fields.
     */
    private void initSignDialog() {
        appAlertDialog = new AppAlertDialog.Builder(getHoldingActivity())
                .setDialogView(R.layout.dialog_submit_sign_details)
                .setWidthAndHeightWithPercent(0.867f, -1)
                .setOnclickListener(R.id.iv_add_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through the generated dispatcher, which calls openCamera when both
                        // permissions are granted and permissionDenied otherwise.
                        CSuperviseSignFragmentPermissionsDispatcher.openCameraWithCheck(CSuperviseSignFragment.this);
                    }
                }).setOnclickListener(R.id.bt_center, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //提交打卡数据
                        cSuperViseSignPresenter.postSupervisorPunchTheClock(imgUrl, et_content.getText().toString());
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // On dismiss, the pending image load is cancelled and the photo, add icon
                        // and note are cleared, so the next opening of the shared dialog starts
                        // blank.
                        AppImageLoad.getInstance().cancleLoad(getContext(), iv_add_image);
                        imgUrl = "";
                        iv_add_image.setImageResource(android.R.color.transparent);
                        iv_card_add.setVisibility(View.VISIBLE);
                        et_content.setText("");
                    }
                }).create();
        et_content = (EditText) appAlertDialog.getView(R.id.et_content);
        iv_add_image = (DefaultProgressImageView) appAlertDialog.getView(R.id.iv_add_image);
        iv_card_add = (ImageView) appAlertDialog.getView(R.id.iv_card_add);
        tv_title = (TextView) appAlertDialog.getView(R.id.tv_title);
        bt_center = (TextView) appAlertDialog.getView(R.id.bt_center);
    }

    private void initAdapter() {
        signRecordModelList = new ArrayList<>();
        // onBindView reads the fragment's signRecordModelList field, not the adapter's list;
        // showClockRecord keeps the two aligned by passing its new list to replaceAll.
        mAdapter = new CoolCommonRecycleviewAdapter<SignRecordModel>(signRecordModelList, getHoldingActivity(), com.pelvinia.meikejob_common.R.layout.item_c_sign_record) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                SignRecordModel signRecordModel = signRecordModelList.get(position);
                // A record status of 1 gets the sign-in labels; any other status gets the sign-out
                // labels.
                holder.setText(R.id.tv_sign_status, signRecordModelList.get(position).getStatus() == 1 ? "签到" : "签离");
                holder.setText(R.id.tv_resign, signRecordModelList.get(position).getStatus() == 1 ? "重新签到" : "重新签离");
                holder.setText(R.id.tv_sign_time, CommonUtils.getNoEmptyStr(signRecordModel.getSignTime()));
                holder.setText(R.id.tv_sign_address, CommonUtils.getNoEmptyStr(signRecordModel.getSignAddress()));
                // The feedback link appears only on the first row.
                holder.setViewVisiable(position == 0, R.id.tv_feedback);
                if (position == signRecordModelList.size() - 1) {
                    // Only the last row can show re-sign. Since && binds before ||, it shows when
                    // (enableReSign and the presenter's canRecord) or when isCheckRange is 0.
                    // Example: enableReSign true, canRecord false, isCheckRange 0 gives visible;
                    // isCheckRange 1 gives hidden.
                    holder.setViewVisiable(signRecordModel.getEnableReSign() && cSuperViseSignPresenter.canRecord() || getClockRecord().getIsCheckRange() == 0, R.id.tv_resign);
                } else {
                    holder.setViewVisiable(false, R.id.tv_resign);
                }
                // Two rows mean both sign-in and sign-out exist, so the main sign area is hidden.
                if (signRecordModelList.size() == 2){
                    rl_supervise_sign.setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.tv_resign, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isReSign = true;
                        bt_center.setText("拍照打卡");
                        bt_center.setEnabled(false);
                        appAlertDialog.show();
                        String hintRecord = "";
                        // The title depends on the list size at click time: with 1 record the
                        // re-sign redoes the sign-in, with 2 it redoes the sign-out.
                        if (mAdapter.getmLists().size() == 1) {
                            hintRecord = "签到";
                        } else {
                            hintRecord = "签离";
                        }
                        tv_title.setText(hintRecord);
                        et_content.setHint("请填写" + hintRecord + "备注(选填)");


                    }
                });
                // Reports the current store id to the host activity each time a row is bound.
                listterner.process(getCurrenStore().getsId());
                holder.setOnClickListener(R.id.tv_feedback, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sid", getCurrenStore().getsId());
                        bundle.putString("storeName", getCurrenStore().getStoreName());
                        goToActivity(CActivitiesActivity.class, bundle);
                    }
                });
            }


        };
        rv_sign_list.setAdapter(mAdapter);
    }

    public interface FragmentInteraction {
        void process(int sId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervise_sign;
    }

    /**
     * The presenters are created and attached here and detached in unregisterBus; the null checks
     * there cover a fragment whose presenters were never created.
     */
    @Override
    protected void registerBus() {
        cSuperViseSignPresenter = new CSuperViseSignPresenter();
        cSuperViseSignPresenter.attachView(this);
        timeUpdatePresenter = new TimeUpdatePresenter(this);
        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (cSuperViseSignPresenter != null) {
            cSuperViseSignPresenter.detachView();
        }
        if (timeUpdatePresenter != null) {
            timeUpdatePresenter.detachView();
        }
        if (ossPresenter != null) {
            ossPresenter.detachView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that openCamera passes to forResult.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The sign type follows the record count. On re-sign, 1 record gives 1 and 2 give 2.
            // On a new sign, 0 records give 1 and 1 record gives 2. Type 1 uploads to the start
            // path, any other type to the end path.
            int signType = getIsReSign() ? mAdapter.getmLists().size() == 1 ? 1 : 2 : mAdapter.getmLists().size() <= 0 ? 1 : 2;
            // only the first picture is uploaded
            for (LocalMedia localMedia : selectList) {
                // The OSS path carries the current store id, and iv_add_image is passed as the
                // target the upload shows progress in.
                ossPresenter.uploadPhoto(localMedia.getCompressPath(), signType == 1 ? OssPathType.COMPANY_CHECKON_START.setSid(getCurrenStore().getsId()).getOssPath() : OssPathType.COMPANY_CHECKON_END.setSid(getCurrenStore().getsId()).getOssPath(), iv_add_image);
                break;
            }

        }
    }

    @Override
    public void setProjectList(List<GetFindProjectAndStoreListUsedForSelectModel.DataBean> dataBeanList) {
        // The incoming list replaces the stored one. The wheel shows only if the user asked for
        // it, and the first store is then always selected, which refetches the record; an empty
        // list leaves currenStore null.
        storeList = dataBeanList;
        if (isShowWheel) {
            commonSingleWheelView.setData(storeList);
            commonSingleWheelView.show(getView(), WHEEL_STORE);
        }
        isShowWheel = false;
        selectStore(0);
    }

    @Override
    public void submitSuccess(String success, int requestType) {
        // Dismissing runs the onDismiss reset. The record is then refetched so the new entry
        // appears, and the success text is shown in a one-button dialog.
        if (appAlertDialog.isShowing()) {
            appAlertDialog.dismiss();
        }
        cSuperViseSignPresenter.getFindSupervisorPunchTheClockRecord();
        commonDialog = new CommonDialog(getHoldingActivity()).getDialogBuilder()
                .setContentColor(R.color.text_six_three)
                .setContentSize(34).setDialogContent(success).setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        commonDialog.destory();
                    }
                }).setSingleText("确认").setCanCancle(true);
        commonDialog.show();
    }

    @Override
    public void submitFail(String fail, int requestType) {
        // Failure keeps the sign dialog open with its photo and note, so the user can try again
        // after closing the message.
        commonDialog = new CommonDialog(getHoldingActivity()).getDialogBuilder()
                .setContentColor(R.color.text_six_three)
                .setContentSize(34).setDialogContent(fail).setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        commonDialog.destory();
                    }
                }).setSingleText("确认").setCanCancle(true);
        commonDialog.show();
    }

    @Override
    public GetFindProjectAndStoreListUsedForSelectModel.DataBean getCurrenStore() {
        return currenStore;
    }

    @Override
    public GetFindSupervisorPunchTheClockRecordModel.DataBean getClockRecord() {
        // Reads the model last stored by showClockRecord; onBindView and the presenter depend on
        // it being loaded first.
        return getColockRecordModel.getData();
    }

    @Override
    public boolean getIsReSign() {
        return isReSign;
    }

    @Override
    public void showClockRecord(GetFindSupervisorPunchTheClockRecordModel getColockRecordModel) {
        // The model is stored before the null checks, and the list is cleared, so a null model or
        // null data leaves the list empty and no location is started.
        this.getColockRecordModel = getColockRecordModel;
        signRecordModelList = new ArrayList<>();
        mAdapter.clear();
        if (getColockRecordModel != null && getColockRecordModel.getData() != null) {
            GetFindSupervisorPunchTheClockRecordModel.DataBean.SignBean signBean = getColockRecordModel.getData().getSign();
            GetFindSupervisorPunchTheClockRecordModel.DataBean.SignOutBean signOutBean = getColockRecordModel.getData().getSignOut();
            // Each part adds a row only when its clock time is non-null, sign-in first, so the
            // list has 0, 1 or 2 rows; onBindView and onActivityResult rely on that size and
            // order.
            if (signBean.getClockTime() != null) {
                signRecordModel = new SignRecordModel();
                signRecordModel.setSignTime("时间: " + signBean.getClockTime());
                signRecordModel.setSignAddress("地点: " + signBean.getAddress());
                signRecordModel.setStoryAddress("卖场: " + tv_store_name.getText().toString());
                signRecordModel.setStatus(signBean.getType());
                signRecordModel.setEnableReSign(true);
                signRecordModelList.add(signRecordModel);
            }
            if (signOutBean.getClockTime() != null) {
                signRecordModel = new SignRecordModel();
                signRecordModel.setSignTime("时间: " + signOutBean.getClockTime());
                signRecordModel.setSignAddress("地点: " + signOutBean.getAddress());
                signRecordModel.setStoryAddress("卖场: " + tv_store_name.getText().toString());
                signRecordModel.setStatus(signOutBean.getType());
                signRecordModel.setEnableReSign(true);
                signRecordModelList.add(signRecordModel);
            }
            LogUtils.d("打卡刷新", "....................size: " + signRecordModelList.size());
            mAdapter.replaceAll(signRecordModelList);
            // Location is rerun after each record load, so the sign area reflects the fresh
            // record.
            cSuperViseSignPresenter.startLocationByCurrenStore();
        }
    }


    @Override
    public void noStore() {
        // With no store, the list and sign panel are hidden and the empty view is shown in their
        // place.
        mAdapter.clear();
        ll_content.setVisibility(View.GONE);
        showEmptyView("暂无需要巡店的卖场", R.mipmap.icon_null_project,60);
    }

    @Override
    public void reLocationSuccess(GetRepositionModel getRepositionModel) {
        // The reposition result overwrites the store's coordinates, address and range. The record
        // is then refetched, which restarts location against the new point through
        // showClockRecord.
        currenStore.setLatitude(getRepositionModel.getData().getLatitude());
        currenStore.setLongitude(getRepositionModel.getData().getLongitude());
        currenStore.setAddress(getRepositionModel.getData().getAddress());
        currenStore.setRange(getRepositionModel.getData().getRange());
        cSuperViseSignPresenter.getFindSupervisorPunchTheClockRecord();
        showToast("重新定位成功！");
    }

    @Override
    public void onClick(View view) {
        // Returns early whenever canClick() is false, for all three click targets.
        if (!canClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_store_name) {
            if (storeList.size() > 0) {
                isShowWheel = true;
                commonSingleWheelView.setData(storeList);
                commonSingleWheelView.show(getView(), WHEEL_STORE);
            } else {
                showToast("当前项目暂无卖场");
            }
        } else if (viewId == R.id.rl_supervise_sign) {
            // While the last location was a failure or out of range, tapping the sign area asks
            // for a reposition instead of opening the dialog.
            if (isReLocation) {
                cSuperViseSignPresenter.getReposition();
            } else {
                // The main sign path clears isReSign, so onActivityResult picks the sign type from
                // the plain record count.
                isReSign = false;
                tv_title.setText(recordType);
                et_content.setHint("请填写" + recordType + "备注(选填)");
                bt_center.setText("拍照打卡");
                // Stays disabled until an upload succeeds and setImageUrl enables it.
                bt_center.setEnabled(false);
                appAlertDialog.show();
            }
        } else if (viewId == R.id.tv_see_scope) {
            // A null list gives a toast; a non-null list with no current store does nothing.
            if (storeList == null) {
                showToast("当前暂无可操作的卖场");
            } else if (currenStore != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("sid", currenStore.getsId());
                goToActivity(SetSignPointActivity.class, bundle);
            }
        }
    }

    @Override
    public void onSelect(String result, long id, int index, int wheelId) {
        switch (wheelId) {
            case WHEEL_STORE:
                selectStore(index);
                break;
        }
    }

    /**
     * An index past the end selects no store. Example: an empty list with index 0 shows the
     * no-store text and a distance of 0 m. The record is fetched in every case.
     */
    private void selectStore(int index) {
        if (storeList.size() > index) {
            currenStore = storeList.get(index);
        } else {
            currenStore = null;
        }
        tv_store_name.setText(currenStore == null ? "暂无卖场" : currenStore.getStoreName());
        if (currenStore == null)
            tv_work_distance.setText("距离： 0米");
        cSuperViseSignPresenter.getFindSupervisorPunchTheClockRecord();
    }

    @Override
    public void storeLocationSucess(String address, String distance, String signType, boolean isSign) {
        // In range: clearing isReLocation lets the next tap open the dialog. isSign decides
        // whether the content and sign area are visible at all.
        recordType = signType;
        isReLocation = false;
        tv_current_location.setText(address);
        tv_work_distance.setText(distance);
        tv_out_range.setVisibility(View.GONE);
        if (isSign) {
            tv_sign_action.setText(signType);
        }
        ll_content.setVisibility(isSign ? View.VISIBLE : View.GONE);
        rl_supervise_sign.setVisibility(isSign ? View.VISIBLE : View.GONE);
        ll_distance_error.setVisibility(View.GONE);
    }

    @Override
    public void storeLocationFail(String address, String distance, boolean isSign) {
        // Setting isReLocation means the next tap on the action, relabelled for relocation, calls
        // getReposition.
        isReLocation = true;
        tv_current_location.setText(address);
        tv_work_distance.setText(distance);
        tv_sign_action.setText("重新定位");
        tv_out_range.setVisibility(View.GONE);
        tv_fail_msg.setText("GPS信号弱或距离太远");
        ll_content.setVisibility(isSign ? View.VISIBLE : View.GONE);
        rl_supervise_sign.setVisibility(isSign ? View.VISIBLE : View.GONE);
        ll_distance_error.setVisibility(isSign ? View.VISIBLE : View.GONE);
    }

    @Override
    public void storeLocationOutRange(String address, String distance, boolean isSign) {
        // Differs from storeLocationFail by showing tv_out_range and leaving tv_fail_msg
        // unchanged.
        isReLocation = true;
        tv_current_location.setText(address);
        tv_work_distance.setText(distance);
        tv_sign_action.setText("重新定位");
        rl_supervise_sign.setVisibility(isSign ? View.VISIBLE : View.GONE);
        tv_out_range.setVisibility(View.VISIBLE);
        ll_content.setVisibility(isSign ? View.VISIBLE : View.GONE);
        ll_distance_error.setVisibility(isSign ? View.VISIBLE : View.GONE);
    }

    @Override
    public void timeUpdate(String timeContet) {
        tv_sign_time.setText(timeContet);
    }

    /**
     * Reached only through the dispatcher after both permissions are granted. It takes one photo,
     * compressed and not cropped, with 500 as the minimum compress size, and returns through
     * onActivityResult.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme()).compress(true).previewImage(false).
                enableCrop(false).minimumCompressSize(500).
                forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the generated dispatcher, which calls openCamera or
        // permissionDenied.
        CSuperviseSignFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    @Override
    public void setImageUrl(Object tag, String imageUrl) {
        // An upload that finishes after the dialog was dismissed is ignored, so it cannot fill
        // imgUrl for the next opening.
        if (appAlertDialog.isShowing()) {
            iv_card_add.setVisibility(View.GONE);
            imgUrl = imageUrl;
            bt_center.setText("确定打卡");
            bt_center.setEnabled(true);
        }
    }

    @Override
    public void uploadImageFail(Object tag, String msg) {
        // Restores the add icon; imgUrl is unchanged and the submit button stays disabled.
        showToast(msg);
        iv_card_add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped here because onAttach set it; process() needs an attached host.
        listterner = null;
    }
}
