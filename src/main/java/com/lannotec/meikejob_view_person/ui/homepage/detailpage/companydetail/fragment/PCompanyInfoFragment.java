/*
 * Shows the company's introduction and address on the profile tab. Both are read from the bean
 * held by the hosting PCompanyDetailActivity rather than fetched again.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.PCompanyDetailActivity;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.util.CommonUtils;

/**
 * 功能：概况Fragment
 */
public class PCompanyInfoFragment extends BaseFragment {

    private PCompanyDetailActivity rootActvity;
    private TextView tv_company_introduce;
    private TextView tv_company_address;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_info;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tv_company_introduce = (TextView) view.findViewById(R.id.tv_company_introduce);
        tv_company_address = (TextView) view.findViewById(R.id.tv_company_address);
        // The host is looked up before initData because initData reads both fields from its
        // company bean.
        rootActvity = (PCompanyDetailActivity) getHoldingActivity();
        initData();
    }

    private void initData() {
        // No request is made here, so the text reflects the bean exactly as it was passed to the
        // activity.
        tv_company_introduce.setText(CommonUtils.getNoEmptyStr(rootActvity.getCompanyUserBean().getIntroduce()));
        tv_company_address.setText(CommonUtils.getNoEmptyStr(rootActvity.getCompanyUserBean().getAddress()));
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }
}
