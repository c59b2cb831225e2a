/*
 * Shows a supervisor's activity photo boxes for one store, project and date, and lets the user
 * fill empty boxes from the camera or gallery and upload them. Selection cascades through
 * presenter callbacks: a chosen store loads its projects, setProjectList picks the first project
 * and loads its plan dates, setDateList picks the first date and loads the photo boxes, and
 * setFeedBackPhotoList fills the grid. An upload goes first to OSS through PhotoOssPresenter. Its
 * setImageUrl callback posts the returned URL through CActivitiesPresenter, and uploadPhotoSuccess
 * reloads the grid. The click fields carry the tapped box from the grid to onActivityResult and on
 * to the upload callbacks.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectAndStoreListUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.PostFindProjectSimpleInfoModel;
import com.pelvinia.meikejob_common.model.otherv3.FindProjectByStoreAndDateModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindFeedBackPhotoModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.DeviceUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.SizeUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.popuwindow.ListPopuWindow;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.contact.CActivitiesContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.iml.present.CActivitiesPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * @Function: 督导活动照片
 */

@RuntimePermissions
public class CActivitiesActivity extends NormalStatusBarActivity implements CActivitiesContact.View, PhotoOssContact.View {

    private CActivitiesPresenter cActivitiesPresenter;
    private PhotoOssPresenter photoOssPresenter;
    private FindProjectByStoreAndDateModel.DataBean currentProject;
    private CoolCommonRecycleviewAdapter<PostFindFeedBackPhotoModel.DataBean> coolCommonRecycleviewAdapter;
    /**
     * Camera, gallery and cancel dialog, built in initPopupWindow. Grid clicks call show() on it,
     * so it must exist before the first tap.
     */
    private AppAlertDialog.Builder mDialog;
    /**
     * Image view of the last tapped box. onActivityResult uploads into it and ignores request 188
     * while it is still null.
     */
    private DefaultProgressImageView clickDefaultProgressImageView;
    //看版全局参数
    private ListPopuWindow<GetFindProjectAndStoreListUsedForSelectModel.DataBean> lPopuWindow_Store;
    private ListPopuWindow<PostFindProjectSimpleInfoModel.DataBean> listPopuWindow_activity;
    private ListPopuWindow<BaseSelectModel> ltPopuWindow_Date;
    //
    private CheckBox cb_store_name;
    private CheckBox cbProjectName;
    private CheckBox cb_activities_date;
    private AppRecyclerView arvActivitiesPhoto;
    //
    private List<BaseSelectModel> listData;
    /**
     * Store, project and project-store ids, where -1 means nothing chosen yet. When sid comes in
     * from the launch extras, initPopupWindow requests projects at once. getSid and getPid expose
     * sid and pid to the presenter, while psid is passed to it as an argument.
     */
    private int sid = -1;
    private int pid = -1;
    private int psid = -1;
    private String storeName;
    /**
     * Selected day as yyyy-MM-dd. It defaults to today and is replaced by the first plan date in
     * setDateList. With its dashes stripped it becomes part of the OSS upload path.
     */
    private String date;
    /**
     * App version from DeviceUtils, sent with every photo list request.
     */
    private String mVersion;

    private PostFindFeedBackPhotoModel.DataBean clickFeedBackPhoto;//点击上传照片的对象
    /**
     * Pixel value that SizeUtils.px2dp converts before it is used, both for grid images and for
     * upload previews.
     */
    private int roundCorner = 4;//圆角值
    private ImageView clickPlusImageView;//点击的+
    private View v_store_line,vProjectLine, vDateLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("活动照片");
        // Launch extras may preselect a store. Without them sid stays -1 and the user must pick a
        // store from the dropdown.
        sid = getData().getInt("sid",-1);
        storeName = getData().getString("storeName","");
        mVersion = DeviceUtils.getVersion(this);
        // Falls back to today's date in the same yyyy-MM-dd pattern the date list uses.
        date = getData().getString("date", TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd")));
        // initView must run before initAdapter. It assigns the RecyclerView that initAdapter sets
        // the adapter on, and through initPopupWindow it creates mDialog, which the grid clicks
        // use.
        initView();
        initAdapter();
    }

