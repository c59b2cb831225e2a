/*
 * Shows a bottom popup with up to three linked wheels for picking a province, city and district,
 * filled from the local address store through AddressDataHelper. show() loads the provinces and
 * dims the activity window, and setProvince() binds them to the wheels. When the list is empty,
 * setProvince() asks the presenter to rebuild the local data instead, and the presenter's success
 * callback rebinds the list and reopens the popup. Moving the province wheel refills the city
 * wheel, and moving the city wheel refills the district wheel. confirm() turns the wheel indexes
 * back into names and ids for the listener. The presenter exists only after attachView().
 */
package com.pelvinia.meikejob_common.view.wheelview.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.adapter.AreaWheelAdapter;
import com.pelvinia.meikejob_common.adapter.CityWheelAdapter;
import com.pelvinia.meikejob_common.adapter.ProvinceWheelAdapter;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.popuwindow.BasePopupWindow;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyOnWheelChangedListener;
import com.pelvinia.meikejob_common.view.wheelview.address.config.MyWheelView;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import java.util.List;

public class ChooseAddressWheel implements MyOnWheelChangedListener, CheckLocalAddressContact.View {
    private Activity context = null;
    private BasePopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private MyWheelView provinceWheel = null;
    private MyWheelView cityWheel = null;
    private MyWheelView districtWheel = null;
    private List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> province = null;
    private OnAddressChangeListener onAddressChangeListener = null;
    /**
     * Set by fail() so that the next empty province list is bound as it is, instead of asking the
     * presenter to reload again. A successful load clears it.
     */
    private boolean loadfaile = false;

    private CheckLocalAddressPresent checkLocalAddressPresenter;
    private View parentView;
    /**
     * The anchor from the last show() call, kept so loadLocalAddressSucess() can reopen the popup
     * after the data is rebuilt.
     */
    private View showView;
    /**
     * Decides which wheels are visible and how far a selection change cascades. The default shows
     * all three levels.
     */
    private EAddressShowType eAddressShowType = EAddressShowType.ProvinceCityDistrict;

    public ChooseAddressWheel(Activity context) {
        this.context = context;
        init();
    }

    public ChooseAddressWheel(Activity context, EAddressShowType eAddressShowType) {
        this.context = context;
        // The type must be set before init(), because initView() reads it to hide wheels.
        this.eAddressShowType = eAddressShowType;
        init();
    }

    private void init() {
        // The activity's own attribute object is kept, so its alpha can be lowered in show() and
        // restored when the popup is dismissed.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();

        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.wv_address_three_wheel, null);
        provinceWheel = (MyWheelView) parentView.findViewById(R.id.province_wheel);
        cityWheel = (MyWheelView) parentView.findViewById(R.id.city_wheel);
        districtWheel = (MyWheelView) parentView.findViewById(R.id.district_wheel);
        parentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        parentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        // One listener serves all three wheels, and onChanged() tells them apart by reference.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);


