/*
 * Shows one company's profile page. On every resume it reads "companyId" from the screen's
 * incoming data and asks the presenter for that company's details. setDtailData then fills the
 * logo, text fields, certification notice, photo strip and action buttons from the reply. The
 * presenter is built and attached in registerBus and detached in unregisterBus, and onResume uses
 * it, so registerBus must run first. The isStaff and isAdmin flags decide whether the page offers
 * joining, switching company or editing, and a successful join reloads the details so the buttons
 * match the new membership.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.attesation.CompanyAttestationActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo1Activity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.CompanySearchActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.SearchCompanyNameContact;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.SearchCompanyNamePresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompInfoDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/c2/company", group = "company2")
public class CompanyinfoActivity extends NormalStatusBarActivity implements View.OnClickListener, SearchCompanyNameContact.View {

    private TextView tv_company_name;
    private TextView tv_company_type;
    private TextView tv_company_numb;
    private TextView tv_company_scope;
    private TextView tv_company_detail;
    private TextView sure_to_edit;
    private TextView sure_to_change;
    private TextView tv_company_unverified;
    private TextView tv_company_address;
    private RecyclerView arv_comp_photo;
    private CoolCommonRecycleviewAdapter<String> coolCommonRecycleviewAdapter;
    private String compIcon = "";
    private ImageView iv_cp_avar;
    private RelativeLayout rlt_failure_detail;
    private RelativeLayout rl_add_com_address;
    private SearchCompanyNamePresenter mSearchCompanyNamePresenter;
    private long companyId;
    private int isAdmin;//0:非管理员 1:是管理员
    /**
     * Starts as an empty list but is replaced by the model's photo list in setDtailData; when the
     * company has no photos it holds three empty strings, one for each placeholder tile.
     */
    private List<String> photoPaths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公司主页");
        setLeftContentName("返回", 34, R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text does not call finish() directly; it asks the shared
                // ActivityManager to finish the current activity.
                ActivityManager.getInstance().finishActivity();
            }
        });
        initView();
        initAdadpter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is read and the details requested on every resume, not once in onCreate, so
        // coming back from the edit or attestation screens shows fresh data.
        companyId = getData().getLong("companyId");
        mSearchCompanyNamePresenter.postFindinfoSimple(companyId);
    }


    private void initView() {
        iv_cp_avar = (ImageView) findViewById(R.id.iv_cp_avar);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_type = (TextView) findViewById(R.id.tv_company_type);
        tv_company_numb = (TextView) findViewById(R.id.tv_company_numb);
        tv_company_scope = (TextView) findViewById(R.id.tv_company_scope);
        tv_company_detail = (TextView) findViewById(R.id.tv_company_detail);
        sure_to_edit = (TextView) findViewById(R.id.sure_to_edit);
        sure_to_change = (TextView) findViewById(R.id.sure_to_change);
        tv_company_unverified = (TextView) findViewById(R.id.tv_company_unverified);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        arv_comp_photo = (RecyclerView) findViewById(R.id.arv_comp_photo);
        rlt_failure_detail = (RelativeLayout) findViewById(R.id.rlt_failure_detail);
        rl_add_com_address = (RelativeLayout) findViewById(R.id.rl_add_com_address);

        // The photos scroll sideways in a single row.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        arv_comp_photo.setLayoutManager(mLinearLayoutManager);
        rlt_failure_detail.setOnClickListener(this);
        findViewById(R.id.sure_to_change).setOnClickListener(this);
        findViewById(R.id.sure_to_edit).setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_info;
    }


    private void initAdadpter() {
        // The bind callback reads from the adapter's own list, which replaceAll fills, rather than
        // from photoPaths.
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<String>(context, R.layout.item_comp_img) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                String photoUrl = coolCommonRecycleviewAdapter.getmLists().get(position);
                // an empty entry shows the placeholder image
                if ("".equals(photoUrl)) {
                    holder.setViewBackground(R.id.iv_comp_image, R.mipmap.iv_company_images);
                } else {
                    // Real photos get a corner radius of 3, use CacheType.ALL, and are
                    // center-cropped to the tile.
                    holder.setRoundCornerImgByUrl(CompanyinfoActivity.this.context, R.id.iv_comp_image, 3,
                            photoUrl, CacheType.ALL,
                            ImageView.ScaleType.CENTER_CROP);
                }
            }
        };
        arv_comp_photo.setAdapter(coolCommonRecycleviewAdapter);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter reports back through this view's setDtailData and joinModifyInfo
        // callbacks.
        mSearchCompanyNamePresenter = new SearchCompanyNamePresenter();
        mSearchCompanyNamePresenter.attachView(this);
    }


    @Override
    protected void unregisterBus() {
        // Detaching here stops replies that arrive after teardown from touching this activity's
        // views.
        mSearchCompanyNamePresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rlt_failure_detail) {
            // isAdmin is still 0 until the first details reply arrives, so a tap before then shows
            // the no-permission toast even for an admin.
            if (isAdmin == 0) {
                showToast("没有权限，管理员才能进行认证");
            } else {
                goToActivity(CompanyAttestationActivity.class);
            }
        } else if (viewId == R.id.sure_to_edit) {//确认加入
            // This branch runs only while the initView listener is still attached, meaning showAdminButtons
            // has not replaced it.
            mSearchCompanyNamePresenter.postJoinEnterprise(companyId);
        } else if (viewId == R.id.sure_to_change) {//确认切换
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBack", false);
            // Opens company search and then asks ActivityManager to finish the current activity,
            // so the user picks another company rather than coming back to this page.
            goToActivity(CompanySearchActivity.class);
            ActivityManager.getInstance().finishActivity();
        }
    }


    @Override
    public void setDtailData(PostFindCompInfoDataModel.DataBean dataModel) {
        // The logo load is requested even when the URL is empty; only compIcon is guarded by the
        // emptiness check.
        AppImageLoad.getInstance().asJobType().loadRealSizeImageByRoundCorner(getContext(), dataModel.getLogoUrl(), iv_cp_avar, 3, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
        isAdmin = dataModel.getIsAdmin();
        if (!EmptyUtils.isEmpty(dataModel.getLogoUrl())) {
            compIcon = dataModel.getLogoUrl();
        }
        // The address row is made visible only when an address exists; this method never hides it
        // again.
        if (!EmptyUtils.isEmpty(dataModel.getEnterpriseAddress())) {
            rl_add_com_address.setVisibility(View.VISIBLE);
            tv_company_address.setText(dataModel.getEnterpriseAddress());
        }
        tv_company_name.setText(dataModel.getEnterpriseName());
        tv_company_type.setText(dataModel.getEnterpriseNature());
        tv_company_numb.setText(dataModel.getEnterpriseScale());
        tv_company_scope.setText(dataModel.getTradesDomain());
        tv_company_detail.setText(dataModel.getEnterpriseProfile());
        // A certified company hides both the unverified badge and the attestation row. For an
        // uncertified company only the badge is shown here, and the row is shown again below only
        // for admins.
        if (dataModel.getIsCertify() == 1) {
            tv_company_unverified.setVisibility(View.GONE);
            rlt_failure_detail.setVisibility(View.GONE);
        } else {
            tv_company_unverified.setVisibility(View.VISIBLE);
        }
        // Three cases follow. Staff and admin: both buttons are shown and the join button becomes
        // an edit button. Staff but not admin: only the switch button is shown. Not staff: only
        // the join button is shown.
        if (dataModel.getIsStaff() == 1 && dataModel.getIsAdmin() == 1) {
            //是当前公司的管理员
            showAdminButtons();
            // Only an admin of an uncertified company sees the row that leads to attestation.
            if (dataModel.getIsCertify() != 1) {
                rlt_failure_detail.setVisibility(View.VISIBLE);
            }
        } else if (dataModel.getIsStaff() == 1 && dataModel.getIsAdmin() != 1) {
            //当前公司不是此人的管理员
            sure_to_change.setVisibility(View.VISIBLE);
            sure_to_edit.setVisibility(View.GONE);
        } else {
            sure_to_edit.setVisibility(View.VISIBLE);
            sure_to_change.setVisibility(View.GONE);
        }
        // clear() empties the old list before the reference is replaced by the model's list, so
        // the old entries are dropped and the new list is not affected.
        photoPaths.clear();
        photoPaths = dataModel.getEnvUrlList();
        // Example: an empty photo list gets three "" entries, which onBindView draws as three
        // placeholder tiles. The strip is made visible only in the non-empty branch.
        if (photoPaths.size() > 0) {
            arv_comp_photo.setVisibility(View.VISIBLE);
            coolCommonRecycleviewAdapter.replaceAll(photoPaths);
        } else {
            photoPaths.add("");
            photoPaths.add("");
            photoPaths.add("");
            coolCommonRecycleviewAdapter.replaceAll(photoPaths);
        }
    }

    /**
     * Replaces the join listener that initView set on sure_to_edit, so from then on that button
     * opens editing instead of posting a join. isAdmin is checked again at tap time.
     */
    public void showAdminButtons() {
        sure_to_edit.setVisibility(View.VISIBLE);
        sure_to_change.setVisibility(View.VISIBLE);
        sure_to_edit.setText("编辑公司信息");
        sure_to_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdmin == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("companyId", companyId);
                    goToActivity(CreateCompanyinfo1Activity.class, bundle);
                } else {
                    showToast("没有权限");
                }
            }
        });
    }

    @Override
    public void setDataList(PostFindCompNameDataModel data) {

    }

    @Override
    public void joinModifyInfo(int message) {
        // Only 0 counts as success. Any other code does nothing, with no toast and no reload. On
        // success the details are requested again so the buttons switch to the staff layout.
        if (message == 0) {
            showToast("加入成功");
            mSearchCompanyNamePresenter.postFindinfoSimple(companyId);
        }
    }

}
