/*
 * Second of two pages that edit a company's details: welfare tags, contact email and website,
 * city, and a street address with map coordinates. onCreate reads companyId and isNew from the
 * launch data and asks EditorCompanyInfoPresenter for the saved link data, which arrives in
 * setDtailLink and fills the views. The user's later choices come back through onActivityResult
 * (welfare picker and map) and onAddressChange (city wheel). These update the shared fields
 * welfareIds, mCityId, latitude and longitude. The save button posts everything through the
 * presenter, and isOK then closes both pages and moves on.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.CompanyinfoActivity;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoContact;
import com.pelvinia.meikejob_common.common.tag.EditorCompanyInfoPresenter;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompBaseDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorInitCompLinkDateModel;
import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;
import com.pelvinia.meikejob_common.model.newcomp.PostItemTradesDomainDateModel;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.view.tag.TerritoryItemActivity;
import com.pelvinia.meikejob_common.view.wheelview.address.ChooseAddressWheel;
import com.pelvinia.meikejob_common.view.wheelview.address.EAddressShowType;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CreateCompanyinfo2Activity extends NormalStatusBarActivity implements View.OnClickListener, CheckLocalAddressContact.View, OnAddressChangeListener, EditorCompanyInfoContact.View {

    private TextView tv_encourage;
    private RelativeLayout rl_add_com_image;
    private TextView sure_to_modify;
    private TextView tv_comp_address;
    private TextView tv_comp_city;
    private EditText et_comp_url;
    private EditText et_comp_email;
    /**
     * Stays -1 when the launch data has no companyId; the value is passed unchanged to the
     * presenter and back to page one.
     */
    private long companyId = -1;

    private TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> teriyTagAdapter;
    private FlowTagLayout ftlWelfareTag;
    private TextView tv_company_name;
    /**
     * Request codes that onActivityResult uses to tell the welfare picker's result from the map's
     * result.
     */
    private final int REQUEST_WELFARE = 10001;
    private final int REQUEST_ADDRESS = 10003;

    private EditorCompanyInfoPresenter mEditorCompanyInfoPresenter;

    /**
     * 城市id
     */
    private int mCityId = 0;

    /**
     * 纬度
     */
    private String latitude = "0";
    /**
     * 经度
     */
    private String longitude = "0";
    /**
     * 福利（）
     */
    private String welfareIds = "";
    /**
     * True when creating a company: it shows the company-name view, relabels the save button, and
     * makes isOK open CompanyinfoActivity instead of closing it.
     */
    private boolean isNew = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter used a few lines below is only created in registerBus, so the base class
        // has to call registerBus before this point.
        super.onCreate(savedInstanceState);
        //需要配置的数据
        setTitleName("公司信息");
        setLeftContentName("返回", 34f, R.color.white);
        setRightContentName("2/2", 34f, R.color.white);
        // Bounds are set because setCompoundDrawables draws a drawable with the bounds it already
        // has; without them the arrow would not appear.
        drawable = getResources().getDrawable(R.mipmap.icon_transf_next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        companyId = getData().getLong("companyId", -1);
        isNew = getData().getBoolean("isNew", true);
        // Asks for the company's saved contact data; the reply arrives in setDtailLink.
        mEditorCompanyInfoPresenter.postEditorInitCompLink(companyId);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("companyId", companyId);
                goToActivity(CreateCompanyinfo1Activity.class, bundle);
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Province data comes from the local ORM store and may be empty; the city click then loads
        // it through checkLocalAddressPresent instead.
        provinceCityDistrictListBeen = AddressDataHelper.getProvinceListFromOrm();
        // Shows province and city columns only; each selection is reported to onAddressChange.
        chooseAddressWheel = new ChooseAddressWheel(this, EAddressShowType.ProvinceCity);
        chooseAddressWheel.setOnAddressChangeListener(this);
        initView();
    }

    private void initView() {
        et_comp_email = (EditText) findViewById(R.id.et_comp_email);
        et_comp_url = (EditText) findViewById(R.id.et_comp_url);

        tv_comp_address = (TextView) findViewById(R.id.tv_comp_address);
        tv_comp_city = (TextView) findViewById(R.id.tv_comp_city);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_encourage = (TextView) findViewById(R.id.tv_encourage);
        sure_to_modify = (TextView) findViewById(R.id.sure_to_modify);
        ftlWelfareTag = (FlowTagLayout) findViewById(R.id.ftl_field_tag);
        rl_add_com_image = (RelativeLayout) findViewById(R.id.rl_add_com_image);
        rl_add_com_image.setOnClickListener(this);
        tv_comp_address.setOnClickListener(this);
        // Same view as tv_comp_city, looked up again by id.
        findViewById(R.id.tv_comp_city).setOnClickListener(this);
        tv_encourage.setOnClickListener(this);
        findViewById(R.id.sure_to_modify).setOnClickListener(this);

        // Holds the welfare tags currently chosen; at save time its data list is the source of the
        // IDs that are sent.
        teriyTagAdapter = new TagAdapter<PostItemTradesDomainDateModel.DataBean.ClassifyListBean>(context).setCoustomView(R.layout.common_intentions_item, R.id.tv_intention).setFlowTag(true);
        ftlWelfareTag.setAdapter(teriyTagAdapter);
        Log.d(TAG, "initView: " + isNew);
        // In edit mode the name view and button text keep whatever the layout defines.
        if (isNew) {
            tv_company_name.setVisibility(View.VISIBLE);
            sure_to_modify.setText("新增");
        }
    }

    /**
     * 点击返回键需要执行的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens page one with the same companyId; the super call still runs, so the default
        // back handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putLong("companyId", companyId);
            goToActivity(CreateCompanyinfo1Activity.class, bundle);

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_info_create2;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        mEditorCompanyInfoPresenter = new EditorCompanyInfoPresenter();
        mEditorCompanyInfoPresenter.attachView(this);
        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null checks cover the case where registerBus never created the presenters.
        if (mEditorCompanyInfoPresenter != null) {
            mEditorCompanyInfoPresenter.detachView();
        }
        if (checkLocalAddressPresent != null) {
            checkLocalAddressPresent.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    private CheckLocalAddressPresent checkLocalAddressPresent;
    private ChooseAddressWheel chooseAddressWheel = null;
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeen;
    private String enterpriseRoad;
    private Drawable drawable;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The add-image row and the welfare text both open the picker with type 1 and the current
        // comma-separated IDs, so earlier choices can be preselected.
        if (viewId == R.id.rl_add_com_image || viewId == R.id.tv_encourage) {
            Bundle band = new Bundle();
            band.putInt("type", 1);
            band.putString("ids", welfareIds);
            goToActivityForResult(TerritoryItemActivity.class, band, REQUEST_WELFARE);
        } else if (viewId == R.id.tv_comp_address) {
            if (canClick()) {
                Bundle band1 = new Bundle();
                // Coordinates are kept as strings and parsed here; the initial "0" values become
                // 0.0.
                band1.putDouble("getLatitude", Double.parseDouble(latitude));
                band1.putDouble("getLongitude", Double.parseDouble(longitude));
                band1.putString("enterpriseRoad", enterpriseRoad);
                goToActivityForResult(SetAddressPointActivity.class, band1, REQUEST_ADDRESS);
            }
        } else if (viewId == R.id.tv_comp_city) {
            if (canClick()) {
                // With no province data available, the presenter is asked to load it (argument 1),
                // and the wheel is shown later from loadLocalAddressSucess.
                if (provinceCityDistrictListBeen == null || provinceCityDistrictListBeen.size() == 0) {
                    checkLocalAddressPresent.checkLoacalAddress(1);
                } else {
                    chooseAddressWheel.setProvince(provinceCityDistrictListBeen);
                    chooseAddressWheel.show(tv_comp_city);
                }
            }
        } else if (viewId == R.id.sure_to_modify) {
            // Joins the adapter's subIds with commas in list order, e.g. subIds 3, 7, 9 give
            // "3,7,9", a single tag 3 gives "3", and an empty adapter gives "".
            StringBuilder welfareIdsSb = new StringBuilder();
            if (teriyTagAdapter != null && teriyTagAdapter.getmDataList().size() > 0) {
                for (int i = 0; i < teriyTagAdapter.getmDataList().size(); i++) {
                    welfareIdsSb.append(teriyTagAdapter.getmDataList().get(i).getSubId());
                    if (i != (teriyTagAdapter.getmDataList().size() - 1) && teriyTagAdapter.getmDataList().size() > 1) {
                        welfareIdsSb.append(",");
                    }
                }
            }
            // The full address sent is the city text joined directly to the street text, e.g. a
            // city text plus "Main Rd 5"; the street text is also sent alone as the last argument.
            mEditorCompanyInfoPresenter.postEditorSaveLink(companyId, welfareIdsSb == null ? welfareIds : welfareIdsSb.toString(), EdtUtil.getEdtText(et_comp_email), EdtUtil.getEdtText(et_comp_url), mCityId, tv_comp_city.getText().toString().trim() + tv_comp_address.getText().toString().trim(), latitude
                    , longitude, tv_comp_address.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WELFARE && resultCode == RESULT_OK) {
            // The picker returns its selection as a serialized list under "selectIntensions"
            // inside the "data" bundle.
            Bundle bundle = data.getBundleExtra("data");
            List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> classifyListBeanBeans = (List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean>) bundle.getSerializable("selectIntensions");
            // A non-empty selection shows the tag layout with the arrow and hides the add row; an
            // empty one clears welfareIds and reverses those views.
            if (classifyListBeanBeans.size() > 0) {

                StringBuilder welfareIdsSb = new StringBuilder();
                if (classifyListBeanBeans != null && classifyListBeanBeans.size() > 0) {
                    for (int i = 0; i < classifyListBeanBeans.size(); i++) {
                        welfareIdsSb.append(classifyListBeanBeans.get(i).getSubId());
                        if (i != (classifyListBeanBeans.size() - 1) && classifyListBeanBeans.size() > 1) {
                            welfareIdsSb.append(",");
                        }
                    }
                }
                welfareIds = welfareIdsSb.toString();
                ftlWelfareTag.setVisibility(View.VISIBLE);
                tv_encourage.setCompoundDrawables(null, null, drawable, null);
                rl_add_com_image.setVisibility(View.GONE);
            } else {
                welfareIds = "";
                tv_encourage.setCompoundDrawables(null, null, null, null);
                ftlWelfareTag.setVisibility(View.GONE);
                rl_add_com_image.setVisibility(View.VISIBLE);
            }
            // The adapter is replaced in both cases, so the next save sends exactly this
            // selection.
            teriyTagAdapter.clearAndAddAll(classifyListBeanBeans);

        } else if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {//地图返回
            // The city id is the first local city whose name matches the map's city name; with no
            // match mCityId keeps its previous value.
            String getCityName = data.getBundleExtra("data").getString("getCityName");
            List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(getCityName);
            if (cityListBeen.size() != 0) {
                mCityId = cityListBeen.get(0).getId();
            }
            // City text is province name plus city name, and the address text is the place name
            // plus its snippet.
            tv_comp_city.setText(data.getBundleExtra("data").getString("ProvinceName") + getCityName);
            tv_comp_address.setText(data.getBundleExtra("data").getString("getAdName") + data.getBundleExtra("data").getString("getSnippet"));
            // Stored as strings and parsed again when the map is reopened.
            latitude = data.getBundleExtra("data").getString("getLatitude");
            longitude = data.getBundleExtra("data").getString("getLongitude");
        }
    }


    @Override
    public void setDtailData(PostEditorInitCompBaseDateModel.DataBean data) {
    }

    @Override
    public void setDtailLink(PostEditorInitCompLinkDateModel.DataBean data) {
        if (!EmptyUtils.isEmpty(data.getEnterpriseWelfare())) {
            welfareIds = data.getEnterpriseWelfareIds();
            // Names and IDs arrive as parallel comma-separated lists paired by position, e.g.
            // names "A,B" with IDs "4,5" give tags (4, A) and (5, B).
            String[] tmpArr = data.getEnterpriseWelfare().split(",");
            String[] tmpIds = data.getEnterpriseWelfareIds().split(",");
            ftlWelfareTag.setVisibility(View.VISIBLE);
            tv_encourage.setCompoundDrawables(null, null, drawable, null);
            rl_add_com_image.setVisibility(View.GONE);
            List<PostItemTradesDomainDateModel.DataBean.ClassifyListBean> selectWelfares=new ArrayList<>();
            if (selectWelfares != null && tmpArr.length > 0) {
                for (int i = 0; i < tmpArr.length; i++) {
                    selectWelfares.add(new PostItemTradesDomainDateModel.DataBean.ClassifyListBean(Integer.parseInt(tmpIds[i]),tmpArr[i]));
                }
            }
            teriyTagAdapter.clearAndAddAll(selectWelfares);
        } else {
            tv_encourage.setCompoundDrawables(null, null, null, null);
            ftlWelfareTag.setVisibility(View.GONE);
            rl_add_com_image.setVisibility(View.VISIBLE);
        }

        if (!EmptyUtils.isEmpty(data.getEnterpriseEmail())) {
            et_comp_email.setText(data.getEnterpriseEmail());
        }
        if (!EmptyUtils.isEmpty(data.getEnterpriseWeb())) {
            et_comp_url.setText(data.getEnterpriseWeb());
        }
        // City id and coordinates are taken only together with a road, so a record without a road
        // keeps the "0" coordinates.
        if (!EmptyUtils.isEmpty(data.getEnterpriseRoad())) {
            tv_comp_address.setText(data.getEnterpriseRoad());
            mCityId = data.getCityId();
            latitude = data.getAddressLatitude();
            longitude = data.getAddressLongitude();
        }
        // The city text is set only when both names are present and the city id is non-zero.
        if (!EmptyUtils.isEmpty(data.getCityName()) && !EmptyUtils.isEmpty(data.getProvinceName()) && data.getCityId() != 0) {
            tv_comp_city.setText(data.getProvinceName() + data.getCityName());
        }
    }

    @Override
    public void setTradesDomainList(PostItemTradesDomainDateModel data) {

    }

    @Override
    public void setWelfareList(PostFindCompNameDataModel data) {

    }

    @Override
    public void isOK(String message) {
        showToast("编辑成功");
        // A new company goes on to CompanyinfoActivity; an edit instead closes the existing
        // CompanyinfoActivity, presumably so the screen underneath shows. Both paths then close
        // this page and page one.
        if (isNew) {
            Bundle band = new Bundle();
            band.putLong("companyId", companyId);
            goToActivity(CompanyinfoActivity.class, band);
        } else {
            ActivityManager.getInstance().finishActivity(CompanyinfoActivity.class);
        }
        ActivityManager.getInstance().finishActivity(this);
        ActivityManager.getInstance().finishActivity(CreateCompanyinfo1Activity.class);
    }

    /**
     * Last city label built by onAddressChange.
     */
    private String addressStr;


    @Override
    public void onAddressChange(String province, String city, String district, int provinceCode, int cityCode, int areaCode) {
        if (province.contains("北京") || province.contains("上海") || province.contains("天津") || province.contains("重庆")) {
            addressStr = city;
        } else {
            addressStr = province + city;
        }
        // A label that is blank after trimming is shown as empty text.
        tv_comp_city.setText(addressStr.trim().isEmpty() ? "" : addressStr.trim());
        // The wheel's city code becomes the city id sent on save.
        mCityId = cityCode;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list) {
        // An empty list shows nothing. Otherwise the wheel starts at the first province, its first
        // city and that city's first district, so each of those lists must have at least one
        // entry.
        if (list.size() > 0) {
            chooseAddressWheel.setProvince(list);
            chooseAddressWheel.defaultValue(list.get(0).getCityname(),
                    list.get(0).getCityList().get(0).getCityname(),
                    list.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            chooseAddressWheel.show(tv_comp_city);
        }
    }
}
