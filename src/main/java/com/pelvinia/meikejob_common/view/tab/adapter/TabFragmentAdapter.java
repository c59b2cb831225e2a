/*
 * Feeds a ViewPager the fragments in childFragment and the tab titles in menus, both looked up by
 * the same page position. The page count comes from the fragment list alone. Titles can be renamed
 * in place later through setPageTitle.
 */
package com.pelvinia.meikejob_common.view.tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;

import java.util.ArrayList;

/**
 * Only the three-argument constructor fills childFragment; the others leave it empty, so the
 * pager has no pages. menus must cover every page index.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private String[] menus;
    private ArrayList<BaseFragment> childFragment = new ArrayList<>();
    private int currenPosition = 0;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
        menus = new String[]{"默认菜单一", "默认菜单二"};
    }


    public TabFragmentAdapter(FragmentManager fm, String[] menus) {
        super(fm);
        this.menus = menus;
    }

    public TabFragmentAdapter(FragmentManager fm, String[] menus, ArrayList<BaseFragment> childFragment) {
        super(fm);
        this.menus = menus;
        this.childFragment = childFragment;
    }


    /**
     * Does not call super, so a fragment that leaves the pager's offscreen range is not detached
     * and its view stays in place.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Remembers the page the pager last reported as primary.
        currenPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // ArrayList.get throws for a position outside childFragment; getCount keeps the pager
        // within that range.
        return childFragment.get(position);
    }

    @Override
    public int getCount() {
        return childFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus[position];
    }

    /**
     * 修改Menu
     *
     * @param position
     * @param title
     */
    public void setPageTitle(int position, String title) {
        // Writes into the array that was passed to the constructor, so the caller's array changes
        // too; an out-of-range index only logs an error.
        if (position < menus.length && position >= 0) {
            menus[position] = title;
        } else {
            Logger.e("传递的参数下标错误");
        }
    }
}