        // The city wheel is visible for ProvinceCity and ProvinceCityDistrict, and the district
        // wheel only for ProvinceCityDistrict. Hidden wheels still exist, and confirm() still
        // reads their current index.
        cityWheel.setVisibility((eAddressShowType == EAddressShowType.ProvinceCity) || (eAddressShowType == EAddressShowType.ProvinceCityDistrict) ? View.VISIBLE : View.GONE);
        districtWheel.setVisibility(eAddressShowType == EAddressShowType.ProvinceCityDistrict ? View.VISIBLE : View.GONE);
    }

    private void initPopupWindow() {
        // The popup is full width and 40 percent of the screen height, for example 768 px on a
        // 1920 px tall screen.
        popupWindow = new BasePopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.fromBottomDialogStyle);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Restores full opacity on the activity window however the popup closes, undoing the 0.6
        // dim set in show().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Installs the province adapter, then fills the lower wheels for the first time as the show
     * type allows, starting from the province wheel's current index.
     */
    private void bindData() {
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
        if ((eAddressShowType == EAddressShowType.ProvinceCity) || (eAddressShowType == EAddressShowType.ProvinceCityDistrict)) {
            updateCitiy();
        }
        if (eAddressShowType == EAddressShowType.ProvinceCityDistrict) {
            updateDistrict();
        }
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        if ((wheel == provinceWheel) && ((eAddressShowType == EAddressShowType.ProvinceCity) || (eAddressShowType == EAddressShowType.ProvinceCityDistrict))) {
            updateCitiy();
        } else if ((wheel == cityWheel) && (eAddressShowType == EAddressShowType.ProvinceCityDistrict)) {
            updateDistrict();
        } else if (wheel == districtWheel) {
        }
    }

    /**
     * Looks up the cities of the selected province, installs them, resets the city wheel to index
     * 0 and refreshes the districts for that first city. If the province index is out of range or
     * the province has no cities, the city wheel keeps its previous adapter.
     */
    private void updateCitiy() {
        int pCurrent = provinceWheel.getCurrentItem();
        if (province.size() <= pCurrent) {
            return;
        }
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean bean = province.get(pCurrent);
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> citys = AddressDataHelper.getCityListByIdFromOrm(bean.getId());
        if (citys != null && citys.size() > 0) {
            cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
            cityWheel.setCurrentItem(0);
            updateDistrict();
        }
    }

    /**
     * Reads the selected province's city list again from the store, then takes the city at the
     * city wheel's index and installs that city's districts from index 0. The district wheel stays
     * unchanged when either index is out of range or no districts come back.
     */
    private void updateDistrict() {
        int pCurrent = provinceWheel.getCurrentItem();
        if (province.size() <= pCurrent) {
            return;
        }
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean bean = province.get(pCurrent);
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> citys = AddressDataHelper.getCityListByIdFromOrm(bean.getId());

        int cCurrent = cityWheel.getCurrentItem();
        if (citys == null || citys.size() <= cCurrent) {
            return;
        }
        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean citybean = citys.get(cCurrent);
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districts = AddressDataHelper.getDistrictListByIdFromOrm(citybean.getId());
        if (districts != null && districts.size() > 0) {
            districtWheel.setViewAdapter(new AreaWheelAdapter(context, districts));
            districtWheel.setCurrentItem(0);
        }
    }

    /**
     * Reloads the province list on every call, so data rebuilt in the meantime is picked up. The
     * popup then opens at the bottom of the window holding the given view, with the activity
     * dimmed to 0.6 alpha.
     */
    public void show(View view) {
        this.setProvince(AddressDataHelper.getProvinceListFromOrm());
        showView = view;
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setProvince(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> province) {
        // An empty list asks the presenter for a local-data check until a failure is reported.
        // After fail() has set loadfaile, an empty list is bound and the wheels have nothing to
        // show.
        if (province.size() == 0 && !loadfaile) {
            checkLocalAddressPresenter.checkLoacalAddress(1);
        } else {
            this.province = province;
            bindData();
        }
    }

    /**
     * Selects the entries whose names match the given province, city and district, ignoring case.
     * Cities are searched only under the matched province, and districts only under the matched
     * city. A name that matches nothing leaves that wheel where it was. this.province must already
     * be bound by setProvince().
     */
    public void defaultValue(String province, String city, String arae) {
        if (!TextUtils.isEmpty(province)) {
            for (int i = 0; i < this.province.size(); i++) {
                FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean provinceEntity = this.province.get(i);
                if (provinceEntity != null && provinceEntity.getCityname().equalsIgnoreCase(province)) {
                    provinceWheel.setCurrentItem(i);

                    // With the Province type and no city given, the province selection is all that
                    // is needed.
                    if (TextUtils.isEmpty(city) && (eAddressShowType == EAddressShowType.Province)) {
                        return;
                    } else {
                        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> citys = AddressDataHelper.getCityListByIdFromOrm(provinceEntity.getId());
                        for (int j = 0; j < citys.size(); j++) {
                            FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean cityEntity = citys.get(j);
                            if (cityEntity != null && cityEntity.getCityname().equalsIgnoreCase(city)) {
                                // The matched province's cities are installed before selecting
                                // index j, so that j points into the list it was found in.
                                cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
                                cityWheel.setCurrentItem(j);
                                // With the Province or ProvinceCity type and no district given,
                                // the search ends at the city.
                                if (TextUtils.isEmpty(arae)
                                        && ((eAddressShowType == EAddressShowType.Province) || (eAddressShowType == EAddressShowType.ProvinceCity))) {
                                    return;
                                } else {
                                    List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> areas = AddressDataHelper.getDistrictListByIdFromOrm(cityEntity.getId());
                                    for (int k = 0; k < areas.size(); k++) {
                                        FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean areaEntity = areas.get(k);
                                        if (areaEntity != null && areaEntity.getCityname().equalsIgnoreCase(arae)) {
                                            districtWheel.setViewAdapter(new AreaWheelAdapter(context, areas));
                                            districtWheel.setCurrentItem(k);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-reads the same store lists the wheels were built from, to map each wheel index to a name
     * and id. Each level is resolved only when the level above it was resolved and its index is in
     * range. Unresolved levels arrive as a null name and id -1. Hidden wheels are read too, so
     * their current index still decides which city and district are passed on.
     */
    public void confirm() {
        if (onAddressChangeListener != null) {
            int pCurrent = provinceWheel.getCurrentItem();
            int cCurrent = cityWheel.getCurrentItem();
            int dCurrent = districtWheel.getCurrentItem();
            String provinceName = null;
            String cityName = null;
            String districtName = null;
            int provinceId = -1;
            int cityId = -1;
            int districtId = -1;
            List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> citys = null;
            if ((province != null) && (province.size() > pCurrent)) {
                FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean bean = province.get(pCurrent);
                citys = AddressDataHelper.getCityListByIdFromOrm(bean.getId());
                provinceName = bean.getCityname();
                provinceId = bean.getId();
            }

            List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> districts = null;
            if ((citys != null) && (citys.size() > cCurrent)) {
                FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean bean = citys.get(cCurrent);
                districts = AddressDataHelper.getDistrictListByIdFromOrm(bean.getId());
                cityName = bean.getCityname();
                cityId = bean.getId();

            }
            if ((districts != null) && (districts.size() > dCurrent)) {
                FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean bean = districts.get(dCurrent);
                districtName = bean.getCityname();
                districtId = bean.getId();
            }

            onAddressChangeListener.onAddressChange(provinceName, cityName, districtName, provinceId, cityId, districtId);
        }
        // Dismisses the popup even when no listener is set.
        cancel();
    }

    public void cancel() {
        // The guard makes the call do nothing when the popup is not open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Creates the presenter that setProvince() calls when the local list is empty. This must run
     * before show() reaches that path.
     */
    public void attachView() {
        checkLocalAddressPresenter = new CheckLocalAddressPresent(this);
        checkLocalAddressPresenter.attachView(this);
    }

    /**
     * Does nothing when attachView() was never called.
     */
    public void detachView() {
        if (checkLocalAddressPresenter != null) {
            checkLocalAddressPresenter.detachView();
        }
    }

    public void setOnAddressChangeListener(
            OnAddressChangeListener onAddressChangeListener) {
        this.onAddressChangeListener = onAddressChangeListener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Shows a fixed toast whatever the error text is, and marks the load as failed, so the next
     * empty list is bound instead of reloaded.
     */
    @Override
    public void fail(String error) {
        ToastUtils.showShortToast(context, "本地城市数据丢失");
        this.loadfaile = true;
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> provinceCityDistrictListBeans) {
        this.loadfaile = false;
        if (provinceCityDistrictListBeans.size() > 0 && showView != null) {
            setProvince(provinceCityDistrictListBeans);
            defaultValue(provinceCityDistrictListBeans.get(0).getCityname(), provinceCityDistrictListBeans.get(0).getCityList().get(0).getCityname(), provinceCityDistrictListBeans.get(0).getCityList().get(0).getDistrictList().get(0).getCityname());
            // show() reads the store again, so the list bound at the end comes from the store, not
            // from the callback argument.
            show(showView);
        }
    }
}
