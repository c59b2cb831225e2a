/*
 * Shows a company's detail screen: a header with the company icon and name over a tab strip and a
 * ViewPager holding three child fragments for evaluations, open positions and the company profile.
 * onCreate reads the company bean passed in under the key "companyInfo" and closes the screen if
 * it is missing. The child fragments later read the same bean back through getCompanyUserBean, so
 * it is the state shared between the activity and its pages. Tabs, fragments and adapter are built
 * in that order before the pager is linked to the tab strip.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment.PCommentFragment;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment.PCompanyInfoFragment;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment.PRecruitJobFragment;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * 功能：公司详情页
 */
public class PCompanyDetailActivity extends NormalStatusBarActivity  {


    private StatusTabLayout stl_detail_tab;
    private TextView tv_company_name;
    private ViewPager vp_detail_viewPager;
    /**
     * Tab titles. Their positions must match the fragment order built in initChildFragment, since
     * both go to the same adapter.
     */
    private String[] menus = {"评价","在招岗位","公司概况"};
    /**
     * Page shown first; 0 selects the evaluation tab.
     */
    private int index = 0;
    private TabFragmentAdapter tabFragmentAdapter;
    private ArrayList<BaseFragment> fragmentList;

    private ImageView iv_company_head;
    private FindJobDetailsModel.JobBean.CompanyUserBean companyUserBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公司详情",28, R.color.white);
        //获取公司详情
        companyUserBean = (FindJobDetailsModel.JobBean.CompanyUserBean) getData().getSerializable("companyInfo");
        // Without the bean the child fragments would have no company to read, so the screen closes
        // before any view is set up.
        if (companyUserBean==null){
           showToast("获取企业详情失败,请稍后再试");
            finish();
            return;
        }
        stl_detail_tab = (StatusTabLayout) findViewById(R.id.stl_detail_tab);
        vp_detail_viewPager = (ViewPager) findViewById(R.id.vp_detail_viewPager);
        iv_company_head = (ImageView) findViewById(R.id.iv_company_head);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        for (int i = 0; i <menus.length ; i++) {
            stl_detail_tab.addTab(stl_detail_tab.newTab().setText(menus[i]));
        }
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),menus, fragmentList);
        // With three fragments the limit is 3, so the pager keeps every page alive once created
        // instead of rebuilding it on swipe.
        vp_detail_viewPager.setOffscreenPageLimit(fragmentList.size());
        vp_detail_viewPager.setAdapter(tabFragmentAdapter);
        vp_detail_viewPager.setCurrentItem(index);
        stl_detail_tab.setupWithViewPager(vp_detail_viewPager);

        // The icon load is skipped when there is no icon, leaving the ImageView as the layout
        // defines it; the name is set either way.
        if (companyUserBean.getIcon()!=null){
            AppImageLoad.getInstance().setDefaultImage(R.mipmap.com_new_salary_require).
                    loadImageByCircle(context, companyUserBean.getIcon(),iv_company_head, CacheType.ALL);
        }
        tv_company_name.setText(companyUserBean.getName());


    }

    /**
     * Insertion indices 0, 1 and 2 line up with the titles in menus: evaluations, open positions,
     * profile.
     */
    private void initChildFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(0,new PCommentFragment());
        fragmentList.add(1,new PRecruitJobFragment());
        fragmentList.add(2,new PCompanyInfoFragment());
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    /**
     * Read by the child fragments while they set up. It is non-null once onCreate has passed its
     * check.
     */
    public FindJobDetailsModel.JobBean.CompanyUserBean getCompanyUserBean() {
        return companyUserBean;
    }
}
