/*
 * Runs the first of two steps for creating or editing a company profile: name, short name, nature,
 * team size, introduction, industry tags and up to four workplace photos. When extras carry a
 * companyId, EditorCompanyInfoPresenter loads the saved record and setDtailData fills the form.
 * Photos are picked from the camera or gallery, uploaded through PhotoOssPresenter instances, and
 * their returned URLs are gathered in photoPaths, which drives the photo grid. On submit the form
 * is checked field by field, then sent as a new or an updated record. isOK then opens
 * CreateCompanyinfo2Activity with the returned id.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoContact;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoPresenter;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.TerritoryItemActivity;
import com.pelvinia.meikejob_common.view.wheelview.CommonSingleWheelView;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * @ClassName : CreateCompanyinfo1Activity
 * @Description : 创建企业信息第一步
 */

@RuntimePermissions
public class CreateCompanyinfo1Activity extends NormalStatusBarActivity implements View.OnClickListener, OnSingleSelectListener, PhotoOssContact.View, EditorCompanyInfoContact.View {

    private ImageView iv_cp_avar;
    private EditText et_comp_name;
    private EditText et_person_introduce;
    private EditText et_comp_short;
    private TextView tv_comp_nature;
    private TextView tv_Industry_field;
    private TextView tv_team_size;


    private AppAlertDialog.Builder mDialog;
    private DefaultProgressImageView targetImageView;
    private CoolCommonRecycleviewAdapter coolCommonRecycleviewAdapter;
    private AppRecyclerView rv_company_photo;
    /**
     * Four slots, one per workplace photo, passed in order as the four photo arguments on submit;
     * filled from photoPaths only inside submitDate.
     */
    private String[] envUrls = new String[4];
    private String companyName="";
    /**
     * Comma-joined subIds of the chosen industry tags, set from loaded data or from the picker
     * result, and handed back to the picker as "ids" when it is reopened.
     */
    private String tradesDomainIds="";
    /**
     * -1 means no existing company, so submit creates a record; any other value is edited through
     * postEditorSaveBase.
     */
    private long companyId=-1;
    private View view;

    private PhotoOssPresenter photoOssPresenter;
    /**
     * Presenters that were replaced by a fresh one during multi-image uploads, kept so
     * unregisterBus can detach them all.
     */
    private List<PhotoOssPresenter> uploadPresenters = new ArrayList<PhotoOssPresenter>();


    private CommonSingleWheelView singleNature;
    private CommonSingleWheelView singScale;

    /**
     * Wheel ids that onSelect uses to tell which of the two wheels reported a choice.
     */
    private final int  WHEEL_NATURE  = 2;
    private final int  WHEEL_SCALE  =  3;
    private final int REQUEST_TRADES_DOMAIN = 10002;
    /**
     * Uploaded photo URLs in grid order, plus a trailing empty string while fewer than
     * maxPhotoCount real URLs exist; the empty entry is rendered as the add-photo cell.
     */
    private List<String> photoPaths=new ArrayList<String>();

    //行业领域
    private FlowTagLayout ftlFieldTag;
    
    //行业领域
    private TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> teriyTagAdapter;

    private EditorCompanyInfoPresenter mEditorCompanyInfoPresenter;

    /**
     * Upper bound on real photos, matching the four envUrls slots.
     */
    private int maxPhotoCount = 4;