    private void initAdapter() {
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostFindFeedBackPhotoModel.DataBean>
                (context, R.layout.item_feedback_photo) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, int position) {
                // Each cell is one feedback box: a title plus either the uploaded photo with
                // rounded corners or an empty image with a plus marker.
                final PostFindFeedBackPhotoModel.DataBean dataBean = coolCommonRecycleviewAdapter.getmLists().get(position);
                holder.setText(R.id.tv_feedbacke_title,dataBean.getBoxName());
                if (dataBean.getPhotoUrl() == null || dataBean.getPhotoUrl().isEmpty()) {
                    holder.setImageBitmap(R.id.iv_feedback_photo, null);
                } else {
                    holder.setRoundCornerImgByUrl(CActivitiesActivity.this.getContext(),R.id.iv_feedback_photo, SizeUtils.px2dp(CActivitiesActivity.this.context,roundCorner), dataBean.getPhotoUrl(),
                            CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                }
                //如果上传的图片路径为空则显示+，反之隐藏
                holder.setViewVisiable(dataBean.getPhotoUrl() == null || dataBean.getPhotoUrl().isEmpty(), R.id.iv_feedback_plus);
                holder.setOnClickListener(R.id.iv_feedback_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view, its plus marker and its box are kept in fields because
                        // the picker result arrives later in onActivityResult, which needs them to
                        // place and tag the upload.
                        clickDefaultProgressImageView = (DefaultProgressImageView) holder.getView(R.id.iv_feedback_photo);//点击的图片，将此图片替换为上传返回图路径
                        clickPlusImageView = (ImageView) holder.getView(R.id.iv_feedback_plus);
                        clickFeedBackPhoto = dataBean;//将点击选择照片的dataBean对象全局储存，用于上传成功后post操作
                        if (dataBean.getPhotoUrl() == null || dataBean.getPhotoUrl().isEmpty()) {//如果图片的path为空，则显示上传照片弹窗
                            mDialog.show();//弹出对话框
                        } else {
                            // A filled box opens a full-screen preview of all uploaded URLs,
                            // starting at this one. For boxes [A, empty, B], tapping B searches
                            // [A, B] and starts at index 1. An unmatched URL starts at 0.
                            if (getPhotoUrl().size() > 0) {
                                int startPosition = 0;
                                for (int i = 0; i < getPhotoUrl().size(); i++) {
                                    if (dataBean.getPhotoUrl().equals(getPhotoUrl().get(i))) {
                                        startPosition = i;
                                        break;
                                    }
                                }
                                //进入大图查看
                                PictureSelector.create(CActivitiesActivity.this).themeStyle(R.style.picture_default_style).openExternalUrlPreview(startPosition, getPhotoUrl());
                            } else {
                                mDialog.show();//弹出对话框
                            }
                        }
                    }
                });
            }
        };
        arvActivitiesPhoto.setAdapter(coolCommonRecycleviewAdapter);
    }

    //已上传照片的地址列表
    private List<String> getPhotoUrl() {
        List<String> urls = new ArrayList<>();
        if (coolCommonRecycleviewAdapter.getmLists() != null && coolCommonRecycleviewAdapter.getmLists().size() > 0) {
            for (PostFindFeedBackPhotoModel.DataBean dataBean : coolCommonRecycleviewAdapter.getmLists()) {
                if (dataBean.getPhotoUrl() != null && !dataBean.getPhotoUrl().isEmpty()) {
                    urls.add(dataBean.getPhotoUrl());
                }
            }
        }
        return urls;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_activities;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are attached here and detached in unregisterBus. The OSS presenter
        // reports back through setImageUrl and uploadImageFail.
        cActivitiesPresenter = new CActivitiesPresenter();
        cActivitiesPresenter.attachView(this);
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        cActivitiesPresenter.detachView();
        photoOssPresenter.detachView();
    }

    /**
     * Requests the store list, then builds the three dropdowns and the photo dialog. Each item
     * click stores the choice and starts the next request in the cascade. Each dismiss unchecks
     * its checkbox, so the toggle always matches the popup state.
     */
    private void initPopupWindow() {
        cActivitiesPresenter.getFindProjectAndStoreListUsedForSelect();
        //门店
        lPopuWindow_Store = new ListPopuWindow<GetFindProjectAndStoreListUsedForSelectModel.DataBean>(getContext());
        lPopuWindow_Store.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                GetFindProjectAndStoreListUsedForSelectModel.DataBean dataBean = (GetFindProjectAndStoreListUsedForSelectModel.DataBean) item;
                sid = dataBean.getsId();
                cb_store_name.setText(dataBean.getStoreName());
                cActivitiesPresenter.postFindProjectSimpleInfo();
            }
        });
        lPopuWindow_Store.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_store_name.setChecked(false);
            }
        });
        // When a store was passed in, its name and the date are shown and projects are requested
        // right away, without waiting for a store pick.
        if (sid != -1) {
            cb_activities_date.setText(date);
            cb_store_name.setText(storeName);
            cActivitiesPresenter.postFindProjectSimpleInfo();
        }
        //项目
        listPopuWindow_activity = new ListPopuWindow<PostFindProjectSimpleInfoModel.DataBean>(getContext());
        listPopuWindow_activity.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                PostFindProjectSimpleInfoModel.DataBean dataBean = (PostFindProjectSimpleInfoModel.DataBean) item;
                pid = dataBean.getpId();
                psid = dataBean.getPsId();
                cbProjectName.setText(dataBean.getProjectName());
                // Choosing a project replaces pid and psid and reloads the plan dates for the new
                // psid.
                cActivitiesPresenter.postFindJobPlanDate(psid);
            }
        });
        listPopuWindow_activity.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbProjectName.setChecked(false);
            }
        });
        //日期
        ltPopuWindow_Date = new ListPopuWindow<BaseSelectModel>(getContext());
        listData = new ArrayList<>();
        ltPopuWindow_Date.setOnclickPopuItem(new ListPopuWindow.IOnclickPopuItem() {
            @Override
            public void onItemClick(Object item) {
                BaseSelectModel dates = (BaseSelectModel) item;
                date = dates.getItemName();
                cb_activities_date.setText(dates.getItemName());
                // Picking a date reloads the boxes for the current psid. The new date is exposed
                // to the presenter through getDate.
                cActivitiesPresenter.postFindFeedBackPhoto(psid, mVersion);
            }
        });
        ltPopuWindow_Date.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_activities_date.setChecked(false);
            }
        });
        //照片
        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == PhotoDialogUtils.getPhotoTakeViewId()) {
                    // The camera goes through the permission dispatcher, which opens it now or
                    // after CAMERA is granted. The dialog is dismissed either way.
                    CActivitiesActivityPermissionsDispatcher.needsPermissionWithCheck(CActivitiesActivity.this);
                    mDialog.dismiss();
                } else if (id == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    // Gallery picker for one compressed image. Its result comes back with request
                    // code 188, the same code the camera uses.
                    PictureSelector.create(CActivitiesActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .selectionMode(1)
                            .imageSpanCount(4)
                            .previewImage(true)
                            .isCamera(false)//是否显示拍照按钮
                            .enableCrop(false)
                            .compress(true)
                            .minimumCompressSize(100)
                            .forResult(188);
                    mDialog.dismiss();
                } else if (id == PhotoDialogUtils.getPhotoCancelViewId()) {
                    mDialog.dismiss();
                }
            }
        }, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Strips the dashes, so yyyy-MM-dd becomes yyyyMMdd for the OSS path.
        String ossDate = date.replace("-", "");
        // Request 188 is a camera or gallery pick. It needs the box tapped earlier, so the result
        // is ignored if no box was tapped.
        if (requestCode == 188 && resultCode == RESULT_OK && clickDefaultProgressImageView != null) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList.size() > 0) {
                // A new presenter is attached, the plus marker is hidden at once, and the first
                // picked file's compressed path is uploaded. The box is set as the upload tag,
                // which is handed back to setImageUrl.
                photoOssPresenter = new PhotoOssPresenter();
                photoOssPresenter.attachView(this);
                clickPlusImageView.setVisibility(View.GONE);
                photoOssPresenter.setUploadTag(clickFeedBackPhoto)
                        .setRoundCorner(SizeUtils.px2dp(context,roundCorner))
                        .uploadPhoto(mediaList.get(0).getCompressPath(), OssPathType.SUPERVISOR_FEEDBACK_PHOTO
                                                .getSupervisorFeedbackPhotoOssPath(App.isDebug ? "dev" : "release",
                                                        pid, clickFeedBackPhoto.getPsId(), ossDate, clickFeedBackPhoto.getBoxId())
                                , clickDefaultProgressImageView, ImageLoadType.ROUNDCORNER);
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            // Request 18 returns a "position" counted among filled boxes only, plus a replacement
            // image "path". For boxes [A, empty, B] and position 1, photoCount reaches 2 at i = 2,
            // so B is the box replaced.
            int index = data.getIntExtra("position", 0);
            int photoCount = 0;
            for (int i = 0; i < coolCommonRecycleviewAdapter.getmLists().size(); i++) {
                PostFindFeedBackPhotoModel.DataBean dataBean = coolCommonRecycleviewAdapter.getmLists().get(i);
                if (dataBean.getPhotoUrl() != null && !dataBean.getPhotoUrl().isEmpty()) {
                    photoCount++;
                    if (photoCount == index + 1) {
                        clickFeedBackPhoto = dataBean;
                        // If that row's view is not laid out, the lookup returns null and the
                        // method returns with a toast before uploading.
                        View view = arvActivitiesPhoto.getLayoutManager().findViewByPosition(i + 1);
                        if (view == null) {
                            showToast("上传图片失败，请重试");
                            return;
                        }
                        clickDefaultProgressImageView = (DefaultProgressImageView) view.findViewById(R.id.iv_feedback_photo);
                        break;
                    }
                }
            }
            // Uploads the replacement into the found box's view, using the same OSS path scheme as
            // a new photo.
            photoOssPresenter.setUploadTag(clickFeedBackPhoto)
                    .setRoundCorner(SizeUtils.px2dp(context,roundCorner))
                    .uploadPhoto(data.getStringExtra("path"), OssPathType.SUPERVISOR_FEEDBACK_PHOTO
                                            .getSupervisorFeedbackPhotoOssPath(App.isDebug ? "dev" : "release",
                                                    pid, clickFeedBackPhoto.getPsId(), ossDate, clickFeedBackPhoto.getBoxId())
                            , clickDefaultProgressImageView, ImageLoadType.ROUNDCORNER);
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        cb_store_name = (CheckBox) findViewById(R.id.cb_store_name);
        cbProjectName = (CheckBox) findViewById(R.id.cb_project_name);
        cb_activities_date = (CheckBox) findViewById(R.id.cb_activities_date);
        arvActivitiesPhoto = (AppRecyclerView) findViewById(R.id.arv_activities_photo);
        v_store_line = findViewById(R.id.v_store_line);
        vProjectLine = findViewById(R.id.v_project_line);
        vDateLine = findViewById(R.id.v_date_line);
        initPopupWindow();
        // Three-column vertical grid. Pull-to-refresh and load-more are off because the whole list
        // comes from a single request.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        arvActivitiesPhoto.setLayoutManager(layoutManager);
        arvActivitiesPhoto.setLoadingMoreEnabled(false);
        arvActivitiesPhoto.setPullRefreshEnabled(false);


        // Each checkbox toggles its dropdown, which is shown below the matching divider line.
        cb_store_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    lPopuWindow_Store.showAsDropDown(v_store_line,0,0);
                }else{
                    lPopuWindow_Store.dismiss();
                }
            }
        });
        cbProjectName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    listPopuWindow_activity.showAsDropDown(vProjectLine,0,0);
                }else{
                    listPopuWindow_activity.dismiss();
                }
            }
        });
        cb_activities_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ltPopuWindow_Date.showAsDropDown(vDateLine,0,0);
                }else{
                    ltPopuWindow_Date.dismiss();
                }
            }
        });
    }

    @Override
    public int getSid() {
        return this.sid;
    }

    @Override
    public int getPid() {
        return this.pid;
    }

    @Override
    public void noStore() {

    }

    @Override
    public String getDate() {
        return this.date;
    }

    @Override
    public void setProjectStoreList(List<GetFindProjectAndStoreListUsedForSelectModel.DataBean> dataBean) {
        lPopuWindow_Store.refreshData(dataBean);
    }

    @Override
    public void setProjectList(List<PostFindProjectSimpleInfoModel.DataBean> dataBeans) {
        // Auto-selects the first project, so the list must be non-empty. Like a manual pick, this
        // also starts the date request.
        pid = dataBeans.get(0).getpId();
        psid = dataBeans.get(0).getPsId();
        cActivitiesPresenter.postFindJobPlanDate(psid);
        cbProjectName.setText(dataBeans.get(0).getItemName());
        listPopuWindow_activity.refreshData(dataBeans);
    }

    @Override
    public void setDateList(List<String> dates) {
        // Dates are wrapped as unselected items indexed by position. The first date is chosen
        // automatically and its boxes are requested, so the list must be non-empty.
        listData.clear();
        for (int i = 0; i < dates.size(); i++) {
            listData.add(new BaseSelectModel(i, dates.get(i), false));
        }
        date = dates.get(0);
        cActivitiesPresenter.postFindFeedBackPhoto(psid,mVersion);
        cb_activities_date.setText(date);
        ltPopuWindow_Date.refreshData(listData);
    }

    @Override
    public void setFeedBackPhotoList(List<PostFindFeedBackPhotoModel.DataBean> dataBeans) {
        // Replaces the whole grid, dropping the boxes of the previous selection.
        coolCommonRecycleviewAdapter.replaceAll(dataBeans);
        //有数据时才显示日期下方的线
        vDateLine.setVisibility(dataBeans.size()>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void uploadPhotoSuccess() {
        showToast("上传活动照片成功");
        // Reloads the boxes so the new URL is shown and included in the preview list.
        cActivitiesPresenter.postFindFeedBackPhoto(psid, mVersion);
    }

    /**
     * Reached through the dispatcher only once CAMERA is held. Opens the camera for one compressed
     * image, with the result sent back on request code 188.
     */
    @NeedsPermission("android.permission.CAMERA")
    void needsPermission() {
        PictureSelector.create(CActivitiesActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .selectionMode(1)
                .previewImage(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }


    /**
     * Results must reach the dispatcher, or a camera request granted at runtime would never open
     * the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        CActivitiesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({"android.permission.CAMERA"})
    void onPermissionDenied() {
       showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }


    /**
     * Shown when CAMERA is denied with "never ask again", since the system will no longer prompt.
     */
    @OnNeverAskAgain({"android.permission.CAMERA"})
    void onNerverAskAgain() {
       new PermissionDialog(context, new String[]{"android.permission.CAMERA"}).setModel(1).show();
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // The tag is the box set by setUploadTag in onActivityResult. Its psId and boxId are
        // posted together with the OSS URL, and success ends in uploadPhotoSuccess.
        PostFindFeedBackPhotoModel.DataBean tag = (PostFindFeedBackPhotoModel.DataBean) uploadTag;
        cActivitiesPresenter.postUploadPhoto(tag.getPsId(), tag.getBoxId(), imageUrl);
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast("上传图片失败，请重试");
    }
}