    private int numPhoto = -1;
    /**
     * Grid position of the cell last tapped, or the position returned with request 18; used as the
     * first upload tag and as the slot replaced when isChange is true.
     */
    private int index = -1;
    private boolean isNew = true;
    /**
     * True when an existing photo cell was tapped, so the next uploaded URL replaces
     * photoPaths[index] instead of being appended.
     */
    private boolean isChange = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_info_create1;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // onCreate calls postEditorInitCompBase on this presenter in edit mode, so it must already
        // exist by then.
        mEditorCompanyInfoPresenter = new EditorCompanyInfoPresenter();
        mEditorCompanyInfoPresenter.attachView(this);
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        mEditorCompanyInfoPresenter.detachView();
        for (PhotoOssPresenter presenter : uploadPresenters) {
            presenter.detachView();
        }
        uploadPresenters.clear();
        photoOssPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公司信息");
        setLeftContentName("返回", 34, R.color.white);
        setRightContentName("1/2", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Edit mode is chosen only by a companyId other than -1; companyName alone just prefills
        // the name field and keeps the form in create mode.
        if(getData() != null){
            companyId = getData().getLong("companyId", -1);
            companyName=getData().getString("companyName", "");
            if(companyId!=-1){
                isNew=false;
                mEditorCompanyInfoPresenter.postEditorInitCompBase(companyId);
            }
        }
        initView();
        initAdadpter();
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a toast. Nature, team
     * size and industry count as unset while their TextViews still show the prompt text. Only when
     * industry tags are present are the ids joined and the record sent.
     */
    private void submitDate() {
        if (EdtUtil.isHaveEdtEmpty(et_comp_name)) {
            ToastUtils.showShortToast(context, "请输入公司名称");
        } else if (EdtUtil.isHaveEdtEmpty(et_comp_short)) {
            ToastUtils.showShortToast(context, "请输入公司简称");
        } else if (tv_comp_nature.getText().toString().trim().equals("请选择公司性质")) {
            ToastUtils.showShortToast(context, "请选择公司性质");
        } else if (EdtUtil.isHaveEdtEmpty(et_person_introduce)) {
            ToastUtils.showShortToast(context, "请填写您的公司介绍");
        } else if (tv_team_size.getText().toString().trim().equals("请选择团队规模")) {
            ToastUtils.showShortToast(context, "请选择团队规模");
        }else if (tv_Industry_field.getText().toString().trim().equals("请选择行业领域")) {
            ToastUtils.showShortToast(context, "请选择行业领域");
        } else {
            // Joins tag subIds with commas and no trailing separator; for tags with subIds 3, 7
            // and 9 this gives "3,7,9".
            StringBuilder tradesDomainIdsSb = new StringBuilder();
            if (teriyTagAdapter != null&&teriyTagAdapter.getmDataList().size()>0) {
                for (int i = 0; i <teriyTagAdapter.getmDataList().size(); i++) {
                    tradesDomainIdsSb.append(teriyTagAdapter.getmDataList().get(i).getSubId());
                    if (i != teriyTagAdapter.getmDataList().size() - 1&& teriyTagAdapter.getmDataList().size() > 1) {
                        tradesDomainIdsSb.append(",");
                    }
                }
                // Copies photoPaths into envUrls by index; with ["a","b",""] the slots become a, b
                // and an empty string, while the fourth keeps whatever it held before (null at
                // first).
                for (int i = 0; i < photoPaths.size(); i++) {
                    envUrls[i]= photoPaths.get(i);
                    Log.d(TAG, envUrls[i]+"setImag111eUrl: "+photoPaths.get(i));
                }
                Log.d(TAG, envUrls[0]+"setImageUrl: "+photoPaths.get(0));
                // companyId picks the call: -1 creates a new company, any other value saves over
                // that id. Both calls receive the same field values.
                if(companyId==-1){
                    mEditorCompanyInfoPresenter.postEditorNewBase(envUrls[0], envUrls[1], envUrls[2], envUrls[3], EdtUtil.getEdtText(et_comp_name)
                            , EdtUtil.getEdtText(et_comp_short), tv_comp_nature.getText().toString()
                            , tv_team_size.getText().toString(), tradesDomainIdsSb==null?tradesDomainIds:tradesDomainIdsSb.toString(), EdtUtil.getEdtText(et_person_introduce));
                }else{
                    mEditorCompanyInfoPresenter.postEditorSaveBase(companyId,envUrls[0], envUrls[1], envUrls[2], envUrls[3], EdtUtil.getEdtText(et_comp_name)
                            , EdtUtil.getEdtText(et_comp_short), tv_comp_nature.getText().toString()
                            , tv_team_size.getText().toString(), tradesDomainIdsSb==null?tradesDomainIds:tradesDomainIdsSb.toString(), EdtUtil.getEdtText(et_person_introduce));
                }
            }else {
                ToastUtils.showShortToast(context, "请选择行业领域");
            }
        }
    }
    

    private void initView() {

        iv_cp_avar = findViewById(R.id.iv_cp_avar);

        view = findViewById(R.id.view);

        et_comp_name = findViewById(R.id.et_comp_name);
        et_person_introduce = findViewById(R.id.et_person_introduce);
        et_comp_short = findViewById(R.id.et_comp_short);
        tv_comp_nature = findViewById(R.id.tv_comp_nature);
        tv_Industry_field = findViewById(R.id.tv_Industry_field);
        tv_team_size = findViewById(R.id.tv_team_size);
        rv_company_photo = findViewById(R.id.rv_company_photo);

        ftlFieldTag = findViewById(R.id.ftl_field_tag);


        findViewById(R.id.submit_next).setOnClickListener(this);
        findViewById(R.id.tv_Industry_field).setOnClickListener(this);
        findViewById(R.id.tv_team_size).setOnClickListener(this);
        findViewById(R.id.tv_comp_nature).setOnClickListener(this);

        // Prefills the name passed in through the extras.
        if(companyName != ""){
            et_comp_name.setText(companyName);
        }

        // Each wheel gets its own id so the shared onSelect callback can write into the matching
        // TextView.
        singleNature = new CommonSingleWheelView<>(this);
        singleNature.setWheelID(WHEEL_NATURE);
        singleNature.setOnSingleSelectListener(this);


        singScale = new CommonSingleWheelView<>(this);
        singScale.setWheelID(WHEEL_SCALE);
        singScale.setOnSingleSelectListener(this);


        /** GridView 布局管理器*/
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        // Four columns, growing downward, so at most one row is shown for four photos.
        // Pull-to-refresh and load-more are switched off because the grid is local state only.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_company_photo.setLayoutManager(layoutManager);
        rv_company_photo.setLoadingMoreEnabled(false);
        rv_company_photo.setPullRefreshEnabled(false);


        // One dialog serves all add-photo cells. Camera and album both return with request code
        // 188, which onActivityResult handles the same way.
        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == PhotoDialogUtils.getPhotoTakeViewId()) {
                    // Goes through the permissions dispatcher, so needPermission runs only once
                    // camera, audio and storage permissions are granted.
                    CreateCompanyinfo1ActivityPermissionsDispatcher.needPermissionWithCheck(CreateCompanyinfo1Activity.this);
                    mDialog.dismiss();
                } else if (id == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    // photoPaths still holds the empty add-cell entry, hence the +1; with two
                    // photos the list has size 3, so 4 + 1 - 3 = 2 more images may be picked.
                    PictureSelector.create(CreateCompanyinfo1Activity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .maxSelectNum(maxPhotoCount + 1 - photoPaths.size())
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(false)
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

        //行业领域
        teriyTagAdapter = new TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
        // Industry tags shown from setDtailData or from the picker result; submitDate reads their
        // subIds from this adapter.
        ftlFieldTag.setAdapter(teriyTagAdapter);

    }

    /**
     * Must run after initView, because cell clicks use mDialog and rv_company_photo must already
     * be found. It seeds the grid with one empty add cell when there are no photos.
     */
    private void initAdadpter() {
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<String>(context, R.layout.item_comp_add_img) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, final int position) {
                // A null or blank URL marks the add-photo cell, so only the add icon shows. Any
                // other URL shows the image with rounded corners and hides the add icon.
                String photoUrl = (String) coolCommonRecycleviewAdapter.getmLists().get(position);
                if (photoUrl==null||photoUrl.trim().isEmpty()){
                    holder.setViewVisiable(false, R.id.iv_user_photo);
                    holder.setViewVisiable(true, R.id.iv_cp_avar);
                }else{
                    holder.setViewVisiable(true, R.id.iv_user_photo);
                    holder.setViewVisiable(false, R.id.iv_cp_avar);
                    holder.setRoundCornerImgByUrl(context, R.id.iv_user_photo,1, photoUrl, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                }
                // Tapping the add icon starts an append: isChange is false and index records where
                // the new images begin.
                holder.setOnClickListener(R.id.iv_cp_avar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isChange = false;
                        index = position;
                        targetImageView= (DefaultProgressImageView) holder.getView(R.id.iv_user_photo);
                        mDialog.show();
                    }
                });
                // Tapping a real photo marks a replacement at this position and opens a preview of
                // all photoPaths starting at it.
                holder.setOnClickListener(R.id.iv_user_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isChange= true;
                        index = position;
                        targetImageView= (DefaultProgressImageView) holder.getView(R.id.iv_user_photo);
                        PictureSelector.create(CreateCompanyinfo1Activity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalUrlPreview(position, photoPaths);
                    }
                });
            }
        };
        rv_company_photo.setAdapter(coolCommonRecycleviewAdapter);
        // Adds the add-photo placeholder only when the list is empty or its last entry is a real
        // URL and the count is below maxPhotoCount, so at most one placeholder exists and none
        // once four photos are present.
        if (photoPaths.size() == 0|| (photoPaths.size()<maxPhotoCount&&photoPaths.get(photoPaths.size()-1)!=null&&!photoPaths.get(photoPaths.size()-1).trim().isEmpty())) {
            photoPaths.add("");
        }
        coolCommonRecycleviewAdapter.replaceAll(photoPaths);

    }

    /**
     * Called through the permissions dispatcher once the listed permissions are granted. It opens
     * the camera for a single image, compressed, returning with request code 188.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPermission() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_next) {
            submitDate();
        } else if (id == R.id.tv_Industry_field) {
            // Type 0 asks the picker for industry fields; its result comes back under
            // REQUEST_TRADES_DOMAIN.
            Bundle band = new Bundle() ;
            //0 行业领域
            band.putInt("type",0) ;
            band.putString("ids",tradesDomainIds) ;
            this.goToActivityForResult(TerritoryItemActivity.class,band, REQUEST_TRADES_DOMAIN);
        } else if (id == R.id.tv_team_size) {
            // The wheel data is reset on every click. Both wheels are shown against
            // tv_Industry_field, and the chosen text reaches the TextViews through onSelect.
            singScale.setData(new String[]{"少于15人", "15-50人", "50-150人","150-500人","500-2000人","2000人以上"});
            singScale.show(tv_Industry_field);
        } else if (id == R.id.tv_comp_nature) {
            singleNature.setData(new String[]{"国企", "外商独资", "合资","民营","股份制","上市公司","其他"});
            singleNature.show(tv_Industry_field);
        }
    }

    /**
     * Rebuilds the form from a loaded company. The photo list is cleared and refilled only with
     * the non-empty env URLs, keeping their order. The add placeholder is then re-added by the
     * same rule as initAdadpter.
     */
    @Override
    public void setDtailData(PostEditorInitCompBaseDateModel.DataBean data) {
        photoPaths.clear();
        if (!EmptyUtils.isEmpty(data.getEnvUrl1())){
            photoPaths.add(data.getEnvUrl1());
        }
        if (!EmptyUtils.isEmpty(data.getEnvUrl2())){
            photoPaths.add(data.getEnvUrl2());
        }
        if (!EmptyUtils.isEmpty(data.getEnvUrl3())){
            photoPaths.add(data.getEnvUrl3());
        }
        if (!EmptyUtils.isEmpty(data.getEnvUrl4())){
            photoPaths.add(data.getEnvUrl4());
        }
        if (photoPaths.size() == 0|| (photoPaths.size()<maxPhotoCount&&photoPaths.get(photoPaths.size()-1)!=null&&!photoPaths.get(photoPaths.size()-1).trim().isEmpty())) {
            photoPaths.add("");
        }
        coolCommonRecycleviewAdapter.replaceAll(photoPaths);

        // tv_Industry_field first gets the joined domain names. It is cleared below when tags are
        // built, so the tag layout shows them instead.
        et_comp_name.setText(data.getEnterpriseName());
        et_comp_short.setText(data.getEnterpriseSimpleName());
        tv_comp_nature.setText(data.getEnterpriseNature());
        tv_team_size.setText(data.getEnterpriseScale());
        tv_Industry_field.setText(data.getTradesDomain());
        et_person_introduce.setText(data.getEnterpriseProfile());

        //设置初始行业领域
        tradesDomainIds=data.getTradesDomainIds();
        // Names and ids are paired by position, so getTradesDomain and getTradesDomainIds must
        // hold the same number of comma-separated entries with numeric ids. For example
        // "IT,Finance" with "3,7" gives tags (3, IT) and (7, Finance).
        if (!EmptyUtils.isEmpty(data.getTradesDomain())){
            String []tmpArr=data.getTradesDomain().split(",");
            String []tmpIds=data.getTradesDomainIds().split(",");
             List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> selectDomains = new ArrayList<PostItemTradesDomainDateModel.DataBean.ClassifyListBean>();
            if (selectDomains!=null&&tmpArr.length>0){
                for (int i=0;i<tmpArr.length;i++){
                    selectDomains.add(new PostItemTradesDomainDateModel.DataBean.ClassifyListBean(Integer.parseInt(tmpIds[i]),tmpArr[i]));
                }

            }
            // With tags present the text and hint are blanked and the tag layout and divider view
            // are shown. Otherwise the prompt hint comes back and both are hidden.
            if (selectDomains.size() > 0) {
                tv_Industry_field.setHint("");
                tv_Industry_field.setText("");
                ftlFieldTag.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                tv_Industry_field.setHint("请选择行业领域");
                ftlFieldTag.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
            teriyTagAdapter.clearAndAddAll(selectDomains);
        }

        //    认证通过不能修改
        if (data.getIsAuth() == 1) {
            // When isAuth is 1 the name field stops taking focus. Touches only show a toast, and
            // returning false leaves the touch unconsumed.
            et_comp_name.setCursorVisible(false);//设置输入框中的光标不可见
            et_comp_name.setFocusable(false);//无焦点
            et_comp_name.setFocusableInTouchMode(false);//触摸时也得不到焦点
            et_comp_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showToast("已认证，企业名称不能修改");
                    return false;
                }
            });
        } else {
            // Restores editing for unverified companies.
            et_comp_name.setCursorVisible(true);//设置输入框中的光标可见
            et_comp_name.setFocusable(true);//获取焦点
            et_comp_name.setFocusableInTouchMode(true);//触摸获取焦点
        }


    }

    @Override
    public void setDtailLink(PostEditorInitCompLinkDateModel.DataBean data) {

    }

    @Override
    public void setTradesDomainList(PostItemTradesDomainDateModel data) {

    }

    @Override
    public void setWelfareList(PostFindCompNameDataModel data) {

    }

    /**
     * The presenter's success message is parsed as the company id, so it must be a numeric string.
     * isNew tells step two whether this run started without a companyId, and this activity is
     * finished so back does not return to it.
     */
    @Override
    public void isOK(String message) {
        Bundle band = new Bundle();
        band.putLong("companyId",Long.parseLong(message));
        band.putBoolean("isNew",isNew);
        goToActivity(CreateCompanyinfo2Activity.class,band);
        ActivityManager.getInstance().finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is ignored unless an add or photo cell was tapped first, because
        // targetImageView is set only on those taps. Images are numbered from index onward; with
        // index 1 and three picks the tags are 1, 2 and 3, and only numbers up to maxPhotoCount
        // are uploaded.
        if (requestCode == 188&&resultCode==RESULT_OK&&null!=targetImageView) {
            showProgress("正在加载图片...");
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            numPhoto = mediaList.size();
            for (int i = index; i < mediaList.size()+index; i++) {
                if (i<=maxPhotoCount){
                    Log.d("图片","........"+i);
                    // A fresh presenter is attached for each image, one per upload; earlier ones
                    // are kept so unregisterBus can detach them.
                    uploadPresenters.add(photoOssPresenter);
                    photoOssPresenter = new PhotoOssPresenter();
                    photoOssPresenter.attachView(this);
                    //拼接地址
                    if (App.isDebug) {
                        // The OSS object path is built from the environment name and the slot
                        // number i; the image at i - index in the picked list goes to slot i.
                        photoOssPresenter.setUploadTag(i).uploadPhoto(mediaList.get((i - index)).getCompressPath(),
                                OssPathType.COMPANY_PHOTO.getConsumerLifePhotoOssPath("dev", i), targetImageView, ImageLoadType.NORMAL);
                    } else {
                        photoOssPresenter.setUploadTag(i).uploadPhoto(mediaList.get((i - index)).getCompressPath(),
                                OssPathType.COMPANY_PHOTO.getConsumerLifePhotoOssPath("release", i), targetImageView, ImageLoadType.NORMAL);
                    }
                }

            }
        }else if(requestCode==18&&resultCode==RESULT_OK){
            // A result with request code 18 carries a position and a file path. That position
            // becomes index and the upload tag, and the one file is uploaded with the current
            // presenter.
            showProgress("正在加载图片...");
            index=data.getIntExtra("position",0);
            if (App.isDebug) {
                photoOssPresenter.setUploadTag(index).uploadPhoto(data.getStringExtra("path"),
                        OssPathType.COMPANY_PHOTO.getConsumerLifePhotoOssPath("dev", index), targetImageView, ImageLoadType.NORMAL);
            } else {
                photoOssPresenter.setUploadTag(index).uploadPhoto(data.getStringExtra("path"),
                        OssPathType.COMPANY_PHOTO.getConsumerLifePhotoOssPath("release", index), targetImageView, ImageLoadType.NORMAL);
            }
        }else if(requestCode == REQUEST_TRADES_DOMAIN && resultCode == RESULT_OK){
            // The picker returns its choice as a serializable list under "selectIntensions",
            // inside a bundle stored as "data".
            Bundle bundle = data.getBundleExtra("data");
            List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> classifyListBeanBeans = (List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean>) bundle.getSerializable("selectIntensions");

            if (classifyListBeanBeans.size() > 0) {
                StringBuilder tradesDomainIdsSb = new StringBuilder();
                if (classifyListBeanBeans!=null&&classifyListBeanBeans.size()>0){
                    for (int i = 0; i < classifyListBeanBeans.size(); i++) {
                        tradesDomainIdsSb.append(classifyListBeanBeans.get(i).getSubId());
                        if (i != classifyListBeanBeans.size() - 1&& classifyListBeanBeans.size() > 1) {
                            tradesDomainIdsSb.append(",");
                        }
                    }

                }
                // Keeps the joined ids so a later picker launch receives them as "ids".
                tradesDomainIds= tradesDomainIdsSb.toString();

                tv_Industry_field.setHint("");
                tv_Industry_field.setText("");
                ftlFieldTag.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);

            } else {
                tv_Industry_field.setHint("请选择行业领域");
                ftlFieldTag.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }

            // The adapter is refreshed in both branches, so an empty result clears earlier tags as
            // well.
            teriyTagAdapter.clearAndAddAll(classifyListBeanBeans);

        }
    }

    /**
     * Forwards the system result to CreateCompanyinfo1ActivityPermissionsDispatcher. Depending on
     * the grant, it calls needPermission, onPermissionDenied or onNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CreateCompanyinfo1ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行视频录制");

    }

    /**
     * Runs when the user has chosen not to be asked again. The dialog lists the same three
     * permissions so they can be granted from settings.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}).setModel(1).show();
        //需要弹出dialog，来导引用户进入权限设置 页面去手动授权，否则功能无法使用
    }

    /**
     * Called once per finished upload. A replacement overwrites photoPaths[index], while an append
     * adds the URL only when index is below maxPhotoCount. Empty placeholders are then removed and
     * one is re-added if there is room.
     */
    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        if (isChange){
            photoPaths.set(index,imageUrl);
            dismissProgress();
        }else{
            if (index<maxPhotoCount) {
                photoPaths.add(imageUrl);
            }
        }

        // Empty-string placeholders are removed so the new URL is not left behind the add cell.
        // For example ["a","","b"] becomes ["a","b"] and then ["a","b",""] below.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).equals("")) {
                photoPaths.remove(i);
            }
        }

        // The progress dialog closes when a placeholder is re-added or when the list reaches
        // exactly maxPhotoCount photos.
        if (photoPaths.size()==0||(photoPaths.size()<maxPhotoCount&&photoPaths.get(photoPaths.size()-1)!=null&&!photoPaths.get(photoPaths.size()-1).trim().isEmpty())){
            photoPaths.add("");
            dismissProgress();
        }else{
            if (photoPaths.size()==maxPhotoCount){
                    dismissProgress();
                }
        }

        coolCommonRecycleviewAdapter.replaceAll(photoPaths);
    }

    /**
     * Any failed upload closes the progress dialog; photoPaths is left as it was.
     */
    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        dismissProgress();
        showToast("图片上传失败");
    }

    /**
     * Routes the chosen text by wheel id. itemId and position are not used, so only the visible
     * label is kept and later submitted.
     */
    @Override
    public void onSelect(String itemName, long itemId, int position, int wheelId) {
        switch (wheelId){
            case WHEEL_NATURE:
                tv_comp_nature.setText(itemName);
                break;
            case WHEEL_SCALE:
                tv_team_size.setText(itemName);
                break;
        }
    }
}
